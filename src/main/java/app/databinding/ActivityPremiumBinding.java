/*
 * Gathers thirty final view references for a single scrollable layout, from a ScrollView and an
 * AppCompat Toolbar down to bullet images and text views, and exposes them as public fields. A
 * subclass supplies every view through the one protected constructor. The superclass call with the
 * binding component, root view and local field count comes first, and the fields are then filled
 * in parameter order. Reading code uses the fields directly, because the class binds no variables
 * and reacts to no observed field changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link PremiumBindingImpl} binds, in the order it passes them.
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adBullet1;

  @NonNull
  public final CardView removeAdsLayout;

  @NonNull
  public final TextView adDescription;

  @NonNull
  public final TextView adNote;

  @NonNull
  public final TextView removeAdsPriceText;

  @NonNull
  public final ImageView adPurchase;

  @NonNull
  public final LinearLayout removeAdsButton;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView blurBackgroundImage;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * premiumBullet1 to premiumBullet4 are four separate ImageView fields rather than an array, so
   * code that touches all of them must name each one.
   */
  @NonNull
  public final ImageView premiumBullet1;

  @NonNull
  public final ImageView premiumBullet2;

  @NonNull
  public final ImageView premiumBullet3;

  @NonNull
  public final ImageView premiumBullet4;

  @NonNull
  public final CardView premiumLayout;

  @NonNull
  public final TextView premiumDescription;

  @NonNull
  public final TextView premiumDescription2;

  @NonNull
  public final TextView premiumDescription3;

  @NonNull
  public final TextView premiumDescription4;

  @NonNull
  public final TextView premiumNote;

  /**
   * premiumPriceText and removeAdsPriceText are plain TextView fields. Since nothing here binds
   * data, any text they show must be set by the code that holds this binding.
   */
  @NonNull
  public final TextView premiumPriceText;

  @NonNull
  public final ImageView premiumPurchase;

  @NonNull
  public final LinearLayout premiumButton;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final ImageView restoreButton;

  @NonNull
  public final RelativeLayout restoreLayout;

  @NonNull
  public final TextView restoreTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Thirty view parameters follow the three superclass arguments. Thirteen of them are TextView
   * and nine are ImageView, so a misplaced argument among those types compiles but binds the wrong
   * view. For example, passing the view meant for premiumNote in the premiumPriceText slot makes
   * each field refer to the other view.
   */
  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adBullet1, CardView removeAdsLayout, TextView adDescription, TextView adNote,
      TextView removeAdsPriceText, ImageView adPurchase, LinearLayout removeAdsButton,
      TextView adTitle, ImageView blurBackgroundImage, RelativeLayout rootLayout,
      ImageView premiumBullet1, ImageView premiumBullet2, ImageView premiumBullet3,
      ImageView premiumBullet4, CardView premiumLayout, TextView premiumDescription,
      TextView premiumDescription2, TextView premiumDescription3, TextView premiumDescription4,
      TextView premiumNote, TextView premiumPriceText, ImageView premiumPurchase,
      LinearLayout premiumButton, TextView premiumTitle, ImageView restoreButton,
      RelativeLayout restoreLayout, TextView restoreTitle, ScrollView scrollView, TextView title,
      Toolbar toolbar) {
    // Must precede the field assignments. The root given here is what the base class treats as the
    // binding's root, and it may or may not be the same object as the rootLayout field.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBullet1 = adBullet1;
    this.removeAdsLayout = removeAdsLayout;
    this.adDescription = adDescription;
    this.adNote = adNote;
    this.removeAdsPriceText = removeAdsPriceText;
    this.adPurchase = adPurchase;
    this.removeAdsButton = removeAdsButton;
    this.adTitle = adTitle;
    this.blurBackgroundImage = blurBackgroundImage;
    this.rootLayout = rootLayout;
    this.premiumBullet1 = premiumBullet1;
    this.premiumBullet2 = premiumBullet2;
    this.premiumBullet3 = premiumBullet3;
    this.premiumBullet4 = premiumBullet4;
    this.premiumLayout = premiumLayout;
    this.premiumDescription = premiumDescription;
    this.premiumDescription2 = premiumDescription2;
    this.premiumDescription3 = premiumDescription3;
    this.premiumDescription4 = premiumDescription4;
    this.premiumNote = premiumNote;
    this.premiumPriceText = premiumPriceText;
    this.premiumPurchase = premiumPurchase;
    this.premiumButton = premiumButton;
    this.premiumTitle = premiumTitle;
    this.restoreButton = restoreButton;
    this.restoreLayout = restoreLayout;
    this.restoreTitle = restoreTitle;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns false for every variableId, so a caller that sets any variable learns that it was not
   * applied.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means no observed field change leads this class to schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
