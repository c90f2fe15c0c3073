/*
 * Runs the login screen: on create it either routes an already signed-in user onward or shows the
 * branded login options. Each button, the skip dialog and the back key lead to startLogin, which
 * builds a LoginCallback that toggles the views, shows per-step progress and records analytics. On
 * success, callHomeFilter2 decides between opening home directly and first checking whether the
 * account was deleted, and that check's result is persisted in SharedPreferences. loginInProgress
 * is set and cleared by that callback and blocks the back key while a login runs. finish() adds an
 * exit flag to the result whenever no Firebase login exists.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.HomeLoginBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.pushNotification.FcmIntentService;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import listeners.LoginCallback;

import com.seltavik.cc.global.R;

import database.AppDatabase;

public class HomeLoginActivity extends BaseNavigationActivity {

    // Login type constants
    private static final int LOGIN_TYPE_PRIMARY = 1;
    /**
     * The type is passed to startLogin: primary goes to the email sign-in flow, guest and skip
     * both go to anonymous sign-in, and the type also picks the analytics label.
     */
    private static final int LOGIN_TYPE_GUEST = 2;
    private static final int LOGIN_TYPE_SKIP = 3;

    // Binding
    private HomeLoginBinding binding;

    // State
    private Bundle extras;
    /**
     * Read in initContent and reused by openHome and the delete-status routing to read and store
     * flags.
     */
    private SharedPreferences preferences;

    /**
     * Set true by any dialog choice just before dismiss(), so the dismiss listener knows not to
     * bring the login options back.
     */
    private boolean chosenFromDialog;
    /**
     * True between the callback's start() and either onFailure or the delayed routing after
     * onSuccess; onBackPressed refuses to leave while it is set.
     */
    private boolean loginInProgress;

    // ==================== LIFECYCLE ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        // Returns before any view is bound, so nothing below runs when the session is being
        // restarted.
        if (exitIfStartupFailed()) return;

        AppUtils.prepareContext(getBaseContext());
        bindViews();
        initContent();
        bindClickListeners();
    }

    /**
     * Back does not simply close the screen: when online it starts an anonymous skip login, and
     * only when offline does it fall through to the default back handling, which ends in the
     * overridden finish().
     */
    @Override
    public void onBackPressed() {
        if (!loginInProgress) {
            System.out.println("HomeLogin: onBackPressed- applying firebase login skip algo");
            AnalyticsTracker.getInstance(HomeLoginActivity.this).trackEvent("login_behaviour", "Login page skip", "back key");
            if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
                startLogin(LOGIN_TYPE_SKIP, false);
            } else {
                super.onBackPressed();
            }
        } else {
            // During a login, back only shows a message and the screen stays.
            AppUtils.showMessage(this, R.string.firebase_getting_detail_msg);
        }
    }

    /**
     * Fires for every trim level and logs it as a skip via the recent-apps key; nothing else is
     * done here.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        System.out.println("HomeLogin: onTrimMemory");
        AnalyticsTracker.getInstance(HomeLoginActivity.this).trackEvent("login_behaviour", "Login page skip", "recent key");
    }

    /**
     * Every path out of this screen, including the early exit in onCreate and openHome, goes
     * through here, so the caller receives is_to_app_exit only when isFirebaseLoggedIn() is false
     * at that moment.
     */
    @Override
    public void finish() {
        if (!isFirebaseLoggedIn()) {
            Intent result = new Intent();
            result.putExtra("is_to_app_exit", true);
            setResult(Activity.RESULT_OK, result);
        }
        super.finish();
    }

    // ==================== SETUP ====================

    /** Bind shared ViewDataBinding. */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_login);
    }

    /**
     * Returns true after restarting the session and closing the screen when AppSession.state is 0
     * after refresh, so onCreate can stop early.
     */
    private boolean exitIfStartupFailed() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(HomeLoginActivity.this);
            HomeLoginActivity.this.finish();
            return true;
        }
        return false;
    }

    private void initContent() {
        extras = getIntent().getExtras();
        preferences = getPrefs(HomeLoginActivity.this);

        System.out.println("HomeLoginActivity called");


        // Signed-in users skip the login UI: the steps section is shown while routing starts
        // immediately.
        if (UserSession.hasUser() && isFirebaseLoggedIn()) {

                System.out.println("HomeLoginActivity: calling callHomeFilter() isFirebaseLogin already");

                // One-shot flag: its old value is passed on as the decision to fetch the deleted
                // status, and it is cleared first so the next launch reads the stored result
                // instead.
                boolean checkDeleteStatusAfterBenefit = preferences.getBoolean("sp_check_account_delete_after_inapp_benefit", false);

                if (checkDeleteStatusAfterBenefit) {
                    preferences.edit().putBoolean("sp_check_account_delete_after_inapp_benefit", false).apply();
                }
                showLoggedInView(false);
                callHomeFilter2(checkDeleteStatusAfterBenefit);

        } else {
            // Not signed in: the branding, the login message built from the database display name
            // and the by-line are filled in for the login options.
            applyBranding();

            String appName = AppUtils.formatTitle(AppDatabase.getInstance(HomeLoginActivity.this).getDisplayName(false));
            String loginMsg = appName + " " + getString(R.string.app_login_message);
            binding.loginMessageText.setText(loginMsg);

            // The non-Chefchili build gets the by_chefchili line, and the Chefchili build gets the
            // by-SeltaVik line.
            String byText =
                    (!getResources().getBoolean(R.bool.isChefchiliApp))
                            ? getString(R.string.by_chefchili)
                            : getString(R.string.text_by_small_case) + " " + getString(R.string.by_edu_ven);
            binding.byLineText.setText(byText);

            AnalyticsTracker.getInstance(this).trackScreen("Login Page");
        }
    }

    /**
     * Applies the same brand font to the app name and the trademark line.
     */
    private void applyBranding() {
        Typeface brandFont =
                AppUtils.getFont(HomeLoginActivity.this, R.string.font_berkshire_swash);
        binding.appNameText.setTypeface(brandFont);
        String appName = getString(R.string.app_name);
        binding.appNameText.setText(appName);
        binding.trademarkText.setTypeface(brandFont);
        binding.trademarkText.setText(R.string.trademark_text);
    }

    // ==================== CLICK LISTENERS ====================

    /** Wires the login buttons and the skip button. */
    private void bindClickListeners() {
        binding.primaryLoginButton.setOnClickListener(view -> onPrimaryClicked(view));
        binding.primarySkipButton.setOnClickListener(view -> onPrimarySkipClicked(view));
        binding.guestLoginButton.setOnClickListener(view -> onGuestClicked(view));
        binding.skipButton.setOnClickListener(view -> showSkipDialog(view));
    }

    // ==================== CLICK HANDLERS ====================

    private void onPrimaryClicked(View view) {
        if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
            startLogin(LOGIN_TYPE_PRIMARY, false);
        }
    }

    private void onPrimarySkipClicked(View view) {
        if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
            startLogin(LOGIN_TYPE_PRIMARY, true);
        }
    }

    private void onGuestClicked(View view) {
        if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
            startLogin(LOGIN_TYPE_GUEST, false);
        }
    }

    /**
     * Hides the on-screen options while the dialog is open; chosenFromDialog is reset so that
     * closing the dialog without a choice restores them.
     */
    private void showSkipDialog(View view) {
        binding.loginOptionsLayout.setVisibility(View.INVISIBLE);
        chosenFromDialog = false;

        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.dialog_firebase_login_skip);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosenFromDialog) {
                    binding.loginOptionsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayout dialogLoginByEmail = (LinearLayout) dialog.findViewById(R.id.login_email_ll);
        LinearLayout dialogLoginByGuest = (LinearLayout) dialog.findViewById(R.id.login_guest_ll);
        LinearLayout dialogLoginSkip = (LinearLayout) dialog.findViewById(R.id.login_later_ll);

        // Each choice sets chosenFromDialog before calling dismiss(), because the dismiss listener
        // runs on dismiss and would otherwise show the options again behind the login. When
        // offline, the dialog stays open and the flag stays false.
        dialogLoginByEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
                    chosenFromDialog = true;
                    startLogin(LOGIN_TYPE_PRIMARY, false);
                    dialog.dismiss();
                }
            }
        });

        dialogLoginByGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
                    chosenFromDialog = true;
                    startLogin(LOGIN_TYPE_GUEST, false);
                    dialog.dismiss();
                }
            }
        });

        dialogLoginSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isConnected(HomeLoginActivity.this, true)) {
                    chosenFromDialog = true;
                    startLogin(LOGIN_TYPE_SKIP, false);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    // ==================== LOGIN FLOW ====================

    /**
     * Starts the login flow — either the auth UI or anonymous sign-in.
     * loginType: LOGIN_TYPE_PRIMARY, LOGIN_TYPE_GUEST, or LOGIN_TYPE_SKIP
     * fromDialog: passed on to the auth UI for primary login
     */
    private void startLogin(int loginType, boolean fromDialog) {

        // The callback owns the view state for the whole flow: start() shows progress, onProgress
        // updates one step row, and onSuccess or onFailure ends it and clears loginInProgress.
        LoginCallback loginCallback = new LoginCallback() {

            @Override
            public void start() {
                loginInProgress = true;
                // With isSuccess false, this shows the banner and hides the options and skip
                // button; the steps row appears only for guest and skip.
                updateLoginVisibility(false, loginType);
            }

            @Override
            public void onSuccess() {
                String loginTypeStr = "";
                switch (loginType) {
                    case LOGIN_TYPE_PRIMARY: loginTypeStr = "Primary"; break;
                    case LOGIN_TYPE_GUEST: loginTypeStr = "Guest"; break;
                    case LOGIN_TYPE_SKIP: loginTypeStr = "Login skip"; break;
                }
                AnalyticsTracker.getInstance(HomeLoginActivity.this)
                        .trackEvent("login_behaviour", "Login type", loginTypeStr);
                AnalyticsTracker.getInstance(HomeLoginActivity.this)
                        .trackProperty("Login type", loginTypeStr);

                System.out.println("HomeLoginActivity: calling callHomeFilter() after login success");
                // Routing is posted 100 ms later on this thread's looper; loginInProgress stays
                // true until then, so back is still blocked. callHomeFilter2(true) triggers a
                // fresh deleted-status fetch unless the check is skipped.
                new Handler().postDelayed(
                    new Runnable() {

                        @Override
                        public void run() {
                            proceedHome();
                        }

                        private void proceedHome() {
                            loginInProgress = false;
                            callHomeFilter2(true);
                        }

                    }, 100);

            }

            @Override
            public void onProgress(int step, int status) {
                // Step ids 101, 102 and 103 map to the first, second and third rows. Each report
                // swaps the spinner for the icon, and a negative status replaces the icon with a
                // cross. With the reported status 100, the layout's own icon stays.
                switch (step) {
                    case 101:
                        binding.firstStepProgress.setVisibility(View.GONE);
                        binding.firstStepIcon.setVisibility(View.VISIBLE);
                        if (status < 0) {
                            binding.firstStepIcon.setImageResource(R.drawable.cross);
                        }
                        break;
                    case 102:
                        binding.secondStepProgress.setVisibility(View.GONE);
                        binding.secondStepIcon.setVisibility(View.VISIBLE);
                        if (status < 0) {
                            binding.secondStepIcon.setImageResource(R.drawable.cross);
                        }
                        break;
                    case 103:
                        binding.thirdStepProgress.setVisibility(View.GONE);
                        binding.thirdStepIcon.setVisibility(View.VISIBLE);
                        if (status < 0) {
                            binding.thirdStepIcon.setImageResource(R.drawable.cross);
                        }
                        break;
                }
            }

            @Override
            public void onFailure() {
                loginInProgress = false;
                updateLoginVisibility(true, loginType);
            }
        };

        if (loginType == LOGIN_TYPE_PRIMARY) {
            // Primary login passes fromDialog through; note that the on-screen primary skip button
            // calls this with true as well.
            launchEmailSignIn(true, true, true, fromDialog, loginCallback);
        } else {
            // Guest and skip differ only in their analytics label; both use anonymous sign-in.
            signInAnonymously(false, false, false, loginCallback);

            // Report the three steps as done one after another.
            new Handler().postDelayed(() -> reportStepC(loginCallback), 30);
            // Posted at 30, 50 and 70 ms, so the third row is marked first and the first row last,
            // each about 20 ms apart.
            new Handler().postDelayed(() -> reportStepB(loginCallback), 50);
            new Handler().postDelayed(() -> reportStepA(loginCallback), 70);
            // At 10 ms the banner is hidden before any step report runs.
            new Handler().postDelayed(() -> hideBanner(), 10);
        }
    }

    // ==================== HELPERS ====================

    /**
     * Toggles visibility of login-related views.
     * false (login started): show the banner, hide the login options.
     * true (login failed): hide the banner, show the login options again.
     * The steps section is hidden for primary login or when the options are shown.
     */
    private void updateLoginVisibility(boolean isSuccess, int loginType) {
        // Example: a failed guest login, (true, 2), hides the banner and the steps row and shows
        // the options and skip button again.
        binding.bannerLayout.setVisibility(!isSuccess ? View.VISIBLE : View.INVISIBLE);
        binding.loginOptionsLayout.setVisibility(isSuccess ? View.VISIBLE : View.INVISIBLE);
        binding.skipButton.setVisibility(isSuccess ? View.VISIBLE : View.INVISIBLE);

        binding.loginStepsLayout.setVisibility((loginType == LOGIN_TYPE_PRIMARY || isSuccess) ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles the banner, login options and skip button together;
     * the steps section gets the opposite visibility.
     */
    private void showLoggedInView(boolean isLoggedIn) {
        // initContent calls this with false, which hides the login controls and shows the steps
        // section while routing runs.
        binding.bannerLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.INVISIBLE);
        binding.loginOptionsLayout.setVisibility(isLoggedIn ? View.VISIBLE : View.INVISIBLE);
        binding.skipButton.setVisibility(isLoggedIn ? View.VISIBLE : View.INVISIBLE);

        binding.loginStepsLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the home filter screen, or HomeActivity once a home filter was applied.
     */
    private void openHome() {
        Intent homeIntentToLaunch;
        // The flag chooses the destination: home once a filter was applied, otherwise the
        // allergy/cuisine filter screen first.
        if (preferences.getBoolean("sp_home_filter_applied", false)) {
            homeIntentToLaunch = new Intent(this, HomeActivity.class);
        } else {
            homeIntentToLaunch = new Intent(this, HomeFilterAllergyCuisineActivity.class);
        }

        // An empty bundle is used when the launch intent had no extras, so putExtras always gets a
        // non-null bundle and the incoming extras are forwarded.
        if (extras == null) {
            extras = new Bundle();
        }
        homeIntentToLaunch.putExtras(extras);

        // Register the user with the FCM service before navigating
        if (isFirebaseLoggedIn()) {
            FcmIntentService.registerUser(UserSession.getUserId());
        }

        startActivityForResult(homeIntentToLaunch, 310);
        // This screen closes right after launching home, which goes through the overridden
        // finish() and its result logic.
        finish();
    }

    /**
     * Routes the user after login: straight home, or through the user-deleted check.
     */
    private void callHomeFilter2(boolean checkDeleteStatusAfterBenefit) {
        System.out.println("HomeLoginActivity: callHomeFilter(), checkDeleteStatus:" + checkDeleteStatusAfterBenefit);
        // Three routes: a skipped check goes straight home, a requested check fetches the status
        // asynchronously, and otherwise the stored is_user_deleted_checked flag decides without a
        // fetch.
        if (UserSession.isDeleteCheckSkipped()) {
            openHome();
        } else if (checkDeleteStatusAfterBenefit) {
            System.out.println("User Delete check user Status after syn." );
            UserSession.fetchUserDeletedStatus(this::onDeleteStatusReceived);
        } else {
            System.out.println("User Delete check user Status already login" );
            // read SP flag: show the account delete dialog if set, otherwise open home
            boolean isUserDeletedChecked = preferences.getBoolean("is_user_deleted_checked", false);
            if (!isUserDeletedChecked) {
                System.out.println("User Delete check IS_USER_DELETED_CHECKED is false call to home");
                openHome();
            } else {
                System.out.println("User Delete check IS_USER_DELETED_CHECKED is true show user delete dialog");
                showAccountDeletedDialog();
            }
        }
    }


    // callback of the user-deleted status check
    private void onDeleteStatusReceived(boolean isUserDeleted) {
        // The fetched answer is stored in is_user_deleted_checked, so the no-fetch branch of
        // callHomeFilter2 later repeats the same decision.
        if (isUserDeleted) {
            System.out.println("User Delete account get status isUserDeleted is true, show delete user dialog");
            preferences.edit().putBoolean("is_user_deleted_checked", true).apply();
            showAccountDeletedDialog();
        } else {
            System.out.println("User Delete account get status isUserDeleted is false, call to home");
            preferences.edit().putBoolean("is_user_deleted_checked", false).apply();
            openHome();
        }
    }



    /**
     * The step reporters are static and touch only the callback, so the posted runnables hold no
     * view state of their own.
     */
    private static void reportStepA(LoginCallback loginCallback) {

        loginCallback.onProgress(/* id= */ 101,  /*ret= */ 100);
    }


    private static void reportStepB(LoginCallback loginCallback) {

        loginCallback.onProgress(/* id= */ 102,  /*ret= */ 100);
    }


    private static void reportStepC(LoginCallback loginCallback) {

        loginCallback.onProgress(/* id= */ 103,  /*ret= */ 100);
    }


    /**
     * Uses GONE rather than the INVISIBLE set by updateLoginVisibility, so the banner also stops
     * taking layout space.
     */
    private void hideBanner() {

            binding.bannerLayout.setVisibility(View.GONE);
    }
}
