/*
 * Holds four views of a row layout as public final fields set once by the protected constructor: a
 * root RelativeLayout, two TextViews and a plain View. The binding sets no data, so callers write
 * both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link NutritionRowBinding2} binds, in the order it passes them.
 */
public abstract class NutritionRowBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subNutritionName;

  @NonNull
  public final TextView subNutritionValue;

  @NonNull
  public final View view;

  /**
   * subNutritionName and subNutritionValue share the TextView type, so swapping them compiles and
   * binds each field to the other view.
   */
  protected NutritionRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView subNutritionName, TextView subNutritionValue, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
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
