/*
 * Gives typed access to the five views of a type-list layout: an ad container, a main layout, a
 * tile's icon and text, and the list. The protected constructor stores each in a final field. Both
 * overrides return false, so no variable is accepted and nothing is bound from data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link TypeListBinding} binds, in the order it passes them.
 */
public abstract class TypeListBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView tileIcon;

  @NonNull
  public final TextView tileText;

  @NonNull
  public final RecyclerView typeList;

  /**
   * adView and mainLayout are both LinearLayouts, so their argument order cannot be checked by the
   * compiler.
   */
  protected TypeListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, LinearLayout mainLayout, ImageView tileIcon, TextView tileText,
      RecyclerView typeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.mainLayout = mainLayout;
    this.tileIcon = tileIcon;
    this.tileText = tileText;
    this.typeList = typeList;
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
