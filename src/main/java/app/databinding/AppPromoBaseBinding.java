/*
 * Keeps fourteen final view references for one layout: four RelativeLayouts, two ImageViews, a
 * CardView, a LinearLayout and six TextViews. A subclass supplies them through the protected
 * constructor after the superclass call. Neither override handles anything.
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

/**
 * Views of the layout that {@link AppPromoBinding} binds, in the order it passes them.
 */
public abstract class AppPromoBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appDetail;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView dish;

  @NonNull
  public final CardView dishCard;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView promoAd;

  @NonNull
  public final RelativeLayout rlAppDetail;

  @NonNull
  public final RelativeLayout rlP3;

  @NonNull
  public final TextView title1P1;

  @NonNull
  public final TextView title1P3;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * The last five parameters are all TextView, so title1P1 through title6 are tied to their views
   * only by position, and reordering two of them compiles unnoticed.
   */
  protected AppPromoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appDetail, ImageView appIcon, ImageView dish, CardView dishCard,
      LinearLayout llLayout, RelativeLayout rootLayout, TextView promoAd,
      RelativeLayout rlAppDetail, RelativeLayout rlP3, TextView title1P1, TextView title1P3,
      TextView title2, TextView title5, TextView title6) {
    // Must come first. The root passed here is what the base class reports as the binding's root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetail = appDetail;
    this.appIcon = appIcon;
    this.dish = dish;
    this.dishCard = dishCard;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.promoAd = promoAd;
    this.rlAppDetail = rlAppDetail;
    this.rlP3 = rlP3;
    this.title1P1 = title1P1;
    this.title1P3 = title1P3;
    this.title2 = title2;
    this.title5 = title5;
    this.title6 = title6;
  }

  /**
   * Returns false for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so observed changes request no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
