/*
 * Provides the shared base for the app's screens: navigation drawer, action bar, banner and
 * interstitial ads, Firebase sign-in and sign-out, in-app update and review prompts, and a promo
 * card. A subclass calls setUpActionBar or setUpGradientActionBar, which posts
 * setUpNavigationDrawer; drawer taps then go through onNavigationItemSelected, and lists loaded by
 * initViewModelAndSync fill the feature and more-apps slots. FirebaseUI, anonymous and email-link
 * logins all end in onFirebaseLoginSuccess, which starts sync jobs and reports each finish to the
 * stored LoginCallback through notifySyncProgress. Sign-out unsubscribes push topics, signs out,
 * resets preferences and local tables, then restarts from the splash screen.
 */
package cc.seltavik.com.chefchili.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.health.AboutYouActivity;
import cc.seltavik.com.chefchili.health.DailyActivities;
import cc.seltavik.com.chefchili.pushNotification.FcmIntentService;
import cc.seltavik.com.chefchili.services.MigrateAnonymousUserDataToPrimary;
import cc.seltavik.com.chefchili.services.SyncCrossAppFirebaseService;
import cc.seltavik.com.chefchili.services.SyncEdubankWithFirebaseTask;
import cc.seltavik.com.chefchili.userChannel.activity.ActivityDescription;
import cc.seltavik.com.chefchili.userChannel.activity.ActivityEditChannelPost;
import cc.seltavik.com.chefchili.userChannel.activity.ActivityEditChannelProfile;
import cc.seltavik.com.chefchili.userChannel.activity.ActivityPostComments;
import cc.seltavik.com.chefchili.userChannel.activity.ActivitySeeDescription;
import cc.seltavik.com.chefchili.userChannel.activity.AddChannelPost;
import cc.seltavik.com.chefchili.userChannel.activity.Channel;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.android.billingclient.api.Purchase;
import com.seltavik.cc.global.R;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.SignInMethodQueryResult;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import database.AppDatabase;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import listeners.BenefitCallback;
import listeners.DataCallback;
import listeners.EmailExistsCallback;
import listeners.FollowerCallback;
import listeners.InAppCallback;
import listeners.InterstitialCallback;
import listeners.LoadStateListener;
import listeners.LoginCallback;
import listeners.PurchaseCallback;
import listeners.ReportUserListener;

import database.PlannedMealStore;

import model.FeaturedItem;
import model.NavFeatureItem;
import model.Recipe;

import com.google.android.play.core.review.ReviewManager;

import tasks.BackgroundTask;
import tasks.DietPrefSyncTask;
import tasks.PreferenceSyncTask;
import tasks.ReviewLoadTask;
import tasks.ReviewRelationSyncTask;

import app.ui.GetInTouchDialog;
import ui.PromoFiveFragment;
import ui.PromoFourFragment;
import app.ui.PromoOneFragment;
import ui.PromoThreeFragment;
import app.ui.PromoTwoFragment;
import app.ui.ThemeSelectSheet;

import viewmodel.SyncViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Most state that must outlive one screen is static: preferences and their single editor, the
 * login and menu-visibility caches, the nav lists and the loaded interstitial ad. A value set by
 * one subclass instance is therefore seen by the next screen opened in the same process, while
 * fields such as the drawer views, the sign-in flags and the sync counters belong to one instance
 * only.
 */
