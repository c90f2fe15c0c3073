/*
 * Holds typed references to the views of a layout built from several CardView sections with icons,
 * texts, progress indicators and plus/minus image views. A subclass passes every view to the
 * protected constructor in a fixed order, and callers then use the public fields directly. The
 * layout defines no variables, so both binding hooks report that nothing was handled.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the layout that {@link DailyActivityBinding} binds, in the order it passes them.
 */
public abstract class DailyActivityBindingBase extends ViewDataBinding {
  /**
   * The six CardView fields are consecutive both here and in the constructor, so a swapped pair of
   * arguments compiles unnoticed. Each parameter must receive the card of the matching name.
   */
  @NonNull
  public final CardView cardViewBmiCalculator;

  @NonNull
  public final CardView cardViewCalories;

  @NonNull
  public final CardView cardViewDailyActivity;

  @NonNull
  public final CardView cardViewSleepingActivity;

  @NonNull
  public final CardView cardViewSteps;

  @NonNull
  public final CardView cardViewWater;

  /**
   * In this stretch the parameter types run RelativeLayout, TextView, TextView, RelativeLayout.
   * The compiler rejects some misorderings, but swapping comingSoonSleeping and comingSoonWater
   * still compiles.
   */
  @NonNull
  public final RelativeLayout comingSoonLl;

  @NonNull
  public final TextView comingSoonSleeping;

  @NonNull
  public final TextView comingSoonWater;

  @NonNull
  public final RelativeLayout comingSoonWaterLl;

  /**
   * Both indicators have the Material CircularProgressIndicator type rather than the platform
   * ProgressBar, so code that sets their progress uses that class's API.
   */
  @NonNull
  public final CircularProgressIndicator cpiCalories;

  @NonNull
  public final CircularProgressIndicator cpiSteps;

  @NonNull
  public final TextView googleFitText;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivBmi;

  @NonNull
  public final ImageView ivDailyActivity;

  @NonNull
  public final ImageView ivGoogleFitIcon;

  @NonNull
  public final ImageView ivSleepingActivity;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final LinearLayout llBmiCalculator;

  @NonNull
  public final LinearLayout llCalories;

  @NonNull
  public final LinearLayout llDailyActivity;

  /**
   * Unlike the LinearLayout fields around it, this one is declared as a RelativeLayout, so casting
   * it to LinearLayout elsewhere would throw.
   */
  @NonNull
  public final RelativeLayout llGoogleFitName;

  @NonNull
  public final LinearLayout llSleepingActivity;

  @NonNull
  public final LinearLayout llSteps;

  @NonNull
  public final LinearLayout llWater;

  /**
   * The sleeping and water groups each hold a RelativeLayout container, a minus ImageView, a plus
   * ImageView and a TextView, declared in the same order. Code written for one group can therefore
   * be mirrored for the other.
   */
  @NonNull
  public final RelativeLayout sleepingQuantityLl;

  @NonNull
  public final ImageView sleepingQuantityMinus;

  @NonNull
  public final ImageView sleepingQuantityPlus;

  @NonNull
  public final TextView sleepingQuantityText;

  /**
   * From sleepingQuantityText through tvStepsTaken, the constructor takes ten TextViews in a row.
   * An argument shifted by one inside that run still compiles but shows text in the wrong view.
   */
  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvCaloriesBurned;

  @NonNull
  public final TextView tvDailyText;

  @NonNull
  public final TextView tvLastUpdatedBmi;

  @NonNull
  public final TextView tvLastUpdatedCalories;

  @NonNull
  public final TextView tvLastUpdatedDaily;

  @NonNull
  public final TextView tvLastUpdatedSteps;

  @NonNull
  public final TextView tvLastUpdatedWater;

  @NonNull
  public final TextView tvStepsTaken;

  @NonNull
  public final RelativeLayout waterQuantityLl;

  @NonNull
  public final ImageView waterQuantityMinus;

  @NonNull
  public final ImageView waterQuantityPlus;

  @NonNull
  public final TextView waterQuantityText;

