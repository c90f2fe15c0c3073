/*
 * Holds the views of a daily activity screen: start and end date pickers with their buttons, text
 * and OK controls, a filter panel, a search button, an expandable activity list, and loading and
 * empty views. Most views arrive from a subclass through the protected constructor in a fixed
 * order. dateRangeLayout is the exception and is looked up from the root by id. Both overrides
 * return false, so nothing is rebound from variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link DailyActivityBinding2} binds, in the order it passes them.
 */
public abstract class BaseDailyActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final DatePicker startDatePicker;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final LinearLayout endDatePickerLayout;

  @NonNull
  public final LinearLayout startDatePickerLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout endDateButton;

  @NonNull
  public final LinearLayout startDateButton;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RelativeLayout rrMainLayout;

  @NonNull
  public final ExpandableListView activitiesList;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView endDateOkButton;

  @NonNull
  public final TextView startDateOkButton;

  @NonNull
  public final TextView startDateText;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout dateRangeLayout;

  /**
   * Eighteen views are passed, one fewer than the fields, because dateRangeLayout has no
   * parameter. Start and end variants sit next to each other with the same type, such as
   * endDatePicker and startDatePicker, so a swap compiles.
   */
  protected BaseDailyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, DatePicker endDatePicker, DatePicker startDatePicker,
      ImageView toggleButton, LinearLayout endDatePickerLayout, LinearLayout startDatePickerLayout,
      LinearLayout filterLayout, LinearLayout endDateButton, LinearLayout startDateButton,
      TextView noDataView, ProgressBar loadingView, RelativeLayout rrMainLayout,
      ExpandableListView activitiesList, TextView endDateText, TextView searchButton,
      TextView endDateOkButton, TextView startDateOkButton, TextView startDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches _root and its descendants for the date_range_layout id once, here; it
    // can only run after super, and the result is not refreshed if the hierarchy changes later.
    this.dateRangeLayout = _root.findViewById(R.id.date_range_layout);
    this.adView = adView;
    this.endDatePicker = endDatePicker;
    this.startDatePicker = startDatePicker;
    this.toggleButton = toggleButton;
    this.endDatePickerLayout = endDatePickerLayout;
    this.startDatePickerLayout = startDatePickerLayout;
    this.filterLayout = filterLayout;
    this.endDateButton = endDateButton;
    this.startDateButton = startDateButton;
    this.noDataView = noDataView;
    this.loadingView = loadingView;
    this.rrMainLayout = rrMainLayout;
    this.activitiesList = activitiesList;
    this.endDateText = endDateText;
    this.searchButton = searchButton;
    this.endDateOkButton = endDateOkButton;
    this.startDateOkButton = startDateOkButton;
    this.startDateText = startDateText;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False: no observed field drives a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
