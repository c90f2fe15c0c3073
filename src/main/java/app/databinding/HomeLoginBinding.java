/*
 * Holds typed references to the views of a login-style layout: option rows, progress bars, three
 * step groups, a scroll view, a separator and several text labels. A subclass passes each view to
 * the protected constructor in a fixed order, and callers then use the public fields. The layout
 * declares no variables, so both binding hooks decline.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link WelcomeLoginBinding} binds, in the order it passes them.
 */
public abstract class HomeLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView crateAccount;

  /**
   * primarySkipButton, primaryLoginButton and guestLoginButton are LinearLayouts, and skipButton
   * is a RelativeLayout. None of these has the Button type, so Button-specific methods need a
   * different view.
   */
  @NonNull
  public final LinearLayout primarySkipButton;

  /**
   * The three step groups each have a RelativeLayout, a ProgressBar, a TextView and an ImageView
   * declared together. dietLayout goes with thirdStep, edubankLayout with secondStep, and
   * reviewLayout with firstStep.
   */
  @NonNull
  public final RelativeLayout dietLayout;

  @NonNull
  public final ProgressBar thirdStepProgress;

  @NonNull
  public final TextView dietTxt;

  @NonNull
  public final ImageView thirdStepIcon;

  @NonNull
  public final RelativeLayout edubankLayout;

  @NonNull
  public final ProgressBar secondStepProgress;

  @NonNull
  public final TextView edubankTxt;

  @NonNull
  public final ImageView secondStepIcon;

  @NonNull
  public final ImageView foodIcon;

  /**
   * guestProgress is a separate ProgressBar from the three step bars, so showing or hiding it does
   * not affect the step groups.
   */
  @NonNull
  public final ProgressBar guestProgress;

  @NonNull
  public final TextView loginEmail;

  @NonNull
  public final LinearLayout primaryLoginButton;

  @NonNull
  public final TextView loginGuest;

  @NonNull
  public final LinearLayout guestLoginButton;

  @NonNull
  public final RelativeLayout loginOptionsLayout;

  @NonNull
  public final TextView loginSkip;

  @NonNull
  public final RelativeLayout skipButton;

  @NonNull
  public final RelativeLayout mainParentLayout;

  @NonNull
  public final TextView or;

  @NonNull
  public final LinearLayout orLl;

  @NonNull
  public final RelativeLayout loginStepsLayout;

  @NonNull
  public final RelativeLayout reviewLayout;

  @NonNull
  public final ProgressBar firstStepProgress;

  @NonNull
  public final TextView reviewTxt;

  @NonNull
  public final ImageView firstStepIcon;

  @NonNull
  public final ScrollView scrollView;

  /**
   * separator is typed as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView trademarkText;

  @NonNull
  public final TextView loginMessageText;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final TextView byLineText;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * Each field is assigned from the parameter with the same name, so the assignment order below
   * does not affect the result. What a subclass must match is each parameter's position in this
   * list; for example, firstStepProgress is the 25th. The four TextViews from trademarkText to
   * byLineText are consecutive, so swapping any two of them still compiles.
   */
  protected HomeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView crateAccount, LinearLayout primarySkipButton, RelativeLayout dietLayout,
      ProgressBar thirdStepProgress, TextView dietTxt, ImageView thirdStepIcon,
      RelativeLayout edubankLayout, ProgressBar secondStepProgress, TextView edubankTxt,
      ImageView secondStepIcon, ImageView foodIcon, ProgressBar guestProgress, TextView loginEmail,
      LinearLayout primaryLoginButton, TextView loginGuest, LinearLayout guestLoginButton,
      RelativeLayout loginOptionsLayout, TextView loginSkip, RelativeLayout skipButton,
      RelativeLayout mainParentLayout, TextView or, LinearLayout orLl,
      RelativeLayout loginStepsLayout, RelativeLayout reviewLayout, ProgressBar firstStepProgress,
      TextView reviewTxt, ImageView firstStepIcon, ScrollView scrollView, View separator,
      TextView trademarkText, TextView loginMessageText, TextView appNameText, TextView byLineText,
      RelativeLayout bannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crateAccount = crateAccount;
    this.primarySkipButton = primarySkipButton;
    this.dietLayout = dietLayout;
    this.thirdStepProgress = thirdStepProgress;
    this.dietTxt = dietTxt;
    this.thirdStepIcon = thirdStepIcon;
    this.edubankLayout = edubankLayout;
    this.firstStepProgress = firstStepProgress;
    this.edubankTxt = edubankTxt;
    this.firstStepIcon = firstStepIcon;
    this.foodIcon = foodIcon;
    this.guestProgress = guestProgress;
    this.loginEmail = loginEmail;
    this.primaryLoginButton = primaryLoginButton;
    this.loginGuest = loginGuest;
    this.guestLoginButton = guestLoginButton;
    this.loginOptionsLayout = loginOptionsLayout;
    this.loginSkip = loginSkip;
    this.skipButton = skipButton;
    this.mainParentLayout = mainParentLayout;
    this.or = or;
    this.orLl = orLl;
    this.loginStepsLayout = loginStepsLayout;
    this.reviewLayout = reviewLayout;
    this.secondStepProgress = secondStepProgress;
    this.reviewTxt = reviewTxt;
    this.secondStepIcon = secondStepIcon;
    this.scrollView = scrollView;
    this.separator = separator;
    this.trademarkText = trademarkText;
    this.loginMessageText = loginMessageText;
    this.appNameText = appNameText;
    this.byLineText = byLineText;
    this.bannerLayout = bannerLayout;
  }

  /**
   * No variable id is accepted, so any attempt to set one gets false back.
   */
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
