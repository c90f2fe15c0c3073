/*
 * Holds twenty-two final view references for one layout, which a subclass supplies through the
 * protected constructor. The views include an EditText, a ProgressBar, a Button and several
 * RelativeLayout and TextView fields. The superclass receives the binding component, root view and
 * local field count before any field is set. No variables or observed fields are handled, so all
 * view state is driven by the code holding this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link AddMealBinding} binds, in the order it passes them.
 */
public abstract class AddMealBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout breakfastOption;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout dinnerOption;

  /**
   * breakfastRadio, dinnerRadio and lunchRadio are ImageViews, not RadioButtons, so the widgets
   * themselves supply no checked state and no exclusion within a group. The code using these
   * fields must track any choice among them.
   */
  @NonNull
  public final ImageView breakfastRadio;

  @NonNull
  public final ImageView dinnerRadio;

  @NonNull
  public final ImageView lunchRadio;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final RelativeLayout lunchOption;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView pickDateText;

  @NonNull
  public final TextView pickTimeText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout seperator2;

  @NonNull
  public final TextView subTitleName;

  @NonNull
  public final TextView textBreakfast;

  @NonNull
  public final TextView textDinner;

  @NonNull
  public final TextView textLunch;

  @NonNull
  public final TextView timeText;

  /**
   * The order of the six RelativeLayout and eight TextView parameters matters. The list places
   * dinnerOption before the three radio ImageViews and lunchOption after llType, so a subclass
   * must follow this exact order rather than any grouping by meal.
   */
  protected AddMealBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, Button saveButton, RelativeLayout breakfastOption, TextView dateText,
      RelativeLayout dinnerOption, ImageView breakfastRadio, ImageView dinnerRadio,
      ImageView lunchRadio, LinearLayout llType, RelativeLayout lunchOption,
      RelativeLayout rootLayout, EditText nameInput, TextView pickDateText, TextView pickTimeText,
      ProgressBar progress, RelativeLayout rl, RelativeLayout seperator2, TextView subTitleName,
      TextView textBreakfast, TextView textDinner, TextView textLunch, TextView timeText) {
    // Must run first. The root given here is the view the base class reports as the binding's
    // root.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.saveButton = saveButton;
    this.breakfastOption = breakfastOption;
    this.dateText = dateText;
    this.dinnerOption = dinnerOption;
    this.breakfastRadio = breakfastRadio;
    this.dinnerRadio = dinnerRadio;
    this.lunchRadio = lunchRadio;
    this.llType = llType;
    this.lunchOption = lunchOption;
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.pickDateText = pickDateText;
    this.pickTimeText = pickTimeText;
    this.progress = progress;
    this.rl = rl;
    this.seperator2 = seperator2;
    this.subTitleName = subTitleName;
    this.textBreakfast = textBreakfast;
    this.textDinner = textDinner;
    this.textLunch = textLunch;
    this.timeText = timeText;
  }

  /**
   * Returns false for every variableId, so setting a variable does nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means no observed field change triggers a rebind from this class.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
