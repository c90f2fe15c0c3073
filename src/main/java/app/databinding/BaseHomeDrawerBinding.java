/*
 * Holds final references to the views of a home screen inside a drawer layout: a navigation view,
 * toolbar and user header, and recipe, festival, category, diet, health, article and food channel
 * sections with headings, lists and view-all rows, plus separators, progress bars, and promo and
 * ad areas. A subclass passes the views to the protected constructor after the binding component,
 * root and local field count, in case-sensitive alphabetical order of the field names. Both
 * overrides return false, so the binding holds no variables and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

/**
 * Views of the layout that {@link HomeDrawerBinding} binds, in the order it passes them.
 */
public abstract class BaseHomeDrawerBinding extends ViewDataBinding {
  /**
   * Separators such as adSeparator are typed as plain View, so only base View members like
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View adSeparator;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final View articleSeparator;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final RecyclerView articleTipsList;

  @NonNull
  public final RelativeLayout blankBg;

  @NonNull
  public final TextView catDetail;

  @NonNull
  public final RelativeLayout catDetailLl;

  @NonNull
  public final RecyclerView catItemList;

  @NonNull
  public final RecyclerView catTitleList;

  /**
   * channelProgress and progressBar are two separate ProgressBar fields; showing or hiding one
   * leaves the other as it was.
   */
  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final View channelSeparator;

  /**
   * chefchiliPromo is a FragmentContainerView, chefchiliPromoLl a CardView and chefchiliPromoLl2 a
   * RelativeLayout; the same names appear in other bindings, but each binding holds its own views.
   */
  @NonNull
  public final FragmentContainerView chefchiliPromo;

  @NonNull
  public final CardView chefchiliPromoLl;

  @NonNull
  public final RelativeLayout chefchiliPromoLl2;

  @NonNull
  public final TextView cookWithDesc;

  @NonNull
  public final ImageView cookWithIcon;

  @NonNull
  public final CardView cookWithLl;

  @NonNull
  public final View cookWithSeparatorTop;

  @NonNull
  public final TextView cookWithTxt;

  /**
   * drawerLayout is stored like any other view; this class neither opens nor closes the drawer,
   * nor links it to the toolbar.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView exploreYoga;

  @NonNull
  public final RecyclerView festivalList;

  @NonNull
  public final View festivalSeparator;

  @NonNull
  public final View festivalSeparatorTop;

  @NonNull
  public final TextView festivalTxt;

  @NonNull
  public final RelativeLayout foodChanelSwitch;

  @NonNull
  public final RecyclerView foodChannelList;

  /**
   * foodChannelNewest and foodChannelPopularity are adjacent TextView parameters, so the compiler
   * cannot catch them passed in swapped order.
   */
  @NonNull
  public final TextView foodChannelNewest;

  @NonNull
  public final TextView foodChannelPopularity;

  @NonNull
  public final View foodChannelSeparator;

  @NonNull
  public final TextView foodChannelText;

  /**
   * healthMetricsFrag is a FragmentContainerView; this binding stores the container only and
   * attaches no fragment to it.
   */
  @NonNull
  public final FragmentContainerView healthMetricsFrag;

  @NonNull
  public final RecyclerView healthMetricsList;

  @NonNull
  public final TextView healthMetricsTxt;

  @NonNull
  public final RecyclerView healthWellnessList;

  @NonNull
  public final TextView healthWellnessTxt;

  /**
   * healthYogaBg precedes healthyDietPrefList in the declarations because uppercase Y sorts before
   * lowercase y; the order follows character codes, not case-folded dictionary order.
   */
  @NonNull
  public final LinearLayout healthYogaBg;

  @NonNull
  public final RecyclerView healthyDietPrefList;

  @NonNull
  public final TextView healthyDietPrefTxt;

  @NonNull
  public final LinearLayout llArticle;

  @NonNull
  public final LinearLayout llFoodChannel;

  @NonNull
  public final NavigationView nv;

  @NonNull
  public final LinearLayout popularRecipeTxtLl;

  @NonNull
  public final RecyclerView popularRecipesList;

  @NonNull
  public final TextView popularRecipesTxt;

  @NonNull
  public final View popularSeparator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView promoClose;

  /**
   * recommendedRecipeList, trendingRecipeList and popularRecipesList are separate RecyclerView
   * fields, and this class gives none of them an adapter.
   */
  @NonNull
  public final RecyclerView recommendedRecipeList;

  @NonNull
  public final TextView recommendedRecipeTxt;

