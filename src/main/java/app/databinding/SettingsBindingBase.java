/*
 * Holds final references to the views of a long settings layout: many RelativeLayout rows and
 * separators, icon ImageViews, label TextViews, check and switch controls, and a RadioGroup with
 * two RadioButtons. Almost every view arrives as a constructor argument from a subclass. Four more
 * views are found by id under the root once the base class is set up. Every field is final, so the
 * set of views is fixed for the binding's life. setVariable accepts no variable and onFieldChange
 * never requests a rebind, so the screen's state is applied by code that works on these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link SettingsBinding} binds, in the order it passes them.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView appInfoText;

  @NonNull
  public final RelativeLayout appInfoDivider;

  /**
   * beefSwitch and porkSwitch are CheckBox widgets despite their names, while notificationSwitch,
   * soundCheckbox and voiceCommandSwitch are SwitchCompat. All five extend CompoundButton, so
   * setChecked, isChecked and setOnCheckedChangeListener work the same on each.
   */
  @NonNull
  public final CheckBox beefSwitch;

  @NonNull
  public final RelativeLayout beefLayout;

  @NonNull
  public final RelativeLayout extraPreferenceLayout;

  @NonNull
  public final TextView beefText;

  @NonNull
  public final TextView foodPreferenceText;

  /**
   * changeFoodPreferencesArrow and ivChangeFoodPreferences are separate ImageView fields, so
   * changing the visibility or image of one leaves the other as it was.
   */
  @NonNull
  public final ImageView changeFoodPreferencesArrow;

  @NonNull
  public final RelativeLayout foodPreferenceRowLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView imagePackageText;

  @NonNull
  public final TextView eeaConsent;

  /**
   * The 18 iv-prefixed fields are all ImageView and are passed as one run in alphabetical order,
   * from ivAppInfoInKnowHow to ivVoiceCommands. Because they share one type, any slip in that run
   * still compiles but attaches icons to the wrong fields.
   */
  @NonNull
  public final ImageView ivAppInfoInKnowHow;

  @NonNull
  public final ImageView ivChangeFoodPreferences;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivDisclaimer;

  @NonNull
  public final ImageView ivDownloadImagePackages;

  /**
   * ivDownloadImagePackages and ivDownloadImagePackagesChecked are two distinct ImageViews, so
   * showing one does not hide the other.
   */
  @NonNull
  public final ImageView ivDownloadImagePackagesChecked;

  @NonNull
  public final ImageView ivKetoPhase;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivLpsMks;

  @NonNull
  public final ImageView ivNotificationGroup;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivRemovePlannedMenu;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final ImageView ivUpgradeToPremium;

  @NonNull
  public final ImageView ivUserAppPrivacy;

  @NonNull
  public final ImageView ivVoiceCommands;

  @NonNull
  public final RelativeLayout ketoPhaseDivider;

  @NonNull
  public final RelativeLayout firebaseAccountLayout;

  /**
   * unitSystemRadioGroup is the RadioGroup. radioLayout, further down, is only a RelativeLayout,
   * so group calls such as check or getCheckedRadioButtonId belong on this field.
   */
  @NonNull
  public final RadioGroup unitSystemRadioGroup;

  @NonNull
  public final TextView lpsMksTitle;

  @NonNull
  public final RelativeLayout notificationGroup;

  @NonNull
  public final TextView notificationGroupText;

  @NonNull
  public final TextView notificationRecipeOfDay;

  /**
   * notificationSwitch is a SwitchCompat, while notificationGroup is the RelativeLayout and
   * notificationGroupText and notificationRecipeOfDay are TextViews.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final CheckBox porkSwitch;

  @NonNull
  public final RelativeLayout porkLayout;

  @NonNull
  public final TextView porkText;

  @NonNull
  public final RelativeLayout preferenceBelowSeparator;

  @NonNull
  public final RelativeLayout premiumBlock;

  @NonNull
  public final RelativeLayout premiumHeading;

  @NonNull
  public final TextView privacyText;

  /**
   * radioLayout is a RelativeLayout despite its name. It has no RadioGroup methods.
   */
  @NonNull
  public final RelativeLayout radioLayout;

  /**
   * lpsRadioButton and mksRadioButton are the only RadioButton fields. Whether they are children
   * of unitSystemRadioGroup is set by the layout, and a RadioGroup keeps only its own child
   * buttons mutually exclusive.
   */
  @NonNull
  public final RadioButton lpsRadioButton;

  @NonNull
  public final RadioButton mksRadioButton;

  /**
   * removeAdsLayout and removeAdsText arrive as arguments, but removeAdsDivider is looked up by id
   * in the constructor, so that divider is present only if the layout holds its id.
   */
  @NonNull
  public final TextView removeAdsText;

  @NonNull
  public final TextView menuPlannerText;

  @NonNull
  public final RelativeLayout extraRowLayout;

  @NonNull
  public final RelativeLayout extraRowDivider;

  @NonNull
  public final RelativeLayout foodPreferenceLayout;

  @NonNull
  public final RelativeLayout appInfoLayout;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout imagePackageLayout;

  @NonNull
  public final RelativeLayout ketoPhaseLayout;

  @NonNull
  public final RelativeLayout signOutLayout;

  @NonNull
  public final RelativeLayout mksOptionLayout;

  @NonNull
  public final RelativeLayout notificationLayout;

  @NonNull
  public final RelativeLayout rlPremiumSeparator;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout removeAdsLayout;

  @NonNull
  public final RelativeLayout rlRemovePlannedMenu;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final RelativeLayout rlTerms;

  @NonNull
  public final RelativeLayout rlUpgradeToPremium;

  @NonNull
  public final RelativeLayout rlUserAppPrivacy;

  @NonNull
  public final RelativeLayout voiceCommandLayout;

  /**
   * The numbered separators held here are separator1, separator4 to separator13, separator20 and
   * separator24. They are all RelativeLayout and sit next to each other in the parameter list, so
   * the numbers must match position for position.
   */
  @NonNull
  public final RelativeLayout separator1;

  @NonNull
  public final RelativeLayout separator10;

  @NonNull
  public final RelativeLayout separator11;

  @NonNull
  public final RelativeLayout separator12;

  @NonNull
  public final RelativeLayout separator13;

  @NonNull
  public final RelativeLayout separator20;

  @NonNull
  public final RelativeLayout separator24;

  @NonNull
  public final RelativeLayout separator4;

  @NonNull
  public final RelativeLayout separator5;

  @NonNull
  public final RelativeLayout separator6;

  @NonNull
  public final RelativeLayout separator7;

  @NonNull
  public final RelativeLayout separator8;

  @NonNull
  public final RelativeLayout separator9;

  @NonNull
  public final RelativeLayout languageDivider;

  @NonNull
  public final RelativeLayout separatorEea;

  @NonNull
  public final RelativeLayout separatorStorage;

  /**
   * sound is the TextView label, and soundCheckbox, despite its name, is a SwitchCompat.
   */
  @NonNull
  public final TextView sound;

  @NonNull
  public final SwitchCompat soundCheckbox;

  @NonNull
  public final TextView storagePermission;

  @NonNull
  public final RelativeLayout storagePermissionLayout;

  @NonNull
  public final TextView termsText;

  /**
   * title2, title5 and title6 are the numbered TextView titles held here. foodPreferenceHeader
   * sits between title2 and title5 in both the field list and the parameter list.
   */
  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView foodPreferenceHeader;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView ketoPhaseText;

  @NonNull
  public final TextView reminderTimeText;

  @NonNull
  public final TextView signOutText;

  @NonNull
  public final TextView premiumText;

  @NonNull
  public final TextView deleteAccountText;

  /**
   * accountLayout, userBlockSeparator and userHeading are three RelativeLayouts passed back to
   * back, so their order in a call decides which field gets which view.
   */
  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final RelativeLayout userBlockSeparator;

  @NonNull
  public final RelativeLayout userHeading;

  @NonNull
  public final TextView voiceCommands;

  /**
   * voiceCommandSwitch is the last constructor argument. The fields declared after it are not
   * constructor arguments.
   */
  @NonNull
  public final SwitchCompat voiceCommandSwitch;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout extraOptionsLayout;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout secondaryOptionLayout;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final View secondaryOptionDivider;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final View removeAdsDivider;

  /**
   * View arguments follow the field declaration order exactly, from adView to voiceCommandSwitch.
   * With dozens of them sharing RelativeLayout, TextView or ImageView, a misordered call still
   * compiles and silently wires the wrong view to a field.
   */
  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, TextView appInfoText, RelativeLayout appInfoDivider,
      CheckBox beefSwitch, RelativeLayout beefLayout, RelativeLayout extraPreferenceLayout,
      TextView beefText, TextView foodPreferenceText, ImageView changeFoodPreferencesArrow,
      RelativeLayout foodPreferenceRowLayout, TextView languageText, RelativeLayout languageLayout,
      TextView disclaimerText, TextView imagePackageText, TextView eeaConsent,
      ImageView ivAppInfoInKnowHow, ImageView ivChangeFoodPreferences, ImageView ivChangeLanguage,
      ImageView ivDisclaimer, ImageView ivDownloadImagePackages,
      ImageView ivDownloadImagePackagesChecked, ImageView ivKetoPhase, ImageView ivLogout,
      ImageView ivLpsMks, ImageView ivNotificationGroup, ImageView ivPrivacy,
      ImageView ivRemoveAds, ImageView ivRemovePlannedMenu, ImageView ivSound, ImageView ivTerms,
      ImageView ivUpgradeToPremium, ImageView ivUserAppPrivacy, ImageView ivVoiceCommands,
      RelativeLayout ketoPhaseDivider, RelativeLayout firebaseAccountLayout,
      RadioGroup unitSystemRadioGroup, TextView lpsMksTitle, RelativeLayout notificationGroup,
      TextView notificationGroupText, TextView notificationRecipeOfDay,
      SwitchCompat notificationSwitch, CheckBox porkSwitch, RelativeLayout porkLayout,
      TextView porkText, RelativeLayout preferenceBelowSeparator, RelativeLayout premiumBlock,
      RelativeLayout premiumHeading, TextView privacyText, RelativeLayout radioLayout,
      RadioButton lpsRadioButton, RadioButton mksRadioButton, TextView removeAdsText,
      TextView menuPlannerText, RelativeLayout extraRowLayout, RelativeLayout extraRowDivider,
      RelativeLayout foodPreferenceLayout, RelativeLayout appInfoLayout,
      RelativeLayout rlDisclaimer, RelativeLayout imagePackageLayout,
      RelativeLayout ketoPhaseLayout, RelativeLayout signOutLayout, RelativeLayout mksOptionLayout,
      RelativeLayout notificationLayout, RelativeLayout rlPremiumSeparator,
      RelativeLayout rlPrivacy, RelativeLayout removeAdsLayout, RelativeLayout rlRemovePlannedMenu,
      RelativeLayout rlSound, RelativeLayout rlTerms, RelativeLayout rlUpgradeToPremium,
      RelativeLayout rlUserAppPrivacy, RelativeLayout voiceCommandLayout,
      RelativeLayout separator1, RelativeLayout separator10, RelativeLayout separator11,
      RelativeLayout separator12, RelativeLayout separator13, RelativeLayout separator20,
      RelativeLayout separator24, RelativeLayout separator4, RelativeLayout separator5,
      RelativeLayout separator6, RelativeLayout separator7, RelativeLayout separator8,
      RelativeLayout separator9, RelativeLayout languageDivider, RelativeLayout separatorEea,
      RelativeLayout separatorStorage, TextView sound, SwitchCompat soundCheckbox,
      TextView storagePermission, RelativeLayout storagePermissionLayout, TextView termsText,
      TextView title2, TextView foodPreferenceHeader, TextView title5, TextView title6,
      TextView ketoPhaseText, TextView reminderTimeText, TextView signOutText,
      TextView premiumText, TextView deleteAccountText, RelativeLayout accountLayout,
      RelativeLayout userBlockSeparator, RelativeLayout userHeading, TextView voiceCommands,
      SwitchCompat voiceCommandSwitch) {
    // Java requires the ViewDataBinding constructor to run before any field is set. The base class
    // keeps _root as the view getRoot() returns.
    super(_bindingComponent, _root, _localFieldCount);
    // These views are looked up under _root instead of being passed in. findViewById searches
    // _root and its descendants and returns null when no view has the id, so the layout must
    // contain each id for the @NonNull fields to hold a view. _root must also be non-null here.
    // The generic findViewById result is cast to LinearLayout on assignment, so an id that names a
    // view of another class throws ClassCastException at this line.
    this.extraOptionsLayout = _root.findViewById(R.id.extra_options_layout);
    this.secondaryOptionLayout = _root.findViewById(R.id.secondary_option_layout);
    // The two View-typed fields accept any view class, so for them only an absent id, not a
    // mismatched type, affects the result.
    this.secondaryOptionDivider = _root.findViewById(R.id.secondary_option_divider);
    this.removeAdsDivider = _root.findViewById(R.id.remove_ads_divider);
    // From here each argument is stored in the field of the same name. These assignments read only
    // their own parameter, so their order has no effect.
    this.adView = adView;
    this.appInfoText = appInfoText;
    this.appInfoDivider = appInfoDivider;
    this.beefSwitch = beefSwitch;
    this.beefLayout = beefLayout;
    this.extraPreferenceLayout = extraPreferenceLayout;
    this.beefText = beefText;
    this.foodPreferenceText = foodPreferenceText;
    this.changeFoodPreferencesArrow = changeFoodPreferencesArrow;
    this.foodPreferenceRowLayout = foodPreferenceRowLayout;
    this.languageText = languageText;
    this.languageLayout = languageLayout;
    this.disclaimerText = disclaimerText;
    this.imagePackageText = imagePackageText;
    this.eeaConsent = eeaConsent;
    this.ivAppInfoInKnowHow = ivAppInfoInKnowHow;
    this.ivChangeFoodPreferences = ivChangeFoodPreferences;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivDisclaimer = ivDisclaimer;
    this.ivDownloadImagePackages = ivDownloadImagePackages;
    this.ivDownloadImagePackagesChecked = ivDownloadImagePackagesChecked;
    this.ivKetoPhase = ivKetoPhase;
    this.ivLogout = ivLogout;
    this.ivLpsMks = ivLpsMks;
    this.ivNotificationGroup = ivNotificationGroup;
    this.ivPrivacy = ivPrivacy;
    this.ivRemoveAds = ivRemoveAds;
    this.ivRemovePlannedMenu = ivRemovePlannedMenu;
    this.ivSound = ivSound;
    this.ivTerms = ivTerms;
    this.ivUpgradeToPremium = ivUpgradeToPremium;
    this.ivUserAppPrivacy = ivUserAppPrivacy;
    this.ivVoiceCommands = ivVoiceCommands;
    this.ketoPhaseDivider = ketoPhaseDivider;
    this.firebaseAccountLayout = firebaseAccountLayout;
    this.unitSystemRadioGroup = unitSystemRadioGroup;
    this.lpsMksTitle = lpsMksTitle;
    this.notificationGroup = notificationGroup;
    this.notificationGroupText = notificationGroupText;
    this.notificationRecipeOfDay = notificationRecipeOfDay;
    this.notificationSwitch = notificationSwitch;
    this.porkSwitch = porkSwitch;
    this.porkLayout = porkLayout;
    this.porkText = porkText;
    this.preferenceBelowSeparator = preferenceBelowSeparator;
    this.premiumBlock = premiumBlock;
    this.premiumHeading = premiumHeading;
    this.privacyText = privacyText;
    this.radioLayout = radioLayout;
    this.lpsRadioButton = lpsRadioButton;
    this.mksRadioButton = mksRadioButton;
    this.removeAdsText = removeAdsText;
    this.menuPlannerText = menuPlannerText;
    this.extraRowLayout = extraRowLayout;
    this.extraRowDivider = extraRowDivider;
    this.foodPreferenceLayout = foodPreferenceLayout;
    this.appInfoLayout = appInfoLayout;
    this.rlDisclaimer = rlDisclaimer;
    this.imagePackageLayout = imagePackageLayout;
    this.ketoPhaseLayout = ketoPhaseLayout;
    this.signOutLayout = signOutLayout;
    this.mksOptionLayout = mksOptionLayout;
    this.notificationLayout = notificationLayout;
    this.rlPremiumSeparator = rlPremiumSeparator;
    this.rlPrivacy = rlPrivacy;
    this.removeAdsLayout = removeAdsLayout;
    this.rlRemovePlannedMenu = rlRemovePlannedMenu;
    this.rlSound = rlSound;
    this.rlTerms = rlTerms;
    this.rlUpgradeToPremium = rlUpgradeToPremium;
    this.rlUserAppPrivacy = rlUserAppPrivacy;
    this.voiceCommandLayout = voiceCommandLayout;
    this.separator1 = separator1;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
    this.separator13 = separator13;
    this.separator20 = separator20;
    this.separator24 = separator24;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.languageDivider = languageDivider;
    this.separatorEea = separatorEea;
    this.separatorStorage = separatorStorage;
    this.sound = sound;
    this.soundCheckbox = soundCheckbox;
    this.storagePermission = storagePermission;
    this.storagePermissionLayout = storagePermissionLayout;
    this.termsText = termsText;
    this.title2 = title2;
    this.foodPreferenceHeader = foodPreferenceHeader;
    this.title5 = title5;
    this.title6 = title6;
    this.ketoPhaseText = ketoPhaseText;
    this.reminderTimeText = reminderTimeText;
    this.signOutText = signOutText;
    this.premiumText = premiumText;
    this.deleteAccountText = deleteAccountText;
    this.accountLayout = accountLayout;
    this.userBlockSeparator = userBlockSeparator;
    this.userHeading = userHeading;
    this.voiceCommands = voiceCommands;
    this.voiceCommandSwitch = voiceCommandSwitch;
  }

  /**
   * Returning false leaves every variableId unused, so a caller setting one sees no change.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means no observed-field change ever rebinds this screen's views.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