public class BaseNavigationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, GetInTouchDialog.BottomSheetListener, ThemeSelectSheet.BottomSheetThemeListener {
    private final boolean allowAnonymousLogin = true;
    /**
     * Base value that both sync counters are reset to at the start of syncUserData.
     */
    private final int startCount = 0;
    /**
     * Cached login flag. Null means it has not been read yet, and isFirebaseLoggedIn then loads it
     * from the is_firebase_login preference; setFirebaseLoginState updates this cache and the
     * preference together.
     */
    private static Boolean firebaseLoggedIn;
    /**
     * HTML title for the change-language item, built once by getLanguageMenuTitle. An empty string
     * hides the item, and resetMenuCache sets it back to null so the next drawer setup rebuilds
     * it.
     */
    private static String languageMenuTitle;
    private NavigationView navigationView;
    /**
     * Visibility caches for the optional filter menu items. Each is filled once from its
     * preference on first use and kept for the life of the process; resetMenuCache clears only the
     * yoga and language values, so the others keep their first reading.
     */
    private static Boolean courseMenuVisible;
    private static Boolean foodTypeMenuVisible;
    private static Boolean applianceMenuVisible;
    private static Boolean cookingTypeMenuVisible;
    private static Boolean tasteBudMenuVisible;
    private static Boolean yogaMenuVisible;
    private ActionBar actionBar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private View headerView;
    TextView userNameView;
    private ImageView userImageView;
    private Menu navMenu;
    /**
     * Full list of items from the last menu load. It stays null until onMenuItemsLoaded runs, and
     * a null value is one of the conditions initViewModelAndSync checks before it starts the
     * cross-app sync.
     */
    private ArrayList navItems;
    /**
     * featuredList feeds the five more-apps slots, flaggedList collects items marked flagged, and
     * navFeatureList feeds the five feature slots. Because they are static, a newly opened screen
     * can fill its drawer from them without waiting for another load.
     */
    private static ArrayList featuredList;
    private static ArrayList flaggedList;
    private static ArrayList navFeatureList;
    /**
     * Set once per process when a load contains flagged items.
     */
    private static boolean flaggedListShown;
    /**
     * Block id still to be cleared at sign-out; when it is above zero, onSignOutPositive updates
     * its block status before any sign-out starts.
     */
    public static int pendingUserBlockId;
    /**
     * One preloaded interstitial shared by all screens. loadInterstitialAd fills it only while it
     * is null, and showInterstitialAd sets it back to null once the ad is dismissed or fails to
     * show.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Counts consecutive interstitial load failures for this instance; a successful load sets it
     * back to zero.
     */
    private int interstitialFailCount = 0;
    /**
     * Guards MobileAds.initialize so it runs at most once per process, even if setUpMobileAds is
     * reached more than once.
     */
    private static final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);
    private AdView bannerAdView;
    private LinearLayout adContainer;
    /**
     * Last promo transaction and the fragment found under the promo tag before it was committed;
     * the promo click and close handlers read both.
     */
    private FragmentTransaction promoTransaction;
    private Fragment promoFragment;
    /**
     * Screen to open once AboutYouActivity returns RESULT_OK under request code 1920. Every path
     * through that result clears it, as do the BMI, calorie and daily-activity results and the
     * drawer's health items before they start.
     */
    private Intent pendingIntent;
    private SyncViewModel viewModel;
    /**
     * Observers for the view model's featured and nav-feature lists; they are attached only after
     * the cross-app sync completes.
     */
    private Observer menuItemsObserver, featureItemsObserver;
    /**
     * Created by checkForAppUpdate; onResume polls update info only once it exists.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * False while the link dialog shows only its email step; showPasswordStep sets it true, which
     * switches onLinkButtonClick to the password step.
     */
    private boolean passwordStepShown;
    /**
     * Callback saved by the sign-in entry points and read by the result handlers and
     * notifySyncProgress. With waitForSync set, its onSuccess is held back until every counted
     * sync job has reported.
     */
    private LoginCallback loginListener;
    private boolean waitForSync;
    /**
     * Whether syncUserData runs the review and the edubank jobs. The sign-in entry points set
     * them, and both are forced true after an anonymous-data migration and by signInAnonymously.
     */
    private boolean reviewSyncNeeded;
    private boolean edubankSyncNeeded;
    /**
     * Numbers of sync jobs started and finished since the last syncUserData call;
     * notifySyncProgress treats equal counts as all work done.
     */
    private int syncStartCount, syncDoneCount;
    /**
     * Set by showPasswordStep from the email check: true when the email already has an account, so
     * the link dialog signs in with it instead of linking the guest. The same value is handed to
     * the data-migration service.
     */
    private boolean isSignInFlow;
    /**
     * True when the header fell back to the placeholder name because the signed-in user has none;
     * tapping the name then opens the add-name dialog, and a saved name clears it.
     */
    private boolean needsDisplayName;
    /**
     * List of single-entry maps kept by updateStatusMap; it has to be created before that method
     * is called.
     */
    public static ArrayList statusMaps;
    /**
     * Device id read from preferences or generated once in onCreate and stored under
     * device_unique_id; it is later sent with the login details and the device registration.
     */
    public static String deviceUniqueId;
    /**
     * Code and status of the first item in the last menu load; both stay zero before any load.
     */
    private int firstItemCode = 0, firstItemStatus = 0;
    /**
     * Shared by every instance and set by the first onCreate or getPrefs call. The editor is one
     * object through which all methods here apply their writes.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /** Id of the recipe whose detail screen is open; 0 when none. */
    public static int activeRecipeId;
    /** Handed to UserSession.checkUserStatus by the recipe detail screen. */
    static Object userStatusHolder;
    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Every FirebaseUI result comes back through it to
     * onFirebaseSignInResult.
     */
    private final ActivityResultLauncher signInLauncher = registerForActivityResult(
            new FirebaseAuthUIActivityResultContract(),
            result -> onFirebaseSignInResult((FirebaseAuthUIAuthenticationResult) result));

    public BaseNavigationActivity() {
    }

    /**
     * The GlobalApplication flag is set before the ad-free check, so if the first call finds the
     * user ad-free, later calls in that process also skip initialization, even after the user
     * stops being ad-free.
     */
    public static void initAdsOnce(Context context) {
        if (!GlobalApplication.adsInitRequested) {
            GlobalApplication.adsInitRequested = true;
            if (!GlobalApplication.isAdFree(GlobalApplication.getPreferences(context))) {
                setUpMobileAds(context);
            }
        }
    }

    private static void setUpMobileAds(Context context) {
        // Runs before the once-only guard so the WebView suffix is set in every process that
        // reaches this method; any exception from it is only logged and does not stop the ad
        // setup.
        if (AppUtils.isPieOrAbove()) {
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            try {
                // each process needs its own WebView data directory
                if (!packageName.equalsIgnoreCase(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // getAndSet returns the previous value, so only the first caller in the process goes on to
        // initialize the ad SDK.
        if (mobileAdsInitialized.getAndSet(true)) return;

        MobileAds.initialize(context, (InitializationStatus initializationStatus) -> {
            // AdMob initialized
        });
    }

    /**
     * Reached through setUpDrawerDeferred after the action bar is set. A null drawerLayout, as
     * passed by setActionBarTitle, leaves every drawer field unset, so navMenu, the header views
     * and the toggle stay null for this screen.
     */
    protected void setUpNavigationDrawer(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        if (drawerLayout != null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
            navigationView = findViewById(R.id.nv);
            navMenu = navigationView.getMenu();
            headerView = navigationView.getHeaderView(0);
            userNameView = headerView.findViewById(R.id.user_name);
            userImageView = headerView.findViewById(R.id.user_image);
            if (userNameView != null) {
                // Header name and image follow the cached login state, not a live Firebase query.
                // A signed-in user with a blank display name gets the placeholder text and
                // needsDisplayName is set, so a tap asks for a name.
                if (isFirebaseLoggedIn()) {
                    String displayName = UserSession.getDisplayName(this);
                    if (displayName == null || displayName.trim().isEmpty()) {
                        displayName = getString(R.string.chefchili_user_text);
                        needsDisplayName = true;
                    }
                    userNameView.setText(displayName);
                    navMenu.findItem(R.id.nav_sign_out).setVisible(true);
                } else {
                    userNameView.setText(getString(R.string.hello_signin_text));
                    navMenu.findItem(R.id.nav_sign_out).setVisible(false);
                }
                // Name and image taps share one handler, so the image simply forwards a click to
                // the name view.
                userNameView.setOnClickListener(view -> onUserNameClicked(drawerLayout, view));
            }
            if (userImageView != null) {
                if (isFirebaseLoggedIn()) {
                    String photoUrl = UserSession.getPhotoUrl();
                    if (photoUrl != null) {
                        AppUtils.loadImageUrl(this, photoUrl,
                                userImageView, R.drawable.user, true);
                    } else {
                        AppUtils.loadImageResource(this, R.drawable.user, userImageView, true);
                    }
                } else {
                    AppUtils.loadImageResource(this, R.drawable.user, userImageView, true);
                }
                userImageView.setOnClickListener(view -> onUserImageClicked(view));
            }
            // Each optional item is looked up and shown or hidden in its own try block, so a
            // layout lacking one item, or a failing lookup, does not stop the rest. The premium
            // upsell is hidden once premium is owned.
            try {
                if (navMenu.findItem(R.id.nav_upgrade_to_premium) != null) {
                    navMenu.findItem(R.id.nav_upgrade_to_premium).setVisible(!GlobalApplication.isPremium(prefs));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_course) != null) {
                    navMenu.findItem(R.id.nav_course).setVisible(isCourseMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_food_type) != null) {
                    navMenu.findItem(R.id.nav_food_type).setVisible(isFoodTypeMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_appliance) != null) {
                    navMenu.findItem(R.id.nav_appliance).setVisible(isApplianceMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_cooking_type) != null) {
                    navMenu.findItem(R.id.nav_cooking_type).setVisible(isCookingTypeMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_taste_bud) != null) {
                    navMenu.findItem(R.id.nav_taste_bud).setVisible(isTasteBudMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // hide home item when home screen open
            if (this instanceof HomeActivity) {
                try {
                    navMenu.setGroupVisible(R.id.nav_home_icon_group, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // The language item is shown only when getLanguageMenuTitle returns non-blank
                // text, which happens when more than one language is listed; the title is HTML so
                // a selected locale appears bold and italic.
                if (navMenu.findItem(R.id.nav_change_language) != null) {
                    String languageTitle = getLanguageMenuTitle();
                    if (languageTitle != null && !languageTitle.trim().isEmpty()) {
                        navMenu.findItem(R.id.nav_change_language)
                                .setTitle(Html.fromHtml(languageTitle));
                        navMenu.findItem(R.id.nav_change_language).setVisible(true);
                    } else {
                        navMenu.findItem(R.id.nav_change_language).setVisible(false);
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (navMenu.findItem(R.id.nav_yoga) != null) {
                    navMenu.findItem(R.id.nav_yoga).setVisible(isYogaMenuVisible());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reapplies the static lists from an earlier load, because the drawer is built after a
            // delay and onMenuItemsLoaded may have run while navMenu was still null.
            updateMoreAppsMenu(featuredList);
            updateFeatureMenu(navFeatureList);
        }
    }

    /**
     * Fills the five fixed more-apps slots in order. All slots are hidden first, then slot i takes
     * item i: three items show slots one to three and leave four and five hidden, while items past
     * the fifth are ignored. A blank image URL keeps the slot's current icon; otherwise Picasso
     * loads the image asynchronously and falls back to the default icon on failure.
     */
    private void updateMoreAppsMenu(final ArrayList featuredList) {
        try {
            final ArrayList menuList = new ArrayList();
            menuList.add(navMenu.findItem(R.id.nav_more_apps1));
            menuList.add(navMenu.findItem(R.id.nav_more_apps2));
            menuList.add(navMenu.findItem(R.id.nav_more_apps3));
            menuList.add(navMenu.findItem(R.id.nav_more_apps4));
            menuList.add(navMenu.findItem(R.id.nav_more_apps5));
            for (int i = 0; i < menuList.size(); i++) {
                if (((MenuItem) menuList.get(i)) != null)
                    ((MenuItem) menuList.get(i)).setVisible(false);
            }
            // A null or empty list leaves every slot hidden.
            if (featuredList != null && featuredList.size() > 0) {
                for (int i = 0; i < menuList.size() && i < featuredList.size(); i++) {
                    if (((MenuItem) menuList.get(i)) != null) {
                        ((MenuItem) menuList.get(i)).setTitle(((FeaturedItem) featuredList.get(i)).getTitle());
                        String imgUrl = ((FeaturedItem) featuredList.get(i)).getImageUrl();
                        if (imgUrl != null && !imgUrl.trim().equalsIgnoreCase(
                                "")) {
                            // The index is copied into a final local so the Picasso callbacks,
                            // which run later, update the slot that started the load.
                            final int index = i;
                            Picasso.get().load(imgUrl)
                                    .error(R.drawable.more_apps).into(new Target() {
                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            ((MenuItem) menuList.get(index)).setIcon(R.drawable.more_apps);
                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                                        }

                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            ((MenuItem) menuList.get(index)).setIcon(new BitmapDrawable(getResources(), bitmap));
                                        }
                                    });
                        }
                        ((MenuItem) menuList.get(i)).setVisible(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same slot logic as updateMoreAppsMenu, applied to the five feature items with the
     * all-recipes icon as fallback; it is public so other screens can refresh the slots with a new
     * list.
     */
    public void updateFeatureMenu(final ArrayList featureList) {
        try {
            final ArrayList menuList = new ArrayList();
            menuList.add(navMenu.findItem(R.id.nav_feature1));
            menuList.add(navMenu.findItem(R.id.nav_feature2));
            menuList.add(navMenu.findItem(R.id.nav_feature3));
            menuList.add(navMenu.findItem(R.id.nav_feature4));
            menuList.add(navMenu.findItem(R.id.nav_feature5));
            for (int i = 0; i < menuList.size(); i++) {
                if (((MenuItem) menuList.get(i)) != null)
                    ((MenuItem) menuList.get(i)).setVisible(false);
            }
            if (featureList != null && featureList.size() > 0) {
                for (int i = 0; i < menuList.size() && i < featureList.size(); i++) {
                    if (((MenuItem) menuList.get(i)) != null) {
                        ((MenuItem) menuList.get(i)).setTitle(((NavFeatureItem) featureList.get(i)).getTitle());
                        String imgUrl = ((NavFeatureItem) featureList.get(i)).getImageUrl();
                        if (imgUrl != null && !imgUrl.trim().equalsIgnoreCase(
                                "")) {
                            final int index = i;
                            Picasso.get().load(imgUrl).error(R.drawable.icn_nav_all_recipes).into(new Target() {
                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                    ((MenuItem) menuList.get(index)).setIcon(R.drawable.icn_nav_all_recipes);
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }

                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    ((MenuItem) menuList.get(index)).setIcon(new BitmapDrawable(getResources(), bitmap));
                                }
                            });
                        }
                        ((MenuItem) menuList.get(i)).setVisible(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for a logged-in user. The listener just logs completion, and this job is not
     * counted in the sync counters, so notifySyncProgress never waits for it.
     */
    protected void syncReviewRelations() {
        if (isFirebaseLoggedIn()) {
            new ReviewRelationSyncTask(new LoadStateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onComplete() {
                    System.out.println("Review relation sync complete");
                }
            }).execute();
        }
    }

    /**
     * Always creates the view model and the two observers, but starts the cross-app sync only when
     * no menu load has happened in this instance and the process-wide flags show it neither done
     * nor running, so several screens opening together start a single sync.
     */
    protected void initViewModelAndSync() {
        viewModel = new ViewModelProvider(this).get(SyncViewModel.class);
        menuItemsObserver = items -> onMenuItemsLoaded((ArrayList) items);
        featureItemsObserver = items -> onFeatureItemsLoaded((ArrayList) items);

        if (navItems == null && !GlobalApplication.crossAppSyncDone && !GlobalApplication.crossAppSyncRunning) {
            GlobalApplication.crossAppSyncRunning = true;
            // Language folder for the sync, taken from the selected app language and defaulting to
            // english.
            String languagePathPart = prefs.getString("sp_selected_app_language_path_part", "english");
            Intent syncIntent = new Intent(this, SyncCrossAppFirebaseService.class);
            SyncCrossAppFirebaseService.start(
                    this,
                    syncIntent,
                    languagePathPart,
                    new LoadStateListener() {
                        @Override
                        public void onStart() {
                            GlobalApplication.crossAppSyncDone = false;
                        }

                        @Override
                        public void onFailure() {
                            GlobalApplication.crossAppSyncDone = false;
                            System.out.println("Cross app sync failed call");
                        }

                        @Override
                        public void onComplete() {
                            // The running flag is cleared only on completion, after the done flag
                            // is set.
                            GlobalApplication.crossAppSyncDone = true;
                            GlobalApplication.crossAppSyncRunning = false;
                            // Observers are attached on the UI thread because LiveData.observe
                            // must be called on the main thread, and they are bound to this
                            // activity's lifecycle.
                            runOnUiThread(this::observeLists);
                        }

                        private void observeLists() {
                            viewModel.getFeaturedItems().observe(BaseNavigationActivity.this, menuItemsObserver);
                            viewModel.getNavFeatureItems().observe(BaseNavigationActivity.this, featureItemsObserver);
                        }
                    });
        }
    }

    /**
     * Replaces all three lists with fresh ones, so a null or empty load clears them and leaves
     * navItems as an empty list. Each item goes into featuredList when featured and into
     * flaggedList when flagged, so one item can sit in both.
     */
    private void onMenuItemsLoaded(ArrayList featuredItems) {
        navItems = new ArrayList();
        flaggedList = new ArrayList();
        featuredList = new ArrayList();

        if (featuredItems != null && featuredItems.size() > 0) {
            navItems = featuredItems;
            // Remembered from the first item of the load only.
            firstItemCode = ((FeaturedItem) featuredItems.get(0)).getCode();
            firstItemStatus = ((FeaturedItem) navItems.get(0)).getStatus();

            for (Object item : navItems) {
                FeaturedItem featuredItem = (FeaturedItem) item;
                if (featuredItem.isFeatured()) {
                    featuredList.add(item);
                }
                if (featuredItem.isFlagged()) {
                    flaggedList.add(item);
                }
            }

            // navMenu is null until the deferred drawer setup has run; setUpNavigationDrawer then
            // applies featuredList itself.
            if (navMenu != null) {
                updateMoreAppsMenu(featuredList);
            }

            // Records once per process that flagged items were found; nothing else is done with
            // them here.
            if (flaggedList.size() > 0 && !flaggedListShown) {
                flaggedListShown = true;
            }
        }
    }

    /**
     * A null or empty load becomes an empty list, which hides all five feature slots.
     */
    private void onFeatureItemsLoaded(ArrayList featureItems) {
        navFeatureList = new ArrayList();
        if (featureItems != null && featureItems.size() > 0) {
            navFeatureList = featureItems;
        }
        if (navMenu != null) {
            updateFeatureMenu(navFeatureList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Checks run in order and more than one can apply. A result code of 42 refreshes the
        // options menu whatever the request; request 101 returning 1001 reopens a cleared-top home
        // screen with bk_stop_scroll set.
        if (resultCode == 42) {
            supportInvalidateOptionsMenu();
        } else if (requestCode == 101 && resultCode == 1001) {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra("bk_stop_scroll", true);
            startActivity(homeIntent);
        }
        // Request 1129 comes from the BMI screen opened in the drawer; home is flagged for refresh
        // and nothing further is checked.
        if (requestCode == 1129) {
            HomeActivity.refreshRequired = true;
            pendingIntent = null;
            return;
        }
        // 10124 is the update flow started in onAppUpdateInfo; its outcome is only logged.
        if (requestCode == 10124) {
            if (resultCode == RESULT_OK) {
                System.out.println("InAppUpdate : onActivityResult : RESULT_OK");
                return;
            } else {
                System.out.println("InAppUpdate : onActivityResult : RESULT_OK FAIL");
                return;
            }
        }
        switch (requestCode) {
            // 1919 and 1921 return from the calorie and daily-activity screens, whether started
            // from the drawer or relaunched by case 1920.
            case 1919:
            case 1921:
                HomeActivity.refreshRequired = true;
                pendingIntent = null;
                break;
            case 1920:
                // Whatever the result, pendingIntent is cleared afterwards so it cannot be
                // launched twice.
                if (resultCode == RESULT_OK) {
                    HomeActivity.refreshRequired = true;
                    // The parked intent carries its own request code, so after AboutYouActivity a
                    // calorie screen starts under 1919 and its later result comes back through the
                    // case above; an intent whose stored code is not above zero is started without
                    // a result.
                    if (pendingIntent != null) {
                        int activityResultCode = pendingIntent.getIntExtra("bk_activity_result_code", 0);
                        if (activityResultCode > 0) {
                            startActivityForResult(pendingIntent, activityResultCode);
                        } else {
                            startActivity(pendingIntent);
                        }
                    }
                } else {
                    System.err.println("about you error home");
                }
                pendingIntent = null;
                break;
        }
    }

    /**
     * Sets the toolbar as the action bar and styles its title view as a single-line marquee that
     * scrolls twice. The background colour and the navigation-icon tint depend on the concrete
     * subclass: channel screens get the home colour and a black-or-white icon, description screens
     * a white icon. The toolbar needs a view with id title; any failure there is only logged.
     */
    protected void setUpActionBar(String title, boolean showHomeAsUp, DrawerLayout drawerLayout, Toolbar toolbar) {
        if (toolbar != null) {
            try {
                setSupportActionBar(toolbar);
                TextView textView = toolbar.findViewById(R.id.title);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                textView.setSingleLine(true);
                textView.setSelected(true);
                textView.setMarqueeRepeatLimit(2);
                textView.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getSupportActionBar has to return a bar here, either from the toolbar just set or from
        // the theme.
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        if ((this instanceof HomeActivity)
                || (this instanceof YogaActivity)
                || (this instanceof Channel)) {
            this.actionBar.setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(this, R.color.home_action_bar_color)));
        } else {
            this.actionBar.setBackgroundDrawable(
                    new ColorDrawable(
                            ContextCompat.getColor(this, R.color.headerColor)));
        }
        if (this instanceof AddChannelPost
                || this instanceof ActivityEditChannelPost
                || this instanceof ActivityPostComments
                || this instanceof Channel) {
            this.actionBar.setBackgroundDrawable(
                    new ColorDrawable(
                            ContextCompat.getColor(this, R.color.home_action_bar_color)));
            if (toolbar != null) {
                toolbar.getNavigationIcon()
                        .setColorFilter(ContextCompat.getColor(this, R.color.text_color_black_white),
                                PorterDuff.Mode.SRC_ATOP);
            }
        } else if ((this instanceof ActivityDescription)
                || (this instanceof ActivitySeeDescription)) {
            if (toolbar != null) {
                toolbar.getNavigationIcon().setColorFilter(ContextCompat.
                        getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
            }
        }
        // The action bar title goes through AppUtils.formatTitle, while the toolbar's own title
        // view holds the raw text.
        this.actionBar.setTitle(AppUtils.formatTitle(title));

        // Drawer setup is posted 10 ms later on the main looper, so it runs after the caller's
        // current work, such as the rest of onCreate; until then navMenu and the header views are
        // null.
        new Handler()
                .postDelayed(() -> setUpDrawerDeferred(drawerLayout), 10);
    }

    private void setUpDrawerDeferred(DrawerLayout drawerLayout) {
        setUpNavigationDrawer(drawerLayout);
    }

    /**
     * Shortcut for screens without a drawer: home-as-up is shown, and with no drawer the home
     * button falls back to onBackPressed.
     */
    protected void setActionBarTitle(String title) {
        setUpActionBar(title, true, null, null);
    }

    /**
     * Same steps as setUpActionBar but with a gradient background, a marquee limit of -1 so the
     * title scrolls without end, and a white navigation icon only on the channel-profile editor.
     */
    protected void setUpGradientActionBar(String title, boolean showHomeAsUp, DrawerLayout drawerLayout, Toolbar toolbar) {
        if (toolbar != null) {
            try {
                setSupportActionBar(toolbar);
                TextView textView = toolbar.findViewById(R.id.title);
                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                textView.setSingleLine(true);
                textView.setSelected(true);
                textView.setMarqueeRepeatLimit(-1);
                textView.setText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        Drawable gradientDrawable = ContextCompat.getDrawable(this, R.drawable.recipe_detail_actionbar_gradient);
        this.actionBar.setBackgroundDrawable(gradientDrawable);
        // The tint is only applied when a toolbar was passed in.
        if (this instanceof ActivityEditChannelProfile && toolbar != null) {
            toolbar.getNavigationIcon()
                    .setColorFilter(ContextCompat.getColor(this, R.color.white),
                            PorterDuff.Mode.SRC_ATOP);
        }
        this.actionBar.setTitle(AppUtils.formatTitle(title));

        new Handler()
                .postDelayed(() -> setUpDrawerDeferred(drawerLayout), 10);
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The caller's Configuration object is changed in place before it reaches the superclass;
        // a null configuration is passed on unchanged.
        if (configuration != null) {
            // keep the requested ui mode, take everything else from the base context
            int i = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = i;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open start drawer before it is allowed to leave the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (prefs == null) {
            prefs = getPrefs(this);
            prefsEditor = prefs.edit();
        }
        // A new device id is generated only when neither the static field nor the stored
        // preference holds one, then saved so it stays the same across launches.
        if (deviceUniqueId == null) {
            deviceUniqueId = prefs.getString("device_unique_id", null);
            if (deviceUniqueId == null) {
                deviceUniqueId = AppUtils.generateDeviceId(this);
                prefsEditor.putString("device_unique_id", deviceUniqueId).apply();
            }
        }
        applyThemeMode(prefs, this);
        AppUtils.applyAppLocale(getBaseContext());
        initAdsOnce(this);
    }

    /**
     * Maps the theme preference to AppCompat night modes: 2 (always night) or 1 (never night) when
     * the user picked a theme, and -1 (follow the system) when is_theme_system_default is true or
     * missing.
     */
    public void applyThemeMode(SharedPreferences pref, Context context) {
        boolean isSystemDefault = pref.getBoolean("is_theme_system_default", true);
        if (!isSystemDefault) {
            if (GlobalApplication.getInstance().isDarkMode()) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                AppCompatDelegate.setDefaultNightMode(1);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items of its own and returns true so any items a subclass adds are shown.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass tears the activity down.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button is handled; every other item is marked consumed after the
        // superclass call. 8388611 is the value of Gravity.START, so home toggles the start
        // drawer, or goes back on a screen with no drawer.
        super.onOptionsItemSelected(menuItem);
        if (menuItem.getItemId() != android.R.id.home) {
            return true;
        }
        if (this.drawerLayout != null) {
            if (this.drawerLayout.isDrawerOpen(8388611)) {
                this.drawerLayout.closeDrawer(8388611);
            } else {
                this.drawerLayout.openDrawer(8388611);
            }
        } else {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Pauses the banner before the superclass; onResume resumes it after the superclass.
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
        super.onPause();
    }

    /**
     * For each granted permission, stores true under the permission's name. Denials leave the
     * stored value unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    prefsEditor.putBoolean(permissions[index], true).apply();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Besides resuming the banner, polls the update manager once checkForAppUpdate has created
        // it, logging when a download has finished.
        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }
        try {
            if (appUpdateManager != null) {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                        (OnSuccessListener<AppUpdateInfo>) BaseNavigationActivity::onInAppUpdateResume);
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void onFirebaseSignInResult(FirebaseAuthUIAuthenticationResult result) {
        // With RESULT_OK, post-login work runs first; the stored listener then gets onSuccess at
        // once unless waitForSync was requested, in which case it gets start() and waits for
        // notifySyncProgress.
        if (result.getResultCode().intValue() == RESULT_OK) {
            System.out.println("Firebase primary Login succeeded ");
            onFirebaseLoginSuccess(false);
            if (loginListener != null) {
                if (!waitForSync) {
                    loginListener.onSuccess();
                    System.out.println("Firebase primary Login : success call without waitForSync");
                } else {
                    loginListener.start();
                }
            }
        } else {
            System.out.println("Sign in failed,  resultCode = ["
                    + result.getResultCode()
                    + "] idpResponse = ["
                    + result.getIdpResponse()
                    + "], resultData = ["
                    + result + "]");
            // Any other result stores a logged-out state and reports onFailure to the stored
            // listener.
            setFirebaseLoginState(false);
            if (loginListener != null) {
                loginListener.onFailure();
            }
        }
    }

    /**
     * The login flag goes false first so later reads of isFirebaseLoggedIn see a signed-out user;
     * preferences and global keys are reset next, and the drawer header is redrawn last.
     */
    public void clearLocalData() {
        System.out.println("Update firebase login preferences while log out");
        setFirebaseLoginState(false);

        System.out.println("Removing all preferences data while log out");
        clearPreferences();

        System.out.println("Reset all Global keys while log out");
        GlobalApplication.resetGlobalKeys();

        System.out.println("Reset nav while log out");
        resetNavigation();
    }

    /**
     * Resets user-specific preferences to their signed-out values (counters to zero, most flags to
     * false, channel_status_check_first_time to true) in one apply, then clears the saved home
     * filters, the food and filter settings, and the premium and ad-free flags. Keys not listed
     * here, such as device_unique_id and the selected language, keep their values.
     */
    private static void clearPreferences() {
        prefsEditor
                .putInt("sp_user_block_status", 0)
                .putInt("sp_firebase_user_status_check_counter", 0)
                .putLong("sp_popular_last_check_time", 0)
                .putBoolean("sp_is_type_of_diet_pref_sync", false)
                .putBoolean("sp_guest_login_show", false)
                .putFloat("sp_user_height", 0)
                .putFloat("sp_user_weight", 0)
                .putString("sp_user_health_activity_start_date", "")
                .putBoolean("is_user_height_submitted", false)
                .putBoolean("sp_home_filter_applied", false)
                .putBoolean("channel_status", false)
                .putBoolean("channel_verification_in_progress", false)
                .putBoolean("channel_status_check_first_time", true)
                .putBoolean("channel_repost_status", false)
                .putBoolean("get_purchased_inapp_billing_client", false)
                .putInt("sp_demographic_show_count", 0)
                .putBoolean("is_user_language_added_to_firebase", false)
                .putBoolean("is_posts_liked_already_synced", false)
                .putBoolean("is_channel_interaction_done", false)
                .putBoolean("mks_system_enabled", false)
                .putBoolean("is_mks_system_asked", false)
                .putBoolean("sp_user_account_deleted", false)
                .putInt("edubank_daily_value", 0)
                .putInt("recipe_filter_daily_value", 0)
                .putInt("turbo_search_use_value", 0)
                .putInt("ingredient_search_daily_use_value", 0)
                .putInt("recipe_print_use_value", 0)
                .putInt("menu_planner_daily_value", 0)
                .putInt("nutrition_view_daily_value", 0)
                .putInt("view_tips_daily_use_value", 0)
                .putInt("cook_with_daily_value", 0)
                .putString("sp_festival_sync_year", "")
                .putBoolean("is_alert_dialog_notification_show", false)
                .apply();
        AppUtils.saveList(prefs, "sp_home_filter_cuisine_list", null);
        AppUtils.saveList(prefs, "sp_home_filter_allergy_list", null);
        AppUtils.saveList(prefs, "sp_home_filter_course_list", null);
        AppUtils.saveList(prefs, "sp_home_filter_diet_list", null);
        GlobalApplication.setFoodPreference(prefs, "foodPrefAll");
        GlobalApplication.setDietFilterApplied(prefs, false);
        GlobalApplication.setAllergyFilterApplied(prefs, false);
        GlobalApplication.setPremiumPurchased(prefsEditor, false);
        GlobalApplication.setAdsRemoved(prefsEditor, false);
    }

    /**
     * Settings screens skip hiding the sign-out item; elsewhere navMenu must exist, and a failure
     * is only logged.
     */
    private void resetNavigation() {
        try {
            if (userNameView != null) {
                userNameView.setText(getString(R.string.hello_signin_text));
            }
            if (userImageView != null) {
                AppUtils.loadImageResource(
                        this,
                        R.drawable.user,
                        userImageView,
                        true);
            }
            if (this instanceof SettingsActivity) {
                System.out.println("user log out call from setting");
            } else {
                navMenu.findItem(R.id.nav_sign_out).setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local state is cleared on this thread, the database cleanup runs on a background thread, and
     * 20 ms later the screen finishes and the app restarts from the splash screen, so the cleanup
     * can still be running when the splash starts.
     */
    public void logOutUser() {
        clearLocalData();

        System.out.println("Removing all user data while log out");
        clearUserDataAsync2();

        new Handler()
                .postDelayed(this::finishAfterLogout, 20);
    }

    /**
     * Runs on the executor from clearUserDataAsync2. Every step has its own try, so one failing
     * table does not keep the others from being cleared, and clearUserTables runs last; stored
     * recipes themselves are kept.
     */
    private void clearUserDataAsync() {
        AppDatabase appDatabase = GlobalApplication.getDatabase();
        try {
            PlannedMealStore.getInstance(this).clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearInAppPurchases();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // reset the user's flags on every stored recipe
            ArrayList<Recipe> userRecipes = (ArrayList<Recipe>) appDatabase.getUserRecipes();
            for (Recipe recipe : userRecipes) {
                recipe.setLiked(false);
                recipe.setLikeCount(0);
                recipe.setCookedCount(0);
                recipe.setReminderSet(false);
                GlobalApplication.getDatabase().updateRecipe(recipe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearRecentViewedRecipes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearFridge();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearRecentSearches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearSubstitutes();
            appDatabase.clearUserSubstitutes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            GlobalApplication.getImageCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appDatabase.clearUserTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new single-thread executor and hands it the cleanup, so the caller returns
     * at once.
     */
    private void clearUserDataAsync2() {
        Executor uiExecutor = Executors.newSingleThreadExecutor();
        uiExecutor.execute(this::clearUserDataAsync);
    }

    private void finishAfterLogout() {
        finish();
        AppUtils.restartFromSplash(this);
        System.out.println("Post User log out Splash called");
    }

    /**
     * The boolean flows on to onLogOutFailed: true, from the account-deleted dialog, clears
     * everything locally even if the auth sign-out fails; false, from the sign-out dialog, shows a
     * toast instead. Push topics for each followed user id and for the user's own id are
     * unsubscribed first; when the follow list cannot be fetched, sign-out still starts but no
     * topic is unsubscribed.
     */
    public void signOutUser(final boolean e) {
        final String userId = UserSession.getUserId();
        UserSession.getFollowedInfluencers(userId, new FollowerCallback() {
            @Override
            public void onSuccess(ArrayList influencerList) {
                if (influencerList != null && influencerList.size() > 0) {
                    for (int i = 0; i < influencerList.size(); i++) {
                        String followerId = ((String) influencerList.get(i)).toString();
                        // unsubscribe topic for followers
                        Executors.newSingleThreadExecutor().execute(() -> unsubscribeFollower(followerId));
                    }
                    // The user's own topic is unsubscribed on this thread, while the follower
                    // topics go to their own background executors and may still be running when
                    // sign-out starts.
                    FcmIntentService.unsubscribeTopic(
                            userId);

                    startFirebaseSignIn(e);
                } else {
                    FcmIntentService.unsubscribeTopic(
                            userId);
                    startFirebaseSignIn(e);
                }
            }

            // Follower topics are named Follower_ followed by the followed user's id.
            private static void unsubscribeFollower(String userId) {
                FcmIntentService.unsubscribeTopic("Follower_" + userId);
            }

            @Override
            public void onFailure(Exception exception) {
                startFirebaseSignIn(e);
            }
        });
    }

    private void applyFullScreenAdOptions(AdRequest.Builder builder) {
    }

    private void applyBannerAdOptions(AdRequest.Builder builder) {
    }

    private void applyInterstitialAdOptions(AdRequest.Builder builder) {

    }

    private void applyAdOptions(AdRequest.Builder builder) {
    }

    private void applyAdOptionsWithFlag(AdRequest.Builder builder, boolean z) {
    }

    /**
     * The adaptive banner width is the screen width in dp: 1080 px at density 2.75 gives 392 dp,
     * and the SDK picks a height for that width in the current orientation.
     */
    private AdSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        return adSize;
    }

    /**
     * Needs a LinearLayout with id adView in the subclass layout; without one nothing happens. For
     * ad-free users, or on any error, the container collapses to zero height and is hidden.
     * Otherwise the expected banner height may be reserved first so the content does not jump when
     * the ad arrives.
     */
    public void setUpAdBanner() {
        this.adContainer = findViewById(R.id.adView);
        if (this.adContainer != null) {
            try {
                boolean isUserAdFree = GlobalApplication.isAdFree(prefs);
                if (!isUserAdFree) {
                    this.adContainer.setVisibility(View.VISIBLE);
                    this.adContainer.setGravity(Gravity.CENTER);
                    this.adContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.adContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    AdSize adSize = getBannerAdSize();
                    int adHeight = AppUtils.dpToPx(this, adSize.getHeight());
                    if (adHeight > 0 && AppUtils.shouldReserveAdHeight(this)) {
                        this.adContainer.setMinimumHeight(adHeight);
                    }
                    // post runs the load after the container has been attached and laid out with
                    // its new parameters.
                    adContainer.post(() -> loadBannerAd(adSize));
                    return;
                }
                adContainer.getLayoutParams().height = 0;
                adContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                adContainer.getLayoutParams().height = 0;
                adContainer.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * If creating the ad throws, the reserved space is released so no empty gap stays on screen.
     */
    private void loadBannerAd(AdSize adSize) {
        try {
            createBannerAd(adSize);
        } catch (Exception e1) {
            e1.printStackTrace();
            this.adContainer.setMinimumHeight(0);
            this.adContainer.getLayoutParams().height = 0;
        }
    }

    /**
     * Replaces whatever the container held with a new AdView, which onDestroy, onPause and
     * onResume then reach through bannerAdView. The ad height is converted from dp to pixels once
     * so onAdLoaded can reserve it; a failed load leaves the container at whatever minimum height
     * was set before.
     */
    private void createBannerAd(AdSize adSize) {
        bannerAdView = new AdView(this);
        AdRequest.Builder builder = new AdRequest.Builder();
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_id));
        this.adContainer.removeAllViews();
        this.adContainer.addView(bannerAdView);

        final int adHeight = AppUtils.dpToPx(this, adSize.getHeight());
        bannerAdView.setAdSize(adSize);
        bannerAdView.setVisibility(View.VISIBLE);

        try {
            applyBannerAdOptions(builder);
            applyAdOptions(builder);
            AdRequest adRequest = builder.build();
            bannerAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setMinimumHeight(adHeight);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Hides the banner space without destroying the view: the ad is paused and the container
     * collapsed, and a later setUpAdBanner call builds a fresh AdView.
     */
    public void hideBannerAd() {
        try {
            if (this.bannerAdView != null) {
                bannerAdView.pause();
            }
            if (this.adContainer != null) {
                adContainer.getLayoutParams().height = 0;
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the user is ad-free or an ad is already held. A loaded ad goes into the
     * static field shared by all screens and the failure count restarts at zero; each failed load
     * clears the field and adds one to the count.
     */
    public void loadInterstitialAd() {
        boolean isUserAdFree = GlobalApplication.isAdFree(prefs);
        if (!isUserAdFree && interstitialAd == null) {
            String adUnitId = getResources().getString(R.string.admob_interstitial_id);
            AdRequest.Builder builder = new AdRequest.Builder();
            applyInterstitialAdOptions(builder);
            applyBannerAdOptions(builder);
            applyAdOptions(builder);
            applyFullScreenAdOptions(builder);
            applyAdOptionsWithFlag(builder, false);
            InterstitialAd.load(this,
                    adUnitId,
                    builder.build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            interstitialFailCount = 0;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            interstitialAd = null;
                            System.out.println("admob onAdFailedToLoad " + loadAdError.getCode());
                            interstitialFailCount++;
                        }
                    });
        }
    }

    /**
     * With no ad ready, the callback gets onAdClosed(false) at once, and so it does when the ad
     * fails to show. After a dismiss it gets true. Ad-free users get no callback at all.
     */
    public void showInterstitialAd(InterstitialCallback interstitialCallback) {
        boolean isUserAdFree = GlobalApplication.isAdFree(prefs);
        if (!isUserAdFree) {
            if (interstitialAd != null) {
                // The ad is single use: after a dismiss or a failed show the static field is
                // cleared, and no new load starts here, so a caller wanting another ad calls
                // loadInterstitialAd again.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitialAd = null;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdClosed(true);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        interstitialAd = null;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdClosed(false);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                interstitialAd.show(this);
            } else {
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed(false);
                }
            }
        }
    }

    /**
     * Keeps the manager so onResume can poll it, then asks Google Play for update info; on success
     * onAppUpdateInfo registers the install-state listener and may start the update flow, and on
     * failure the error is only logged.
     */
    public void checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        InstallStateUpdatedListener appUpdateStateListener = state -> onInstallStateChanged(state);

        Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> {
            onAppUpdateInfo(appUpdateStateListener, appUpdateInfo);
        }).addOnFailureListener(BaseNavigationActivity::onAppUpdateInfoFailed);
    }

    /**
     * A missing display name opens the add-name dialog first; a logged-out user gets the login
     * dialog after the drawer closes; a guest gets the link-account dialog. A signed-in, named
     * user who is not a guest gets nothing.
     */
    private void onUserNameClicked(DrawerLayout drawerLayout, View view) {
        if (needsDisplayName) {
            showAddDetailDialog(null);
        } else if (!isFirebaseLoggedIn()) {
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawer(8388611);
            }
            // Passed on by position through startSignInFlow to launchEmailSignIn, these flags
            // arrive as reviewSync true, edubankSync true and waitForSync false for the email
            // route.
            showLoginPrompt(
                    true,
                    null,
                    null,
                    true,
                    true,
                    false,
                    new NavHeaderLoginCallback(this));
        } else if (UserSession.isGuestUser()) {
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawer(8388611);
            }
            showLinkAccountDialog(null);
        }
    }

    private void onUserImageClicked(View view) {
        if (userNameView != null) {
            userNameView.performClick();
        }
    }

    /**
     * Used when no height has been submitted: the wanted screen is parked in pendingIntent and
     * AboutYouActivity opens under 1920, told whether the parked screen asked for fit access;
     * onActivityResult starts the parked screen only on RESULT_OK.
     */
    private void openAboutYouForResult(Intent intent) {
        this.pendingIntent = intent;
        boolean fitAccess = intent.getBooleanExtra("bk_need_fit_access", false);
        Intent aboutIntent = new Intent(this, AboutYouActivity.class);
        aboutIntent.putExtra("bk_need_fit_access", fitAccess);
        startActivityForResult(aboutIntent, 1920);
    }

    private void startCalorieActivity(Intent intent) {
        // Request code 1919 matches the code createCaloriesIntent stores, so the direct launch and
        // the relaunch after AboutYouActivity end in the same onActivityResult case.
        int resultCode = 1919;
        AnalyticsTracker.getInstance(this)
                .logEvent(
                        "health_fitness",
                        "Calorie Activity clicked",
                        "from navigation");
        startActivityForResult(intent, resultCode);
    }

    private void startDailyActivities(Intent intent) {
        // Request code 1921 matches the code createDailyActivitiesIntent stores, for the same
        // reason as the calorie screen.
        int resultCode = 1921;
        AnalyticsTracker.getInstance(this)
                .logEvent(
                        "health_fitness",
                        "Daily Activity clicked",
                        "from navigation");
        startActivityForResult(intent, resultCode);
    }

    /**
     * Stores 1919 under bk_activity_result_code so case 1920 in onActivityResult can relaunch this
     * screen with the right request code.
     */
    private Intent createCaloriesIntent() {
        int resultCode = 1919;
        String resultTitle = getString(R.string.home_calories_text);
        Intent intent = new Intent(
                this,
                CaloriesActivity.class);
        intent.putExtra("title", resultTitle);
        intent.putExtra("bk_activity_result_code", resultCode);
        return intent;
    }

    /**
     * Stores 1921 under bk_activity_result_code, the daily-activity counterpart of
     * createCaloriesIntent.
     */
    private Intent createDailyActivitiesIntent() {
        int resultCode = 1921;
        String resultTitle = getString(R.string.home_daily_activity_text);
        Intent intent = new Intent(
                this,
                DailyActivities.class);
        intent.putExtra("title", resultTitle);
        intent.putExtra("bk_activity_result_code", resultCode);
        return intent;
    }

    public void showLoginPrompt(
            boolean showDialog,
            String message,
            String laterLabel,
            boolean needPasswordStepOnly,
            boolean isSignInFlow,
            boolean isCookingFlow,
            LoginCallback callback) {
        // Returns at once for a user already logged in, so the callback is never called in that
        // case.
        if (isFirebaseLoggedIn()) return;

        // The dialog cannot be cancelled by back or an outside tap; only its three buttons close
        // it. A null message or later label falls back to default strings, and the later label is
        // underlined across its whole length.
        if (showDialog) {
            Dialog dialog = new Dialog(
                    new ContextThemeWrapper(this, R.style.dialogThemeWithParentWidth));
            dialog.setContentView(R.layout.dialog_firebase_login);
            TextView titleText = dialog.findViewById(R.id.login_title);
            titleText.setText(R.string.hello_signin_text);
            TextView messageView = dialog.findViewById(R.id.login_msg);
            if (message == null) {
                messageView.setText(R.string.sign_in_msg);
            } else {
                messageView.setText(message);
            }
            LinearLayout emailLoginLayout = dialog.findViewById(R.id.login_email_ll);
            TextView emailLoginText = dialog.findViewById(R.id.login_email);
            emailLoginText.setText(R.string.sign_in);
            LinearLayout guestLoginLayout = dialog.findViewById(R.id.login_guest_ll);
            TextView guestLoginText = dialog.findViewById(R.id.login_guest);
            guestLoginText.setText(R.string.sign_in_guest_login_text);
            TextView laterView = dialog.findViewById(R.id.login_later);
            if (laterLabel == null) {
                laterLabel = getString(R.string.later_button_alert_text);
            }
            SpannableString laterText = new SpannableString(laterLabel);
            laterText.setSpan(new UnderlineSpan(), 0, laterText.length(), 0);
            laterView.setText(laterText);
            // Both sign-in buttons start their flow first and dismiss the dialog afterwards,
            // passing the three flags and the callback on unchanged.
            emailLoginLayout.setOnClickListener((view) -> onEmailLoginClicked(
                    needPasswordStepOnly,
                    isSignInFlow,
                    isCookingFlow,
                    callback,
                    dialog,
                    view));
            guestLoginLayout.setOnClickListener((view) -> onGuestLoginClicked(
                    needPasswordStepOnly,
                    isSignInFlow,
                    isCookingFlow,
                    callback,
                    dialog,
                    view));
            laterView.setOnClickListener((view) -> closeDialogView(dialog, view));
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // Without a dialog the email sign-in starts directly with the same flags.
            startSignInFlow(needPasswordStepOnly, isSignInFlow, isCookingFlow, callback);
        }
    }

    /**
     * Flags are passed on by position: needPasswordStepOnly becomes reviewSync, isSignInFlow
     * becomes edubankSync, isCookingFlow becomes waitForSync, and Smart Lock stays enabled.
     */
    public void startSignInFlow(
            boolean needPasswordStepOnly,
            boolean isSignInFlow,
            boolean isCookingFlow,
            LoginCallback callback) {
        launchEmailSignIn(
                needPasswordStepOnly,
                isSignInFlow,
                isCookingFlow,
                false,
                callback);
    }

    public void launchEmailSignIn(
            boolean reviewSync,
            boolean edubankSync,
            boolean waitForSync,
            boolean smartLockDisabled,
            LoginCallback callback) {
        // Without network nothing is stored or launched, and the callback is never called.
        if (AppUtils.isNetworkAvailable(this, true)) {
            // These values stay in instance fields until the result arrives, where
            // onFirebaseSignInResult, syncUserData and notifySyncProgress read them.
            loginListener = callback;
            this.waitForSync = waitForSync;
            reviewSyncNeeded = reviewSync;
            edubankSyncNeeded = edubankSync;
            // Email is the only sign-in provider offered.
            List providers = Arrays.asList(new AuthUI.IdpConfig[]{new AuthUI.IdpConfig.EmailBuilder().build()});
            try {
                Intent signInIntent = AuthUI.getInstance().createSignInIntentBuilder()
                        .setAvailableProviders(providers)
                        .setTosAndPrivacyPolicyUrls("https://legal.example/terms.php",
                                "https://legal.example/privacy.php")
                        .setIsSmartLockEnabled(!smartLockDisabled)
                        .setLogo(R.mipmap.ic_launcher)
                        .setTheme(R.style.MyAppTheme)
                        .build();
                // The result returns through signInLauncher; a launch failure is only logged,
                // leaving the new callback and flags stored.
                signInLauncher.launch(signInIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onSignOutRequested() {
        System.out.println("User logout called");
        // Acts only with network and a signed-in user.
        if (!AppUtils.isNetworkAvailable(this, true)) return;

        try {
            if (UserSession.isUserSignedIn()) {
                // A guest is first asked whether to link an account or sign out anyway; other
                // users go straight to the sign-out confirmation.
                if (UserSession.isGuestUser()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.sign_in_guest_text)
                            .setMessage(R.string.sign_in_guest_link_msg)
                            .setPositiveButton(R.string.sign_in_guest_link_title, this::onLinkAccountConfirmed)
                            .setNegativeButton(R.string.sign_out_button_text, this::onSignOutConfirmed)
                            .show();
                } else {
                    showSignOutDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLinkAccountConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        showLinkAccountDialog(null);
    }

    private void onSignOutConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        showSignOutDialog();
    }

    /**
     * Two-step dialog. At first only the email field and a Next button show; onLinkButtonClick
     * checks the email, and showPasswordStep then reveals the password field, plus the name field
     * when the email is new. passwordStepShown is reset on every open so each dialog starts at the
     * email step, and the callback is carried through to the sign-in or link listener.
     */
    public void showLinkAccountDialog(LoginCallback loginCallback) {
        Dialog dialog = new Dialog(
                new ContextThemeWrapper(
                        this,
                        R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.dialog_firebase_link_account);
        EditText nameEdit = dialog.findViewById(R.id.edit_name);
        nameEdit.setVisibility(View.GONE);
        TextInputLayout inputLayoutName = dialog.findViewById(R.id.ll_name);
        inputLayoutName.setVisibility(View.GONE);
        EditText emailEdit = dialog.findViewById(R.id.edit_email);
        TextInputLayout inputLayoutPassword = dialog.findViewById(R.id.ll_password);
        inputLayoutPassword.setVisibility(View.GONE);
        TextInputEditText passwordEdit = dialog.findViewById(R.id.edit_password);
        passwordEdit.setVisibility(View.GONE);
        Button okButton = dialog.findViewById(R.id.btn_ok_link);
        okButton.setText(getString(R.string.next));
        okButton.setVisibility(View.VISIBLE);
        Button laterButton = dialog.findViewById(R.id.btn_later);
        laterButton.setVisibility(View.GONE);
        ProgressBar progressBar = dialog.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
        passwordStepShown = false;
        okButton.setOnClickListener(view -> onLinkButtonClick(okButton, emailEdit, progressBar, nameEdit, inputLayoutName, passwordEdit, laterButton, inputLayoutPassword, dialog, loginCallback, view));
        laterButton.setOnClickListener(view -> closeLoginDialog(dialog, view));
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i2, int i3) {
                // The visibility toggle is turned off when a password error is set, and turned
                // back on here once the field is empty at the start of an edit.
                if (passwordEdit.getText() != null && passwordEdit.getText().toString().trim().length() == 0) {
                    inputLayoutPassword.setPasswordVisibilityToggleEnabled(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The keyboard action on the email or password field presses OK, so Enter goes through the
        // same validation; on the name field it moves focus to the password field after 20 ms.
        passwordEdit.setOnEditorActionListener((view, editorAction, keyEvent) -> onPasswordEditorAction(okButton, view, editorAction, keyEvent));
        emailEdit.setOnEditorActionListener((view, editorAction, keyEvent) -> onEmailEditorAction(okButton, view, editorAction, keyEvent));
        nameEdit.setOnEditorActionListener((view, i, keyEvent) -> focusDelayed(passwordEdit, view, i, keyEvent));
        dialog.show();
    }

    /**
     * The result reaches the callback through onEmailExistsResult on completion, true only for a
     * successful lookup that returns at least one sign-in method.
     */
    private void checkEmailExists(String email, EmailExistsCallback emailExistsCallback) {
        FirebaseAuth.getInstance()
                .fetchSignInMethodsForEmail(email)
                .addOnCompleteListener(task -> onEmailExistsResult(emailExistsCallback, task));
    }

    /**
     * An existing email means signing in with a password, so only the password field appears; a
     * new email means linking a new account to the current user, so the name field appears too.
     * Focus is posted 20 ms later so it lands on a field that is already visible, and the button
     * text changes from Next to OK.
     */
    private void showPasswordStep(
            EditText nameEditText,
            TextInputLayout nameLayout,
            TextInputEditText passwordEditText,
            ProgressBar progressBar,
            Button okButton,
            Button laterButton,
            TextInputLayout passwordLayout,
            boolean emailExists) {
        passwordStepShown = true;
        isSignInFlow = emailExists;
        if (!emailExists) {
            nameEditText.setVisibility(View.VISIBLE);
            nameLayout.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(() -> focusField(emailExists, passwordEditText, nameEditText), 20);
        progressBar.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        laterButton.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.VISIBLE);
        okButton.setText(getString(R.string.ok_title_case));
    }

    /**
     * An exception while starting the request is only logged, and the listener is then never
     * called.
     */
    private void signInWithEmail(String email, String password, ReportUserListener listener) {
        try {
            FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(task -> onEmailSignInResult(email, listener, task));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onEmailSignInResult(String email, ReportUserListener listener, Task task) {
        if (task.isSuccessful()) {
            System.out.println("Firebase account linked with email: " + email);
            listener.onSuccess();
        } else {
            listener.onFailure(task.getException());
        }
    }

    /**
     * Links a password credential to the current Firebase user, which must exist, as the guest
     * does in the link flow; a successful link keeps that user's uid.
     */
    private void linkEmailCredential(String email, String password, ReportUserListener listener) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        UserSession.getCurrentUser().linkWithCredential(credential)
                .addOnCompleteListener(task -> onEmailLinkResult(email, listener, task));
    }

    private static void onEmailLinkResult(String email, ReportUserListener listener, Task task) {
        if (task.isSuccessful()) {
            System.out.println("Firebase account linked with email: " + email);
            listener.onSuccess();
        } else {
            listener.onFailure(task.getException());
        }
    }

    /**
     * Runs only when the signed-in uid differs from the anonymous uid passed in; a null new uid or
     * the same uid does nothing and calls no callback. Success and failure both mark the review
     * and edubank syncs as needed and rerun onFirebaseLoginSuccess on the UI thread after the
     * callback has been told, so the caller hears the outcome before the sync starts.
     */
    final void migrateAnonymousData(
            final Context context,
            final String anonymousUserId,
            final LoginCallback callback) {
        String newUserId = UserSession.getUserId();
        if (newUserId != null && !newUserId.equalsIgnoreCase(anonymousUserId)) {
            Intent service = new Intent(context, MigrateAnonymousUserDataToPrimary.class);
            MigrateAnonymousUserDataToPrimary.start(context, service, anonymousUserId,
                    newUserId, isSignInFlow, new ReportUserListener() {
                        @Override
                        public void onFailure(Exception e) {
                            System.out.println("MigrateAnonymousUserDataToPrimary failed");
                            if (callback != null) {
                                callback.onFailure();
                            }
                            runOnUiThread(this::syncAfterLink);
                        }

                        @Override
                        public void onSuccess() {
                            // On success the user's status is fetched before the callback runs.
                            UserSession.fetchUserStatus(
                                    UserSession.getUserId(),
                                    prefs,
                                    null);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            runOnUiThread(this::syncAfterMigration);
                        }

                        private void syncAfterLink() {
                            reviewSyncNeeded = true;
                            edubankSyncNeeded = true;
                            onFirebaseLoginSuccess(false);
                        }

                        private void syncAfterMigration() {
                            reviewSyncNeeded = true;
                            edubankSyncNeeded = true;
                            onFirebaseLoginSuccess(false);
                        }
                    });
        }
    }

    /**
     * Keeps the static cache and the is_firebase_login preference in step, so the state survives a
     * restart.
     */
    public void setFirebaseLoginState(boolean loggedIn) {
        firebaseLoggedIn = loggedIn;
        prefsEditor.putBoolean("is_firebase_login", loggedIn).apply();
    }

    /**
     * Reads the preference only on first use; after that the cached value is returned until
     * setFirebaseLoginState changes it.
     */
    public boolean isFirebaseLoggedIn() {
        if (firebaseLoggedIn == null) {
            firebaseLoggedIn = prefs.getBoolean("is_firebase_login", false);
        }
        return firebaseLoggedIn;
    }

    private void showSignOutDialog() {
        // The positive button goes to onSignOutPositive; cancel only dismisses.
        new AlertDialog.Builder(this)
                .setTitle(R.string.sign_out_title)
                .setMessage(R.string.sign_out_msg)
                .setPositiveButton(R.string.sign_out_button_text, this::onSignOutPositive)
                .setNegativeButton(R.string.cancel_button_alert_text, (d, w) -> cancelDialogOnClick(d, w))
                .create()
                .show();
    }

    /**
     * Name dialog for a signed-in user without a display name; the OK path is onSaveDisplayName,
     * and the listener hears only of a successful save.
     */
    public void showAddDetailDialog(ReportUserListener userListener) {
        Dialog dialog = new Dialog(
                new ContextThemeWrapper(
                        this,
                        R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.dialog_firebase_add_detail);
        EditText nameEdit = dialog.findViewById(R.id.edit_name);
        nameEdit.setVisibility(View.VISIBLE);
        Button okButton = dialog.findViewById(R.id.btn_ok_link);
        okButton.setVisibility(View.VISIBLE);
        Button laterButton = dialog.findViewById(R.id.btn_later);
        ProgressBar progressBar = dialog.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);

        // Save button click
        okButton.setOnClickListener((view -> onSaveDisplayName(okButton, nameEdit, dialog, userListener, view)));

        // Cancel button click (dismiss dialog)
        laterButton.setOnClickListener(view -> dismissDialogOnClick(dialog, view));

        dialog.show(); // Show the dialog
    }

    /**
     * Registers the install listener before the check, so it is in place even when no flow starts
     * here. updateAvailability 2 is UPDATE_AVAILABLE in Play Core and update type 1 is an
     * immediate update; its result returns to onActivityResult under request code 10124.
     */
    private void onAppUpdateInfo(InstallStateUpdatedListener appUpdateStateListener, AppUpdateInfo appUpdateInfo) {
        appUpdateManager.registerListener(appUpdateStateListener);
        if (appUpdateInfo.updateAvailability() == 2) {
            try {
                appUpdateManager.registerListener(appUpdateStateListener);
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                        1,
                        this,
                        10124);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                System.out.println("InAppUpdate : appUpdateInfoTask.addOnSuccessListener : SendIntentException");
            }
        }
    }

    private static void onAppUpdateInfoFailed(Exception e) {
        System.out.println("InAppUpdate : appUpdateInfoTask.addOnFailureListener : " + e);
    }

    /**
     * Status 11 is DOWNLOADED in Play Core's InstallStatus; it is only logged.
     */
    private static void onInAppUpdateResume(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == 11) {
            System.out.println("InAppUpdate : onResume : InstallStatus.DOWNLOADED");
        }
    }

    /**
     * Maps Play Core install statuses to log lines: 0 unknown, 11 downloaded, 4 installed, 5
     * failed and 6 canceled; any other status logs nothing.
     */
    private static void onInstallStateChanged(final InstallState installState) {
        if (installState.installStatus() == 2) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
        }
        int status = installState.installStatus();
        if (status != 0) {
            if (status != 11) {
                if (status != 4) {
                    if (status != 5) {
                        if (status == 6) {
                            System.out.println("InAppUpdate : InstallStatus.CANCELED");
                        }
                    } else {
                        System.out.println("InAppUpdate : InstallStatus.FAILED");
                    }
                } else {
                    System.out.println("InAppUpdate : InstallStatus.INSTALLED");
                }
            } else {
                System.out.println("InAppUpdate : InstallStatus.DOWNLOADED");
            }
        } else {
            System.out.println("InAppUpdate : InstallStatus.UNKNOWN");
        }
    }

    /**
     * Shown only while the stored counter is below 15. The counter rises only when Google Play
     * hands back review info, just before the flow is launched. The context must be an Activity
     * because onReviewInfoReady casts it.
     */
    public void showInAppReviewPrompt(Context context, String pageName) {
        int showCounter = prefs.getInt("sp_inapp_review_show_counter", 0);
        System.out.println("InAppReview called, with count:" + showCounter);
        if (showCounter < 15) {
            System.out.println("InAppReview: Rate App: called for:" + pageName);
            ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context);
            Task request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(task -> onReviewInfoReady(showCounter, reviewManager, context, pageName, task));
        } else {
            System.out.println("InAppReview: Rate App: shown max times : " + showCounter);
        }
    }

    private static void onReviewInfoReady(int showCounter, ReviewManager reviewManager, Context context, String pageName, Task task) {
        if (task.isSuccessful()) {
            // Google Play decides whether the review card actually appears, so a launched flow
            // counts as shown even if nothing was displayed.
            prefsEditor.putInt("sp_inapp_review_show_counter", showCounter + 1).apply();
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Task flow = reviewManager.launchReviewFlow((Activity) context, reviewInfo);
            flow.addOnCompleteListener(flowTask -> logReviewFlowResult(pageName, flowTask));
        } else {
            // There was some problem, fall back to the store page.
            System.out.println("InAppReview: Rate App: task not successful for:" + pageName + ", exception:" + task.getException());
            // When review info cannot be had and the network is up, the store page opens instead,
            // first as a market link and, if no app handles that, as a web link.
            if (AppUtils.isNetworkAvailable(context, true)) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
            }
        }
    }

    /**
     * Only logs; success means the flow finished, not that the user left a rating.
     */
    private static void logReviewFlowResult(String pageName, Task task) {
        if (task.isSuccessful()) {
            System.out.println("InAppReview: Rate App: launchReviewFlow successful for:" + pageName);
        } else {
            System.out.println("InAppReview: Rate App: launchReviewFlow not successful for:" + pageName + ", exception:" + task.getException());
        }
    }

    /**
     * Shows the promo only when the target app is not installed. One of five promo fragments is
     * picked at random. Nothing is committed once the manager's state is saved (isStateSaved()), and the
     * close button fades in after 1.2 s.
     */
    public void showChefchiliPromo(Activity activity, CardView cardView, FragmentContainerView fragmentContainerView,
            ImageView closeButton, int fromPage) {
        cardView.setVisibility(View.GONE);
        if (AppUtils.isAppInstalled(activity, "com.seltavik.cc.chefchili", false)) {
            System.out.println("Showing chefchili promo: app already exists");
        } else {
            // The card is made visible before the fragment checks, so it shows even when no
            // fragment is committed below.
            cardView.setVisibility(View.VISIBLE);
            int containerId = fragmentContainerView.getId();
            if (!(activity.isFinishing())) {
                // The activity must be a FragmentActivity because of this cast.
                FragmentActivity promoActivity = (FragmentActivity) activity;
                FragmentManager manager = promoActivity.getSupportFragmentManager();
                if (!manager.isStateSaved()) {
                    // randomBetween(1, 5) chooses the fragment; 5, 4, 3 and 2 each pick their own
                    // class, and any other value falls back to PromoOneFragment.
                    int randNumber = AppUtils.randomBetween(1, 5);
                    System.out.println("Showing chefchili promoOrder:" + randNumber + " fromPage:" + fromPage);
                    Fragment fragment;
                    if (randNumber == 5) {
                        fragment = new PromoFiveFragment();
                    } else {
                        if (randNumber == 4) {
                            fragment = new PromoThreeFragment();
                        } else if (randNumber == 3) {
                            fragment = new PromoFourFragment();
                        } else if (randNumber == 2) {
                            fragment = new PromoTwoFragment();
                        } else {
                            fragment = new PromoOneFragment();
                        }
                    }
                    this.promoTransaction = manager.beginTransaction();
                    // A fixed tag lets a second call replace the fragment already in the container
                    // instead of stacking another one.
                    String tag = "promo frag";
                    try {
                        // promoFragment keeps the fragment found before this commit, so it stays
                        // null on the first show and the click handlers then have nothing to
                        // remove.
                        promoFragment = manager.findFragmentByTag(tag);
                        if (promoFragment == null) {
                            promoTransaction.add(containerId, fragment, tag);
                        } else {
                            promoTransaction.replace(containerId, fragment, tag);
                        }
                        promoTransaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The close button starts hidden and appears after 1.2 s; the listeners are set even
            // when the activity is finishing or its state is saved, so the card can still be
            // closed.
            closeButton.setVisibility(View.GONE);
            new Handler().postDelayed(() -> fadeInImage(closeButton), 1200);
            closeButton.setOnClickListener(view -> onPromoCloseClicked(cardView, activity, view));
            cardView.setOnClickListener(view -> onPromoClicked(activity, cardView, view));
        }
    }

    /**
     * Makes the button visible and fades it in over 1800 ms.
     */
    private static void fadeInImage(ImageView closeButton) {
        closeButton.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(closeButton, 1800, null);
    }

    /**
     * Opens the promoted app's store page, hides the card and logs the click.
     */
    private void onPromoClicked(Activity activity, CardView cardView, View view) {
        String chefchiliAppId = "com.seltavik.cc.chefchili";
        Intent chefchiliIntent = new Intent(Intent.ACTION_VIEW);
        chefchiliIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + chefchiliAppId));
        activity.startActivity(chefchiliIntent);
        cardView.setVisibility(View.GONE);
        AnalyticsTracker.getInstance(activity).logEvent("custom_event_misc", "Flyer clicked", "chefchili main clicked");
        if (promoTransaction != null) {
            Fragment fr = promoFragment;
            if (fr != null) {
                // remove(fr) is called on a transaction that was already committed.
                promoTransaction.remove(fr);
            }
        }
    }

    /**
     * Hides the card and logs the close event.
     */
    private void onPromoCloseClicked(CardView cardView, Activity activity, View view) {
        cardView.setVisibility(View.GONE);
        AnalyticsTracker.getInstance(activity).logEvent("custom_event_misc", "Flyer clicked", "Flyer chefchili close");
        if (promoTransaction != null) {
            Fragment fr = promoFragment;
            if (fr != null) {
                promoTransaction.remove(fr);
            }
        }
    }

    /**
     * Checks whether a guest may use the food channel: the guest is asked to link an account, and
     * a user no longer a guest afterwards is verified.
     */
    public void checkChannelAccess(UserSession.UserChannelVerificationListener listener) {
        checkChannelAccess(new LoginCallback() {
            @Override
            public void start() {
            }

            @Override
            public void onSuccess() {
                // Reports true only when the current user is no longer a guest at the moment of
                // success.
                listener.onSuccess(!UserSession.isGuest());
            }

            @Override
            public void onFailure() {
                listener.onFailure(new IllegalStateException("Guest account not linked"));
            }

            @Override
            public void onProgress(int requestCode, int percent) {
            }
        });
    }

    /**
     * Does nothing without a connection or without a current Firebase user, and then no callback
     * is called. A guest is asked to link an account, with the callback handed to the link dialog;
     * any other user succeeds at once.
     */
    public void checkChannelAccess(LoginCallback loginCallback) {
        System.out.println("Channel : access : guest login");
        if (!AppUtils.checkNetworkConnection(this, true, null)) return;
        try {
            if (UserSession.getCurrentUser() != null) {
                if (UserSession.isGuestUser()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.sign_in_guest_text)
                            .setMessage(R.string.sign_in_guest_link_channel_msg)
                            .setPositiveButton(R.string.sign_in_guest_link_title, (d, w) -> onGuestLinkConfirmed(loginCallback, d, w))
                            .setNegativeButton(R.string.cancel_button_alert_text, (d, w) -> cancelDialog(d, w))
                            .show();
                } else if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both sync flags are set true here whatever the first two arguments, and the callback's
     * start() runs before the request. Completion is delivered through an activity-scoped
     * listener, so it is dropped if the activity stops first.
     */
    public void signInAnonymously(boolean reviewSync, boolean edubankSync, boolean waitForSync, LoginCallback callback) {
        if (!AppUtils.isNetworkAvailable(this, true)) return;
        loginListener = callback;
        this.waitForSync = waitForSync;
        reviewSyncNeeded = true;
        edubankSyncNeeded = true;
        if (loginListener != null) {
            loginListener.start();
        }
        Task signInTask = FirebaseAuth.getInstance().signInAnonymously();
        signInTask.addOnCompleteListener(
                this,
                task -> onAnonymousLoginComplete(task));
    }

    /**
     * Passes the dialog's three flags on by position, so they arrive as reviewSync, edubankSync
     * and waitForSync, and dismisses the dialog after sign-in has started.
     */
    private void onEmailLoginClicked(
            boolean onEmailSubmit,
            boolean isSignInFlow,
            boolean isLinking,
            LoginCallback callback,
            Dialog dialog,
            View view) {
        startSignInFlow(
                onEmailSubmit,
                isSignInFlow,
                isLinking,
                callback);
        dialog.dismiss();
    }

    /**
     * Same positional hand-off as the email button, into the anonymous sign-in.
     */
    private void onGuestLoginClicked(
            boolean onEmailSubmit,
            boolean isSignInFlow,
            boolean isLinking,
            LoginCallback callback,
            Dialog dialog,
            View view) {
        signInAnonymously(
                onEmailSubmit,
                isSignInFlow,
                isLinking,
                callback);
        dialog.dismiss();
    }

    /**
     * A recipe detail screen is told first, then FirebaseUI signs out; completion goes to
     * onLogOutComplete and failure to onLogOutFailed, both bound to this activity.
     */
    private void startFirebaseSignIn(boolean isSignInFlow) {
        if (this instanceof RecipeDetailActivity) {
            RecipeDetailActivity resolve = (RecipeDetailActivity) this;
            resolve.onUserSignOut();
        }

        AuthUI.getInstance().signOut(this).addOnCompleteListener(
                this,
                task -> onLogOutComplete(task)).addOnFailureListener(
                this,
                e -> onLogOutFailed(isSignInFlow, e));
    }

    /**
     * Local work for any fresh login: shows sign-out, subscribes the user's push topic, stores the
     * logged-in state, resets the status-check counter, syncs settings, refreshes the header and
     * saves login details. A guest then ends with notifySyncProgress(0, 0); a full user first
     * checks purchases and applies any benefit, then runs syncUserData. With waitForSync it also
     * calls onResume directly so the resume-time work runs again.
     */
    public void onFirebaseLoginSuccess(final boolean waitForSync) {
        System.out.println("postFirebaseLoginWork called");
        final FirebaseUser currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            if (navMenu != null) {
                navMenu.findItem(R.id.nav_sign_out).setVisible(true);
            }
            FcmIntentService.subscribeUserTopic(
                    UserSession.getUserId());
            setFirebaseLoginState(true);
            prefsEditor.putInt("sp_firebase_user_status_check_counter", 0).apply();
            try {
                UserSession.syncUserSettings(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (userNameView != null) {
                    String username = UserSession.getDisplayName(this);
                    if (username != null) {
                        userNameView.setText(username);
                    }
                }
                if (userImageView != null) {
                    String imgurl = UserSession.getPhotoUrl();
                    if (imgurl != null) {
                        AppUtils.loadImageUrl(
                                this, imgurl,
                                userImageView, R.drawable.user, true);
                    } else {
                        AppUtils.loadImageResource(this, R.drawable.user, userImageView, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserSession.saveLoginDetails(
                    currentUser,
                    this,
                    deviceUniqueId);
            // Syncs preferences in the background with no listener, so it is not counted.
            new PreferenceSyncTask(prefsEditor, null).execute();
            if (UserSession.isGuestUser()) {
                GlobalApplication.onGuestLogin();
                // Code 0 marks the guest path; when the counters are equal, this alone releases a
                // listener that is waiting.
                notifySyncProgress(0, 0);
            } else {
                fetchPurchaseBenefit(this, new BenefitCallback() {
                    private void syncUser(FirebaseUser currentUser) {
                        syncUserData(currentUser);
                    }

                    @Override
                    public void onBenefit(int benefitId) {
                        // A found benefit is applied first and syncUserData runs from its
                        // completion callback, so purchase flags are set before the profile sync
                        // starts.
                        if (benefitId > 0) {
                            AppUtils.applyPurchaseBenefit(
                                    BaseNavigationActivity.this,
                                    benefitId,
                                    () -> syncUser(currentUser));
                        } else {
                            syncUserData(currentUser);
                        }
                    }

                    @Override
                    public void onNoBenefit() {
                        syncUserData(currentUser);
                    }
                });
            }
        }
        if (waitForSync) {
            System.out.println("CentralizedActivity: post postFirebaseLoginWork: needResumeCall onResume() called");
            onResume();
        }
    }

    /**
     * Starts every post-login sync job. Device registration, profile sync and review relations are
     * not counted. The height-weight job is counted before its call; the diet, edubank and review
     * jobs count themselves in onStart. Each reports a code (104 height-weight, 103 diet, 102
     * edubank, 101 review) with 100 for success or -1 for failure. Example: two jobs started gives
     * counters 2 and 0; after both finish they are 2 and 2, and a waiting listener gets onSuccess.
     */
    private void syncUserData(FirebaseUser currentUser) {
        UserSession.registerDevice(
                currentUser.getUid(),
                deviceUniqueId,
                prefsEditor,
                null);
        UserSession.syncUserProfile(
                currentUser.getUid(),
                null);
        syncStartCount = startCount;
        syncDoneCount = startCount;
        System.out.println("Sync UserHeightWeight start after login");
        syncStartCount++;
        UserSession.getUserHeightWeight(currentUser.getUid(), new DataCallback() {
            @Override
            public void onFailure(Exception e) {
                System.out.println("Sync UserHeightWeight fail, but postSyncCall");
                syncDoneCount++;
                notifySyncProgress(104, -1);
            }

            @Override
            public void onSuccess(HashMap userHeightWeightMap) {
                syncDoneCount++;
                // Marked as synced globally even when the returned map is null.
                GlobalApplication.heightWeightSynced = true;
                System.out.println("Sync UserHeightWeight success, postSyncCall");
                if (userHeightWeightMap != null) {
                    try {
                        // Only three keys are copied into preferences; values go through
                        // AppUtils.toFloat or toString, and a bad entry is skipped without
                        // stopping the others.
                        for (Map.Entry<String, Object> entry : ((HashMap<String, Object>) userHeightWeightMap).entrySet()) {
                            try {
                                System.out.println("getUserHeightWeight: " + entry.getKey() + " : " + entry.getValue());
                                if (entry.getKey().equalsIgnoreCase("user_height")) {
                                    prefsEditor.putFloat("sp_user_height", AppUtils.toFloat(entry.getValue())).apply();
                                } else if (entry.getKey().equalsIgnoreCase("user_weight")) {
                                    prefsEditor.putFloat("sp_user_weight", AppUtils.toFloat(entry.getValue())).apply();
                                } else if (entry.getKey().equalsIgnoreCase("user_health_activity_start_date")) {
                                    prefsEditor.putString("sp_user_health_activity_start_date", entry.getValue().toString()).apply();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                notifySyncProgress(104, 100);
            }
        });
        new DietPrefSyncTask(new LoadStateListener() {
            @Override
            public void onStart() {
                syncStartCount++;
                System.out.println("Sync Healthy diet started");
            }

            @Override
            public void onFailure() {
                syncDoneCount++;
                System.out.println("Sync Healthy diet pref fail: postSyncCall");
                notifySyncProgress(103, -1);
            }

            @Override
            public void onComplete() {
                syncDoneCount++;
                System.out.println("Sync Healthy diet pref completed: postSyncCall");
                // The diet sync is recorded so a later check can tell it has been done, and
                // clearPreferences sets it back to false.
                prefsEditor.putBoolean("sp_is_type_of_diet_pref_sync", true).apply();
                // Home and recipe-list screens reload the data they show once the related sync has
                // finished.
                if (BaseNavigationActivity.this instanceof HomeActivity) {
                    HomeActivity resolve = (HomeActivity) BaseNavigationActivity.this;
                    resolve.onDietPrefSynced();
                }
                notifySyncProgress(103, 100);
            }
        }).execute();
        if (edubankSyncNeeded) {
            // The global edubank flag is cleared before the task starts, and the app name string
            // is passed as its sub-key.
            GlobalApplication.edubankSyncDone = false;
            String appSubKey = getString(R.string.app_name);
            new SyncEdubankWithFirebaseTask(
                    appSubKey,
                    new LoadStateListener() {
                        @Override
                        public void onStart() {
                            System.out.println("Sync Edubank start");
                            syncStartCount++;
                        }

                        @Override
                        public void onFailure() {
                            syncDoneCount++;
                            System.out.println("Sync Edubank fail: postSyncCall");
                            notifySyncProgress(102, -1);
                        }

                        @Override
                        public void onComplete() {
                            syncDoneCount++;
                            System.out.println("Sync Edubank complete: postSyncCall");
                            notifySyncProgress(102, 100);

                            if (BaseNavigationActivity.this instanceof HomeActivity) {
                                System.out.println("CentralizedActivity: call Home loadHomeUiData after edubankSync");
                                HomeActivity resolve = (HomeActivity) BaseNavigationActivity.this;
                                resolve.loadHomeUiData();
                            } else if (BaseNavigationActivity.this instanceof RecipeListActivity) {
                                System.out.println("CentralizedActivity: edubank onRefreshComplete RecipeListActivity : getListLiveDataAndObserve() called");
                                RecipeListActivity resolve = (RecipeListActivity) BaseNavigationActivity.this;
                                resolve.getListLiveDataAndObserve();
                            }
                        }
                    }).execute();
        }
        // sync user reviews relation
        syncReviewRelations();
        // Review loading runs only when the login flow asked for it.
        if (reviewSyncNeeded) {
            new ReviewLoadTask(new LoadStateListener() {
                @Override
                public void onStart() {
                    System.out.println("Sync Review start");
                    syncStartCount++;
                }

                @Override
                public void onFailure() {
                    syncDoneCount++;
                    System.out.println("Sync Review fail: postSyncCall");
                    notifySyncProgress(101, -1);
                }

                @Override
                public void onComplete() {
                    syncDoneCount++;
                    System.out.println("Sync Review complete: postSyncCall");
                    notifySyncProgress(101, 100);
                }
            }).execute();
        }
    }

    // it shall be called while fresh sign in (as post firebase login success)
    private void fetchPurchaseBenefit(Context context, BenefitCallback callback) {
        // Asks Firebase for the user's stored purchases first. Stored SKUs carry the prefix food_,
        // the sort key and an underscore; premium maps to benefit 101 and remove-ads to 102. The
        // ids are sorted and the first kept: owning both gives [102, 101], sorted [101, 102], so
        // benefit 101. Any exception ends in onNoBenefit.
        String appSortKey = getString(R.string.app_name_english_sort);
        UserSession.getInAppDetailsFromFirebase(appSortKey, new InAppCallback() {
            @Override
            public void onSuccess(ArrayList fetchedSkuList) {
                System.out.println("Inapp: after login, getInAppDetailsFromFirebase success, checking benefit");
                try {
                    // The flag is stored as soon as Firebase answers, before the SKUs are checked.
                    prefsEditor.putBoolean("get_purchased_inapp_billing_client", true).apply();
                    String appKey = "food_" + appSortKey + "_";
                    ArrayList benefitList = new ArrayList();
                    for (String sku : (ArrayList<String>) fetchedSkuList) {
                        if ((appKey + "com.ma.chefchili.premium").equalsIgnoreCase(sku)) {
                            benefitList.add(Integer.valueOf(101));
                        } else if ((appKey + "com.ma.chefchili.removeads").equalsIgnoreCase(sku)) {
                            benefitList.add(Integer.valueOf(102));
                        }
                    }
                    int propBenefitId = 0;
                    if (benefitList.size() > 0) {
                        // the lowest id is the strongest benefit
                        Collections.sort(benefitList);
                        Iterator iterator = benefitList.iterator();
                        while (iterator.hasNext()) {
                            propBenefitId = (Integer) iterator.next();
                            System.out.println("Inapp: after login, setting Benefit of app (using firestore) for id:" + propBenefitId);
                            break;
                        }
                    }
                    if (propBenefitId > 0) {
                        callback.onBenefit(propBenefitId);
                    } else {
                        callback.onNoBenefit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onNoBenefit();
                }
            }

            @Override
            public void onFailure() {
                System.out.println("Inapp: after login, getInAppDetailsFromFirebase fail, checking checkInappPurchaseStatus");
                // When Firebase fails, Google Play billing is asked instead. Only the first SKU of
                // each purchase is read, the purchases are saved back to Firebase, and the
                // unprefixed product ids go through the same lowest-id choice; an error here also
                // ends in onNoBenefit.
                AppUtils.checkInAppPurchaseStatus(
                        context,
                        new PurchaseCallback() {
                            @Override
                            public void onPurchasesLoaded(List purchases) {
                                System.out.println("Inapp: after login, getInAppDetailsFromFirebase fail, checkInappPurchaseStatus success");
                                try {
                                    ArrayList purchasedItemList = new ArrayList();
                                    for (int i = 0; i < purchases.size(); i++) {
                                        System.out.println("Inapp listOfPurchased at home Activity " + (String) ((Purchase) purchases.get(i)).getSkus().get(0) + "," + ((Purchase) purchases.get(i)).getOrderId());
                                        purchasedItemList.add((String) ((Purchase) purchases.get(i)).getSkus().get(0));
                                    }
                                    UserSession.saveInAppPurchases(getString(R.string.app_name_english_sort), purchases);
                                    prefsEditor.putBoolean("get_purchased_inapp_billing_client", true).apply();
                                    ArrayList benefitList = new ArrayList();
                                    for (Object productId : purchasedItemList) {
                                        if ("com.ma.chefchili.premium".equalsIgnoreCase((String) productId)) {
                                            benefitList.add(Integer.valueOf(101));
                                        } else if ("com.ma.chefchili.removeads".equalsIgnoreCase((String) productId)) {
                                            benefitList.add(Integer.valueOf(102));
                                        }
                                    }
                                    int propBenefitId = 0;
                                    if (benefitList.size() > 0) {
                                        Collections.sort(benefitList);
                                        Iterator iterator = benefitList.iterator();
                                        while (iterator.hasNext()) {
                                            propBenefitId = (Integer) iterator.next();
                                            System.out.println("Inapp: after login, setting Benefit of app (using play store) for id:" + propBenefitId);
                                            break;
                                        }
                                    }
                                    if (propBenefitId > 0) {
                                        callback.onBenefit(propBenefitId);
                                    } else {
                                        callback.onNoBenefit();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onNoBenefit();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Clears the stored channel name before the full local logout.
     */
    private void onLogOutComplete(Task task) {
        System.out.println("User logged out");
        prefsEditor.putString("my_channel_name", "").apply();
        logOutUser();
    }

    /**
     * The flag comes from signOutUser: true still clears everything locally, false keeps the local
     * session and shows a toast.
     */
    private void onLogOutFailed(boolean onEmailSubmit, Exception e) {
        System.out.println("User log out FAIL");
        e.printStackTrace();
        if (onEmailSubmit) {
            logOutUser();
        } else {
            AppUtils.showToast(
                    this,
                    R.string.download_unsuccessful_msg);
        }
    }

    /**
     * Success runs onFirebaseLoginSuccess(true), which also calls onResume. Without waitForSync
     * the listener gets onSuccess right after; with it, onSuccess comes from notifySyncProgress.
     * Failure reports onFailure.
     */
    private void onAnonymousLoginComplete(Task task) {
        if (task.isSuccessful()) {
            System.out.println("AnonymousLogin succeeded-- Uid: " + ((AuthResult) task.getResult()).getUser().getUid());
            onFirebaseLoginSuccess(true);
            if (loginListener != null) {
                if (!waitForSync) {
                    loginListener.onSuccess();
                    System.out.println("AnonymousLogin succeeded : success call without waitForSync");
                }
            }
        } else {
            System.out.println("--AnonymousLogin failed--: " + task.getException());
            if (loginListener != null) {
                loginListener.onFailure();
            }
        }
    }

    /**
     * Does nothing unless the current login asked to wait. Each report is forwarded as progress
     * with its code and percent, and whenever the started and finished counts are equal the
     * listener also gets onSuccess.
     */
    private void notifySyncProgress(int code, int percent) {
        System.out.println("postSyncCall from:" + code);
        if (waitForSync) {
            if (loginListener != null) {
                loginListener.onProgress(code, percent);
            }
            if (syncStartCount == syncDoneCount) {
                System.out.println("Called loginListener success() : firebaseSyncRequestCall == firebaseSyncResponseCall");
                if (loginListener != null) {
                    loginListener.onSuccess();
                }
            }
        }
    }

    /**
     * Keeps one map per key in statusMaps. The scan remembers the last map whose value for key is
     * non-zero and replaces it with a new map holding only key and value; otherwise the new map is
     * appended. Example: [{5=1}] with updateStatusMap(5, 2) gives [{5=2}]; then (5, 0) gives
     * [{5=0}]; then (5, 3) finds no non-zero value and appends, giving [{5=0}, {5=3}].
     */
    public void updateStatusMap(int key, int value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        boolean found = false;
        int foundIndex = 0;
        for (int i = 0; i < statusMaps.size(); i++) {
            Object current = ((HashMap) statusMaps.get(i)).get(key);
            if (current != null && ((Integer) current).intValue() != 0) {
                found = true;
                foundIndex = i;
            }
        }
        // replace the last entry holding a non-zero value for this key, else append
        if (found) {
            statusMaps.set(foundIndex, map);
        } else {
            statusMaps.add(map);
        }
    }

    /**
     * The channel id, leading space included, must be the same string in the builder and in the
     * channel. The channel is created on Oreo and later, where creating an existing channel again
     * keeps the user's settings for it.
     */
    public void showActivityTrackerNotification(String notificationMsg) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this,
                " chefchili_activity_tracker_notifications");
        notificationBuilder
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setTicker(getString(R.string.app_name))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.headerColor))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMsg))
                .setContentText(notificationMsg)
                .setSubText(getString(R.string.food_channel))
                .setOnlyAlertOnce(true);

        if (AppUtils.isOreoOrAbove()) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    " chefchili_activity_tracker_notifications",
                    getString(R.string.app_name) + getString(R.string.food_channel),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Activity Tracker Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posted only when POST_NOTIFICATIONS is granted, under the fixed id 1249, so each new
        // notification replaces the previous one.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Notification notification = notificationBuilder.build();
            notificationManager.notify(1249, notification);
        }
    }

    /**
     * Creates the shared editor lazily, so it works before onCreate has run.
     */
    public SharedPreferences.Editor getPrefsEditor(Context context) {
        if (prefsEditor == null) {
            prefsEditor = getPrefs(context).edit();
        }
        return prefsEditor;
    }

    /**
     * Static and lazy, so the first caller sets the preferences every instance uses.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = GlobalApplication.getPreferences(context);
        }
        return prefs;
    }

    private static void closeDialogView(Dialog loginDialog, View view) {
        loginDialog.dismiss();
    }

    /**
     * An existing email focuses the password field and a new one focuses the name field, each only
     * when that field is visible.
     */
    private static void focusField(boolean emailExists, TextInputEditText passwordEdit, EditText nameEdit) {
        if (emailExists) {
            if (passwordEdit.getVisibility() == View.VISIBLE) {
                passwordEdit.requestFocus();
            }
        } else if (nameEdit.getVisibility() == View.VISIBLE) {
            nameEdit.requestFocus();
        }
    }

    private static void cancelDialogOnClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Acts only for a logged-in user: a pending block id is cleared through updateBlockStatus with
     * -1 and SignOutBlockCallback, otherwise sign-out starts with the flag false. The dialog
     * closes in every case.
     */
    private void onSignOutPositive(DialogInterface dialogInterface, int i) {
        if (isFirebaseLoggedIn()) {
            if (pendingUserBlockId > 0) {
                UserSession.updateBlockStatus(pendingUserBlockId,
                        -1,
                        new SignOutBlockCallback(this));
            } else {
                signOutUser(false);
            }
        }
        dialogInterface.dismiss();
    }

    private static void dismissDialog(Dialog loginDialog) {
        loginDialog.dismiss();
    }

    private static void reEnableButtonAfterDelay(Button okButton) {
        boolean isEnabled = true;
        okButton.setEnabled(isEnabled);
    }

    /**
     * Runs 6 s after a submit; if the dialog is still open it re-enables OK, hides the spinner and
     * shows the later button again, so a slow request does not leave the dialog stuck.
     */
    private static void resetLoginDialog(Dialog loginDialog, Button okButton, ProgressBar progressBar, Button laterButton) {
        if (loginDialog != null && loginDialog.isShowing()) {
            boolean isEnabled = true;
            okButton.setEnabled(isEnabled);
            progressBar.setVisibility(View.GONE);
            laterButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed update changes nothing and the listener is not called; on success the header shows
     * the entered text, untrimmed.
     */
    private void onDisplayNameUpdated(Dialog loginDialog, EditText nameEdit, ReportUserListener userListener, Task task) {
        if (task.isSuccessful()) {
            System.out.println("Display name updated:" + UserSession.getDisplayName(loginDialog.getContext()));
            if (userNameView != null) {
                String displayName = nameEdit.getText().toString();
                userNameView.setText(displayName);
            }
            needsDisplayName = false;
            if (userListener != null) {
                userListener.onSuccess();
            }
        }
    }

    /**
     * Returns whether the focus task was posted, which the editor takes as the action being
     * handled.
     */
    private static boolean focusDelayed(TextInputEditText passwordEdit, TextView txtView, int i, KeyEvent keyEvent) {
        final long delay = 20;
        return new Handler()
                .postDelayed(() -> focusIfVisible(passwordEdit), delay);
    }

    private static void focusIfVisible(TextInputEditText passwordEdit) {
        if (passwordEdit.getVisibility() == View.VISIBLE) {
            passwordEdit.requestFocus();
        }
    }

    /**
     * Returning performClick's result marks the action handled when OK has a click listener.
     */
    private static boolean onEmailEditorAction(Button okButton, TextView txtView, int i, KeyEvent keyEvent) {
        return okButton.performClick();
    }

    private static boolean onPasswordEditorAction(Button okButton, TextView txtView, int i, KeyEvent keyEvent) {
        return okButton.performClick();
    }

    /**
     * OK is disabled for 2 s to absorb double taps. Step one validates the email and asks Firebase
     * whether it exists, swapping the button for a spinner. Step two checks the email, the name
     * when shown, then the password, stopping at the first error. A valid form signs in when the
     * email exists, or links the credential to the current user when it is new.
     */
    private void onLinkButtonClick(Button okButton, EditText emailEdit, ProgressBar progressBar, EditText nameEdit, TextInputLayout nameLayout, TextInputEditText passwordEdit, Button laterButton, TextInputLayout passwordLayout, Dialog loginDialog, LoginCallback loginCallback, View view) {
        okButton.setEnabled(false);
        final long delay = 2000;
        new Handler()
                .postDelayed(() -> reEnableButtonAfterLinkDelay(okButton), delay);
        AppUtils.bounce(view, 600, null);
        if (AppUtils.isNetworkAvailable(this, true)) {
            if (!passwordStepShown) {
                if (!AppUtils.isValidEmail(emailEdit.getText())) {
                    emailEdit.setError(getString(R.string.sign_in_email_error_msg));
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    checkEmailExists(
                            emailEdit.getText().toString(),
                            result -> showPasswordStep(nameEdit, nameLayout, passwordEdit, progressBar, okButton, laterButton, passwordLayout, result));
                }
            } else if (!AppUtils.isValidEmail(emailEdit.getText())) {
                emailEdit.setError(getString(R.string.sign_in_email_error_msg));
            } else if (nameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                nameEdit.setError(getString(R.string.sign_in_name_error_msg));
            } else if (!AppUtils.isValidPassword(passwordEdit.getText())) {
                passwordLayout.setPasswordVisibilityToggleEnabled(false);
                passwordEdit.setError(getString(R.string.sign_in_password_error_msg));
            } else {
                // The spinner and the hidden later button stay until the listener acts or
                // resetLoginDialog fires after 6 s.
                okButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                laterButton.setVisibility(View.INVISIBLE);

                // Reset login dialog if not finished in time
                new Handler()
                        .postDelayed(() -> resetLoginDialog(loginDialog, okButton, progressBar, laterButton), 6000);
                if (isSignInFlow) {
                    // The uid before sign-in is the guest's, handed to the listener because a
                    // successful email sign-in switches the current user.
                    String previousUserId = UserSession.getUserId();
                    signInWithEmail(
                            emailEdit.getText().toString(),
                            passwordEdit.getText().toString(),
                            new EmailSignInListener(this, loginDialog, previousUserId, loginCallback, passwordEdit, passwordLayout));
                } else {
                    linkEmailCredential(
                            emailEdit.getText().toString(),
                            passwordEdit.getText().toString(),
                            new EmailLinkListener(this, loginDialog, nameEdit, loginCallback, passwordEdit));
                }
            }
        }
    }

    private static void reEnableButtonAfterLinkDelay(Button okButton) {
        boolean isEnabled = true;
        okButton.setEnabled(isEnabled);
    }

    private static void dismissDialogOnClick(Dialog loginDialog, View view) {
        loginDialog.dismiss();
    }

    /**
     * Blank names after trimming are rejected. A valid name starts the profile update and keeps OK
     * disabled, with re-enables posted at 2 s and 4 s, and the dialog is dismissed 300 ms later
     * whatever the result.
     */
    private void onSaveDisplayName(Button okButton, EditText nameEdit, Dialog loginDialog, ReportUserListener userListener, View view) {
        okButton.setEnabled(false);
        final long delay = 2000;
        // Re-enable the button after a delay
        new Handler()
                .postDelayed(() -> reEnableButtonAfterDelay(okButton), delay);
        AppUtils.bounce(view, 600, null);
        if (AppUtils.isNetworkAvailable(this, true)) {
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                nameEdit.setError(getString(R.string.sign_in_name_error_msg));
            } else {
                okButton.setEnabled(false);

                // Re-enable the button after a longer delay
                new Handler()
                        .postDelayed(() -> reEnableButtonAfterLongDelay(okButton), 4000);

                // Build profile update request
                String displayName = nameEdit.getText().toString();
                UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                        .setDisplayName(displayName)
                        .build();

                // Update user profile
                UserSession.getCurrentUser().updateProfile(profileUpdates)
                        .addOnCompleteListener(task -> onDisplayNameUpdated(loginDialog, nameEdit, userListener, task));

                // Dismiss dialog after a short delay
                new Handler()
                        .postDelayed(() -> dismissDialog(loginDialog), 300);
            }
        }
    }

    private static void reEnableButtonAfterLongDelay(Button okButton) {
        boolean isEnabled = true;
        okButton.setEnabled(isEnabled);
    }

    private static void closeLoginDialog(Dialog loginDialog, View view) {
        loginDialog.dismiss();
    }

    /**
     * Any failure, including a network error, counts as a new email, which sends the dialog down
     * the link path.
     */
    private static void onEmailExistsResult(EmailExistsCallback emailExistsCallback, Task task) {
        boolean isExist = task.isSuccessful() && ((SignInMethodQueryResult) task.getResult()).getSignInMethods().size() > 0;
        emailExistsCallback.onResult(isExist);
    }

    /**
     * The channel-access callback is handed to the link dialog.
     */
    private void onGuestLinkConfirmed(LoginCallback loginCallback, DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        showLinkAccountDialog(loginCallback);
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void clearCache() {
        GlobalApplication.getImageCache().clear();
    }

    private void onUserDeletedConfirmed(DialogInterface dialogInterface, int i) {
        signOutUser(true);
        dialogInterface.dismiss();
    }

    /**
     * Non-cancelable; OK signs out with the flag true, so local data is cleared even if the auth
     * sign-out fails.
     */
    public void showAccountDeletedDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.user_account_deleted_msg)
                .setPositiveButton(R.string.ok_title_case, this::onUserDeletedConfirmed)
                .setCancelable(false)
                .show();
    }

    /**
     * Image-cache clearing runs on its own background thread while the liked posts sync; success
     * marks them synced and failure is ignored.
     */
    public void syncLikedPosts(String uid) {
        Executor uiExecutor = Executors.newSingleThreadExecutor();
        uiExecutor.execute(() -> clearCache());
        UserSession.syncLikedPosts(uid, new ReportUserListener() {
            @Override
            public void onFailure(Exception ex) {
            }

            @Override
            public void onSuccess() {
                prefsEditor.putBoolean("is_posts_liked_already_synced", true).apply();
            }
        });
    }

    /**
     * Below 1000 the number is returned as is. Otherwise exp is the whole power of 1000 and the
     * scaled value gets one decimal and a suffix letter: 1500 gives exp 1 and 1.5k; 2000 gives
     * 2.0k, shortened to 2k; 2500000 gives exp 2 and 2.5M. Only .0k is shortened, so other
     * suffixes keep their .0.
     */
    public String formatCount(int count) {
        if (count < 1000) {
            return "" + count;
        }
        double value = count;
        int exp = (int) (Math.log(value) / Math.log(1000.0));
        return String.format("%.1f%c", value / Math.pow(1000.0, exp), "kMGTPE".charAt(exp - 1)).replace(".0k", "k");
    }

    // Clears cached menu values so they are read again
    public static void resetMenuCache() {
        yogaMenuVisible = null;
        languageMenuTitle = null;
    }

    /**
     * Each of these getters reads its preference once per process and returns the cached value
     * after that.
     */
    private boolean isCookingTypeMenuVisible() {
        if (cookingTypeMenuVisible == null) {
            boolean newAddedFilterMode = prefs.getBoolean("show_cooking_type", false);
            cookingTypeMenuVisible = newAddedFilterMode;
        }
        return cookingTypeMenuVisible;
    }

    private boolean isCourseMenuVisible() {
        if (courseMenuVisible == null) {
            boolean newAddedFilterMode = prefs.getBoolean("show_course", false);
            courseMenuVisible = newAddedFilterMode;
        }
        return courseMenuVisible;
    }

    private boolean isFoodTypeMenuVisible() {
        if (foodTypeMenuVisible == null) {
            boolean newAddedFilterMode = prefs.getBoolean("show_food_type", false);
            foodTypeMenuVisible = newAddedFilterMode;
        }
        return foodTypeMenuVisible;
    }

    private boolean isApplianceMenuVisible() {
        if (applianceMenuVisible == null) {
            boolean newAddedFilterMode = prefs.getBoolean("show_appliance", false);
            applianceMenuVisible = newAddedFilterMode;
        }
        return applianceMenuVisible;
    }

    private boolean isTasteBudMenuVisible() {
        if (tasteBudMenuVisible == null) {
            boolean newAddedFilterMode = prefs.getBoolean("show_tase_buds", false);
            tasteBudMenuVisible = newAddedFilterMode;
        }
        return tasteBudMenuVisible;
    }

    private boolean isYogaMenuVisible() {
        yogaMenuVisible = true;
        return yogaMenuVisible;
    }

    /**
     * Built once and cached: an empty string when the language array has one entry or fewer, which
     * hides the item; otherwise the change-language label, followed by the selected locale in
     * upper case inside bold-italic HTML when one is stored, so en shows as EN.
     */
    private String getLanguageMenuTitle() {
        if (languageMenuTitle == null) {
            String[] languageList = getResources().getStringArray(R.array.language_list);
            if (languageList.length > 1) {
                String selectedLanguage = prefs.getString("sp_selected_app_language_locale", "");
                if (!selectedLanguage.isEmpty()) {
                    languageMenuTitle = getString(R.string.change_language) + " - <b><i>" + selectedLanguage.toUpperCase() + "</i></b>";
                } else {
                    String title = getString(R.string.change_language);
                    languageMenuTitle = title;
                }
            } else {
                languageMenuTitle = "";
            }
        }
        return languageMenuTitle;
    }

    /**
     * Index i is the feature slot; an index past the loaded list does nothing. The slot's title
     * and query open the recipe list flagged as a menu feature.
     */
    private void openFeature(int index) {
        try {
            if (navFeatureList != null && navFeatureList.size() > index) {
                openRecipeList(((NavFeatureItem) navFeatureList.get(index)).getTitle(), true, ((NavFeatureItem) navFeatureList.get(index)).getQuery());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index matches the more-apps slot; the item's own link opens only with network and an
     * existing index, and the click is logged with the item's title.
     */
    private void openMoreApp(int index) {
        if (AppUtils.isNetworkAvailable(this, true)) {
            if (featuredList != null && featuredList.size() > index) {
                try {
                    Intent appsIntent = new Intent(Intent.ACTION_VIEW);
                    appsIntent.setData(Uri.parse(((FeaturedItem) featuredList.get(index)).getAppLink()));
                    startActivity(appsIntent);
                    AnalyticsTracker.getInstance(this).logEvent("custom_event_misc", "Featured clicked", ((FeaturedItem) featuredList.get(index)).getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * CLEAR_TOP returns to an appliance list already on the stack, closing the screens above it,
     * instead of adding another.
     */
    private void openApplianceList(String title) {
        Intent intent = new Intent(this, AppliancesList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        startActivity(intent);
        AnalyticsTracker.getInstance(this)
                .logEvent(
                        "user_action",
                        "appliance clicked",
                        "from navigation");
    }

    /**
     * tableName picks the list (action, course, food_type or taste_bud from the drawer) and also
     * names the analytics event.
     */
    private void openCourseList(String tableName, String title) {
        Intent intent = new Intent(this, CourseListActivity.class);
        intent.putExtra("tableName", tableName);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        AnalyticsTracker.getInstance(this)
                .logEvent(
                        "user_action",
                        tableName + " clicked",
                        "from navigation");
    }

    /**
     * Opens the recipe list with an AllRecipes source carrying sql as its query; the plain
     * all-recipes entry passes null. Only menu-feature opens are logged here.
     */
    private void openRecipeList(String title, boolean isFromMenuPlan, String sql) {
        Intent intent = new Intent(this, RecipeListActivity.class);
        Bundle bundle = new Bundle();
        RecipeFrom recipeFrom = new RecipeFrom.Builder("AllRecipes").setQuery(sql).build();
        bundle.putParcelable("recipe_from_parcelable", recipeFrom);
        bundle.putBoolean("AllRecipes", true);
        bundle.putString("title", title);
        bundle.putBoolean("bk_for_menu_feature", isFromMenuPlan);
        bundle.putBoolean("bk_check_keto_phase", true);
        intent.putExtras(bundle);
        startActivity(intent);
        if (isFromMenuPlan) {
            AnalyticsTracker.getInstance(this).logEvent("custom_event_misc", "Menu Feature", title);
        }
    }

    /**
     * Routes each drawer item, then closes the start drawer for every item, so drawerLayout must
     * be set; ids not listed only get that close.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.nav_activity_tracker:
                // Health screens need a submitted height: with one, the screen opens directly;
                // without one, AboutYouActivity runs first and opens it on success.
                pendingIntent = null;
                boolean userHtSubmitted = prefs.getBoolean("is_user_height_submitted", false);
                if (userHtSubmitted) {
                    Intent intent = createDailyActivitiesIntent();
                    startDailyActivities(intent);
                } else {
                    Intent intent = createDailyActivitiesIntent();
                    openAboutYouForResult(intent);
                }
                break;
            case R.id.nav_all_recipes:
                openRecipeList(getString(R.string.all_recipes), false, null);
                AnalyticsTracker.getInstance(this).logEvent("user_action", "All Recipe clicked", "from navigation");
                break;
            case R.id.nav_appliance:
                openApplianceList(getString(R.string.appliances_recipe_list_subtitle));
                break;
            case R.id.nav_article:
                Intent intent = new Intent(this, ArticleListActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_bmi_calc:
                Intent bmiIntent = new Intent(this, BmiCalculator.class);
                bmiIntent.putExtra("title", getString(R.string.bmi_calc));
                // Request 1129 makes onActivityResult flag home for a refresh.
                startActivityForResult(bmiIntent, 1129);
                AnalyticsTracker.getInstance(this)
                        .logEvent(
                                "health_fitness",
                                "BMI clicked",
                                "from navigation");
                break;
            case R.id.nav_calories:
                pendingIntent = null;
                boolean heightSubmitted = prefs.getBoolean("is_user_height_submitted", false);
                if (heightSubmitted) {
                    Intent caloriesIntent = createCaloriesIntent();
                    startCalorieActivity(caloriesIntent);
                } else {
                    Intent caloriesIntent = createCaloriesIntent();
                    openAboutYouForResult(caloriesIntent);
                }
                break;
            case R.id.nav_change_food_preferences:
                intent = new Intent(this, HomeFilterAllergyCuisineActivity.class);
                intent.putExtra("intentFromPage", "bk_from_Settings_page");
                startActivity(intent);
                break;
            case R.id.nav_change_language:
                Intent languageIntent = new Intent(this, LanguageSelectionActivity.class);
                languageIntent.putExtra("is_from_splash", false);
                startActivity(languageIntent);
                break;
            case R.id.nav_contribute:
                // Contributing is allowed when there is no user id yet, or when
                // AppUtils.canContribute agrees.
                if (UserSession.getUserId() == null || AppUtils.canContribute(this, null)) {
                    intent = new Intent(this, ContributeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.nav_cook_with:
                Intent cookWithIntent = new Intent(this, CookWithActivity.class);
                Bundle bundle = new Bundle();
                String title = getString(R.string.sub_title_cook_with);
                bundle.putString("title", title);
                cookWithIntent.putExtras(bundle);
                startActivity(cookWithIntent);
                break;
            case R.id.nav_cooking_type:
                openCourseList("action", getString(R.string.cooking_type_title));
                break;
            case R.id.nav_course:
                openCourseList("course", getString(R.string.sub_title_courses_list));
                break;
            case R.id.nav_edubank:
                bundle = new Bundle();
                RecipeFrom recipeFrom = new RecipeFrom.Builder("EduBank")
                        .build();
                bundle.putParcelable("recipe_from_parcelable", recipeFrom);
                String navTitle = getString(R.string.edubank);
                bundle.putString("title", navTitle);
                bundle.putBoolean("fromFavorites", true);
                Intent edubankIntent = new Intent(this, RecipeListActivity.class);
                edubankIntent.putExtras(bundle);
                startActivity(edubankIntent);
                // Result code 2 is set on this screen while the edubank list opens on top of it.
                setResult(2);
                break;
            case R.id.nav_feature1:
                openFeature(0);
                break;
            case R.id.nav_feature2:
                openFeature(1);
                break;
            case R.id.nav_feature3:
                openFeature(2);
                break;
            case R.id.nav_feature4:
                openFeature(3);
                break;
            case R.id.nav_feature5:
                openFeature(4);
                break;
            case R.id.nav_food_channel:
                // The channel opens only with network; without it the item just closes the drawer.
                if (AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
                    Bundle channelBundle = new Bundle();
                    String channelTitle = getString(R.string.text_your_channel);
                    channelBundle.putString("title", channelTitle);
                    AnalyticsTracker.getInstance(this).logEvent("user_action", "Channel clicked", "from navigation");
                    Intent channelIntent = new Intent(this, Channel.class);
                    channelIntent.putExtras(channelBundle);
                    startActivity(channelIntent);
                }
                break;
            case R.id.nav_food_type:
                openCourseList("food_type", getString(R.string.food_type_name));
                break;
            case R.id.nav_get_in_touch:
                GetInTouchDialog bottomSheet = GetInTouchDialog.newInstance();
                bottomSheet.show(getSupportFragmentManager(), "GET_IN_TOUCH_DIALOG");
                break;
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("bk_stop_scroll", true);
                startActivity(homeIntent);
                break;
            case R.id.nav_menu_planner:
                Intent menuIntent = new Intent(this, MenuPlannerListActivity.class);
                startActivity(menuIntent);
                break;
            case R.id.nav_more_apps:
                try {
                    if (AppUtils.isNetworkAvailable(this, true)) {
                        Intent appsIntent = new Intent(Intent.ACTION_VIEW);
                        appsIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                        startActivity(appsIntent);
                        AnalyticsTracker.getInstance(this).logEvent("custom_event_misc", "Featured clicked", "Other apps");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.nav_more_apps1:
                openMoreApp(0);
                break;
            case R.id.nav_more_apps2:
                openMoreApp(1);
                break;
            case R.id.nav_more_apps3:
                openMoreApp(2);
                break;
            case R.id.nav_more_apps4:
                openMoreApp(3);
                break;
            case R.id.nav_more_apps5:
                openMoreApp(4);
                break;
            case R.id.nav_rate:
                if (AppUtils.isNetworkAvailable(this, true)) {
                    try {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                        rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(rateIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.nav_recent_recipes:
                // Loads recent recipes off the main thread; RecentRecipesTask then opens the list
                // or shows a toast.
                new RecentRecipesTask(this).execute();
                break;
            case R.id.nav_search:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("bk_for_turbo_search", true);
                startActivity(searchIntent);
                break;
            case R.id.nav_sign_out:
                onSignOutRequested();
                break;
            case R.id.nav_send_feedback:
                if (AppUtils.isNetworkAvailable(this, true)) {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"app.support@company.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.android));
                    // The chooser opens only when some app can handle the mail intent.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, "Email via..."));

                    }
                }
                break;
            case R.id.nav_settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
            case R.id.nav_shopping_list:
                Intent shoppingIntent = new Intent(this, ShoppingListActivity.class);
                startActivity(shoppingIntent);
                break;
            case R.id.nav_share:
                if (AppUtils.isNetworkAvailable(this, true)) {
                    Intent msg = new Intent(Intent.ACTION_SEND);
                    msg.setType("text/plain");
                    msg.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_msg) + " " + getResources().getString(R.string.app_name));
                    msg.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
                            "" + getPackageName());
                    startActivity(Intent.createChooser(msg, getString(R.string.share_app_via)));
                }
                break;
            case R.id.nav_taste_bud:
                openCourseList("taste_bud", getString(R.string.taste_bud_title));
                break;
            case R.id.nav_theme_setting:
                drawerLayout.closeDrawers();
                ThemeSelectSheet themeBottomSheet = new ThemeSelectSheet();
                themeBottomSheet.show(getSupportFragmentManager(), "bottomSheetThemeDialog");
                break;
            case R.id.nav_tips:
                Intent tipsIntent = new Intent(this, TipsActivity.class);
                startActivity(tipsIntent);
                break;
            case R.id.nav_upgrade_to_premium:
                // Starts the premium purchase directly from the drawer.
                AppUtils.launchInAppPurchase(
                        this,
                        "com.ma.chefchili.premium");
                break;
            case R.id.nav_user_reviews:
                // Reviews need a signed-in user with a display name: a missing name opens the
                // add-name dialog and continues on success, while a logged-out user with network
                // gets the login prompt and opens reviews once the callback reports success.
                final Intent reviewsIntent = new Intent(this, UserReviewsActivity.class);
                if (isFirebaseLoggedIn()) {
                    String displayName = UserSession.getDisplayName(this);
                    if (TextUtils.isEmpty(displayName)) {
                        showAddDetailDialog(new ReportUserListener() {
                            @Override
                            public void onFailure(Exception exception) {

                            }

                            @Override
                            public void onSuccess() {
                                startActivity(reviewsIntent);
                            }
                        });
                    } else {
                        startActivity(reviewsIntent);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(this, true)) {
                        // By position these flags arrive as reviewSync false, edubankSync true and
                        // waitForSync false.
                        showLoginPrompt(
                                true,
                                getString(R.string.sign_in_msg_review),
                                null,
                                false,
                                true,
                                false,
                                new LoginCallback() {
                                    @Override
                                    public void start() {
                                    }

                                    @Override
                                    public void onProgress(int requestCode, int countIndex) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AnalyticsTracker.getInstance(BaseNavigationActivity.this)
                                                .logEvent(
                                                        "login_behaviour",
                                                        "Firebase login",
                                                        "from reviews");
                                        startActivity(reviewsIntent);
                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                    }
                }
                break;
            case R.id.nav_yoga:
                intent = new Intent(this, YogaActivity.class);
                startActivity(intent);
                break;
        }
        if (this.drawerLayout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
        }
        return true;
    }

    /**
     * A progress dialog shows before the query, the recent recipes are read in the background, and
     * the result either opens the list under request code 2 or shows a no-recipes toast.
     */
    private class RecentRecipesTask extends BackgroundTask {
        ProgressDialog progressDialog;
        Context context;
        private ArrayList recentRecipes;

        public RecentRecipesTask(Context _context) {
            progressDialog = null;
            context = _context;
        }

        @Override
        protected void doInBackground() {
            recentRecipes = (ArrayList) GlobalApplication.getDatabase().getRecentRecipes(0);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute() {
            // The dialog is dismissed before either outcome, so it never stays on screen after the
            // query.
            progressDialog.dismiss();
            if (this.recentRecipes != null && this.recentRecipes.size() > 0) {
                Intent reciInent = new Intent(
                        context,
                        RecipeListActivity.class);
                RecipeFrom recipeFrom = new RecipeFrom.Builder("recentRecipes")
                        .setRecipeList(recentRecipes)
                        .build();
                reciInent.putExtra("recipe_from_parcelable", recipeFrom);
                String recipeListTitle = getString(R.string.recent_recipes_options_menu_text);
                reciInent.putExtra("title", recipeListTitle);
                startActivityForResult(reciInent, 2);
                AnalyticsTracker.getInstance(context).logScreen("Recent Recipes Page");
                return;
            }
            AppUtils.showToast(context, R.string.no_recipes_found);
        }
    }
}
