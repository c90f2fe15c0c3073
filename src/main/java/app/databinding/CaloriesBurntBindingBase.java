/*
 * Groups the views of a calories-burnt screen. These are a PieChart in a CardView, a
 * CircularProgressIndicator, start and end DatePickers with their done and apply controls,
 * previous, next and day-view arrows, and many summary TextViews. Most views arrive already
 * resolved through the protected constructor. Two LinearLayouts are not passed in and are instead
 * looked up under _root by resource id. The constructor initialises ViewDataBinding first,
 * performs both lookups, and then assigns the remaining fields.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link CaloriesBurntBinding} binds, in the order it passes them.
 */
public abstract class CaloriesBurntBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final CardView cardViewCaloriesBurntPieChart;

  /**
   * A Material CircularProgressIndicator, so progress is set through its own API rather than
   * through a plain ProgressBar.
   */
  @NonNull
  public final CircularProgressIndicator calorieProgress;

  @NonNull
  public final RelativeLayout cpiCaloriesLl;

  /**
   * endDatePicker and startDatePicker are both DatePickers passed side by side, so their argument
   * order alone decides which field holds which picker.
   */
  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final ImageView ivActivitiesNumber;

  @NonNull
  public final ImageView previousDayButton;

  @NonNull
  public final ImageView dayViewButton;

  @NonNull
  public final ImageView dateRangeToggle;

  @NonNull
  public final ImageView ivMoveMinutes;

  @NonNull
  public final ImageView nextDayButton;

  @NonNull
  public final LinearLayout endDatePickerLayout;

  @NonNull
  public final LinearLayout startDatePickerLayout;

  @NonNull
  public final LinearLayout dateRangeLayout;

  @NonNull
  public final LinearLayout endDateField;

  @NonNull
  public final LinearLayout llMainPieChart;

  @NonNull
  public final LinearLayout llMainTodayCaloriesExpenditure;

  @NonNull
  public final LinearLayout startDateField;

  @NonNull
  public final TextView noActivityText;

  @NonNull
  public final RelativeLayout noDataText;

  /**
   * A PieChart from the MPAndroidChart library; its data and styling are set directly on this
   * field.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout rrCaloriesText;

  @NonNull
  public final RelativeLayout rrDateCaloriesBurnt;

  @NonNull
  public final RelativeLayout calorieIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView totalCaloriesText;

  @NonNull
  public final TextView tvCaloriesBurnt;

  @NonNull
  public final TextView tvCaloriesText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView endDateText;

  /**
   * applyRangeButton, endDateDoneButton and startDateDoneButton are TextViews, so their clicks are
   * handled as text-view clicks, not Button presses.
   */
  @NonNull
  public final TextView applyRangeButton;

  @NonNull
  public final TextView tvMoveMinutes;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView activityCountText;

  @NonNull
  public final TextView caloriesBurnedText;

  @NonNull
  public final TextView activeMinutesText;

  @NonNull
  public final TextView endDateDoneButton;

  @NonNull
  public final TextView startDateDoneButton;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotalCaloriesExpenditure;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout dateFieldsLayout;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout applyRangeLayout;

  /**
   * Forty-three views are matched purely by position; many share the types LinearLayout, ImageView
   * or TextView, so an argument swapped with another of the same type still compiles and binds the
   * wrong view.
   */
  protected CaloriesBurntBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, CardView cardViewCaloriesBurntPieChart,
      CircularProgressIndicator calorieProgress, RelativeLayout cpiCaloriesLl,
      DatePicker endDatePicker, DatePicker startDatePicker, ImageView ivActivitiesNumber,
      ImageView previousDayButton, ImageView dayViewButton, ImageView dateRangeToggle,
      ImageView ivMoveMinutes, ImageView nextDayButton, LinearLayout endDatePickerLayout,
      LinearLayout startDatePickerLayout, LinearLayout dateRangeLayout, LinearLayout endDateField,
      LinearLayout llMainPieChart, LinearLayout llMainTodayCaloriesExpenditure,
      LinearLayout startDateField, TextView noActivityText, RelativeLayout noDataText,
      PieChart pieChart, RelativeLayout rrCaloriesText, RelativeLayout rrDateCaloriesBurnt,
      RelativeLayout calorieIcon, RelativeLayout rootLayout, TextView tvActivity,
      TextView totalCaloriesText, TextView tvCaloriesBurnt, TextView tvCaloriesText,
      TextView dateText, TextView endDateText, TextView applyRangeButton, TextView tvMoveMinutes,
      TextView durationText, TextView activityCountText, TextView caloriesBurnedText,
      TextView activeMinutesText, TextView endDateDoneButton, TextView startDateDoneButton,
      TextView startDateText, TextView tvToday, TextView tvTotalCaloriesExpenditure) {
    // Has to run first: the lookups below call findViewById on _root, and Java forbids touching
    // this before the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches _root and its descendants for R.id.date_fields_layout. The result is
    // cast to LinearLayout by the assignment, so a view of another type with that id throws
    // ClassCastException here, and an absent id leaves the field null.
    this.dateFieldsLayout = _root.findViewById(R.id.date_fields_layout);
    // Same lookup rules as the line above, applied to R.id.apply_range_layout: a wrong view type
    // throws during construction, and a missing id stores null.
    this.applyRangeLayout = _root.findViewById(R.id.apply_range_layout);
    this.adView = adView;
    this.cardViewCaloriesBurntPieChart = cardViewCaloriesBurntPieChart;
    this.calorieProgress = calorieProgress;
    this.cpiCaloriesLl = cpiCaloriesLl;
    this.endDatePicker = endDatePicker;
    this.startDatePicker = startDatePicker;
    this.ivActivitiesNumber = ivActivitiesNumber;
    this.previousDayButton = previousDayButton;
    this.dayViewButton = dayViewButton;
    this.dateRangeToggle = dateRangeToggle;
    this.ivMoveMinutes = ivMoveMinutes;
    this.nextDayButton = nextDayButton;
    this.endDatePickerLayout = endDatePickerLayout;
    this.startDatePickerLayout = startDatePickerLayout;
    this.dateRangeLayout = dateRangeLayout;
    this.endDateField = endDateField;
    this.llMainPieChart = llMainPieChart;
    this.llMainTodayCaloriesExpenditure = llMainTodayCaloriesExpenditure;
    this.startDateField = startDateField;
    this.noActivityText = noActivityText;
    this.noDataText = noDataText;
    this.pieChart = pieChart;
    this.rrCaloriesText = rrCaloriesText;
    this.rrDateCaloriesBurnt = rrDateCaloriesBurnt;
    this.calorieIcon = calorieIcon;
    this.rootLayout = rootLayout;
    this.tvActivity = tvActivity;
    this.totalCaloriesText = totalCaloriesText;
    this.tvCaloriesBurnt = tvCaloriesBurnt;
    this.tvCaloriesText = tvCaloriesText;
    this.dateText = dateText;
    this.endDateText = endDateText;
    this.applyRangeButton = applyRangeButton;
    this.tvMoveMinutes = tvMoveMinutes;
    this.durationText = durationText;
    this.activityCountText = activityCountText;
    this.caloriesBurnedText = caloriesBurnedText;
    this.activeMinutesText = activeMinutesText;
    this.endDateDoneButton = endDateDoneButton;
    this.startDateDoneButton = startDateDoneButton;
    this.startDateText = startDateText;
    this.tvToday = tvToday;
    this.tvTotalCaloriesExpenditure = tvTotalCaloriesExpenditure;
  }

  /**
   * Rejects every variable id with false, so nothing can be bound into these views as a variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * No field change ever triggers a rebind, because this always returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
