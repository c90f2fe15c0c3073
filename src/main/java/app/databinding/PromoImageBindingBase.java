/*
 * Holds the close and promoImage views of a layout as final public fields set once by the
 * constructor, and answers false from both overrides, so the binding takes no variables and reacts
 * to no observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.widget.CircleImageView;

/**
 * Views of the layout that {@link PromoImageBinding} binds, in the order it passes them.
 */
public abstract class PromoImageBindingBase extends ViewDataBinding {
  @NonNull
  public final CircleImageView close;

  @NonNull
  public final ImageView promoImage;

  protected PromoImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView close, ImageView promoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.promoImage = promoImage;
  }

  /**
   * Returns false for any variableId, so every call reports that nothing was set.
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
