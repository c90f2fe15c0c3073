/*
 * Holds five final view references for one layout: three Buttons, a TextView and a RelativeLayout.
 * A subclass passes them to the protected constructor after the superclass has taken the binding
 * component, root view and local field count. No click handling or variable binding is done here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link AccountLinkBinding} binds, in the order it passes them.
 */
public abstract class AccountLinkLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The three Button parameters come first and are interchangeable to the compiler, so btnCancel,
   * btnDeleteAccount and btnLogout are matched to their views purely by position.
   */
  protected AccountLinkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnDeleteAccount, Button btnLogout, TextView linkTitle,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.linkTitle = linkTitle;
    this.rootLayout = rootLayout;
  }

  /**
   * Returns false for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so no observed change leads to a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
