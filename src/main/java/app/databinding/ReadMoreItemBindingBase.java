/*
 * Holds eight views of a layout as final public fields set once by the constructor, and answers
 * false from both overrides, so the binding takes no variables and reacts to no observed field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link ReadMoreItemBinding} binds, in the order it passes them.
 */
public abstract class ReadMoreItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final RelativeLayout imageTitleLl;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  /**
   * Five parameters share the TextView type and two share RelativeLayout, so the compiler cannot
   * catch a swapped argument; only the caller's order decides which view ends up in which field.
   */
  protected ReadMoreItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView imageTitle, RelativeLayout imageTitleLl, TextView readMore,
      RelativeLayout rlSubTitle, TextView subTitle, TextView title, TextView titleDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.imageTitle = imageTitle;
    this.imageTitleLl = imageTitleLl;
    this.readMore = readMore;
    this.rlSubTitle = rlSubTitle;
    this.subTitle = subTitle;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  /**
   * Returns false for any variableId, which reports that no variable was set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so an observed change never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
