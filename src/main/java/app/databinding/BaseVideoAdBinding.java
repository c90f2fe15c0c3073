/*
 * Stores the views of a video promotion layout as final public fields. These are a CustomVideoView
 * held in its own FrameLayout, a banner ImageView, an icon, a CardView, three RelativeLayouts and
 * five TextViews. The protected constructor receives them in a fixed positional order and
 * initialises ViewDataBinding with the root and local field count. It then assigns all fourteen
 * fields. No binding variables or observable fields are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.widget.CustomVideoView;

/**
 * Views of the layout that {@link VideoAdBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseVideoAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appDetail;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final CardView pulseView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView promoAd;

  @NonNull
  public final RelativeLayout revealView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView accentText;

  @NonNull
  public final TextView title6;

  /**
   * Typed as the project's own CustomVideoView, so callers reach that class's methods without
   * casting.
   */
  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final FrameLayout videoViewFm;

  /**
   * Three RelativeLayout and five TextView parameters sit among the others; because they are
   * matched only by position, swapping two of the same type compiles silently and binds the wrong
   * view.
   */
  protected BaseVideoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appDetail, ImageView appIcon, ImageView bannerImage, CardView pulseView,
      LinearLayout llLayout, RelativeLayout rootLayout, TextView promoAd,
      RelativeLayout revealView, TextView titleText, TextView subtitleText, TextView accentText,
      TextView title6, CustomVideoView videoView, FrameLayout videoViewFm) {
    // The superclass constructor records _root and the local field count before the
    // subclass-supplied views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetail = appDetail;
    this.appIcon = appIcon;
    this.bannerImage = bannerImage;
    this.pulseView = pulseView;
    this.llLayout = llLayout;
    this.rootLayout = rootLayout;
    this.promoAd = promoAd;
    this.revealView = revealView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.accentText = accentText;
    this.title6 = title6;
    this.videoView = videoView;
    this.videoViewFm = videoViewFm;
  }

  /**
   * Any variable handed in is ignored and reported as not set by returning false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False here means an observed field change never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
