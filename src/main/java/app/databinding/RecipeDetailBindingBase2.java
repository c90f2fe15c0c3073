/*
 * Collects 119 views of one layout into final public fields: 117 arrive as constructor arguments,
 * and two, descriptionText and snackbarAnchor, are looked up under the root view after the super
 * call. The views mix AppCompat, Material, CardView, DrawerLayout, CoordinatorLayout,
 * FragmentContainerView and RecyclerView widgets with a native-ad TemplateView, so the class
 * compiles only with all of those libraries present. Unlike RecipeDetailBindingBase, fields are
 * not sorted by name; the 117 parameters, field declarations and assignments all run in one order.
 * Both overrides return false, so the binding takes no variables and triggers no rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link RecipeDetailBinding2} binds, in the order it passes them.
 */
public abstract class RecipeDetailBindingBase2 extends ViewDataBinding {
  /**
   * The speech controls are split between a LinearLayout and three Button fields; those three are
   * the only Button-typed fields in the class.
   */
  @NonNull
  public final LinearLayout handsFreeControls;

  @NonNull
  public final Button speechPauseButton;

  @NonNull
  public final Button speechPlayButton;

  @NonNull
  public final Button speechRepeatButton;

  /**
   * Typed as plain View, like applianceDivider, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View adSeparator;

  /**
   * adBannerLayout, adContainer, nativeLayout2 and adPlaceholder are plain containers or an
   * ImageView; only nativeAdView has an ad-specific type.
   */
  @NonNull
  public final LinearLayout adBannerLayout;

  /**
   * Fields whose names end in Button, such as this ImageView, are declared as ImageView,
   * LinearLayout, RelativeLayout or TextView; only the three speech buttons are Button instances,
   * and View.setOnClickListener works on all of them.
   */
  @NonNull
  public final ImageView addAllToShoppingButton;

  /**
   * AppBarLayout relies on being a direct child of a CoordinatorLayout for its scroll behaviour;
   * coordinateLayout is the only CoordinatorLayout field here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout applianceLayout;

  /**
   * One of four RecyclerViews, with ingredientList, similarRecipeList and tagList; each lays out
   * nothing until it has both a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView applianceList;

  @NonNull
  public final View applianceDivider;

  @NonNull
  public final TextView applianceTitle;

  @NonNull
  public final TextView caloriesCount;

  @NonNull
  public final ImageView caloriesImage;

  /**
   * Unlike PromoImageBindingBase.promoImage, which is an ImageView, this promoImage is a
   * FragmentContainerView; it throws IllegalStateException when a view not owned by a fragment is
   * added, so content goes in through a fragment transaction.
   */
  @NonNull
  public final FragmentContainerView promoImage;

  @NonNull
  public final CardView promoLayout;

  @NonNull
  public final RelativeLayout chefchiliPromoLl2;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final TextView viewCountText;

  @NonNull
  public final ImageView viewCountIcon;

  @NonNull
  public final LinearLayout viewCountLayout;

  @NonNull
  public final LinearLayout descriptionLayoutMain;

  /**
   * Opening or closing the drawer goes through drawerLayout, for example
   * openDrawer(navigationView), not through navigationView itself.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView edubankButton;

  @NonNull
  public final TextView favouriteCountText;

  @NonNull
  public final RelativeLayout edubankLayout;

  @NonNull
  public final LinearLayout handsFreeButton;

  @NonNull
  public final LinearLayout richValueInfoButton;

  @NonNull
  public final RecyclerView ingredientList;

  /**
   * The review fields (reviewerImage, reviewerName, reviewDate, reviewCommentText,
   * reviewRatingBar, reviewProgress and their layouts) are spread across the list rather than
   * grouped.
   */
  @NonNull
  public final ImageView editReviewButton;

  @NonNull
  public final ImageView reviewerImage;

  @NonNull
  public final ImageView addReviewerNameButton;

  @NonNull
  public final ImageView reviewCalloutImage;

