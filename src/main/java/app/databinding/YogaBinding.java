/*
 * Holds the views of a yoga layout: a toolbar, a top banner, and two subtitle-and-list pairs named
 * daily and body. YogaBindingImpl finds the views and passes them to the protected constructor,
 * which stores them in final fields. No data is bound, so setVariable and onFieldChange return
 * false.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link YogaBindingImpl} binds, in the order it passes them.
 */
public abstract class YogaBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout topBanner;

  @NonNull
  public final TextView dailySubtitle;

  @NonNull
  public final RecyclerView dailyList;

  @NonNull
  public final TextView bodySubtitle;

  @NonNull
  public final RecyclerView bodyList;

  /**
   * The parameters alternate TextView and RecyclerView per pair. Passing dailyList where bodyList
   * belongs would compile and swap the two lists.
   */
  protected YogaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, RelativeLayout topBanner, TextView dailySubtitle, RecyclerView dailyList,
      TextView bodySubtitle, RecyclerView bodyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.topBanner = topBanner;
    this.dailySubtitle = dailySubtitle;
    this.dailyList = dailyList;
    this.bodySubtitle = bodySubtitle;
    this.bodyList = bodyList;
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
