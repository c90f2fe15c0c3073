/*
 * Holds six views of one layout, among them a RecyclerView, as public final fields set once by the
 * protected constructor from a data-binding subclass. The binding takes no variables and never
 * rebinds, so list contents and visibility are left to code using these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link PlanListBinding} binds, in the order it passes them.
 */
public abstract class MenuPlannerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView noItems;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noItemsTextView;

  @NonNull
  public final RecyclerView plannedMealList;

  @NonNull
  public final TextView plannedMealHeader;

  /**
   * noItems is the ImageView and noItemsTextView a TextView. noItemsTextView and plannedMealHeader
   * share that type, so their order alone decides which field gets which view.
   */
  protected MenuPlannerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView noItems, RelativeLayout emptyView, TextView noItemsTextView,
      RecyclerView plannedMealList, TextView plannedMealHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.noItems = noItems;
    this.emptyView = emptyView;
    this.noItemsTextView = noItemsTextView;
    this.plannedMealList = plannedMealList;
    this.plannedMealHeader = plannedMealHeader;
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