  /**
   * Fields and parameters follow the alphabetical order of their names, and each field takes the
   * parameter of the same name. A subclass must pass views in exactly this order, because only
   * type mismatches are caught at compile time.
   */
  protected DailyActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewBmiCalculator, CardView cardViewCalories, CardView cardViewDailyActivity,
      CardView cardViewSleepingActivity, CardView cardViewSteps, CardView cardViewWater,
      RelativeLayout comingSoonLl, TextView comingSoonSleeping, TextView comingSoonWater,
      RelativeLayout comingSoonWaterLl, CircularProgressIndicator cpiCalories,
      CircularProgressIndicator cpiSteps, TextView googleFitText,
      HorizontalScrollView horizontalScrollView, ImageView ivBmi, ImageView ivDailyActivity,
      ImageView ivGoogleFitIcon, ImageView ivSleepingActivity, ImageView ivWater,
      LinearLayout llBmiCalculator, LinearLayout llCalories, LinearLayout llDailyActivity,
      RelativeLayout llGoogleFitName, LinearLayout llSleepingActivity, LinearLayout llSteps,
      LinearLayout llWater, RelativeLayout sleepingQuantityLl, ImageView sleepingQuantityMinus,
      ImageView sleepingQuantityPlus, TextView sleepingQuantityText, TextView tvBmi,
      TextView tvCaloriesBurned, TextView tvDailyText, TextView tvLastUpdatedBmi,
      TextView tvLastUpdatedCalories, TextView tvLastUpdatedDaily, TextView tvLastUpdatedSteps,
      TextView tvLastUpdatedWater, TextView tvStepsTaken, RelativeLayout waterQuantityLl,
      ImageView waterQuantityMinus, ImageView waterQuantityPlus, TextView waterQuantityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewBmiCalculator = cardViewBmiCalculator;
    this.cardViewCalories = cardViewCalories;
    this.cardViewDailyActivity = cardViewDailyActivity;
    this.cardViewSleepingActivity = cardViewSleepingActivity;
    this.cardViewSteps = cardViewSteps;
    this.cardViewWater = cardViewWater;
    this.comingSoonLl = comingSoonLl;
    this.comingSoonSleeping = comingSoonSleeping;
    this.comingSoonWater = comingSoonWater;
    this.comingSoonWaterLl = comingSoonWaterLl;
    this.cpiCalories = cpiCalories;
    this.cpiSteps = cpiSteps;
    this.googleFitText = googleFitText;
    this.horizontalScrollView = horizontalScrollView;
    this.ivBmi = ivBmi;
    this.ivDailyActivity = ivDailyActivity;
    this.ivGoogleFitIcon = ivGoogleFitIcon;
    this.ivSleepingActivity = ivSleepingActivity;
    this.ivWater = ivWater;
    this.llBmiCalculator = llBmiCalculator;
    this.llCalories = llCalories;
    this.llDailyActivity = llDailyActivity;
    this.llGoogleFitName = llGoogleFitName;
    this.llSleepingActivity = llSleepingActivity;
    this.llSteps = llSteps;
    this.llWater = llWater;
    this.sleepingQuantityLl = sleepingQuantityLl;
    this.sleepingQuantityMinus = sleepingQuantityMinus;
    this.sleepingQuantityPlus = sleepingQuantityPlus;
    this.sleepingQuantityText = sleepingQuantityText;
    this.tvBmi = tvBmi;
    this.tvCaloriesBurned = tvCaloriesBurned;
    this.tvDailyText = tvDailyText;
    this.tvLastUpdatedBmi = tvLastUpdatedBmi;
    this.tvLastUpdatedCalories = tvLastUpdatedCalories;
    this.tvLastUpdatedDaily = tvLastUpdatedDaily;
    this.tvLastUpdatedSteps = tvLastUpdatedSteps;
    this.tvLastUpdatedWater = tvLastUpdatedWater;
    this.tvStepsTaken = tvStepsTaken;
    this.waterQuantityLl = waterQuantityLl;
    this.waterQuantityMinus = waterQuantityMinus;
    this.waterQuantityPlus = waterQuantityPlus;
    this.waterQuantityText = waterQuantityText;
  }

  /**
   * No variable id is accepted, so any attempt to set one gets false back.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is tracked, so no field change asks for a rebind.
    return false;
  }
}
