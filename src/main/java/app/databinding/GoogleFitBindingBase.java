/*
 * Holds typed references to the views of a layout made of text, icon and RelativeLayout rows,
 * including a RelativeLayout named allowButton. A subclass passes every view to the protected
 * constructor in a fixed order, and callers use the public fields. The layout declares no
 * variables, so both binding hooks decline.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link GoogleFitBinding} binds, in the order it passes them.
 */
public abstract class GoogleFitBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView fitAppMsg;

  @NonNull
  public final TextView fitAppNote;

  /**
   * fitAppSeparator, like noteSeparator, is a RelativeLayout rather than a plain View, so it can
   * hold children and take RelativeLayout parameters.
   */
  @NonNull
  public final RelativeLayout fitAppSeparator;

  @NonNull
  public final TextView fitPhysicalActivity;

  @NonNull
  public final TextView fitText;

  @NonNull
  public final TextView googleFitText;

  @NonNull
  public final ImageView icnFit;

  @NonNull
  public final ImageView icnFitPhysical;

  @NonNull
  public final ImageView icnLocation;

  @NonNull
  public final ImageView icnPhysical;

  @NonNull
  public final ImageView ivGoogleFitIcon;

  /**
   * allowButton is a RelativeLayout, not a Button, so only View and RelativeLayout methods apply.
   * A click listener set on it covers the whole container.
   */
  @NonNull
  public final RelativeLayout allowButton;

  @NonNull
  public final RelativeLayout llFitPhysical;

  @NonNull
  public final RelativeLayout llGoogleFitName;

  @NonNull
  public final RelativeLayout llLocation;

  @NonNull
  public final RelativeLayout llPhysical;

  @NonNull
  public final TextView location;

  /**
   * The root is exposed here as a public field. In the constructor it sits between location and
   * noteSeparator rather than first or last.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout noteSeparator;

  @NonNull
  public final TextView permissionMsg;

  @NonNull
  public final TextView physicalActivity;

  /**
   * The parameter order is not alphabetical: allowButton follows ivGoogleFitIcon, and rootLayout
   * precedes noteSeparator. A subclass must follow this list exactly. The five consecutive
   * ImageViews, and the five consecutive RelativeLayouts after them, can be swapped within their
   * runs without a compile error.
   */
  protected GoogleFitBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fitAppMsg, TextView fitAppNote, RelativeLayout fitAppSeparator,
      TextView fitPhysicalActivity, TextView fitText, TextView googleFitText, ImageView icnFit,
      ImageView icnFitPhysical, ImageView icnLocation, ImageView icnPhysical,
      ImageView ivGoogleFitIcon, RelativeLayout allowButton, RelativeLayout llFitPhysical,
      RelativeLayout llGoogleFitName, RelativeLayout llLocation, RelativeLayout llPhysical,
      TextView location, RelativeLayout rootLayout, RelativeLayout noteSeparator,
      TextView permissionMsg, TextView physicalActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitAppMsg = fitAppMsg;
    this.fitAppNote = fitAppNote;
    this.fitAppSeparator = fitAppSeparator;
    this.fitPhysicalActivity = fitPhysicalActivity;
    this.fitText = fitText;
    this.googleFitText = googleFitText;
    this.icnFit = icnFit;
    this.icnFitPhysical = icnFitPhysical;
    this.icnLocation = icnLocation;
    this.icnPhysical = icnPhysical;
    this.ivGoogleFitIcon = ivGoogleFitIcon;
    this.allowButton = allowButton;
    this.llFitPhysical = llFitPhysical;
    this.llGoogleFitName = llGoogleFitName;
    this.llLocation = llLocation;
    this.llPhysical = llPhysical;
    this.location = location;
    this.rootLayout = rootLayout;
    this.noteSeparator = noteSeparator;
    this.permissionMsg = permissionMsg;
    this.physicalActivity = physicalActivity;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * No observable is tracked, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
