/*
 * Holds fixed references to the views of a BMI calculator layout: height, inch and weight inputs,
 * unit spinners, calculate and reset buttons, and result and category views. A subclass calls the
 * protected constructor, which hands the binding component, root and local field count to
 * ViewDataBinding before storing each view once. setVariable and onFieldChange both return false,
 * so nothing set through the generic binding API reaches these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link BmiCalculatorBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseBmiCalculatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView bmiCategoryIcon;

  @NonNull
  public final Button calculateButton;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText inchInput;

  @NonNull
  public final LinearLayout inchInputLayout;

  @NonNull
  public final LinearLayout inchUnitLabel;

  @NonNull
  public final LinearLayout heightInputLayout;

  @NonNull
  public final Spinner heightUnitSpinner;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout heightSpacer;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView bmiResultText;

  @NonNull
  public final TextView bmiCategoryText;

  @NonNull
  public final EditText weightInput;

  @NonNull
  public final Spinner weightUnitSpinner;

  /**
   * Several parameters share a type (three EditText, two Spinner, two Button, two TextView, five
   * LinearLayout), so the compiler cannot catch two same-typed views passed in swapped positions,
   * such as heightInput and inchInput.
   */
  protected BaseBmiCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView bmiCategoryIcon, Button calculateButton, EditText heightInput,
      EditText inchInput, LinearLayout inchInputLayout, LinearLayout inchUnitLabel,
      LinearLayout heightInputLayout, Spinner heightUnitSpinner, RelativeLayout rootLayout,
      LinearLayout heightSpacer, Button resetButton, TextView bmiResultText,
      TextView bmiCategoryText, EditText weightInput, Spinner weightUnitSpinner) {
    // Java requires this call first; the views are assigned only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bmiCategoryIcon = bmiCategoryIcon;
    this.calculateButton = calculateButton;
    this.heightInput = heightInput;
    this.inchInput = inchInput;
    this.inchInputLayout = inchInputLayout;
    this.inchUnitLabel = inchUnitLabel;
    this.heightInputLayout = heightInputLayout;
    this.heightUnitSpinner = heightUnitSpinner;
    this.rootLayout = rootLayout;
    this.heightSpacer = heightSpacer;
    this.resetButton = resetButton;
    this.bmiResultText = bmiResultText;
    this.bmiCategoryText = bmiCategoryText;
    this.weightInput = weightInput;
    this.weightUnitSpinner = weightUnitSpinner;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False tells ViewDataBinding that no observed field change needs a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
