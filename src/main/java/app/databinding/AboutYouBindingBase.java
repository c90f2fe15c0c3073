/*
 * Holds final references to the views the bound screen exposes; a subclass constructor hands them
 * over once and they never change afterwards. The layout declares no binding variables and no
 * observed fields, so setVariable and onFieldChange both answer false. The views change only
 * through code that holds this binding and works on the public fields directly, for example
 * submitButton or the NumberPicker fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link AboutYouBinding} binds, in the order it passes them.
 */
public abstract class AboutYouBindingBase extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final NumberPicker heightPicker;

  @NonNull
  public final CardView pickerLayout;

  @NonNull
  public final ImageView ivLpsMks;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final LinearLayout heightPickerLayout;

  @NonNull
  public final LinearLayout heightEditButton;

  @NonNull
  public final LinearLayout weightEditButton;

  @NonNull
  public final LinearLayout weightPickerLayout;

  @NonNull
  public final RadioGroup lpsMksGroup;

  @NonNull
  public final TextView lpsMksTitle;

  /**
   * mRoot is filled from its own constructor argument, not from the _root view handed to the base
   * class.
   */
  @NonNull
  public final RelativeLayout mRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout radioLayout;

  @NonNull
  public final RadioButton radioLps;

  @NonNull
  public final RadioButton radioMks;

  @NonNull
  public final RelativeLayout rlLpsMks;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final RelativeLayout rrUserImageLoginId;

  @NonNull
  public final TextView heightCloseButton;

  @NonNull
  public final TextView weightCloseButton;

  @NonNull
  public final TextView heightDoneButton;

  @NonNull
  public final TextView weightDoneButton;

  @NonNull
  public final RelativeLayout separator2;

  @NonNull
  public final TextView tvAboutYouInfo;

  @NonNull
  public final TextView tvAboutYouTitle;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView tvUserLoginId;

  @NonNull
  public final NumberPicker weightDecimalPicker;

  @NonNull
  public final NumberPicker weightIntegerPicker;

  @NonNull
  public final TextView weightUnit;

  /**
   * Arguments are matched by position, not by name, and many share a type, eleven of them
   * TextView. A subclass that swaps two same-typed arguments still compiles but fills the wrong
   * fields, so the parameter order here and the argument order in the subclass must change
   * together.
   */
  protected AboutYouBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, NumberPicker heightPicker, CardView pickerLayout, ImageView ivLpsMks,
      ImageView ivUserImage, LinearLayout heightPickerLayout, LinearLayout heightEditButton,
      LinearLayout weightEditButton, LinearLayout weightPickerLayout, RadioGroup lpsMksGroup,
      TextView lpsMksTitle, RelativeLayout mRoot, ProgressBar progressBar,
      RelativeLayout radioLayout, RadioButton radioLps, RadioButton radioMks,
      RelativeLayout rlLpsMks, RelativeLayout summaryLayout, RelativeLayout rlSubmit,
      RelativeLayout detailsLayout, RelativeLayout rrUserImageLoginId, TextView heightCloseButton,
      TextView weightCloseButton, TextView heightDoneButton, TextView weightDoneButton,
      RelativeLayout separator2, TextView tvAboutYouInfo, TextView tvAboutYouTitle,
      TextView heightText, TextView weightText, TextView tvUserLoginId,
      NumberPicker weightDecimalPicker, NumberPicker weightIntegerPicker, TextView weightUnit) {
    // Java requires the superclass constructor first; _localFieldCount tells ViewDataBinding how
    // many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.heightPicker = heightPicker;
    this.pickerLayout = pickerLayout;
    this.ivLpsMks = ivLpsMks;
    this.ivUserImage = ivUserImage;
    this.heightPickerLayout = heightPickerLayout;
    this.heightEditButton = heightEditButton;
    this.weightEditButton = weightEditButton;
    this.weightPickerLayout = weightPickerLayout;
    this.lpsMksGroup = lpsMksGroup;
    this.lpsMksTitle = lpsMksTitle;
    this.mRoot = mRoot;
    this.progressBar = progressBar;
    this.radioLayout = radioLayout;
    this.radioLps = radioLps;
    this.radioMks = radioMks;
    this.rlLpsMks = rlLpsMks;
    this.summaryLayout = summaryLayout;
    this.rlSubmit = rlSubmit;
    this.detailsLayout = detailsLayout;
    this.rrUserImageLoginId = rrUserImageLoginId;
    this.heightCloseButton = heightCloseButton;
    this.weightCloseButton = weightCloseButton;
    this.heightDoneButton = heightDoneButton;
    this.weightDoneButton = weightDoneButton;
    this.separator2 = separator2;
    this.tvAboutYouInfo = tvAboutYouInfo;
    this.tvAboutYouTitle = tvAboutYouTitle;
    this.heightText = heightText;
    this.weightText = weightText;
    this.tvUserLoginId = tvUserLoginId;
    this.weightDecimalPicker = weightDecimalPicker;
    this.weightIntegerPicker = weightIntegerPicker;
    this.weightUnit = weightUnit;
  }

  /**
   * Returning false for every id tells the caller the variable is not part of this layout, so
   * nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * false tells the base class the change needs no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
