/*
 * Gathers the 81 views of one layout into final public fields that the constructor fills once,
 * after passing the binding component, root and local field count straight on to ViewDataBinding.
 * Twelve names (ash, calories, carbohydrate, cholesterol, fat, monounsaturated, polyunsaturated,
 * protein, saturated, starch, sugar, water) each come as four fields: a TextView label, a TextView
 * value, a plain View separator and an rl-prefixed RelativeLayout. Three RecyclerViews hold lists,
 * and a YouTubePlayerView ties the class to that third-party player library. Both overrides return
 * false, so the binding takes no variables and reacts to no observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Views of the layout that {@link RecipeDetailBinding} binds, in the order it passes them.
 */
public abstract class RecipeDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView amountPerServing;

  /**
   * Fields are sorted by name, so each group is scattered: ash, ashSeparator and ashValue sit
   * here, but rlAsh lies far below with the other rl containers.
   */
  @NonNull
  public final TextView ash;

  /**
   * Every separator is typed as plain View, so only View methods such as setVisibility apply
   * without a cast; the numbered views further down share this type.
   */
  @NonNull
  public final View ashSeparator;

  @NonNull
  public final TextView ashValue;

  @NonNull
  public final View calorieSeparator;

  @NonNull
  public final TextView calories;

  @NonNull
  public final TextView caloriesValue;

  @NonNull
  public final TextView carbohydrate;

  @NonNull
  public final View carbohydrateSeparator;

  @NonNull
  public final TextView carbohydrateValue;

  @NonNull
  public final TextView cholesterol;

  @NonNull
  public final View cholesterolSeparator;

  @NonNull
  public final TextView cholesterolValue;

  @NonNull
  public final TextView fat;

  @NonNull
  public final View fatSeparator;

  @NonNull
  public final TextView fatValue;

  @NonNull
  public final LinearLayout llMethod;

  @NonNull
  public final LinearLayout llYoutube;

  /**
   * A ScrollView allows only one direct child, so views added in code must go into that child, not
   * into mainLayout itself.
   */
  @NonNull
  public final ScrollView mainLayout;

  /**
   * minerals and vitamins differ from the four-field groups: each has a TextView title, a
   * RecyclerView list and an rl container, but no value text or separator.
   */
  @NonNull
  public final TextView minerals;

  /**
   * A RecyclerView lays out nothing until it has both a layout manager and an adapter; the same
   * holds for otherList and vitaminsList.
   */
  @NonNull
  public final RecyclerView mineralsList;

  @NonNull
  public final View monosaturatedSeparator;

  @NonNull
  public final TextView monounsaturated;

  @NonNull
  public final TextView monounsaturatedValue;

  @NonNull
  public final TextView nutritionFact;

  @NonNull
  public final TextView nutritionInformation;

  @NonNull
  public final RelativeLayout nutritionLl;

  /**
   * The one RecyclerView with no matching TextView title or rl container among the fields.
   */
  @NonNull
  public final RecyclerView otherList;

  @NonNull
  public final TextView polyunsaturated;

  @NonNull
  public final View polyunsaturatedSeparator;

  @NonNull
  public final TextView polyunsaturatedValue;

  @NonNull
  public final TextView protein;

  @NonNull
  public final View proteinSeparator;

  @NonNull
  public final TextView proteinValue;

  @NonNull
  public final TextView recipeDate;

  @NonNull
  public final TextView recipeDescription;

  @NonNull
  public final ImageView recipeImageName;

  @NonNull
  public final TextView recipeIngredient;

  @NonNull
  public final TextView recipeMethod;

  @NonNull
  public final TextView recipeName;

  /**
   * Fifteen RelativeLayouts carry the rl prefix: one for each of the twelve four-field groups,
   * plus rlMinerals, rlVitamins and rlSubTitle.
   */
  @NonNull
  public final RelativeLayout rlAsh;

  @NonNull
  public final RelativeLayout rlCalories;

  @NonNull
  public final RelativeLayout rlCarbohydrate;

  @NonNull
  public final RelativeLayout rlCholesterol;

  @NonNull
  public final RelativeLayout rlFat;

  @NonNull
  public final RelativeLayout rlMinerals;

  @NonNull
  public final RelativeLayout rlMonounsaturated;

  @NonNull
  public final RelativeLayout rlPolyunsaturated;

  @NonNull
  public final RelativeLayout rlProtein;

  @NonNull
  public final RelativeLayout rlSaturated;

  @NonNull
  public final RelativeLayout rlStarch;

  /**
   * rlSubTitle and subTitle share names and types with the pair in ReadMoreItemBindingBase, but
   * the two classes have nothing in common above ViewDataBinding.
   */
  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final RelativeLayout rlSugar;

  @NonNull
  public final RelativeLayout rlVitamins;

  @NonNull
  public final RelativeLayout rlWater;

  @NonNull
  public final TextView saturated;

  @NonNull
  public final View saturatedSeparator;

  @NonNull
  public final TextView saturatedValue;

  @NonNull
  public final TextView starch;

  @NonNull
  public final View starchSeparator;

  @NonNull
  public final TextView starchValue;

  @NonNull
  public final TextView subTitle;

  /**
   * subViewSeven and subViewSix, like viewOne, viewNine, viewTen and viewEleven, are plain View
   * fields with no paired text or container.
   */
  @NonNull
  public final View subViewSeven;

  @NonNull
  public final View subViewSix;

  @NonNull
  public final TextView sugar;

  @NonNull
  public final View sugarSeparator;

  @NonNull
  public final TextView sugarValue;

  @NonNull
  public final TextView txtIngredient;

  @NonNull
  public final TextView txtMethod;

  @NonNull
  public final TextView txtYoutube;

  @NonNull
  public final View viewEleven;

  @NonNull
  public final View viewNine;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTen;

  @NonNull
  public final TextView vitamins;

  @NonNull
  public final RecyclerView vitaminsList;

  @NonNull
  public final TextView water;

  @NonNull
  public final View waterSeparator;

  @NonNull
  public final TextView waterValue;

  /**
   * The one field of a third-party type, so this class needs the YouTube player library on the
   * compile classpath; it is both the last field and the last constructor argument.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Takes 84 arguments: three forwarded to ViewDataBinding and 81 views in the same alphabetical
   * order as the fields. The label and value of each group are both TextViews and sit close
   * together in the list, so swapping them compiles and only shows at run time as text in the
   * wrong view.
   */
  protected RecipeDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, TextView amountPerServing, TextView ash, View ashSeparator,
      TextView ashValue, View calorieSeparator, TextView calories, TextView caloriesValue,
      TextView carbohydrate, View carbohydrateSeparator, TextView carbohydrateValue,
      TextView cholesterol, View cholesterolSeparator, TextView cholesterolValue, TextView fat,
      View fatSeparator, TextView fatValue, LinearLayout llMethod, LinearLayout llYoutube,
      ScrollView mainLayout, TextView minerals, RecyclerView mineralsList,
      View monosaturatedSeparator, TextView monounsaturated, TextView monounsaturatedValue,
      TextView nutritionFact, TextView nutritionInformation, RelativeLayout nutritionLl,
      RecyclerView otherList, TextView polyunsaturated, View polyunsaturatedSeparator,
      TextView polyunsaturatedValue, TextView protein, View proteinSeparator,
      TextView proteinValue, TextView recipeDate, TextView recipeDescription,
      ImageView recipeImageName, TextView recipeIngredient, TextView recipeMethod,
      TextView recipeName, RelativeLayout rlAsh, RelativeLayout rlCalories,
      RelativeLayout rlCarbohydrate, RelativeLayout rlCholesterol, RelativeLayout rlFat,
      RelativeLayout rlMinerals, RelativeLayout rlMonounsaturated,
      RelativeLayout rlPolyunsaturated, RelativeLayout rlProtein, RelativeLayout rlSaturated,
      RelativeLayout rlStarch, RelativeLayout rlSubTitle, RelativeLayout rlSugar,
      RelativeLayout rlVitamins, RelativeLayout rlWater, TextView saturated,
      View saturatedSeparator, TextView saturatedValue, TextView starch, View starchSeparator,
      TextView starchValue, TextView subTitle, View subViewSeven, View subViewSix, TextView sugar,
      View sugarSeparator, TextView sugarValue, TextView txtIngredient, TextView txtMethod,
      TextView txtYoutube, View viewEleven, View viewNine, View viewOne, View viewTen,
      TextView vitamins, RecyclerView vitaminsList, TextView water, View waterSeparator,
      TextView waterValue, YouTubePlayerView youtubePlayerView) {
    // Java requires this call first; ViewDataBinding keeps the root and binding component from it,
    // while the 81 stores below are independent of each other and of their order.
    super(_bindingComponent, _root, _localFieldCount);
    // Each store copies one argument into the field of the same name, 81 in all, once per instance
    // since every field is final.
    this.adView = adView;
    this.amountPerServing = amountPerServing;
    this.ash = ash;
    this.ashSeparator = ashSeparator;
    this.ashValue = ashValue;
    this.calorieSeparator = calorieSeparator;
    this.calories = calories;
    this.caloriesValue = caloriesValue;
    this.carbohydrate = carbohydrate;
    this.carbohydrateSeparator = carbohydrateSeparator;
    this.carbohydrateValue = carbohydrateValue;
    this.cholesterol = cholesterol;
    this.cholesterolSeparator = cholesterolSeparator;
    this.cholesterolValue = cholesterolValue;
    this.fat = fat;
    this.fatSeparator = fatSeparator;
    this.fatValue = fatValue;
    this.llMethod = llMethod;
    this.llYoutube = llYoutube;
    this.mainLayout = mainLayout;
    this.minerals = minerals;
    this.mineralsList = mineralsList;
    this.monosaturatedSeparator = monosaturatedSeparator;
    this.monounsaturated = monounsaturated;
    this.monounsaturatedValue = monounsaturatedValue;
    this.nutritionFact = nutritionFact;
    this.nutritionInformation = nutritionInformation;
    this.nutritionLl = nutritionLl;
    this.otherList = otherList;
    this.polyunsaturated = polyunsaturated;
    this.polyunsaturatedSeparator = polyunsaturatedSeparator;
    this.polyunsaturatedValue = polyunsaturatedValue;
    this.protein = protein;
    this.proteinSeparator = proteinSeparator;
    this.proteinValue = proteinValue;
    this.recipeDate = recipeDate;
    this.recipeDescription = recipeDescription;
    this.recipeImageName = recipeImageName;
    this.recipeIngredient = recipeIngredient;
    this.recipeMethod = recipeMethod;
    this.recipeName = recipeName;
    this.rlAsh = rlAsh;
    this.rlCalories = rlCalories;
    this.rlCarbohydrate = rlCarbohydrate;
    this.rlCholesterol = rlCholesterol;
    this.rlFat = rlFat;
    this.rlMinerals = rlMinerals;
    this.rlMonounsaturated = rlMonounsaturated;
    this.rlPolyunsaturated = rlPolyunsaturated;
    this.rlProtein = rlProtein;
    this.rlSaturated = rlSaturated;
    this.rlStarch = rlStarch;
    this.rlSubTitle = rlSubTitle;
    this.rlSugar = rlSugar;
    this.rlVitamins = rlVitamins;
    this.rlWater = rlWater;
    this.saturated = saturated;
    this.saturatedSeparator = saturatedSeparator;
    this.saturatedValue = saturatedValue;
    this.starch = starch;
    this.starchSeparator = starchSeparator;
    this.starchValue = starchValue;
    this.subTitle = subTitle;
    this.subViewSeven = subViewSeven;
    this.subViewSix = subViewSix;
    this.sugar = sugar;
    this.sugarSeparator = sugarSeparator;
    this.sugarValue = sugarValue;
    this.txtIngredient = txtIngredient;
    this.txtMethod = txtMethod;
    this.txtYoutube = txtYoutube;
    this.viewEleven = viewEleven;
    this.viewNine = viewNine;
    this.viewOne = viewOne;
    this.viewTen = viewTen;
    this.vitamins = vitamins;
    this.vitaminsList = vitaminsList;
    this.water = water;
    this.waterSeparator = waterSeparator;
    this.waterValue = waterValue;
    this.youtubePlayerView = youtubePlayerView;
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
   * Always false, so an observed field change never leads ViewDataBinding to request a rebind for
   * this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