  @NonNull
  public final View recommendedSeparator;

  @NonNull
  public final View tipsSeparator;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView trendingRecipeList;

  @NonNull
  public final TextView trendingRecipeTxt;

  @NonNull
  public final LinearLayout trendingRecipeTxtLl;

  @NonNull
  public final View trendingSeparator;

  /**
   * userName, userDetail and userSignIn are separate TextView fields; the binding sets no text on
   * them.
   */
  @NonNull
  public final TextView userDetail;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSignIn;

  @NonNull
  public final ImageView viewAllArrow;

  @NonNull
  public final TextView viewAllArticle;

  /**
   * Each view-all row has its own arrow ImageView field (viewAllArrow, viewAllArticleArrow,
   * viewAllFoodChannelArrow, viewAllYogaArrow), and they are independent views.
   */
  @NonNull
  public final ImageView viewAllArticleArrow;

  @NonNull
  public final RelativeLayout viewAllArticleLl;

  @NonNull
  public final TextView viewAllFoodChannel;

  @NonNull
  public final ImageView viewAllFoodChannelArrow;

  @NonNull
  public final RelativeLayout viewAllFoodChannelLl;

  /**
   * viewAllRecipe is a TextView and viewAllRecipeLayout a RelativeLayout, unlike the Ll suffix
   * used by the other view-all RelativeLayout rows.
   */
  @NonNull
  public final TextView viewAllRecipe;

  @NonNull
  public final RelativeLayout viewAllRecipeLayout;

  @NonNull
  public final View viewAllSeparator;

  @NonNull
  public final TextView viewAllYoga;

  @NonNull
  public final ImageView viewAllYogaArrow;

  @NonNull
  public final RelativeLayout viewAllYogaLl;

