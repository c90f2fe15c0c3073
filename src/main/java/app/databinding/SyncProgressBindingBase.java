/*
 * Exposes the six views of a sync-progress layout as final public fields, set once by the
 * protected constructor that a subclass calls after finding the views. Setting a variable is
 * refused and field changes request no rebind, so the binding carries view references and no data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link SyncProgressBinding} binds, in the order it passes them.
 */
public abstract class SyncProgressBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RelativeLayout mRoot;

  @NonNull
  public final TextView noReview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout syncProgressLayout;

  @NonNull
  public final RecyclerView userRecycler;

  /**
   * Arguments are assigned by position. mRoot and syncProgressLayout are both RelativeLayouts, so
   * passing them swapped would compile yet point each field at the other view.
   */
  protected SyncProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, RelativeLayout mRoot, TextView noReview, ProgressBar progressBar,
      RelativeLayout syncProgressLayout, RecyclerView userRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.mRoot = mRoot;
    this.noReview = noReview;
    this.progressBar = progressBar;
    this.syncProgressLayout = syncProgressLayout;
    this.userRecycler = userRecycler;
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
