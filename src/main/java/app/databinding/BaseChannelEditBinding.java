/*
 * Stores the views of a channel edit layout, including a description input, counter, channel name,
 * and cancel and submit controls, as final fields set once from a subclass's constructor call. The
 * binding component, root and field count go to ViewDataBinding first, and both overrides return
 * false, so the binding carries no variables or observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link ChannelEditBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseChannelEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelEdit;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final EditText description;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvCounter;

  /**
   * cancelEdit, submit, tvChannelName and tvCounter are all TextView, so only their position
   * decides which field each one lands in.
   */
  protected BaseChannelEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelEdit, CardView cardLayout, EditText description, LinearLayout mainLayout,
      TextView submit, TextView tvChannelName, TextView tvCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelEdit = cancelEdit;
    this.cardLayout = cardLayout;
    this.description = description;
    this.mainLayout = mainLayout;
    this.submit = submit;
    this.tvChannelName = tvChannelName;
    this.tvCounter = tvCounter;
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
