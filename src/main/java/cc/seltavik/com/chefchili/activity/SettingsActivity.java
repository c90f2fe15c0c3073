/*
 * Builds the settings screen from SharedPreferences and resource flags, then wires each row to a
 * handler that writes preferences, opens another screen or requests a permission. onCreate runs
 * checkRequirements, initBinding, populateSettings and bindClickListeners in that order.
 * populateSettings creates the prefs and editor every handler uses, and it sets switch and radio
 * states before any listener is attached, so those initial values fire nothing. Unit system, keto
 * phase and beef/pork changes restart the splash screen and finish this activity. Account deletion
 * starts here and continues through AccountDeleteCallback, DeleteAuthCallback and
 * AccountStatusCallback.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.SettingsBindingBase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.KetoPhaseDialog;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.ThemeUrlBuilder;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;
import com.google.firebase.auth.FirebaseUser;

import listeners.KetoPhaseListener;

import reminder.ReminderScheduler;

import java.lang.ref.WeakReference;

import tasks.BackgroundTask;

import database.AppDatabase;

public class SettingsActivity extends BaseNavigationActivity implements KetoPhaseListener{

    /**
     * These are package-private so AccountDeleteCallback can write the deleted flag through
     * prefsEditor and pass prefs to the notification call. Both stay null until populateSettings
     * runs.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private SettingsBindingBase binding;

    /**
     * Beef and pork preferences as read when the screen was populated. onBackPressed compares them
     * with the current values to decide whether to restart the splash screen.
     */
    private boolean savedBeefPref,savedPorkPref;
    /**
     * Set when the user turns notifications on while the system blocks them. onResume then
     * rechecks and turns the switch on once notifications are allowed.
     */
    private boolean notificationPermissionPending;

    /**
     * Each listener is built once per activity instance and attached in bindClickListeners. The
     * trigger listeners forward a tap on a whole row to the control inside it via performClick, so
     * the row and the control share one handler.
     */
    private final View.OnClickListener openKnowHowAppListener = this::openKnowHowApp;
    private final View.OnClickListener triggerVoiceToggleListener = this::triggerVoiceToggle;
    private final CompoundButton.OnCheckedChangeListener voiceCommandChangeListener =
            (buttonView, isChecked) -> onVoiceCommandToggled(buttonView,isChecked);

    private final View.OnClickListener triggerLanguageClickListener = this::triggerLanguageClick;
    private final View.OnClickListener openLanguageSelectionListener = this::openLanguageSelection;
    private final View.OnClickListener openAllergyFilterListener = this::openAllergyFilter;
    private final View.OnClickListener triggerPrefClickListener = this::triggerPrefClick;
    private final View.OnClickListener onImagePackageClickedListener = this::onImagePackageClicked;
    private final View.OnClickListener triggerIngredientClickListener = this::triggerIngredientClick;
    private final CompoundButton.OnCheckedChangeListener notificationChangeListener =
            (buttonView, isChecked) -> onNotificationToggled(buttonView,isChecked);
    private final View.OnClickListener showReminderTimePickerListener = this::showReminderTimePicker;
    private final RadioGroup.OnCheckedChangeListener foodPrefChangeListener =
            (group, checkedId) -> onFoodPrefChanged(group,checkedId);
    private final View.OnClickListener openRemoveAdsStoreListener = this::openRemoveAdsStore;
    private final View.OnClickListener openPremiumStoreListener = this::openPremiumStore;
    private final View.OnClickListener openMenuPlannerListener = this::openMenuPlanner;
    private final View.OnClickListener openDisclaimerListener = this::openDisclaimer;
    private final View.OnClickListener openTermsListener = this::openTerms;
    private final View.OnClickListener openPrivacyListener = this::openPrivacy;
    private final View.OnClickListener triggerBeefToggleListener = this::triggerBeefToggle;
    private final CompoundButton.OnCheckedChangeListener beefChangeListener =
            (buttonView, isChecked) -> onBeefPrefToggled(buttonView,isChecked);
    private final View.OnClickListener triggerPorkToggleListener = this::triggerPorkToggle;
    private final CompoundButton.OnCheckedChangeListener porkChangeListener =
            (buttonView, isChecked) -> onPorkPrefToggled(buttonView,isChecked);
    private final View.OnClickListener openKetoPhaseDialogListener = this::openKetoPhaseDialog;
    private final View.OnClickListener deleteAccountRowListener = this::onDeleteAccountRowClicked;
    private final View.OnClickListener triggerKetoClickListener = this::triggerKetoClick;
    private final View.OnClickListener goBackFromSettingsListener = this::goBackFromSettings;

    /**
     * Every button dismisses the dialog first. Logout then goes to onSignOutRequested and Delete
     * to startAccountDeletion; Cancel does nothing more.
     */
    private void showDeleteAccountDialog() {
        Dialog deleteDialog = new Dialog(this);
        deleteDialog.setContentView(R.layout.dialog_user_delete_account);

        TextView logoutButton = deleteDialog.findViewById(R.id.btn_logout);
        TextView deleteButton = deleteDialog.findViewById(R.id.btn_delete_account);
        TextView cancelButton = deleteDialog.findViewById(R.id.btn_cancel);

        logoutButton.setOnClickListener(v -> onLogoutClicked(deleteDialog, v));
        deleteButton.setOnClickListener(v -> onDeleteAccountClicked(deleteDialog, v));
        cancelButton.setOnClickListener(v -> dismissDialog(deleteDialog, v));

        deleteDialog.show();
    }

    /**
     * Guests get only a toast and no dialog, and without a connection nothing is shown. In the
     * confirmation dialog, positive means sign out, neutral means cancel and negative starts the
     * actual deletion.
     */
    private void startAccountDeletion() {
        if (UserSession.isGuest()) {
            AppUtils.showToast(this, R.string.user_account_delete_guest_message);
            return;
        }

        if (!AppUtils.isConnected(this, true)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.user_account_delete_title)
                .setMessage(R.string.user_account_delete_msg)
                .setPositiveButton(R.string.sign_out, (d, w) -> onSignOutConfirmed2(d,w))
                .setNeutralButton(R.string.cancel_button_alert_text, (d, w) -> dismissAlert(d,w))
                .setNegativeButton(R.string.user_account_delete_button_text, (d, w) -> onDeleteAccountConfirmed(d,w));
        AlertDialog alertDialog = builder.create();
        // getButton returns null until the dialog's views are built during show(), so the red tint
        // is applied from the show listener rather than right after create().
        alertDialog.setOnShowListener(di -> tintNegativeButton(alertDialog,di));
        alertDialog.show();
    }

    /**
     * If the package was already downloaded, only a toast is shown. Otherwise a connection is
     * required, and a variant app either offers the download with its size, resumes tracking a
     * running download, or reports one in progress.
     */
    private void handleImagePackageDownload() {
        // Varient app user has already downloaded zip image package and varient image package flag is true
        if (prefs.getBoolean("spVarientImagePackageDownloaded", false)) {
            AppUtils.showToast(this, R.string.variant_image_package_download_again_msg2);
        } else {
            if (!AppUtils.isConnected(this, true)) {
                return;
            }
            if (!getResources().getBoolean(R.bool.isMainApp)) {
                if (AppUtils.needsImageDownload(this)) {
                    // With a package size of 45, the message is the download text, then " 45 ",
                    // then the MB label.
                    int size = AppDatabase.getInstance(this).getPackageSizeMb();
                    String mssg = getString(R.string.variant_image_package_download_msg) + " " + size + " " + getString(R.string.mb);
                    new AlertDialog.Builder(this)
                            .setMessage(mssg)
                            .setPositiveButton(R.string.download_now_msg,(d,w)-> onDownloadNowClicked(d,w))
                            .setNegativeButton(R.string.download_later_msg,(d,w)-> dismissAlertLater(d,w))
                            .show();
                } else {
                    // When the saved url is the image package URL, the saved downLoadId (default
                    // 0) is tracked again and the row shows the downloading label. Any other saved
                    // url only gets the in-progress toast.
                    if(prefs.getString("url", "").equalsIgnoreCase("https://storage.example/image_packages/recipe_images.zip")){
                        AppUtils.trackDownload(this, prefs.getLong("downLoadId", 0));
                        binding.imagePackageText.setText(getString(R.string.image_packages_downloading));
                    }else{
                        AppUtils.showToast(this, R.string.download_in_progress_msg);
                    }
                }
            }

            // This line is reached by both main and variant apps once connected, so the first-time
            // alert is marked shown even when no dialog appeared. The offline early return skips
            // this write.
            prefsEditor.putBoolean("sp_first_time_image_pack_alert_shown", true).apply();
        }
    }

    /**
     * Appends the short title of phases 1 to 4 to the base label; phase 2, for example, gives
     * "<base>: <phase 2 short title>". Any other value, such as 0, returns the base label alone.
     */
    private String getKetoPhaseTitle(int phase) {
        String title = getString(R.string.keto_phase_text_on_setting);
        switch (phase) {
            case 1:
                title = title + ": " + getString(R.string.keto_phase_1_title_short);
                break;
            case 2:
                title = title + ": " + getString(R.string.keto_phase_2_title_short);
                break;
            case 3:
                title = title + ": " + getString(R.string.keto_phase_3_title_short);
                break;
            case 4:
                title = title + ": " + getString(R.string.keto_phase_all_title_short);
                break;
        }
        return title;
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.settings_layout);
    }

    private void onLogoutClicked(Dialog dialog, View v) {
        dialog.dismiss();
        onSignOutRequested();
    }

    private void onDeleteAccountClicked(Dialog dialog, View v) {
        dialog.dismiss();
        startAccountDeletion();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSignOutConfirmed2(DialogInterface d, int w) {
        d.dismiss();
        signOutUser(false);
    }

    private static void dismissAlert(DialogInterface d, int w) {
        d.dismiss();
    }

    /**
     * The non-cancelable progress dialog stays up until one of the callbacks ends the flow. The
     * notification email comes from the auth user, falling back to the email UserSession stored
     * when the auth user has none. Without an auth user the flow stops here with an error toast.
     * updateAccountDeleteStatus(false, ...) starts the chain AccountDeleteCallback, then
     * DeleteAuthCallback, then AccountStatusCallback.
     */
    private void onDeleteAccountConfirmed(DialogInterface d, int w) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.user_account_delete_progress));
        progressDialog.setCancelable(false);
        progressDialog.show();

        FirebaseUser firebaseUser = UserSession.getCurrentUser();
        if (firebaseUser != null) {
            String whenUseCreatedFirebaseUserIsNullEmail = firebaseUser.getEmail();
            String finalEmail = whenUseCreatedFirebaseUserIsNullEmail == null
                    ? UserSession.getUserEmail(SettingsActivity.this) : whenUseCreatedFirebaseUserIsNullEmail;

            UserSession.updateAccountDeleteStatus(false, new AccountDeleteCallback(
                    SettingsActivity.this, progressDialog, finalEmail));
        } else {
            AppUtils.showToast(SettingsActivity.this, R.string.download_unsuccessful_msg);
            progressDialog.dismiss();
        }
    }

    private void tintNegativeButton(AlertDialog alertDialog, DialogInterface dialogInterface) {
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.holo_red_light));
    }

    /**
     * Starts the download and switches the row text to the downloading label before closing the
     * dialog.
     */
    private void onDownloadNowClicked(DialogInterface d, int w) {
        AppUtils.startImageDownload(this, true);
        binding.imagePackageText.setText(getString(R.string.image_packages_downloading));
        d.dismiss();
    }

    private static void dismissAlertLater(DialogInterface d, int w) {
        d.dismiss();
    }

    private void openKnowHowApp(View v) {
        startActivity(new Intent(SettingsActivity.this, KnowHowAppActivity.class));
    }

    private void triggerVoiceToggle(View v) {
        binding.voiceCommandSwitch.performClick();
    }

    /**
     * Stores the chosen time, sets rod_call_for_first_time, then reschedules the reminder. A
     * choice of 7:05 reaches formatReminderTime as "7" and "5".
     */
    private void onReminderTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        binding.reminderTimeText.setText(AppUtils.formatReminderTime(SettingsActivity.this, String.valueOf(hourOfDay), String.valueOf(minuteOfHour)));
        prefsEditor.putBoolean("rod_call_for_first_time", true).putInt("notification_rod_hour", hourOfDay).putInt("notification_rod_minute", minuteOfHour).apply();
        new ReminderScheduler(SettingsActivity.this).schedule();
    }

    /**
     * The picker always opens at 08:00 rather than at the saved time, and follows the device's
     * 24-hour setting.
     */
    private void showReminderTimePicker(View v) {
        new TimePickerDialog(SettingsActivity.this, (view, hourOfDay, minuteOfHour) ->
                onReminderTimeSet(view, hourOfDay, minuteOfHour), 8, 0, DateFormat.is24HourFormat(this)).show();
    }

    /**
     * Acts only when the chosen unit system differs from mks_system_enabled, so selecting the
     * system already active causes no restart.
     */
    private void onFoodPrefChanged(RadioGroup group, int checkedId) {
        if (checkedId == binding.lpsRadioButton.getId()) {
            // LPS
            if (prefs.getBoolean("mks_system_enabled", false)) {
                applyMksSetting(false);
            }
        } else if (checkedId == binding.mksRadioButton.getId()) {
            // MKS
            if (!prefs.getBoolean("mks_system_enabled", false)) {
                applyMksSetting(true);
            }
        }
    }

    /**
     * Both store rows open a store link for their own product id.
     */
    private void openRemoveAdsStore(View v) {
        AppUtils.openStoreLink(SettingsActivity.this,"com.ma.chefchili.removeads");
    }

    private void openPremiumStore(View v) {
        AppUtils.openStoreLink(SettingsActivity.this,"com.ma.chefchili.premium");
    }

    private void openMenuPlanner(View v) {
        startActivity(new Intent(SettingsActivity.this, MenuPlannerListActivity.class));
    }

    /**
     * Theme 1 gets a light background with black text, and any other theme a dark one with white
     * text. If building the URL throws, url keeps its initial value and HtmlOpener still opens.
     */
    private void openDisclaimer(View v) {
        String url = "";
        try {
            String bk;
            String fg;
            int theme = AppUtils.getAppTheme(SettingsActivity.this);
            if (theme == 1) {
                bk = "#F8F9F9";
                fg = "black";
            } else {
                bk = "#1C2833";
                fg = "white";
            }
            url = new ThemeUrlBuilder().build(bk, fg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent(SettingsActivity.this, HtmlOpener.class);
        Bundle b = new Bundle();
        b.putString("title", getString(R.string.app_name));
        b.putString("bk_event_key", "Disclaimer Page");
        b.putBoolean("bk_has_file", false);
        b.putString("url", url);
        i.putExtras(b);
        startActivity(i);
    }

    private void openTerms(View v) {
        AppUtils.openWebPage(SettingsActivity.this, "https://www.recipe-app.example/terms.php");
    }

    private void openPrivacy(View v) {
        AppUtils.openWebPage(SettingsActivity.this, "https://www.recipe-app.example/privacy.php");
    }

    private void triggerBeefToggle(View v) {
        binding.beefSwitch.performClick();
    }

    /**
     * Turning the switch on always clears firstTimeStartCooking. enableVoiceCommand is set only if
     * audio permission is already held; otherwise the request with code 2022 is answered in
     * onRequestPermissionsResult. The single apply() at the end commits whichever writes were
     * made.
     */
    private void onVoiceCommandToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            prefsEditor.putBoolean("firstTimeStartCooking", false);
            if (AppUtils.hasAudioPermission(SettingsActivity.this)) {
                prefsEditor.putBoolean("enableVoiceCommand", true);
            } else {
                AppUtils.requestAudioPermission(SettingsActivity.this, 2022);
            }
        } else {
            prefsEditor.putBoolean("enableVoiceCommand", false);
        }
        prefsEditor.apply();
    }

    /**
     * The switch shows exclusion, so a checked switch stores false for the beef preference.
     * KetoCountUpdateTask then updates the keto counts.
     */
    private void onBeefPrefToggled(CompoundButton buttonView, boolean isChecked) {
        GlobalApplication.setBeefPref(prefs, !isChecked);
        new KetoCountUpdateTask(this).execute();
    }

    private void triggerPorkToggle(View v) {
        binding.porkSwitch.performClick();
    }

    /**
     * Same as the beef handler, but for the pork preference.
     */
    private void onPorkPrefToggled(CompoundButton buttonView, boolean isChecked) {
        GlobalApplication.setPorkPref(prefs, !isChecked);
        new KetoCountUpdateTask(this).execute();
    }

    private void openKetoPhaseDialog(View v) {
        showKetoFragment(true);
    }

    private void onDeleteAccountRowClicked(View v) {
        showDeleteAccountDialog();
    }

    private void triggerKetoClick(View v) {
        binding.signOutText.performClick();
    }

    private void goBackFromSettings(View v) {
        onSignOutRequested();
    }

    private void triggerLanguageClick(View v) {
        binding.languageText.performClick();
    }

    private void openLanguageSelection(View v) {
        Intent i = new Intent(SettingsActivity.this,LanguageSelectionActivity.class);
        i.putExtra("is_from_splash", false);
        startActivity(i);
    }

    private void openAllergyFilter(View v) {
        Intent i = new Intent(SettingsActivity.this,HomeFilterAllergyCuisineActivity.class);
        i.putExtra("intentFromPage","bk_from_Settings_page");
        startActivity(i);
    }

    private void triggerPrefClick(View v) {
        binding.foodPreferenceText.performClick();
    }

    private void onImagePackageClicked(View v) {
        handleImagePackageDownload();
    }

    private void triggerIngredientClick(View v) {
        binding.notificationSwitch.performClick();
    }

    /**
     * Off: hides the reminder time, writes the three notification flags as false and reschedules.
     * On with notifications allowed: shows the saved time (default 8:00), writes the flags as
     * true, clears notificationPermissionPending and reschedules.
     */
    private void onNotificationToggled(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            AppUtils.showToast(SettingsActivity.this, R.string.all_your_notification_might_be_turned_off);
            binding.reminderTimeText.setVisibility(View.GONE);
            prefsEditor.putBoolean("internalNotification", isChecked).putBoolean("showRecipeOfTheDayNotification", isChecked).putBoolean("rod_call_for_first_time", isChecked).apply();
            (new ReminderScheduler(SettingsActivity.this)).schedule();
        } else if (AppUtils.areNotificationsEnabled(SettingsActivity.this)) {
            binding.reminderTimeText.setVisibility(View.VISIBLE);
            binding.reminderTimeText.setText(AppUtils.formatReminderTime(SettingsActivity.this, String.valueOf(prefs.getInt("notification_rod_hour", 8)), String.valueOf(prefs.getInt("notification_rod_minute", 0))));
            prefsEditor.putBoolean("internalNotification", isChecked).putBoolean("showRecipeOfTheDayNotification", isChecked).putBoolean("rod_call_for_first_time", isChecked).apply();
            notificationPermissionPending = false;
            (new ReminderScheduler(SettingsActivity.this)).schedule();
        } else {
            // On while notifications are blocked: setChecked(false) changes the switch state, so
            // this listener runs again and takes the off branch. That shows the toast and writes
            // false flags before permission code 1029 is requested; onResume or
            // onRequestPermissionsResult later turns the switch back on.
            notificationPermissionPending = true;
            binding.notificationSwitch.setChecked(false);
            AppUtils.requestNotificationPermission(SettingsActivity.this, 1029);
        }
    }

    /**
     * Must run before bindClickListeners. It creates prefs and prefsEditor and sets every switch
     * and radio while no change listener is attached, so none of these initial states writes
     * anything back.
     */
    private void populateSettings() {
        prefs = getPrefs(this);
        // One editor is shared by every handler, and each write path commits with apply().
        prefsEditor = prefs.edit();
        setActionBarTitle(getString(R.string.sub_title_settings));
        binding.extraOptionsLayout.setVisibility(View.GONE);
        binding.languageLayout.setVisibility(View.VISIBLE);
        binding.languageDivider.setVisibility(View.VISIBLE);
        binding.storagePermissionLayout.setVisibility(View.GONE);
        binding.extraRowLayout.setVisibility(View.GONE);
        binding.extraRowDivider.setVisibility(View.GONE);
        if (!getResources().getBoolean(R.bool.showFoodPrefPage)) {
            binding.foodPreferenceLayout.getLayoutParams().height = 0;
            binding.foodPreferenceText.setVisibility(View.GONE);
            binding.foodPreferenceHeader.setVisibility(View.GONE);
            binding.foodPreferenceRowLayout.setVisibility(View.GONE);
            binding.foodPreferenceLayout.setVisibility(View.GONE);
        }
        binding.appInfoText.setText(getString(R.string.setting_app_info_text_prefix) + " " + getResources().getString(R.string.app_name));
        binding.appInfoLayout.setVisibility(View.GONE);
        binding.appInfoText.setVisibility(View.GONE);
        binding.appInfoDivider.setVisibility(View.GONE);
        binding.appInfoText.setOnClickListener(openKnowHowAppListener);
        setUpAdBanner();
        // flag for varient app.
        if (!getResources().getBoolean(R.bool.isMainApp)) {
            // Varient app user has already downloaded zip image package and varient image package flag is true
            if (prefs.getBoolean("spVarientImagePackageDownloaded", false)) {
                binding.imagePackageLayout.setVisibility(View.VISIBLE);
            } else {
                // Keep the image package row only while its download is already running
                if (AppUtils.needsImageDownload(this) || !prefs.getString("url", "").equalsIgnoreCase("https://storage.example/image_packages/recipe_images.zip")) {
                    binding.imagePackageLayout.setVisibility(View.GONE);
                } else {
                    // Reached only when needsImageDownload is false and the saved url equals the
                    // package URL.
                    binding.imagePackageText.setText(getString(R.string.image_packages_downloading));
                }
            }
        }

        // A saved locale such as "fr" is shown after the label in bold italic as "FR"; an empty
        // one leaves the plain label.
        String lang = prefs.getString("sp_selected_app_language_locale", "");
        if (!lang.equalsIgnoreCase("")) {
            String text = getString(R.string.change_language) + " - <b><i>" + lang.toUpperCase() + "</i></b>";
            binding.languageText.setText(Html.fromHtml(text));
        } else {
            binding.languageText.setText(getString(R.string.change_language));
        }
        // The row was made visible above. This overrides that, so the language option appears only
        // when at least two languages are listed.
        String[] languages = getResources().getStringArray(R.array.language_list);
        if (languages != null && languages.length > 1) {
            binding.languageLayout.setVisibility(View.VISIBLE);
            binding.languageDivider.setVisibility(View.VISIBLE);
        } else {
            binding.languageLayout.setVisibility(View.GONE);
            binding.languageDivider.setVisibility(View.GONE);
        }

        binding.voiceCommandSwitch.setChecked(prefs.getBoolean("enableVoiceCommand", false));

        // The switch is on only when the system allows notifications and the recipe-of-the-day
        // flag is set. If either is missing, the switch shows off and the reminder time is hidden.
        if (AppUtils.areNotificationsEnabled(this) && prefs.getBoolean("showRecipeOfTheDayNotification", false)) {
            binding.notificationSwitch.setChecked(true);
            binding.reminderTimeText.setVisibility(View.VISIBLE);
            binding.reminderTimeText.setText(AppUtils.formatReminderTime(this, String.valueOf(prefs.getInt("notification_rod_hour", 8)), String.valueOf(prefs.getInt("notification_rod_minute", 0))));
        } else {
            binding.notificationSwitch.setChecked(false);
            binding.reminderTimeText.setVisibility(View.GONE);
        }
        binding.secondaryOptionLayout.setVisibility(View.GONE);
        binding.secondaryOptionDivider.setVisibility(View.GONE);
        boolean isMksEnabled = prefs.getBoolean("mks_system_enabled", false);
        binding.mksRadioButton.setChecked(isMksEnabled);
        binding.lpsRadioButton.setChecked(!isMksEnabled);
        // When isLpsHidden is true, the remove-ads row is collapsed to zero height and padding
        // rather than set to GONE.
        if (GlobalApplication.isLpsHidden(prefs)) {
            binding.removeAdsText.setHeight(0);
            binding.removeAdsDivider.setVisibility(View.GONE);
            binding.removeAdsLayout.getLayoutParams().height = 0;
            binding.removeAdsLayout.setPadding(0, 0, 0, 0);
        }
        if (GlobalApplication.isMksHidden(prefs)) {
            binding.mksOptionLayout.setVisibility(View.GONE);
        }

        binding.extraPreferenceLayout.setVisibility(View.GONE);
        binding.foodPreferenceText.setText(getResources().getString(R.string.change_preference));
        boolean isBeefEnabled = GlobalApplication.getBeefPref(prefs);
        boolean isPorkEnabled = GlobalApplication.getPorkPref(prefs);
        savedBeefPref = isBeefEnabled;
        savedPorkPref = isPorkEnabled;
        // The switches show the inverse of the stored preferences, matching onBeefPrefToggled and
        // onPorkPrefToggled, which store !isChecked.
        boolean isBeefChecked = !isBeefEnabled;
        binding.beefSwitch.setChecked(isBeefChecked);
        boolean isPorkChecked = !isPorkEnabled;
        binding.porkSwitch.setChecked(isPorkChecked);

        if (GlobalApplication.isKetoEnabled(SettingsActivity.this)) {
            binding.ketoPhaseLayout.setVisibility(View.VISIBLE);
            binding.ketoPhaseDivider.setVisibility(View.VISIBLE);
            int ketoPhase = GlobalApplication.getKetoPhase(prefs);
            binding.ketoPhaseText.setText(getKetoPhaseTitle(ketoPhase));
        } else {
            binding.ketoPhaseLayout.setVisibility(View.GONE);
            binding.ketoPhaseDivider.setVisibility(View.GONE);
        }

        binding.extraRowLayout.setVisibility(View.GONE);
        binding.extraRowDivider.setVisibility(View.GONE);
        // Account options are hidden for guests, and the auth account row appears only when
        // is_firebase_login is set.
        binding.accountLayout.setVisibility(UserSession.isGuest() ? View.GONE : View.VISIBLE);
        binding.firebaseAccountLayout.setVisibility(prefs.getBoolean("is_firebase_login", false)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when AppSession.state is 0 after the refresh: the session is restarted and this
     * activity finished, so onCreate stops before any view is built. Otherwise it logs the screen
     * view and returns false.
     */
    private boolean checkRequirements() {
        AppSession.refresh();

        if (AppSession.state == 0) {
            AppSession.restart(SettingsActivity.this);
            finish();
            return true;
        }
        // Setting Screen View Tracking
        AnalyticsTracker.getInstance(SettingsActivity.this).trackScreen("Setting page");
        return false;
    }

    private void bindClickListeners() {
        binding.voiceCommandLayout.setOnClickListener(triggerVoiceToggleListener);
        binding.voiceCommandSwitch.setOnCheckedChangeListener(voiceCommandChangeListener);
        binding.languageLayout.setOnClickListener(triggerLanguageClickListener);
        binding.languageText.setOnClickListener(openLanguageSelectionListener);
        binding.foodPreferenceText.setOnClickListener(openAllergyFilterListener);
        binding.foodPreferenceRowLayout.setOnClickListener(triggerPrefClickListener);
        binding.imagePackageText.setOnClickListener(onImagePackageClickedListener);
        binding.notificationLayout.setOnClickListener(triggerIngredientClickListener);
        binding.notificationSwitch.setOnCheckedChangeListener(notificationChangeListener);
        binding.reminderTimeText.setOnClickListener(showReminderTimePickerListener);
        binding.unitSystemRadioGroup.setOnCheckedChangeListener(foodPrefChangeListener);
        binding.removeAdsText.setOnClickListener(openRemoveAdsStoreListener);
        binding.premiumText.setOnClickListener(openPremiumStoreListener);
        binding.menuPlannerText.setOnClickListener(openMenuPlannerListener);
        binding.disclaimerText.setOnClickListener(openDisclaimerListener);
        binding.termsText.setOnClickListener(openTermsListener);
        binding.privacyText.setOnClickListener(openPrivacyListener);
        binding.beefLayout.setOnClickListener(triggerBeefToggleListener);
        binding.beefSwitch.setOnCheckedChangeListener(beefChangeListener);
        binding.porkLayout.setOnClickListener(triggerPorkToggleListener);
        binding.porkSwitch.setOnCheckedChangeListener(porkChangeListener);
        binding.ketoPhaseLayout.setOnClickListener(openKetoPhaseDialogListener);
        binding.deleteAccountText.setOnClickListener(deleteAccountRowListener);
        // The sign-out row forwards to signOutText, whose listener calls onSignOutRequested, the
        // same path as the dialog's Logout button.
        binding.signOutLayout.setOnClickListener(triggerKetoClickListener);
        binding.signOutText.setOnClickListener(goBackFromSettingsListener);
    }

    /**
     * Recomputes keto counts in AppDatabase after a beef or pork change, but only when keto is
     * enabled. It holds the activity through a WeakReference so a pending task does not keep a
     * finished activity alive, and the raw reference needs casts to Context.
     */
    private static class KetoCountUpdateTask extends BackgroundTask {

        private final WeakReference activityRef;

        public KetoCountUpdateTask(SettingsActivity activityInstance) {
            this.activityRef = new WeakReference<>(activityInstance);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void doInBackground() {
            // Update keto recipe count for categories
            if (GlobalApplication.isKetoEnabled((Context) activityRef.get())) {
                AppDatabase.getInstance((Context) activityRef.get()).updateKetoCounts();
                System.out.println("Keto phase count updated in category tables on setting beef/pork pref change");
            }
        }

        @Override
        protected void onPostExecute() {
        }

    }

    /**
     * Shows KetoPhaseDialog under a fixed tag. The activity implements KetoPhaseListener, and
     * onPhaseSelected applies a chosen phase.
     */
    private void showKetoFragment(boolean cancelable) {
        DialogFragment ketoFragment = new KetoPhaseDialog();
        ketoFragment.setCancelable(cancelable);
        ketoFragment.show(getFragmentManager(), "keto_fragment_tag");
    }

    /**
     * Updates both radios and the stored flag, sets result code 1001, then restarts the splash
     * screen and finishes this activity.
     */
    private void applyMksSetting(boolean isMksEnabled) {
        binding.mksRadioButton.setChecked(isMksEnabled);
        binding.lpsRadioButton.setChecked(!isMksEnabled);
        prefsEditor.putBoolean("mks_system_enabled", isMksEnabled).apply();

        setResult(1001);
        System.out.println("Calling splash from setting lps/mks");
        AppUtils.restartSplash(this);
        finish();
    }

    /**
     * Ignores phases of 0 or less and the phase already stored. With phase 2 stored, selecting 3
     * saves it, records the current time as the first-open date, restarts the splash screen and
     * finishes; selecting 2 does nothing.
     */
    @Override
    public void onPhaseSelected(int phase) {
        if (phase > 0 && GlobalApplication.getKetoPhase(prefs) != phase) {
            binding.ketoPhaseText.setText(getKetoPhaseTitle(phase));
            GlobalApplication.setKetoPhase(prefs, phase);
            // set phase selected first time date
            prefsEditor.putLong("sp_keto_phase_recipe_first_open_date", System.currentTimeMillis()).apply();

            System.out.println("Calling splash from setting after Keto Phase update");
            AppUtils.restartSplash(this);
            finish();
        }
    }

    /**
     * Current values are read before super.onBackPressed(), and if either differs from the
     * snapshot taken in populateSettings, the splash screen is restarted. For example, if beef was
     * enabled at open and the switch is turned on, the pref is now false and the app restarts.
     * Turning the switch on and then off again leaves the values equal, so nothing restarts.
     */
    @Override
    public void onBackPressed() {
        boolean isBeefTapped = GlobalApplication.getBeefPref(prefs);
        boolean isPorkTapped = GlobalApplication.getPorkPref(prefs);
        super.onBackPressed();
        if (savedBeefPref != isBeefTapped || savedPorkPref != isPorkTapped) {
            AppUtils.restartSplash(this);
            finish();
        }
    }

    /**
     * If checkRequirements already finished the activity, the rest is skipped, so no views or
     * preferences are set up.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkRequirements()) {
            return;
        }
        AppUtils.initAppState(getBaseContext());
        initBinding();
        populateSettings();
        bindClickListeners();
    }

    // callback method after validation of permission in runtime
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1029 and 2022 match the requests made in onNotificationToggled and
        // onVoiceCommandToggled.
        switch (requestCode) {
            case 1029:
                // Validation of notification permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    prefsEditor.putBoolean("showRecipeOfTheDayNotification", true).apply();
                    prefsEditor.putBoolean("rod_call_for_first_time", true).apply();

                    prefsEditor.putBoolean("internalNotification", true).putBoolean("showRecipeOfTheDayNotification", true).putBoolean("rod_call_for_first_time", true).apply();
                    // The switch was unchecked before permission was requested, so
                    // setChecked(true) also runs onNotificationToggled with isChecked true.
                    binding.notificationSwitch.setChecked(true);
                    (new ReminderScheduler(this)).schedule();
                } else {
                    // Permission not granted
                    if (AppUtils.canAskPermissionAgain()) {
                        AppUtils.showPermissionDenied(this,
                                "notification_permission_deny_count",
                                R.string.notification_permission_from_setting_msg,
                                R.drawable.icn_nav_notification);
                    }
                    // On denial the recipe-of-the-day flag is cleared while
                    // rod_call_for_first_time is still set. The denied message appears only when
                    // AppUtils.canAskPermissionAgain allows it.
                    prefsEditor.putBoolean("showRecipeOfTheDayNotification", false).apply();
                    prefsEditor.putBoolean("rod_call_for_first_time", true).apply();
                }
                break;
            case 2022:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    prefsEditor.putBoolean("enableVoiceCommand", true).apply();
                } else {
                    // Unchecking the switch runs the off branch of onVoiceCommandToggled, which
                    // also writes enableVoiceCommand as false.
                    binding.voiceCommandSwitch.setChecked(false);
                    prefsEditor.putBoolean("enableVoiceCommand", false).apply();
                    // Permission not granted
                    if (AppUtils.canAskPermissionAgain()) {
                        AppUtils.showPermissionDenied(this,
                                "record_audio_permission_deny_count",
                                R.string.permission_record_audio_msg,
                                R.drawable.voice_recorder);
                    }

                }
                break;
            // Validation of storage permission
            case 53322:
                int permissionResult = AppUtils.getPermissionResult(grantResults);
                // Results 1 and 2 from getPermissionResult hide the storage row and record that
                // storage was asked. Other results may show the denied message and leave the row
                // as it is.
                if (permissionResult == 1 || permissionResult == 2) {
                    binding.storagePermissionLayout.setVisibility(View.GONE);
                    prefsEditor.putBoolean("is_read_external_storage_asked", true).apply();
                } else {
                    if (AppUtils.canAskPermissionAgain()) {
                        AppUtils.showPermissionDenied(this,
                                "storage_permission_deny_count",
                                R.string.permission_storage_msg,
                                R.drawable.icn_storage_icon);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the main app the image package row text is set to the downloading label on every
        // resume.
        if (getResources().getBoolean(R.bool.isMainApp)) {
            binding.imagePackageText.setText(getString(R.string.image_packages_downloading));
        }
        /*
          Validation of notification permission after user changes app permission from app settings
         */
        if (notificationPermissionPending) {
            // setChecked(true) runs onNotificationToggled, whose allowed branch clears
            // notificationPermissionPending. If notifications are still blocked, the flag stays
            // set and the check repeats on the next resume.
            if (AppUtils.areNotificationsEnabled(this)) {
                binding.notificationSwitch.setChecked(true);
                binding.reminderTimeText.setVisibility(View.VISIBLE);
                binding.reminderTimeText.setText(AppUtils.formatReminderTime(this, String.valueOf(prefs.getInt("notification_rod_hour", 8)), String.valueOf(prefs.getInt("notification_rod_minute", 0))));
                prefsEditor.putBoolean("internalNotification", true).putBoolean("showRecipeOfTheDayNotification", true).putBoolean("rod_call_for_first_time", true).apply();
                (new ReminderScheduler(this)).schedule();
            } else {
                binding.notificationSwitch.setChecked(false);
            }
        }
    }
}