  @NonNull
  public final LinearLayout loginForReviewInnerLayout;

  @NonNull
  public final LinearLayout signInReviewLayout;

  /**
   * A RelativeLayout here, while RecipeDetailBindingBase declares its mainLayout as a ScrollView,
   * so code shared between the two bindings cannot treat the two fields alike.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout contributeButton;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView methodTitle;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout nativeLayout2;

  @NonNull
  public final ImageView adPlaceholder;

  /**
   * A native-ad TemplateView shows nothing until a loaded native ad is set on it.
   */
  @NonNull
  public final TemplateView nativeAdView;

  /**
   * A NestedScrollView accepts one direct child and takes part in nested scrolling, unlike a plain
   * ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * nextRecipe and previousRecipe are ImageViews declared far apart, since the order follows the
   * constructor, not the names.
   */
  @NonNull
  public final ImageView nextRecipe;

  @NonNull
  public final LinearLayout nutritionButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView reportOptionsButton;

  @NonNull
  public final ImageView photoVideoShareIcon;

  @NonNull
  public final ImageView photoVideoShareImageNav;

  /**
   * Five user-media fields sit together: userMediaButton and userMediaCollapsedButton are
   * LinearLayouts, userMediaExpandedButton is a RelativeLayout, and the two titles are TextViews.
   */
  @NonNull
  public final LinearLayout userMediaButton;

  @NonNull
  public final LinearLayout userMediaCollapsedButton;

  @NonNull
  public final RelativeLayout userMediaExpandedButton;

  @NonNull
  public final TextView userMediaTitleCollapsed;

  @NonNull
  public final TextView userMediaTitle;

  @NonNull
  public final ImageView previousRecipe;

  @NonNull
  public final ImageView printImageView;

  @NonNull
  public final LinearLayout printButton;

  @NonNull
  public final TextView printText;

  /**
   * Declared as ImageView, so it takes drawables or bitmaps rather than text.
   */
  @NonNull
  public final ImageView promoText;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final TextView recipeTitle;

  @NonNull
  public final LinearLayout recipeNameLayout;

  @NonNull
  public final RelativeLayout recipeNextPreviousLayout;

  /**
   * One of two RatingBar fields, with reviewRatingBar; both take ratings as floats counted in
   * stars.
   */
  @NonNull
  public final RatingBar recipeRatingBar;

  /**
   * A Material FloatingActionButton, whose show() and hide() animate the change in visibility.
   */
  @NonNull
  public final FloatingActionButton youtubeButton;

  @NonNull
  public final LinearLayout reviewCommentLayout;

  @NonNull
  public final LinearLayout reviewDetailsLayout;

  @NonNull
  public final ProgressBar reviewProgress;

  @NonNull
  public final RelativeLayout reviewUserImageLayout;

  @NonNull
  public final RelativeLayout reviewReportLayout;

  @NonNull
  public final LinearLayout rlUserName;

  /**
   * An AppCompatSpinner; its OnItemSelectedListener can fire for the initial selection once the
   * spinner is laid out, not only when the user picks an item.
   */
  @NonNull
  public final AppCompatSpinner servingSpinner;

  @NonNull
  public final ImageView servingImage;

  @NonNull
  public final LinearLayout servingLayout;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView similarRecipes;

  @NonNull
  public final LinearLayout similarRecipeLayout;

  @NonNull
  public final RecyclerView similarRecipeList;

  @NonNull
  public final TextView startVideo;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView tagsTitle;

  @NonNull
  public final TextView addAllToShoppingText;

  @NonNull
  public final TextView textHandsfree;

  @NonNull
  public final TextView textMenuPlanner;

  @NonNull
  public final TextView textNutrition;

  @NonNull
  public final TextView textVideo;

  /**
   * timeImage with timeUnit and titleTime, servingImage with servingLayout and titleServing, and
   * caloriesImage with caloriesCount and titleCalorie form three image-and-text sets declared
   * apart from one another.
   */
  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final TextView timeUnit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCalorie;

