/*
 * Holds six final view references for one layout: three TextViews, two Buttons and a LinearLayout.
 * A subclass sets them once through the protected constructor, after the superclass call. No
 * variables or observed fields are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link AlertDialogBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertDesc;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout ll;

  /**
   * TextView and Button parameters alternate. Swapping retryButton and cancelButton, or any two of
   * the three TextViews, compiles but binds the wrong views.
   */
  protected BaseAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertDesc, Button retryButton, TextView messageText, Button cancelButton,
      TextView titleText, LinearLayout ll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDesc = alertDesc;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.ll = ll;
  }

  /**
   * Returns false whatever variableId is given.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so no rebind is requested on observed changes.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
