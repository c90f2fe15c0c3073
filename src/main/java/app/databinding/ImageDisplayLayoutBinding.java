/*
 * Holds typed references to the two views of a layout with no variables: a TouchImageView and its
 * RelativeLayout root. A subclass passes both through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.widget.TouchImageView;

/**
 * Views of the layout that {@link ImageDisplayBinding} binds, in the order it passes them.
 */
public abstract class ImageDisplayLayoutBinding extends ViewDataBinding {
  /**
   * imgDisplay has the app's own TouchImageView type, so callers need no cast to use its methods.
   */
  @NonNull
  public final TouchImageView imgDisplay;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The two parameters have different types, so passing them in swapped positions fails to
   * compile.
   */
  protected ImageDisplayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchImageView imgDisplay, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDisplay = imgDisplay;
    this.rootLayout = rootLayout;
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
