/*
 * Holds seventeen views of one layout as public final fields set once by the protected constructor
 * from a data-binding subclass. They include a KenBurnsView from the kenburnsview library, six
 * numbered title TextViews, and a counter group of ivCounter, rlCounter and tvCounter. No
 * variables or field changes are handled, so all content is set by callers through these fields.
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
 * Views of the layout that {@link PromoAdBinding} binds, in the order it passes them.
 */
public abstract class PromoAdBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appDetail;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView ivCounter;

  @NonNull
  public final KenBurnsView kView;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final ImageView postImg;

  @NonNull
  public final RelativeLayout postImgLl;

  @NonNull
  public final TextView promoAd;

  @NonNull
  public final RelativeLayout rlCounter;

  /**
   * title1 to title6 are six separate TextView fields with no array over them, so code touching
   * every title must name each one.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView tvCounter;

  /**
   * The six title TextViews are adjacent parameters, as are appIcon and ivCounter. Passing two of
   * them in swapped order compiles and crosses their fields.
   */
  protected PromoAdBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appDetail, ImageView appIcon, ImageView ivCounter, KenBurnsView kView,
      LinearLayout promoLayout, ImageView postImg, RelativeLayout postImgLl, TextView promoAd,
      RelativeLayout rlCounter, TextView title1, TextView title2, TextView title3, TextView title4,
      TextView title5, TextView title6, LinearLayout titleLl, TextView tvCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetail = appDetail;
    this.appIcon = appIcon;
    this.ivCounter = ivCounter;
    this.kView = kView;
    this.promoLayout = promoLayout;
    this.postImg = postImg;
    this.postImgLl = postImgLl;
    this.promoAd = promoAd;
    this.rlCounter = rlCounter;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.titleLl = titleLl;
    this.tvCounter = tvCounter;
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