  /**
   * Arguments must follow the same case-sensitive order as the fields, for example
   * popularRecipeTxtLl before popularRecipesList because T sorts before s. Many parameters share
   * the RecyclerView, TextView, View and RelativeLayout types, so a call that inserts or drops one
   * view still compiles whenever the shifted neighbours share types, and then fills the wrong
   * fields. A new view needs its field, parameter, assignment and call argument added at the same
   * sorted position.
   */
  protected BaseHomeDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View adSeparator, LinearLayout adView, View articleSeparator, TextView articleText,
      RecyclerView articleTipsList, RelativeLayout blankBg, TextView catDetail,
      RelativeLayout catDetailLl, RecyclerView catItemList, RecyclerView catTitleList,
      ProgressBar channelProgress, View channelSeparator, FragmentContainerView chefchiliPromo,
      CardView chefchiliPromoLl, RelativeLayout chefchiliPromoLl2, TextView cookWithDesc,
      ImageView cookWithIcon, CardView cookWithLl, View cookWithSeparatorTop, TextView cookWithTxt,
      DrawerLayout drawerLayout, TextView exploreYoga, RecyclerView festivalList,
      View festivalSeparator, View festivalSeparatorTop, TextView festivalTxt,
      RelativeLayout foodChanelSwitch, RecyclerView foodChannelList, TextView foodChannelNewest,
      TextView foodChannelPopularity, View foodChannelSeparator, TextView foodChannelText,
      FragmentContainerView healthMetricsFrag, RecyclerView healthMetricsList,
      TextView healthMetricsTxt, RecyclerView healthWellnessList, TextView healthWellnessTxt,
      LinearLayout healthYogaBg, RecyclerView healthyDietPrefList, TextView healthyDietPrefTxt,
      LinearLayout llArticle, LinearLayout llFoodChannel, NavigationView nv,
      LinearLayout popularRecipeTxtLl, RecyclerView popularRecipesList, TextView popularRecipesTxt,
      View popularSeparator, ProgressBar progressBar, ImageView promoClose,
      RecyclerView recommendedRecipeList, TextView recommendedRecipeTxt, View recommendedSeparator,
      View tipsSeparator, TextView title, Toolbar toolbar, RecyclerView trendingRecipeList,
      TextView trendingRecipeTxt, LinearLayout trendingRecipeTxtLl, View trendingSeparator,
      TextView userDetail, RelativeLayout userLayout, TextView userName, TextView userSignIn,
      ImageView viewAllArrow, TextView viewAllArticle, ImageView viewAllArticleArrow,
      RelativeLayout viewAllArticleLl, TextView viewAllFoodChannel,
      ImageView viewAllFoodChannelArrow, RelativeLayout viewAllFoodChannelLl,
      TextView viewAllRecipe, RelativeLayout viewAllRecipeLayout, View viewAllSeparator,
      TextView viewAllYoga, ImageView viewAllYogaArrow, RelativeLayout viewAllYogaLl) {
    // Java requires this first; every assignment below copies the argument of the same name into
    // its field.
    super(_bindingComponent, _root, _localFieldCount);
    // None of the assignments depends on another, so their order carries no meaning.
    this.adSeparator = adSeparator;
    this.adView = adView;
    this.articleSeparator = articleSeparator;
    this.articleText = articleText;
    this.articleTipsList = articleTipsList;
    this.blankBg = blankBg;
    this.catDetail = catDetail;
    this.catDetailLl = catDetailLl;
    this.catItemList = catItemList;
    this.catTitleList = catTitleList;
    this.channelProgress = channelProgress;
    this.channelSeparator = channelSeparator;
    this.chefchiliPromo = chefchiliPromo;
    this.chefchiliPromoLl = chefchiliPromoLl;
    this.chefchiliPromoLl2 = chefchiliPromoLl2;
    this.cookWithDesc = cookWithDesc;
    this.cookWithIcon = cookWithIcon;
    this.cookWithLl = cookWithLl;
    this.cookWithSeparatorTop = cookWithSeparatorTop;
    this.cookWithTxt = cookWithTxt;
    this.drawerLayout = drawerLayout;
    this.exploreYoga = exploreYoga;
    this.festivalList = festivalList;
    this.festivalSeparator = festivalSeparator;
    this.festivalSeparatorTop = festivalSeparatorTop;
    this.festivalTxt = festivalTxt;
    this.foodChanelSwitch = foodChanelSwitch;
    this.foodChannelList = foodChannelList;
    this.foodChannelNewest = foodChannelNewest;
    this.foodChannelPopularity = foodChannelPopularity;
    this.foodChannelSeparator = foodChannelSeparator;
    this.foodChannelText = foodChannelText;
    this.healthMetricsFrag = healthMetricsFrag;
    this.healthMetricsList = healthMetricsList;
    this.healthMetricsTxt = healthMetricsTxt;
    this.healthWellnessList = healthWellnessList;
    this.healthWellnessTxt = healthWellnessTxt;
    this.healthYogaBg = healthYogaBg;
    this.healthyDietPrefList = healthyDietPrefList;
    this.healthyDietPrefTxt = healthyDietPrefTxt;
    this.llArticle = llArticle;
    this.llFoodChannel = llFoodChannel;
    this.nv = nv;
    this.popularRecipeTxtLl = popularRecipeTxtLl;
    this.popularRecipesList = popularRecipesList;
    this.popularRecipesTxt = popularRecipesTxt;
    this.popularSeparator = popularSeparator;
    this.progressBar = progressBar;
    this.promoClose = promoClose;
    this.recommendedRecipeList = recommendedRecipeList;
    this.recommendedRecipeTxt = recommendedRecipeTxt;
    this.recommendedSeparator = recommendedSeparator;
    this.tipsSeparator = tipsSeparator;
    this.title = title;
    this.toolbar = toolbar;
    this.trendingRecipeList = trendingRecipeList;
    this.trendingRecipeTxt = trendingRecipeTxt;
    this.trendingRecipeTxtLl = trendingRecipeTxtLl;
    this.trendingSeparator = trendingSeparator;
    this.userDetail = userDetail;
    this.userLayout = userLayout;
    this.userName = userName;
    this.userSignIn = userSignIn;
    this.viewAllArrow = viewAllArrow;
    this.viewAllArticle = viewAllArticle;
    this.viewAllArticleArrow = viewAllArticleArrow;
    this.viewAllArticleLl = viewAllArticleLl;
    this.viewAllFoodChannel = viewAllFoodChannel;
    this.viewAllFoodChannelArrow = viewAllFoodChannelArrow;
    this.viewAllFoodChannelLl = viewAllFoodChannelLl;
    this.viewAllRecipe = viewAllRecipe;
    this.viewAllRecipeLayout = viewAllRecipeLayout;
    this.viewAllSeparator = viewAllSeparator;
    this.viewAllYoga = viewAllYoga;
    this.viewAllYogaArrow = viewAllYogaArrow;
    this.viewAllYogaLl = viewAllYogaLl;
  }

  /**
   * False means the variable id is not consumed, so calls with any id change nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False tells ViewDataBinding that no rebind is needed for any field change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
