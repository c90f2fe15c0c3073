/*
 * Holds seventeen views of one layout as public final fields set once by the protected constructor
 * from a data-binding subclass. It shares appDetail, appIcon, kView, promoAd, title1, title2 and
 * title4 to title6 with PromoAdBindingBase, but has no counter or post image views. In their place
 * it has three arrow ImageViews, title33, title44, llLayout, rootLayout and rlAppDetail. No
 * variables or field changes are handled.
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

import com.flaviofaria.kenburnsview.KenBurnsView;

/**
 * Views of the layout that {@link PromoAdBinding2} binds, in the order it passes them.
 */
public abstract class PromoAdBindingBase2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appDetail;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow33;

  @NonNull
  public final ImageView arrow44;

  @NonNull
  public final KenBurnsView kView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView promoAd;

  @NonNull
  public final RelativeLayout rlAppDetail;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * There is no title3 field here. title33 follows title2 and title44 follows title4, in both
   * declaration and constructor order.
   */
  @NonNull
  public final TextView title33;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title44;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * appIcon and the three arrows are four ImageView parameters in a row, and the last seven
   * parameters are all TextViews. A swap within either run compiles and crosses the fields.
   */
  protected PromoAdBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appDetail, ImageView appIcon, ImageView arrow2, ImageView arrow33,
      ImageView arrow44, KenBurnsView kView, LinearLayout llLayout, RelativeLayout rootLayout,
      TextView promoAd, RelativeLayout rlAppDetail, TextView title1, TextView title2,
      TextView title33, TextView title4, TextView title44, TextView title5, TextView title6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetail = appDetail;
    this.appIcon = appIcon;
    this.arrow2 = arrow2;
    this.arrow33 = arrow33;
    this.arrow44 = arrow44;
    this.kView = kView;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.promoAd = promoAd;
    this.rlAppDetail = rlAppDetail;
    this.title1 = title1;
    this.title2 = title2;
    this.title33 = title33;
    this.title4 = title4;
    this.title44 = title44;
    this.title5 = title5;
    this.title6 = title6;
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