  @NonNull
  public final TextView titleServing;

  @NonNull
  public final TextView titleTime;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar; this is the type
   * AppCompatActivity.setSupportActionBar expects.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView preparationInfoText;

  @NonNull
  public final TextView tvLoginForReview;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewCommentText;

  /**
   * Another TextView named as a button, like allReviewsButton, while writeReviewButton is a
   * RelativeLayout.
   */
  @NonNull
  public final TextView viewReviewsButton;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final TextView allReviewsButton;

  @NonNull
  public final TextView tvWriteReview;

  @NonNull
  public final LinearLayout unitConversionButton;

  @NonNull
  public final LinearLayout userReviewDetailLayout;

  @NonNull
  public final LinearLayout userReviewLayout;

  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final LinearLayout videoButton;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final LinearLayout viewAllReviewsLayout;

  @NonNull
  public final RelativeLayout writeReviewButton;

  @NonNull
  public final LinearLayout writeReviewLayout;

  /**
   * The last of the 117 constructor-fed fields; descriptionText and snackbarAnchor below are
   * filled by id lookup instead.
   */
  @NonNull
  public final ImageView videoPlayOverlay;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final TextView descriptionText;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final View snackbarAnchor;

  /**
   * Takes 120 arguments: three for ViewDataBinding and 117 views, in the same order as the field
   * declarations and assignments. Only the type checks the caller's order, and with dozens of
   * TextView, ImageView and LinearLayout parameters a swapped pair compiles and goes unnoticed
   * until run time.
   */
  protected RecipeDetailBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout handsFreeControls, Button speechPauseButton, Button speechPlayButton,
      Button speechRepeatButton, View adSeparator, LinearLayout adBannerLayout,
      ImageView addAllToShoppingButton, AppBarLayout appBarLayout, LinearLayout applianceLayout,
      RecyclerView applianceList, View applianceDivider, TextView applianceTitle,
      TextView caloriesCount, ImageView caloriesImage, FragmentContainerView promoImage,
      CardView promoLayout, RelativeLayout chefchiliPromoLl2,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinateLayout,
      TextView viewCountText, ImageView viewCountIcon, LinearLayout viewCountLayout,
      LinearLayout descriptionLayoutMain, DrawerLayout drawerLayout, ImageView edubankButton,
      TextView favouriteCountText, RelativeLayout edubankLayout, LinearLayout handsFreeButton,
      LinearLayout richValueInfoButton, RecyclerView ingredientList, ImageView editReviewButton,
      ImageView reviewerImage, ImageView addReviewerNameButton, ImageView reviewCalloutImage,
      LinearLayout loginForReviewInnerLayout, LinearLayout signInReviewLayout,
      RelativeLayout mainLayout, LinearLayout contributeButton, TextView methodText,
      TextView methodTitle, RelativeLayout adContainer, RelativeLayout nativeLayout2,
      ImageView adPlaceholder, TemplateView nativeAdView, NestedScrollView scrollView,
      ImageView nextRecipe, LinearLayout nutritionButton, NavigationView navigationView,
      ImageView reportOptionsButton, ImageView photoVideoShareIcon,
      ImageView photoVideoShareImageNav, LinearLayout userMediaButton,
      LinearLayout userMediaCollapsedButton, RelativeLayout userMediaExpandedButton,
      TextView userMediaTitleCollapsed, TextView userMediaTitle, ImageView previousRecipe,
      ImageView printImageView, LinearLayout printButton, TextView printText, ImageView promoText,
      ImageView recipeImage, TextView recipeTitle, LinearLayout recipeNameLayout,
      RelativeLayout recipeNextPreviousLayout, RatingBar recipeRatingBar,
      FloatingActionButton youtubeButton, LinearLayout reviewCommentLayout,
      LinearLayout reviewDetailsLayout, ProgressBar reviewProgress,
      RelativeLayout reviewUserImageLayout, RelativeLayout reviewReportLayout,
      LinearLayout rlUserName, AppCompatSpinner servingSpinner, ImageView servingImage,
      LinearLayout servingLayout, ImageView shareImageView, LinearLayout shareButton,
      TextView shareText, TextView similarRecipes, LinearLayout similarRecipeLayout,
      RecyclerView similarRecipeList, TextView startVideo, LinearLayout tagLayout,
      RecyclerView tagList, TextView tagsTitle, TextView addAllToShoppingText,
      TextView textHandsfree, TextView textMenuPlanner, TextView textNutrition, TextView textVideo,
      ImageView timeImage, TextView timeUnit, TextView title, TextView titleCalorie,
      TextView titleServing, TextView titleTime, Toolbar toolbar, TextView preparationInfoText,
      TextView tvLoginForReview, TextView reviewDate, TextView reviewCommentText,
      TextView viewReviewsButton, TextView reviewerName, TextView allReviewsButton,
      TextView tvWriteReview, LinearLayout unitConversionButton,
      LinearLayout userReviewDetailLayout, LinearLayout userReviewLayout,
      RatingBar reviewRatingBar, ImageView videoImage, LinearLayout videoButton,
      TextView videoText, LinearLayout viewAllReviewsLayout, RelativeLayout writeReviewButton,
      LinearLayout writeReviewLayout, ImageView videoPlayOverlay) {
    // Java requires this call first; the two lookups below read only the _root parameter, so they
    // depend on nothing the superclass stores.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches _root and its descendants for R.id.description_text and returns the
    // first match, or null when none matches; the generic result is cast to TextView on
    // assignment, so a view of another class under that id throws ClassCastException here.
    this.descriptionText = _root.findViewById(R.id.description_text);
    // Typed as plain View, so any view class under R.id.snackbar_anchor is accepted; the lookup
    // runs only once, so a view added later under that id is not picked up.
    this.snackbarAnchor = _root.findViewById(R.id.snackbar_anchor);
    // The 117 stores that follow copy each argument into the field of the same name, one to one.
    this.handsFreeControls = handsFreeControls;
    this.speechPauseButton = speechPauseButton;
    this.speechPlayButton = speechPlayButton;
    this.speechRepeatButton = speechRepeatButton;
    this.adSeparator = adSeparator;
    this.adBannerLayout = adBannerLayout;
    this.addAllToShoppingButton = addAllToShoppingButton;
    this.appBarLayout = appBarLayout;
    this.applianceLayout = applianceLayout;
    this.applianceList = applianceList;
    this.applianceDivider = applianceDivider;
    this.applianceTitle = applianceTitle;
    this.caloriesCount = caloriesCount;
    this.caloriesImage = caloriesImage;
    this.promoImage = promoImage;
    this.promoLayout = promoLayout;
    this.chefchiliPromoLl2 = chefchiliPromoLl2;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinateLayout = coordinateLayout;
    this.viewCountText = viewCountText;
    this.viewCountIcon = viewCountIcon;
    this.viewCountLayout = viewCountLayout;
    this.descriptionLayoutMain = descriptionLayoutMain;
    this.drawerLayout = drawerLayout;
    this.edubankButton = edubankButton;
    this.favouriteCountText = favouriteCountText;
    this.edubankLayout = edubankLayout;
    this.handsFreeButton = handsFreeButton;
    this.richValueInfoButton = richValueInfoButton;
    this.ingredientList = ingredientList;
    this.editReviewButton = editReviewButton;
    this.reviewerImage = reviewerImage;
    this.addReviewerNameButton = addReviewerNameButton;
    this.reviewCalloutImage = reviewCalloutImage;
    this.loginForReviewInnerLayout = loginForReviewInnerLayout;
    this.signInReviewLayout = signInReviewLayout;
    this.mainLayout = mainLayout;
    this.contributeButton = contributeButton;
    this.methodText = methodText;
    this.methodTitle = methodTitle;
    this.adContainer = adContainer;
    this.nativeLayout2 = nativeLayout2;
    this.adPlaceholder = adPlaceholder;
    this.nativeAdView = nativeAdView;
    this.scrollView = scrollView;
    this.nextRecipe = nextRecipe;
    this.nutritionButton = nutritionButton;
    this.navigationView = navigationView;
    this.reportOptionsButton = reportOptionsButton;
    this.photoVideoShareIcon = photoVideoShareIcon;
    this.photoVideoShareImageNav = photoVideoShareImageNav;
    this.userMediaButton = userMediaButton;
    this.userMediaCollapsedButton = userMediaCollapsedButton;
    this.userMediaExpandedButton = userMediaExpandedButton;
    this.userMediaTitleCollapsed = userMediaTitleCollapsed;
    this.userMediaTitle = userMediaTitle;
    this.previousRecipe = previousRecipe;
    this.printImageView = printImageView;
    this.printButton = printButton;
    this.printText = printText;
    this.promoText = promoText;
    this.recipeImage = recipeImage;
    this.recipeTitle = recipeTitle;
    this.recipeNameLayout = recipeNameLayout;
    this.recipeNextPreviousLayout = recipeNextPreviousLayout;
    this.recipeRatingBar = recipeRatingBar;
    this.youtubeButton = youtubeButton;
    this.reviewCommentLayout = reviewCommentLayout;
    this.reviewDetailsLayout = reviewDetailsLayout;
    this.reviewProgress = reviewProgress;
    this.reviewUserImageLayout = reviewUserImageLayout;
    this.reviewReportLayout = reviewReportLayout;
    this.rlUserName = rlUserName;
    this.servingSpinner = servingSpinner;
    this.servingImage = servingImage;
    this.servingLayout = servingLayout;
    this.shareImageView = shareImageView;
    this.shareButton = shareButton;
    this.shareText = shareText;
    this.similarRecipes = similarRecipes;
    this.similarRecipeLayout = similarRecipeLayout;
    this.similarRecipeList = similarRecipeList;
    this.startVideo = startVideo;
    this.tagLayout = tagLayout;
    this.tagList = tagList;
    this.tagsTitle = tagsTitle;
    this.addAllToShoppingText = addAllToShoppingText;
    this.textHandsfree = textHandsfree;
    this.textMenuPlanner = textMenuPlanner;
    this.textNutrition = textNutrition;
    this.textVideo = textVideo;
    this.timeImage = timeImage;
    this.timeUnit = timeUnit;
    this.title = title;
    this.titleCalorie = titleCalorie;
    this.titleServing = titleServing;
    this.titleTime = titleTime;
    this.toolbar = toolbar;
    this.preparationInfoText = preparationInfoText;
    this.tvLoginForReview = tvLoginForReview;
    this.reviewDate = reviewDate;
    this.reviewCommentText = reviewCommentText;
    this.viewReviewsButton = viewReviewsButton;
    this.reviewerName = reviewerName;
    this.allReviewsButton = allReviewsButton;
    this.tvWriteReview = tvWriteReview;
    this.unitConversionButton = unitConversionButton;
    this.userReviewDetailLayout = userReviewDetailLayout;
    this.userReviewLayout = userReviewLayout;
    this.reviewRatingBar = reviewRatingBar;
    this.videoImage = videoImage;
    this.videoButton = videoButton;
    this.videoText = videoText;
    this.viewAllReviewsLayout = viewAllReviewsLayout;
    this.writeReviewButton = writeReviewButton;
    this.writeReviewLayout = writeReviewLayout;
    this.videoPlayOverlay = videoPlayOverlay;
  }

  /**
   * Returns false for any variableId, so the binding reports that no variable was set, whatever id
   * is passed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so ViewDataBinding never schedules a rebind because of an observed field change
   * in this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
