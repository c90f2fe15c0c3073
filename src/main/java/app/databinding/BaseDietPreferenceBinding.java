/*
 * Holds the views of a diet preference chooser with four options (all, veg, non-veg, vegan), each
 * made of a layout, an icon and a text, plus root, content and ad containers. A subclass supplies
 * the views through the protected constructor after the binding component, root and field count;
 * the fields are final and set once. Both overrides return false, so the binding has no variables
 * or observed fields.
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

/**
 * Views of the layout that {@link DietPreferenceBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseDietPreferenceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView allIcon;

  @NonNull
  public final TextView allText;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final LinearLayout nonVegLayout;

  @NonNull
  public final LinearLayout vegLayout;

  @NonNull
  public final LinearLayout veganLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView nonVegIcon;

  @NonNull
  public final TextView nonVegText;

  @NonNull
  public final ImageView vegIcon;

  @NonNull
  public final TextView vegText;

  @NonNull
  public final ImageView veganIcon;

  @NonNull
  public final TextView veganText;

  /**
   * The all option's icon, text and layout come first, then the other three option layouts,
   * rootLayout and contentLayout, then icon and text pairs for non-veg, veg and vegan. Swapping
   * vegLayout and veganLayout, or vegIcon and veganIcon, would compile and bind the wrong option.
   */
  protected BaseDietPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView allIcon, TextView allText, LinearLayout allLayout,
      LinearLayout nonVegLayout, LinearLayout vegLayout, LinearLayout veganLayout,
      RelativeLayout rootLayout, LinearLayout contentLayout, ImageView nonVegIcon,
      TextView nonVegText, ImageView vegIcon, TextView vegText, ImageView veganIcon,
      TextView veganText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.allIcon = allIcon;
    this.allText = allText;
    this.allLayout = allLayout;
    this.nonVegLayout = nonVegLayout;
    this.vegLayout = vegLayout;
    this.veganLayout = veganLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.nonVegIcon = nonVegIcon;
    this.nonVegText = nonVegText;
    this.vegIcon = vegIcon;
    this.vegText = vegText;
    this.veganIcon = veganIcon;
    this.veganText = veganText;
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
