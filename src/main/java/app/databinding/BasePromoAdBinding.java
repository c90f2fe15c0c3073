/*
 * Keeps the views of a promotion card as final public fields that stay fixed for the life of the
 * binding. These are a KenBurnsView image, a CardView, an icon ImageView, a LinearLayout, two
 * RelativeLayouts and four TextViews. The protected constructor takes the views already resolved
 * and passes the root and local field count up to ViewDataBinding. It then assigns the ten fields
 * in turn.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.flaviofaria.kenburnsview.KenBurnsView;

/**
 * Views of the layout that {@link PromoAdBindingImpl} binds, in the order it passes them.
 */
public abstract class BasePromoAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appDetail;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final CardView pulseView;

  @NonNull
  public final KenBurnsView promoImage;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * rootLayout and appDetail are both RelativeLayouts and are passed by position, so handing them
   * over in swapped order still compiles but points each field at the other view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView promoAd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView accentText;

  protected BasePromoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appDetail, ImageView appIcon, CardView pulseView, KenBurnsView promoImage,
      LinearLayout llLayout, RelativeLayout rootLayout, TextView promoAd, TextView titleText,
      TextView descriptionText, TextView accentText) {
    // Java requires the superclass call to come first; only after it can the view fields be
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetail = appDetail;
    this.appIcon = appIcon;
    this.pulseView = pulseView;
    this.promoImage = promoImage;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.promoAd = promoAd;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.accentText = accentText;
  }

  /**
   * Every variableId is refused with false, so no data can be pushed into this layout through the
   * binding API.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False keeps any change reported for localFieldId from triggering re-execution of bindings.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
