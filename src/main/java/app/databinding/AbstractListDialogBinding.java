/*
 * Keeps four final view references for one layout, which a subclass supplies through the protected
 * constructor. The superclass receives the binding component, root view and local field count
 * before the fields are set. Neither override handles a variable or an observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link ListDialogBinding} binds, in the order it passes them.
 */
public abstract class AbstractListDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The four view parameters have four different types, so swapping two of them fails to compile
   * instead of binding the wrong view.
   */
  protected AbstractListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, RelativeLayout rootLayout, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Returns false for any variableId and leaves the variable argument unused.
   */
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
