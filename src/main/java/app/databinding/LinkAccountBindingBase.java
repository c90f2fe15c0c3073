/*
 * Holds twelve views of one layout as public final fields set once by the protected constructor
 * from a data-binding subclass. They include three text inputs and three TextInputLayouts. The
 * binding accepts no variables and never rebinds on field changes, so any text shown or read goes
 * through these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the layout that {@link LinkAccountBinding} binds, in the order it passes them.
 */
public abstract class LinkAccountBindingBase extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextView linkMsg;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextInputLayout llEmail;

  @NonNull
  public final TextInputLayout llName;

  @NonNull
  public final TextInputLayout llPassword;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * emailInput and nameInput are both EditText, and llEmail, llName and llPassword are three
   * TextInputLayouts in a row. A misordered call therefore compiles and binds the wrong view.
   * passwordInput alone is the Material TextInputEditText.
   */
  protected LinkAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button submitButton, EditText emailInput, EditText nameInput,
      TextInputEditText passwordInput, TextView linkMsg, TextView linkTitle,
      TextInputLayout llEmail, TextInputLayout llName, TextInputLayout llPassword,
      RelativeLayout rootLayout, ProgressBar progressBar) {
    // Must precede the field assignments; it passes the root view and local field count to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.linkMsg = linkMsg;
    this.linkTitle = linkTitle;
    this.llEmail = llEmail;
    this.llName = llName;
    this.llPassword = llPassword;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
