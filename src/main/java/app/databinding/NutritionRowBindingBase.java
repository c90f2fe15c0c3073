/*
 * Holds six views of a row layout as public final fields set once by the protected constructor:
 * three RelativeLayouts, two TextViews and a plain View. Compared with NutritionRowBaseBinding, it
 * adds the quantity and rlNutrition containers and names its root mRootView. No variables or field
 * changes are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link NutritionRowBinding} binds, in the order it passes them.
 */
public abstract class NutritionRowBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout quantity;

  @NonNull
  public final RelativeLayout rlNutrition;

  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final TextView subNutritionName;

  @NonNull
  public final TextView subNutritionValue;

  @NonNull
  public final View view;

  /**
   * Three RelativeLayouts come first and two TextViews next, so only the argument order tells
   * quantity, rlNutrition and mRootView apart.
   */
  protected NutritionRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout quantity, RelativeLayout rlNutrition, RelativeLayout mRootView,
      TextView subNutritionName, TextView subNutritionValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quantity = quantity;
    this.rlNutrition = rlNutrition;
    this.mRootView = mRootView;
    this.subNutritionName = subNutritionName;
    this.subNutritionValue = subNutritionValue;
    this.view = view;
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
