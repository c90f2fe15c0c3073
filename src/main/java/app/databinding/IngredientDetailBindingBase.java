/*
 * Holds typed references to the views of a detail layout: a toolbar and title, a RecyclerView, a
 * video area, a row of image buttons, a follow section and an ad container. A subclass passes them
 * to the protected constructor in the order below, and the layout declares no variables, so both
 * binding hooks decline.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link IngredientDetailBinding} binds, in the order it passes them.
 */
public abstract class IngredientDetailBindingBase extends ViewDataBinding {
  /**
   * This adView is a LinearLayout, not an ad widget type, so only LinearLayout methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RecyclerView benefitsRecyclerView;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ImageView instagramButton;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final ImageView tipsInfoButton;

  @NonNull
  public final ImageView tiktokButton;

  @NonNull
  public final TextView titleText;

  /**
   * The toolbar is the AndroidX AppCompat Toolbar, so code that sets it as an action bar needs the
   * AppCompat API.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFollow;

  /**
   * The video area is spread over separate fields: a CardView container, a thumbnail ImageView, a
   * playIcon ImageView, a RelativeLayout click area and a TextView label.
   */
  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final ImageView websiteButton;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout videoClickArea;

  /**
   * The parameter order is not alphabetical: videoLabel comes third, and playIcon and
   * videoClickArea come last, so a subclass must follow this list exactly. Several ImageView
   * parameters sit side by side, and swapping two of them still compiles but attaches behaviour to
   * the wrong icon.
   */
  protected IngredientDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, RecyclerView benefitsRecyclerView, TextView videoLabel,
      ImageView facebookButton, RelativeLayout followLayout, ImageView videoThumbnail,
      ImageView instagramButton, RelativeLayout nameLayout, ImageView tipsInfoButton,
      ImageView tiktokButton, TextView titleText, Toolbar toolbar, TextView tvFollow,
      CardView videoContainer, ImageView websiteButton, ImageView playIcon,
      RelativeLayout videoClickArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.benefitsRecyclerView = benefitsRecyclerView;
    this.videoLabel = videoLabel;
    this.facebookButton = facebookButton;
    this.followLayout = followLayout;
    this.videoThumbnail = videoThumbnail;
    this.instagramButton = instagramButton;
    this.nameLayout = nameLayout;
    this.tipsInfoButton = tipsInfoButton;
    this.tiktokButton = tiktokButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.tvFollow = tvFollow;
    this.videoContainer = videoContainer;
    this.websiteButton = websiteButton;
    this.playIcon = playIcon;
    this.videoClickArea = videoClickArea;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * No observable is tracked, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
