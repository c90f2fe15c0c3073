/*
 * Holds the views of a cycling activity screen as final public fields. The screen offers a
 * tracking mode with start and stop controls, speed, distance, timer and calorie readouts, and a
 * manual-entry form with three EditTexts and a submit Button. The protected constructor receives
 * thirty-five views positionally, passes the root and local field count to ViewDataBinding, then
 * assigns each field once. Since no variables or observable fields exist, all updates to these
 * views are made directly through the fields rather than by binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link BicyclingActivityBinding} binds, in the order it passes them.
 */
public abstract class BicyclingActivityBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityDetailLl;

  @NonNull
  public final CardView activityNameLl;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * startButton and stopButton are ImageViews, not Buttons; only submitButton is a Button, so
   * click styling and enabled state differ between them.
   */
  @NonNull
  public final ImageView startButton;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout distanceInputLayout;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final ImageView optionsIcon;

  @NonNull
  public final ImageView trackingIcon;

  @NonNull
  public final ImageView manualIcon;

  /**
   * manualEntryButton and trackButton are LinearLayout rows rather than Button widgets, so any
   * click handling is attached to the container and covers all of its children.
   */
  @NonNull
  public final LinearLayout manualEntryButton;

  @NonNull
  public final RelativeLayout manualLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final LinearLayout trackButton;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout trackingLayout;

  @NonNull
  public final LinearLayout stopLayout;

  @NonNull
  public final TextView orText;

  /**
   * progressView is a RelativeLayout container, so showing progress means toggling its visibility
   * rather than setting a progress value on it.
   */
  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final RelativeLayout trackLl;

  @NonNull
  public final TextView trackingTitle;

  @NonNull
  public final TextView optionsTitle;

  @NonNull
  public final TextView manualTitle;

  @NonNull
  public final TextView manualEntryText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView distanceText;

  /**
   * speedInput, distanceInput and timeInput are the only editable views here; every other text
   * field is a plain TextView that code fills in.
   */
  @NonNull
  public final EditText speedInput;

  @NonNull
  public final EditText distanceInput;

  @NonNull
  public final EditText timeInput;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView trackText;

  @NonNull
  public final TextView timerText;

  /**
   * Eleven LinearLayout parameters, and many TextView ones, are matched only by position; swapping
   * two of the same type compiles but silently wires the wrong view into a field.
   */
  protected BicyclingActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityDetailLl, CardView activityNameLl, LinearLayout adContainer,
      ImageView startButton, ImageView stopButton, Button submitButton,
      LinearLayout distanceInputLayout, TextView distanceUnit, ImageView optionsIcon,
      ImageView trackingIcon, ImageView manualIcon, LinearLayout manualEntryButton,
      RelativeLayout manualLayout, LinearLayout optionsLayout,
      LinearLayout distanceLayout, LinearLayout trackButton, LinearLayout speedLayout,
      LinearLayout startLayout, LinearLayout trackingLayout, LinearLayout stopLayout,
      TextView orText, RelativeLayout progressView, RelativeLayout trackLl,
      TextView trackingTitle, TextView optionsTitle, TextView manualTitle,
      TextView manualEntryText, TextView caloriesText, TextView distanceText, EditText speedInput,
      EditText distanceInput, EditText timeInput, TextView speedText, TextView trackText,
      TextView timerText) {
    // Must run before any assignment; ViewDataBinding stores _root as the binding's root and sizes
    // its tracking of local observable fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailLl = activityDetailLl;
    this.activityNameLl = activityNameLl;
    this.adContainer = adContainer;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.submitButton = submitButton;
    this.distanceInputLayout = distanceInputLayout;
    this.distanceUnit = distanceUnit;
    this.optionsIcon = optionsIcon;
    this.trackingIcon = trackingIcon;
    this.manualIcon = manualIcon;
    this.manualEntryButton = manualEntryButton;
    this.manualLayout = manualLayout;
    this.optionsLayout = optionsLayout;
    this.distanceLayout = distanceLayout;
    this.trackButton = trackButton;
    this.speedLayout = speedLayout;
    this.startLayout = startLayout;
    this.trackingLayout = trackingLayout;
    this.stopLayout = stopLayout;
    this.orText = orText;
    this.progressView = progressView;
    this.trackLl = trackLl;
    this.trackingTitle = trackingTitle;
    this.optionsTitle = optionsTitle;
    this.manualTitle = manualTitle;
    this.manualEntryText = manualEntryText;
    this.caloriesText = caloriesText;
    this.distanceText = distanceText;
    this.speedInput = speedInput;
    this.distanceInput = distanceInput;
    this.timeInput = timeInput;
    this.speedText = speedText;
    this.trackText = trackText;
    this.timerText = timerText;
  }

  /**
   * No variable id is recognised, so this always answers false and the passed object is dropped.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Because this answers false, a change reported for any local field never marks the binding
   * dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
