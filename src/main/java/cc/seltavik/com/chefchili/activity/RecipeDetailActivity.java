package cc.seltavik.com.chefchili.activity;

import app.databinding.RecipeDetailBindingBase2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import android.widget.PopupMenu;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Appliance;
import model.Category;
import model.KetoRecipeCount;
import model.Nutrient;
import model.PrintOption;
import model.RecentRecipe;
import model.Recipe;
import model.RecipeListData;
import model.RecipeReview;
import model.ReportedReview;
import model.ShoppingItem;

import app.ui.KetoPhaseDialog;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppBarStateChangeListener;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.PrintHtmlBuilder;
import cc.seltavik.com.chefchili.utils.RewardAdHelper;
import cc.seltavik.com.chefchili.utils.ServingSpinnerAdapter;
import cc.seltavik.com.chefchili.utils.UnitFormatter;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.ListenerRegistration;

import listeners.DataCallback;
import listeners.KetoPhaseListener;
import listeners.LoginCallback;
import listeners.MenuPlannerListener;
import listeners.ReportUserListener;
import listeners.ReviewListener;
import listeners.ReviewSwipeListener;

import dao.RecipeDao;

import database.AppDatabase;

import tasks.BackgroundTask;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import viewmodel.RecipeDetailViewModel;
import viewmodel.ReviewViewModel;
import viewmodel.SimilarRecipesViewModel;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import adapters.ApplianceAdapter;
import adapters.IngredientAdapter;
import adapters.SimilarRecipeAdapter;
import adapters.TagAdapter;

/**
 * Implements ReviewListener so a record-audio permission answer can resume reading through
 * onPermissionResult, and KetoPhaseListener so the phase dialog reports the chosen phase back
 * through onPhaseSelected.
 */
public class RecipeDetailActivity extends BaseNavigationActivity implements ReviewListener, KetoPhaseListener {
    /**
     * Similar recipes last delivered to setupSimilarRecipes; openRecipeAt reads the tapped recipe
     * from it by position and passes the ids of all of them to the next screen.
     */
    private ArrayList similarRecipes;
    private Observer similarRecipesObserver;
    /**
     * Details (ingredients, tags, method text) from the details LiveData; scaling, printing,
     * sharing and tag sync read it, so they need the details to have arrived.
     */
    private RecipeListData recipeDetails;
    /**
     * Ingredients as currently shown, scaled to servings; the per-row shopping-list flags live on
     * these objects.
     */
    private ArrayList ingredients;
    /**
     * Unscaled ingredients as loaded; every rescale starts from these, so several serving changes
     * in a row never compound.
     */
    private ArrayList originalIngredients;
    /**
     * Holds a ReviewViewModel; it supplies the user's own review and the latest review for this
     * recipe.
     */
    private ReviewViewModel recipeViewModel;
    private Observer reviewObserver;
    private Observer latestReviewObserver;
    RecipeDao recentDao;
    private boolean fromMenuFeature;
    private IngredientAdapter ingredientAdapter;
    /**
     * Despite its type and name, holds the click callback for similar-recipe items;
     * loadSimilarRecipes sets it and setupSimilarRecipes hands it to the adapter.
     */
    private ReviewSwipeListener onIngredientClickListener;
    /**
     * Only its shopping-list flag is used: true when every shown ingredient is in the shopping
     * list, which switches the add-all button between add and remove.
     */
    private Ingredient selectAllIngredient;
    private TextToSpeech textToSpeech;
    private String speechLanguage;
    private SpeechRecognizer speechRecognizer;
    /**
     * Method text captured when hands-free reading starts; null means the next speakCurrentStep
     * must split the method into steps again.
     */
    private String stepsText;
    /**
     * Method steps split out of stepsText; spokenStepIndex indexes into this array.
     */
    private String[] steps;
    /**
     * True when the app language path is "english"; setTtsLanguage then uses US English instead of
     * speechLanguage.
     */
    private boolean englishLanguage;
    /**
     * Set to this while hands-free is active and to null when it stops; onRequestPermissionsResult
     * resumes reading only while it is set.
     */
    private ReviewListener handsFreeListener;
    /**
     * Id of the recipe this screen shows, taken from recipe_id_list at selectedRecipePos.
     */
    private int recipeId;
    private ArrayList recipeIdList;
    private int selectedRecipePos;
    private RecipeReview userReview;
    /**
     * True when userReview holds the latest review from loadLatestReview, so a refresh that is not
     * forced can show it again without another load.
     */
    private boolean hasPendingReview;
    /**
     * Flag of the last loadReviews call; when the user has no review of their own, true discards
     * the cached latest review and loads it again.
     */
    private boolean forceRefresh;
    /**
     * Serving count picked in the spinner; quantities are scaled by servings / baseServings, with
     * baseServings being the count the recipe was written for.
     */
    private int servings;
    private int baseServings;
    /**
     * Id whose view was last opened; onNewIntent releases the view of this id before the new
     * recipe loads, and finishRecipeView then sets it to recipeId.
     */
    private int currentRecipeId;
    /**
     * Time of the last increment in milliseconds; recordViewDuration measures from it and sets it
     * back to 0.
     */
    private long viewStartTime;
    /**
     * Set when the viewer slot was released while the screen stays alive; onResume claims the slot
     * again when it is set.
     */
    private boolean viewCountPending;
    /**
     * Recognition errors since the last spoken step ended; retries stop once it reaches 3.
     */
    private int voiceErrorCount;
    /**
     * Whether the user was signed in, and with a non-anonymous account, when initViews last ran;
     * onResume compares these with the current state to rebuild the screen after a login.
     */
    private boolean isLoggedInAtCreate;
    private boolean registeredAtCreate;
    /**
     * Recipe whose view was last counted; it stops a second increment when the recipe LiveData
     * emits the same recipe again, and every release sets it back to 0.
     */
    private int lastViewedRecipeId;
    /**
     * Pulse animation on the view-count icon; updateViewCountLabel ends and drops it before each
     * update so only one runs.
     */
    private ObjectAnimator countAnimator;
    RecipeDetailBindingBase2 binding;
    /**
     * Latest live viewer count from the stats listener; showViewCountInfo builds its message from
     * it.
     */
    private int viewCount;
    private Bundle extras;
    /**
     * Subscription to the recipe's remote stats; it is replaced for each recipe and removed in
     * finish so no callback updates a finished screen.
     */
    private ListenerRegistration recipeListener;
    private String languagePath;
    /**
     * Set in initViews and onNewIntent and nulled in onDestroy; several callbacks check it so work
     * after destruction is skipped.
     */
    Activity activity;
    /**
     * Single-entry maps of recipe id to the new favourite flag, at most one per recipe; finish
     * returns the list to the caller.
     */
    private ArrayList favouriteUpdates;
    SharedPreferences prefs;
    private ServingSpinnerAdapter servingAdapter;
    SharedPreferences.Editor editor;
    /**
     * Flipped on each tick of the media-title animation to pick between the photos and video
     * titles.
     */
    private boolean showPhotosTitle;
    private RecipeDetailViewModel detailViewModel;
    /**
     * True when the recipe has a non-blank video URL; the app bar listener shows the play overlay
     * only then.
     */
    private boolean hasVideo;
    /**
     * Holds a SimilarRecipesViewModel; loadSimilarRecipes and onNewIntent ask it for recipes
     * similar to recipeId.
     */
    private SimilarRecipesViewModel reviewViewModel;
    private LiveData recipeLiveData;
    private Observer recipeObserver;
    private LiveData recipeDetailsLiveData;
    private Observer recipeDetailsObserver;
    Recipe recipe;
    private final boolean premiumLocked = false;
    /**
     * Recipes opened from favourites are shown even when the lock rule in onRecipeLoaded would
     * hide them.
     */
    private boolean fromFavourites = false;
    /**
     * Index of the next step to speak; speakCurrentStep advances it after starting a step, except
     * on the last step.
     */
    private int spokenStepIndex = 0;
    /**
     * True once the last step has been started; it stops the index from advancing and makes pause
     * and repeat leave the index alone.
     */
    private boolean isLastStep = false;
    /**
     * False while a step is being spoken, so recognition results and restarts are ignored; set
     * true again when an utterance ends.
     */
    private boolean canListen = true;
    /**
     * Launches the video player and, on return, refreshes ads through onPlayerReturned. It is
     * registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    ActivityResultLauncher<Intent> youtubeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onReviewResult((ActivityResult) result));

    /**
     * Runs on a background thread from recordRecipeOpened, since it writes through the DAO. It
     * adds the recipe to the recent-recipe table and, once there are more than 20 rows, runs the
     * cleanup query the database supplies. Failures are only logged and never reach the screen.
     */
    private void recordRecipeView(int recipeId) {
        try {
            RecentRecipe recentRecipe = new RecentRecipe();
            recentRecipe.setRecipeId(recipeId);
            recentDao.insertRecentRecipe(recentRecipe);
            if (recentDao.getRecentRecipeCount() > 20) {
                String query = AppDatabase.getInstance(this).getRecentRecipeCleanupQuery();
                androidx.sqlite.db.SimpleSQLiteQuery cleanupQuery = new androidx.sqlite.db.SimpleSQLiteQuery(query);
                recentDao.deleteByQuery(cleanupQuery);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts hands-free reading. Free users get 2 uses counted in handsfree_daily_value; at 2 or
     * more a limit dialog offers premium or a rewarded video that resets the counter. The first
     * time, the voice-command intro dialog makes the choice and counts the use; later the use is
     * counted here and reading starts, after asking for record-audio permission when voice
     * commands are on and permission is missing.
     */
    private void onHandsFreeClick(View view) {
        AppUtils.animateClick(view, 300, (MenuPlannerListener) null);
        // activity is nulled in onDestroy, so a click arriving after destruction does nothing.
        if (activity != null) {
            if (!GlobalApplication.isPremiumUser(prefs) && prefs.getInt("handsfree_daily_value", 0) >= 2) {
                HomeActivity.onDailyLimitReached(this);
                new AlertDialog.Builder(this).setTitle(R.string.daily_limit_over)
                        .setMessage(R.string.hands_free_view_daily_limit_over)
                        .setPositiveButton(R.string.go_premium_alert_txt,
                                (dialog, which) -> onHandsFreePremium(dialog, which))
                        .setNegativeButton(R.string.watch_video, (dialog, which) -> onHandsFreeWatchVideo(dialog, which))
                        .show();
            } else {
                // Registers this screen so a later record-audio permission answer resumes reading
                // through onPermissionResult.
                setReviewListener(this);
                binding.handsFreeButton.setVisibility(View.GONE);
                binding.handsFreeControls.setVisibility(View.VISIBLE);
                if (prefs.getBoolean("firstTimeStartCooking", true)) {
                    showVoiceCommandIntro();
                    binding.handsFreeButton.setVisibility(View.GONE);
                    binding.handsFreeControls.setVisibility(View.VISIBLE);
                } else {
                    if (!GlobalApplication.isPremiumUser(prefs)) {
                        // Example: the counter goes from 0 to 1, chancesLeft is 2 - 1 = 1 and the
                        // message starts with "1"; at the second use chancesLeft is 0 and the
                        // no-more-chances text shows instead.
                        editor.putInt("handsfree_daily_value", prefs.getInt("handsfree_daily_value", 0) + 1).apply();
                        int chancesLeft = 2 - prefs.getInt("handsfree_daily_value", 0);
                        AppUtils.showMessage(this,
                                chancesLeft == 0 ? getString(R.string.no_more_chances_left)
                                        : chancesLeft + getString(R.string.handsfree_free_chances_left_msg));
                    }
                    if (prefs.getBoolean("enableVoiceCommand", false)) {
                        if (AppUtils.hasRecordAudioPermission(this)) {
                            speakCurrentStep();
                        } else {
                            // Reading then starts from onRequestPermissionsResult through
                            // handsFreeListener once the user answers.
                            AppUtils.requestRecordAudioPermission(this, 2022);
                        }
                    } else {
                        speakCurrentStep();
                    }
                }
                AnalyticsTracker.getInstance(this).logEvent("HandsFree clicked");
            }
        }
    }

    /**
     * Click callback for appliance items: the click animation plays first, then
     * ApplianceClickListener gets the list, the list view and the position.
     */
    private void bindSimilarRecipeClick(RecyclerView recyclerView, ArrayList list, View itemView, int position) {
        AppUtils.playClickAnimation(itemView, new ApplianceClickListener(this, recyclerView, list, position));
    }

    private void onPlayStepsClick(View view) {
        speakCurrentStep();
    }

    /**
     * Subscribes to the live stats of a recipe, removing any earlier subscription first so only
     * one recipe's stats update the labels. On failure both labels are hidden. On success the view
     * count and favourite count are read from the map; a missing entry, or one that is not an
     * Integer, counts as 0. Only the success path animates the icon and stores viewCount.
     */
    private void loadRecipeStats(Recipe recipe) {
        if (recipeListener != null) {
            try {
                recipeListener.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.recipeListener = UserSession.listenRecipeStats(null, recipe.getId(), new DataCallback() {
            @Override
            public void onFailure(Exception e) {
                updateViewCountLabel(0, false);
                updateFavouriteCount(0);
            }

            @Override
            public void onSuccess(HashMap stats) {
                // currentViews first holds the favourite count and is then reassigned to the view
                // count. Example: stats with view count 7 and favourite count 3 show 7 on the view
                // label and 3 on the favourite label.
                int currentViews = 0;
                int favouriteCount;
                if (stats != null) {
                    int views;
                    try {
                        if (stats.get("current_recipe_view_count") != null) {
                            views = (Integer) stats.get("current_recipe_view_count");
                        } else {
                            views = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        views = 0;
                    }
                    try {
                        if (stats.get("favourite_count") != null) {
                            currentViews = (Integer) stats.get("favourite_count");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    favouriteCount = currentViews;
                    currentViews = views;
                } else {
                    favouriteCount = 0;
                }
                updateViewCountLabel(currentViews, true);
                viewCount = currentViews;
                updateFavouriteCount(favouriteCount);
            }
        });
    }

    private void showNativeAd(NativeAd ad) {
        binding.nativeAdView.setNativeAd(ad);
    }

    private void onPauseStepsClick(View view) {
        pauseStepReading();
    }

    /**
     * Despite its name, it only sets up the banner and refreshes the native ad, and only for users
     * who are not ad-free.
     */
    private void checkLoginState() {
        if (!GlobalApplication.isAdFree(prefs)) {
            setUpAdBanner();
            refreshNativeAdLater();
        }
    }

    private void onReviewResult(ActivityResult result) {
        onPlayerReturned();
    }

    private void onRepeatStepClick(View view) {
        repeatStep();
    }

    /**
     * Snackbar action after a menu was planned: the viewer slot is released before the planner
     * list opens.
     */
    private void onOpenPlannedMenuClick(View view) {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
        startActivity(new Intent(this, MenuPlannerListActivity.class));
    }

    /**
     * Keeps each PrintOption's selected flag in step with the checkbox at the same index of the
     * print dialog.
     */
    private static void onPrintItemChecked(List printOptions, DialogInterface dialog, int which, boolean isChecked) {
        ((PrintOption) printOptions.get(which)).setSelected(isChecked);
    }

    /**
     * Reports the shown review when online. On success the review is stored locally as reported
     * with status 1 and reviews reload; the progress dialog closes on both outcomes.
     */
    private void reportReview() {
        if (AppUtils.checkInternet(this, true)) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.report_progress));
            progressDialog.show();
            UserSession.reportReview(userReview, new ReportUserListener() {
                @Override
                public void onFailure(Exception e) {
                    AppUtils.showToast(RecipeDetailActivity.this, R.string.report_fail);
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess() {
                    saveReportedReview(userReview, 1);
                    refreshRecipeData(true);
                    AppUtils.showToast(RecipeDetailActivity.this, R.string.report_item_success);
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Called after the interstitial from onBackPressed. A shown ad resets the counter so the next
     * back press goes straight back; super.onBackPressed is the base class's method, not this
     * screen's override, so no second ad is tried.
     */
    private void onInterstitialClosed(boolean shown) {
        if (shown) {
            editor.putInt("recipeDetailsInterstitialCount", 0).apply();
        }
        super.onBackPressed();
    }

    private void enablePrintButton() {
        binding.printButton.setEnabled(true);
    }

    /**
     * Asks for confirmation when online; the OK button sends the report through submitReport.
     */
    private void reportUser() {
        if (AppUtils.checkInternet(this, true)) {
            new AlertDialog.Builder(this).setMessage(R.string.report_user_message)
                    .setPositiveButton(R.string.ok_title_case, (dialog, which) -> submitReport(dialog, which))
                    .setNegativeButton(R.string.cancel_title_case, (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }
    }

    private void recordKetoViewCountLater() {
        recordKetoViewCount();
    }

    /**
     * Starts the purchase flow for the premium product id.
     */
    private void onPrintPremium(DialogInterface dialog, int which) {
        AppUtils.launchPurchase(this, "com.ma.chefchili.premium");
    }

    /**
     * Rebuilds the screen 1.2 s after onResume sees a login that was absent at creation.
     */
    private void refreshViewsAfterDelay() {
        initViews();
    }

    /**
     * Index 0 is ingredients, 1 method and 2 nutrients, the order built in showPrintDialog.
     */
    private void printSelectedItems(List printOptions) {
        printRecipe(((PrintOption) printOptions.get(0)).isSelected(), ((PrintOption) printOptions.get(1)).isSelected(),
                ((PrintOption) printOptions.get(2)).isSelected());
    }

    /**
     * Reloads the user's review only when signed in; the flag goes to loadReviews as forceRefresh.
     */
    final void refreshRecipeData(boolean forceRefreshFlag) {
        if (isFirebaseLoggedIn()) {
            loadReviews(forceRefreshFlag);
        }
    }

    private void refreshViewsAfterLogin() {
        initViews();
    }

    /**
     * After a rewarded ad the print runs with the chosen options without touching
     * recipe_print_use_value. Nothing happens offline or when the helper is null.
     */
    private void onPrintWatchVideo(List printOptions, DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
            if (rewardAdHelper != null) {
                rewardAdHelper.showRewardedAd(this, () -> printSelectedItems(printOptions));
            }
        }
    }

    /**
     * Posted 10 ms later so the scroll runs after the work currently on the main thread.
     */
    private void scheduleScrollToTop() {
        new Handler().postDelayed(() -> scrollToTop(), 10L);
    }

    /**
     * Releases the viewer slot; openPhotoVideo posts this with a delay.
     */
    private void flushCurrentRecipeView() {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }

    /**
     * Print button of the print dialog. With nothing checked only a toast is shown. Otherwise the
     * print button is disabled for 2 s to absorb repeated taps, the print counter is checked, and
     * the viewer slot is released.
     */
    private void onPrintConfirmed(List printOptions, DialogInterface dialog, int which) {
        boolean nothingSelected = true;
        // nothingSelected ends false as soon as any option is checked.
        for (PrintOption option : (List<PrintOption>) printOptions) {
            if (option.isSelected()) {
                nothingSelected = false;
            }
        }
        if (!nothingSelected) {
            binding.printButton.setEnabled(false);
            new Handler().postDelayed(() -> enablePrintButton(), 2000L);
            // Free users may print while recipe_print_use_value is below 1. Example: the first
            // print raises it from 0 to 1, and the next print gets the limit dialog offering
            // premium or a rewarded ad.
            if (!GlobalApplication.isPremiumUser(prefs) && prefs.getInt("recipe_print_use_value", 0) >= 1) {
                HomeActivity.onDailyLimitReached(this);
                new AlertDialog.Builder(this).setTitle(R.string.daily_limit_over)
                        .setMessage(R.string.recipe_print_limit_over)
                        .setPositiveButton(R.string.go_premium_alert_txt,
                                (dialog1, which1) -> onPrintPremium(dialog1, which1))
                        .setNegativeButton(R.string.watch_video,
                                (dialog1, which1) -> onPrintWatchVideo(printOptions, dialog1, which1)).show();
            } else {
                editor.putInt("recipe_print_use_value", prefs.getInt("recipe_print_use_value", 0) + 1).apply();
                printRecipe(((PrintOption) printOptions.get(0)).isSelected(),
                        ((PrintOption) printOptions.get(1)).isSelected(),
                        ((PrintOption) printOptions.get(2)).isSelected());
            }
            dialog.dismiss();
            AnalyticsTracker.getInstance(this).logEvent("Recipe print clicked");
            decrementViewCount(BaseNavigationActivity.activeRecipeId);
        } else {
            AppUtils.showToast(this, R.string.select_item_for_printing);
        }
    }

    /**
     * Opens the recipe list filtered by one tag value: the filter map holds recipeTagKey mapped to
     * a one-item list holding recipeTag, and the tag text also becomes the list title. Uses
     * request code 1126.
     */
    final void openRecipeList(String recipeTag, String recipeTagKey) {
        Bundle extras = new Bundle();
        HashMap filterValue = new HashMap<>();
        ArrayList filterValueList = new ArrayList<>();
        filterValueList.add(recipeTag);
        filterValue.put(recipeTagKey, filterValueList);
        extras.putParcelable("recipe_from_parcelable",
                new RecipeFrom.Builder("bkFromCourseList").setFilterMap(filterValue).build());
        extras.putString("title", recipeTag);
        Intent intent = new Intent(this, RecipeListActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, 1126);
    }

    /**
     * Receives the latest review from loadLatestReview; caching it with hasPendingReview lets a
     * later refresh that is not forced show it again without another load.
     */
    private void onReviewLoaded(RecipeReview review) {
        this.userReview = review;
        hasPendingReview = true;
        showGuestReview(review);
    }

    /**
     * Re-enables the print button, since no print runs.
     */
    private void onPrintCancelled(DialogInterface dialog, int which) {
        binding.printButton.setEnabled(true);
        dialog.dismiss();
    }

    /**
     * Rebuilds the ingredient adapter from the current ingredients, first syncing the add-all
     * button with their shopping flags. The adapter gets baseServings and reports row results
     * through onRecipeResult. Needs recipe to be loaded, since its name is read.
     */
    private void setupIngredientList() {
        updateSelectAllState(ingredients);
        ingredientAdapter = new IngredientAdapter(ingredients, baseServings, this, recipe.getName(), recipeId,
                (code, intent) -> onRecipeResult(code, intent));
        binding.ingredientList.setAdapter(ingredientAdapter);
        ingredientAdapter.notifyDataSetChanged();
    }

    /**
     * Sends this recipe as one-item id and name lists to the menu planner with request 714;
     * onActivityResult offers to open the planned menu when a menu was planned. The viewer slot is
     * released after starting the planner.
     */
    final void openMenuPlanner() {
        Bundle extras = new Bundle();
        ArrayList<Integer> recipeIds = new ArrayList<>();
        recipeIds.add(Integer.valueOf(recipe.getId()));
        extras.putIntegerArrayList("recipeIdList", recipeIds);
        ArrayList<String> recipeNames = new ArrayList<>();
        recipeNames.add(recipe.getName());
        extras.putStringArrayList("recipePositionList", recipeNames);
        Intent intent = new Intent(this, MenuPlannerActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, 714);
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }

    /**
     * Writes the favourite flag and last-updated time to the local database; updateFavouriteState
     * runs it on a background thread.
     */
    private void updateLocalFavourite() {
        GlobalApplication.getRecipeDao().updateFavourite(recipe.getId(), recipe.isFavourite(), recipe.getLastUpdated());
    }

    /**
     * Offers three print parts: ingredients and method checked by default, nutrients not.
     * printItems is shared by the checkbox callback, which writes into it, and the print button,
     * which reads it, so the three indexes must keep the same order here, in printSelectedItems
     * and in onPrintConfirmed. The dialog cannot be cancelled by back or outside taps.
     */
    private void showPrintDialog(View view) {
        String[] printItemTitles = new String[3];
        List printItems = new ArrayList<>();
        printItems.add(new PrintOption(0, getResources().getString(R.string.ingredients_tab_name), true));
        printItems.add(new PrintOption(1, getResources().getString(R.string.method_tab_name), true));
        printItems.add(new PrintOption(2, getResources().getString(R.string.nutrients_title_msg), false));
        printItemTitles[0] = ((PrintOption) printItems.get(0)).getTitle();
        printItemTitles[1] = ((PrintOption) printItems.get(1)).getTitle();
        printItemTitles[2] = ((PrintOption) printItems.get(2)).getTitle();
        boolean[] checkedItems = {((PrintOption) printItems.get(0)).isSelected(),
                ((PrintOption) printItems.get(1)).isSelected(), ((PrintOption) printItems.get(2)).isSelected()};
        new AlertDialog.Builder(this).setTitle(R.string.title_select_print_item)
                .setCancelable(false)
                .setMultiChoiceItems(printItemTitles, checkedItems,
                        (dialog, which, isChecked) -> onPrintItemChecked(printItems, dialog, which, isChecked))
                .setPositiveButton(R.string.print_text, (dialog, which) -> onPrintConfirmed(printItems, dialog, which))
                .setNegativeButton(R.string.cancel_button_alert_text,
                        (dialog, which) -> onPrintCancelled(dialog, which)).show();
    }

    private void setupClickListeners() {
        // The whole favourite area forwards to the favourite button, so both go through
        // onEdubankClick.
        binding.edubankLayout.setOnClickListener(view -> onFavouriteClick(view));
        binding.edubankButton.setOnClickListener(view -> onEdubankClick(view));
        binding.unitConversionButton.setOnClickListener(view -> onUnitConverterClick(view));
        binding.richValueInfoButton.setOnClickListener(view -> showRichValueInfo(view));
        binding.viewCountLayout.setOnClickListener(view -> showViewCountInfo(view));
        // While the app bar is expanded the larger media button shows, and when collapsed the
        // smaller one; the video overlay shows only when expanded and only when the recipe has a
        // video.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout layout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.userMediaExpandedButton.setVisibility(View.VISIBLE);
                    binding.userMediaCollapsedButton.setVisibility(View.GONE);
                    if (hasVideo) {
                        binding.videoPlayOverlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.userMediaExpandedButton.setVisibility(View.GONE);
                    binding.userMediaCollapsedButton.setVisibility(View.VISIBLE);
                    binding.videoPlayOverlay.setVisibility(View.GONE);
                }
            }
        });
        binding.videoPlayOverlay.setOnClickListener(view -> onRecipeVideoClick(view));
        binding.videoButton.setOnClickListener(view -> onPreparationVideoClick(view));
        binding.youtubeButton.setOnClickListener(view -> onYoutubeClick(view));
        binding.recipeImage.setOnClickListener(view -> onRecipeImageClick(view));
        // Choosing a new serving count rescales ingredients and method 100 ms later; choosing the
        // count already in use does nothing.
        binding.servingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Second attempt, run by refreshServingsWithRetry; a failure here is only logged.
            private void refreshServings() {
                try {
                    ingredients = buildScaledIngredients();
                    setupIngredientList();
                    binding.methodText.setText(scaleQuantities(recipeDetails.getMethod()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Rebuilds scaled ingredients from the originals, then the list and the method text;
            // if anything throws, one retry runs after 800 ms.
            private void refreshServingsWithRetry() {
                try {
                    ingredients = buildScaledIngredients();
                    setupIngredientList();
                    binding.methodText.setText(scaleQuantities(recipeDetails.getMethod()));
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler().postDelayed(() -> refreshServings(), 800L);
                }
            }

            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                servingAdapter.setSelectedPosition(position);
                // Example: base 4 and the user picks 6, so servings becomes 6 and quantities are
                // scaled by 6 / 4.
                if (servings != ((Integer) parent.getItemAtPosition(position)).intValue()) {
                    servings = (Integer) parent.getItemAtPosition(position);
                    new Handler().postDelayed(() -> refreshServingsWithRetry(), 100L);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {}
        });
        binding.nutritionButton.setOnClickListener(view -> onNutritionClick(view));
        binding.contributeButton.setOnClickListener(view -> onContributeClick(view));
        binding.userMediaCollapsedButton.setOnClickListener(view -> onCollapsedMediaClick(view));
        binding.userMediaExpandedButton.setOnClickListener(view -> onExpandedMediaClick(view));
        binding.userMediaButton.setOnClickListener(view -> onUserMediaClick(view));
        binding.addAllToShoppingButton.setOnClickListener(view -> onShoppingClick(view));
        binding.handsFreeButton.setOnClickListener(view -> onHandsFreeClick(view));
        binding.speechPlayButton.setOnClickListener(view -> onPlayStepsClick(view));
        binding.speechPauseButton.setOnClickListener(view -> onPauseStepsClick(view));
        binding.speechRepeatButton.setOnClickListener(view -> onRepeatStepClick(view));
        binding.printButton.setOnClickListener(view -> showPrintDialog(view));
        binding.shareButton.setOnClickListener(view -> onShareClick(view));
        binding.viewReviewsButton.setOnClickListener(view -> onReviewsClick(view));
        binding.editReviewButton.setOnClickListener(view -> onEditReviewClick(view));
        binding.allReviewsButton.setOnClickListener(view -> onAllReviewsClick(view));
        binding.writeReviewButton.setOnClickListener(view -> onWriteReviewClick(view));
        binding.reportOptionsButton.setOnClickListener(view -> onReportMenuClick(view));
    }

    /**
     * Passes the currently scaled ingredients and the serving count, so the nutrition screen
     * matches what the list shows. The viewer slot is released first.
     */
    private void openNutritionValues() {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
        Intent intent = new Intent(this, NutritionValuesActivity.class);
        Bundle extras = new Bundle();
        extras.putString("title", recipe.getName().trim());
        extras.putParcelableArrayList("ingredient_list", ingredients);
        extras.putInt("bk_recipe_serving_count", servings);
        extras.putString("bk_image_name", recipe.getImageName());
        extras.putBoolean("isRecipeImageClick", true);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Second attempt, run by refreshIngredientsWithRetry; a failure here is only logged.
     */
    private void refreshMethodText() {
        try {
            setupIngredientList();
            binding.methodText.setText(scaleQuantities(recipeDetails.getMethod()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareClick(View view) {
        new ShareRecipeTask().execute();
    }

    /**
     * Does nothing offline; otherwise the viewer slot is released before the premium screen opens.
     */
    private void openPremium() {
        if (AppUtils.checkInternet(this, true)) {
            decrementViewCount(BaseNavigationActivity.activeRecipeId);
            startActivity(AppUtils.getPremiumIntent(this, "com.ma.chefchili.premium"));
        }
    }

    /**
     * First rendering after details load: shows the unscaled list and the method text; any failure
     * retries once after 800 ms.
     */
    private void refreshIngredientsWithRetry() {
        try {
            setupIngredientList();
            binding.methodText.setText(scaleQuantities(recipeDetails.getMethod()));
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(() -> refreshMethodText(), 800L);
        }
    }

    private void onReviewsClick(View view) {
        AppUtils.animateClick(view, 300, new ReviewsClickListener(this, view));
        openReviews(false);
    }

    /**
     * Shows the signed-in user's own review with an edit button and without the report option. A
     * missing image or name is filled from the session and written back onto the review object. If
     * there is still no name, a non-anonymous user sees a placeholder name and a button to add
     * one; for an anonymous user the name view is left as it was. The comment block shows only for
     * non-empty text.
     */
    private void showUserReview(RecipeReview review) {
        binding.signInReviewLayout.setVisibility(View.GONE);
        binding.userReviewLayout.setVisibility(View.VISIBLE);
        binding.reviewDetailsLayout.setVisibility(View.VISIBLE);
        binding.editReviewButton.setVisibility(View.VISIBLE);
        binding.writeReviewLayout.setVisibility(View.GONE);
        binding.reviewCommentLayout.setVisibility(View.GONE);
        binding.reviewReportLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(review.getUserImage())) {
            review.setUserImage(UserSession.getUserPhotoUrl());
        }
        if (!TextUtils.isEmpty(review.getUserImage())) {
            AppUtils.loadUserImage(this, review.getUserImage(), binding.reviewerImage, R.drawable.user_default, false);
        } else {
            binding.reviewerImage.setImageResource(R.drawable.user_default);
        }
        if (TextUtils.isEmpty(review.getUserName())) {
            review.setUserName(UserSession.getUserDisplayName(this));
        }
        if (!TextUtils.isEmpty(review.getUserName())) {
            binding.reviewerName.setText(review.getUserName());
        } else if (!UserSession.isAnonymousUser()) {
            binding.reviewerName.setText(getString(R.string.chefchili_user_text));
            binding.addReviewerNameButton.setVisibility(View.VISIBLE);
            binding.addReviewerNameButton.setOnClickListener(view -> onReviewerClick(review, view));
        }
        // The review time is in milliseconds; Timestamp only wraps it for the date format.
        Timestamp timestamp = new Timestamp(review.getTimestamp());
        binding.reviewDate.setText(AppUtils.getDateFormat(this).format(timestamp));
        AppUtils.tintRatingBar(this, binding.reviewRatingBar, review.getRating());
        binding.reviewRatingBar.setRating(review.getRating());
        if (review.getReviewText() != null && review.getReviewText().length() > 0) {
            binding.reviewCommentLayout.setVisibility(View.VISIBLE);
            binding.reviewCommentText.setText(review.getReviewText());
        } else {
            binding.reviewCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the player with a shared-element transition from the recipe image named
     * "youtube_play". The video URL travels under the bk_image_name key. The player's result comes
     * back through youtubeLauncher.
     */
    private void openVideoPlayer() {
        Bundle extras = new Bundle();
        extras.putString("recipe_name", recipe.getName());
        extras.putString("bk_image_name", recipe.getVideoUrl());
        extras.putBoolean("bk_auto_play", true);
        Intent intent = new Intent(this, YoutubePlayerActivity.class);
        intent.putExtras(extras);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.recipeImage,
                "youtube_play");
        youtubeLauncher.launch(intent, options);
        AnalyticsTracker.getInstance(this).trackEvent("recipe_interaction", "Preparation video", "Played");
    }

    /**
     * Runs TagSyncTask on the details' tags; onRecipeDetailsLoaded calls it 100 ms after details
     * arrive.
     */
    private void syncRecipeTags() {
        new TagSyncTask(this, recipeDetails.getTags()).execute();
    }

    private void onEditReviewClick(View view) {
        AppUtils.animateClick(view, 300, new EditReviewClickListener(this, view));
        openReviews(true);
    }

    /**
     * Shows the latest review from anyone, with the report option and without the edit button;
     * null shows the sign-in prompt when signed out or the write prompt when signed in. userType
     * decides name and comment: type 1 shows the guest label with the text, types 0 and 2 the user
     * name with the text, and any other type the user name with an empty comment.
     */
    private void showGuestReview(RecipeReview review) {
        if (review != null) {
            binding.signInReviewLayout.setVisibility(View.GONE);
            binding.userReviewLayout.setVisibility(View.VISIBLE);
            binding.reviewDetailsLayout.setVisibility(View.VISIBLE);
            binding.writeReviewLayout.setVisibility(View.VISIBLE);
            binding.editReviewButton.setVisibility(View.GONE);
            binding.reviewCommentLayout.setVisibility(View.GONE);
            binding.reviewReportLayout.setVisibility(View.VISIBLE);
            // A missing or empty image falls back to the default avatar.
            if (review.getUserImage() != null && !review.getUserImage().equalsIgnoreCase("")) {
                AppUtils.loadUserImage(this, review.getUserImage(), binding.reviewerImage, R.drawable.user_default, false);
            } else {
                binding.reviewerImage.setImageResource(R.drawable.user_default);
            }
            if (review.getUserType() == 1) {
                binding.reviewerName.setText(getResources().getString(R.string.sign_in_guest_text));
            } else {
                binding.reviewerName.setText(review.getUserName());
            }
            Timestamp timestamp = new Timestamp(review.getTimestamp());
            binding.reviewDate.setText(AppUtils.getDateFormat(this).format(timestamp));
            AppUtils.tintRatingBar(this, binding.reviewRatingBar, review.getRating());
            binding.reviewRatingBar.setRating(review.getRating());
            if (review.getReviewText() != null && review.getReviewText().length() > 0) {
                binding.reviewCommentLayout.setVisibility(View.VISIBLE);
                if (review.getUserType() != 0 && review.getUserType() != 2) {
                    if (review.getUserType() == 1) {
                        binding.reviewCommentText.setText(review.getReviewText());
                    } else {
                        binding.reviewCommentText.setText("");
                    }
                } else {
                    binding.reviewCommentText.setText(review.getReviewText());
                }
            } else {
                binding.reviewCommentLayout.setVisibility(View.GONE);
            }
        } else {
            if (UserSession.getCurrentUser() == null) {
                binding.signInReviewLayout.setVisibility(View.VISIBLE);
                binding.writeReviewLayout.setVisibility(View.GONE);
            } else {
                binding.writeReviewLayout.setVisibility(View.VISIBLE);
                binding.signInReviewLayout.setVisibility(View.GONE);
            }
            binding.userReviewLayout.setVisibility(View.GONE);
            binding.reviewDetailsLayout.setVisibility(View.GONE);
            binding.reviewCommentLayout.setVisibility(View.GONE);
            binding.editReviewButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the ingredient list, tags and tag sync once details arrive; a null emission is
     * ignored. The list is drawn 50 ms later with one retry, the unit button is shown now, and tag
     * sync follows after 100 ms.
     */
    private void onRecipeDetailsLoaded(RecipeListData details) {
        if (details != null) {
            recipeDetails = details;
            binding.ingredientList.setLayoutManager(new LinearLayoutManager(this));
            binding.ingredientList.setHasFixedSize(false);
            ingredients = new ArrayList<>();
            originalIngredients = new ArrayList<>();
            // Both fields point to one list until the first serving change, when
            // buildScaledIngredients replaces ingredients with copies and leaves
            // originalIngredients as the unscaled base.
            ingredients = originalIngredients = recipeDetails.getIngredients();
            binding.unitConversionButton.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> refreshIngredientsWithRetry(), 50L);
            setupTags(recipeDetails.getTags());
            new Handler().postDelayed(() -> syncRecipeTags(), 100L);
        }
    }

    private void onAllReviewsClick(View view) {
        AppUtils.animateClick(view, 300, new AllReviewsClickListener(this, view));
        openReviews(false);
    }

    /**
     * Horizontal tag row; tapping a tag reports through onMenuResult. The row is hidden when the
     * screen was opened from the menu feature.
     */
    private void setupTags(ArrayList tags) {
        binding.tagList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        binding.tagList.setHasFixedSize(false);
        RecyclerView.Adapter tagAdapter = new TagAdapter(tags, this, (code, intent) -> onMenuResult(code, intent));
        binding.tagList.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();
        binding.tagLayout.setVisibility(fromMenuFeature ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks the account status once every 21 calls while signed in and online: over 20 calls the
     * counter climbs from 0 to 20, and the 21st runs the check and resets it to 0. If the check
     * throws, the reset is skipped and the counter stays at 20, so the next call tries again.
     */
    private void checkUserStatus() {
        if (UserSession.getCurrentUser() != null && AppUtils.isInternetAvailable(this)) {
            int counter = prefs.getInt("sp_firebase_user_status_check_counter", 0);
            if (counter < 20) {
                counter++;
                editor.putInt("sp_firebase_user_status_check_counter", counter).apply();
            } else {
                try {
                    UserSession.checkUserStatus(UserSession.getCurrentUser(), BaseNavigationActivity.userStatusHolder,
                            editor, null);
                    editor.putInt("sp_firebase_user_status_check_counter", 0).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void refreshRecipeStatsOnLoad() {
        // Counts this opening remotely; onRecipeLoaded runs it 50 ms after subscribing to stats.
        incrementRecipeOpenCount(recipe.getId());
    }

    /**
     * Does nothing offline. Signed-in users reload their review and open the reviews screen;
     * others get a login prompt whose handler carries on from there.
     */
    private void onWriteReviewClick(View view) {
        AppUtils.animateClick(view, 300, new WriteReviewClickListener(this, view));
        if (AppUtils.checkInternet(this, true)) {
            if (UserSession.getCurrentUser() != null) {
                refreshRecipeData(true);
                openReviews(false);
            } else {
                showLoginPrompt(true, getString(R.string.sign_in_msg_review), null, true, true, false,
                        new RecipeDetailActivity$ReviewLoginHandler(this, view));
            }
        }
    }

    /**
     * Asks for an in-app review on the 4th detail opening and then every 10 openings: the stored
     * counter runs up to 14, where it shows the prompt and drops back to 4, so prompts come at
     * openings 4, 14, 24 and so on.
     */
    private void maybeShowReview() {
        boolean showReview = false;
        int openCount = prefs.getInt("sp_inapp_review_recipe_detail_open_counter", 0) + 1;
        if (openCount == 4) {
            showReview = true;
        } else if (openCount == 14) {
            showReview = true;
            openCount = 4;
        }
        if (showReview) {
            showInAppReviewPrompt(this, "Recipe detail page");
        }
        editor.putInt("sp_inapp_review_recipe_detail_open_counter", openCount).apply();
    }

    /**
     * Preloads the interstitial when the next back press will show it, which is when the counter
     * is at 1 or more.
     */
    private void loadInterstitialIfNeeded() {
        if (prefs.getInt("recipeDetailsInterstitialCount", 0) >= 1) {
            loadInterstitialAd();
        }
    }

    private void showAppliancesLater() {
        setupAppliances(binding.applianceList, recipe.getAppliances());
    }

    /**
     * The first menu item is retitled and given an icon here, and setForceShowIcon makes the popup
     * show icons; ReportMenuClickListener maps the items to reportReview and reportUser.
     */
    private void onReportMenuClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_report_option, popupMenu.getMenu());
        popupMenu.getMenu().getItem(0).setTitle(R.string.report_user_comment);
        popupMenu.getMenu().getItem(0).setIcon(R.drawable.icn_report_comment_icon);
        popupMenu.setForceShowIcon(true);
        popupMenu.setOnMenuItemClickListener(new ReportMenuClickListener());
        popupMenu.show();
    }

    /**
     * First-time hands-free dialog: two texts are joined and each phrase of voice_bold_text_array
     * is made bold where it first occurs. Every phrase must occur in the joined text, since
     * indexOf gives -1 otherwise and setSpan rejects a negative start. The Yes and No handlers
     * store the choice; the dialog cannot be cancelled and takes 90% of the screen width with
     * wrapped height.
     */
    private void showVoiceCommandIntro() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_voice_command_dialog);
        String[] boldTexts = getResources().getStringArray(R.array.voice_bold_text_array);
        String introText = getString(R.string.voice_recognition_msg)
                + getResources().getString(R.string.voice_recognition_msg2);
        Spannable spannable = new SpannableString(introText);
        for (String boldText : boldTexts) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), introText.indexOf(boldText), introText.indexOf(boldText) + boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) dialog.findViewById(R.id.intro_text)).setText(spannable);
        ((TextView) dialog.findViewById(R.id.voice_command_yes))
                .setOnClickListener(view -> onVoiceCommandYes(dialog, view));
        ((TextView) dialog.findViewById(R.id.voice_command_no))
                .setOnClickListener(view -> onVoiceCommandNo(dialog, view));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout((int) (AppUtils.getScreenWidth(this) * 0.9), -2);
    }

    /**
     * Offers to move to the next keto phase. The first call only stores the start date. Once
     * waitMillis have passed, the phase's view counter is compared with 10% of that phase's recipe
     * count in integer math: with 57 phase-1 recipes requiredViews is 570 / 100 = 5, so 5 views
     * suffice. At least one view is always needed. Start opens the phase dialog; Skip stores the
     * time of this check as a new start. Any phase other than 1 or 2 leaves both numbers 0 and
     * never passes.
     */
    private void checkKetoUpgrade(int phase, long waitMillis) {
        long now = System.currentTimeMillis();
        long firstOpenDate = prefs.getLong("sp_keto_phase_recipe_first_open_date", 0L);
        if (firstOpenDate == 0L) {
            editor.putLong("sp_keto_phase_recipe_first_open_date", now).apply();
            return;
        }
        if (now >= firstOpenDate + waitMillis) {
            System.out.println(" Keto Phase Upgrade call: date true");
            KetoRecipeCount recipeCount = AppDatabase.getInstance(this).getKetoPhaseCounts(true, null, null);
            String message = getString(R.string.keto_phase_2_upgrade_msg);
            int requiredViews;
            int phaseViews;
            if (phase != 1) {
                if (phase != 2) {
                    requiredViews = 0;
                    phaseViews = 0;
                } else {
                    requiredViews = recipeCount.phase2Count() * 10 / 100;
                    phaseViews = prefs.getInt("sp_keto_phase_2_recipe_view_count", 0);
                    message = getString(R.string.keto_phase_3_upgrade_msg);
                }
            } else {
                requiredViews = recipeCount.phase1Count() * 10 / 100;
                phaseViews = prefs.getInt("sp_keto_phase_1_recipe_view_count", 0);
                message = getString(R.string.keto_phase_2_upgrade_msg);
            }
            System.out.println("Phase:" + phase + " total recipe view:" + phaseViews + " recipe % count:" + requiredViews);
            if (phaseViews > 0 && phaseViews >= requiredViews) {
                System.out.println(" Keto Phase Upgrade call: Recipe view count true");
                new AlertDialog.Builder(this).setMessage(message)
                        .setTitle(R.string.keto_phase_text_on_setting).setCancelable(false)
                        .setPositiveButton(R.string.keto_phase_upgrade_button_start,
                                (dialog, which) -> onKetoStartClick(dialog, which))
                        .setNegativeButton(R.string.keto_phase_upgrade_button_skip,
                                (dialog, which) -> onKetoSkipClick(now, dialog, which)).show();
            }
        }
    }

    /**
     * Fills the header, image, rating, serving spinner, time, description and favourite look from
     * the loaded recipe; a null emission is ignored. Content shows only when the lock rule lets it
     * through: the recipeEnable30_70 switch is off, a rewarded unlock is still running, the user
     * is premium, the recipe is free, or it was opened from favourites; otherwise only the title
     * shows. When signed in it subscribes to stats, counts the opening and claims the viewer slot
     * once per recipe. Appliances, the review prompt and the promo follow after short delays.
     */
    private void onRecipeLoaded(Recipe loadedRecipe) {
        if (loadedRecipe != null) {
            this.recipe = loadedRecipe;
            currentRecipeId = loadedRecipe.getId();
            binding.recipeTitle.setText(this.recipe.getName());
            if (!getResources().getBoolean(R.bool.recipeEnable30_70)
                    || System.currentTimeMillis() <= prefs.getLong("recipes_unlocked_till_time", 0L)
                    || GlobalApplication.isPremiumUser(prefs) || this.recipe.isFree() || fromFavourites) {
                AppUtils.loadRecipeImage(this, this.recipe.getImageName().trim(), binding.recipeImage, false);
                startUserPhotoAnimation();
                updateVideoButtons();
                try {
                    // A null rating shows as 4, and an unparsable one also falls back to 4.
                    binding.recipeRatingBar.setRating(
                            Float.parseFloat(this.recipe.getRating() == null ? "4" : this.recipe.getRating()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    binding.recipeRatingBar.setRating(4.0F);
                }
                try {
                    // The spinner offers 1 to 40 servings and starts at the recipe's own count;
                    // servings is set first, so the selection callback sees no change and does not
                    // rescale.
                    servings = baseServings = this.recipe.getServings();
                    ArrayList serves = new ArrayList<>();
                    for (int count = 1; count <= 40; count++) {
                        serves.add(Integer.valueOf(count));
                    }
                    servingAdapter = new ServingSpinnerAdapter(this, R.layout.spinner_serving_item, serves);
                    binding.servingSpinner.setAdapter(servingAdapter);
                    binding.servingSpinner.setSelection(serves.indexOf(Integer.valueOf(servings)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String cookingTime = AppUtils.formatCookingTime(this.recipe.getCookingTime());
                // An empty or blank cooking time shows as "-".
                String cuisine = cookingTime == null || cookingTime.trim().equalsIgnoreCase("") ? "-" : cookingTime;
                binding.preparationInfoText.setText(cuisine);
                binding.descriptionText.setText(this.recipe.getDescription());
                binding.edubankLayout.setBackground(AppCompatResources.getDrawable(this,
                        this.recipe.isFavourite() ? R.drawable.edubank_layout_selected_bg
                                : R.drawable.edubank_layout_unselected_bg));
                // Both counts start hidden; the stats listener fills them.
                updateFavouriteCount(0);
                updateViewCountLabel(0, false);
                if (isFirebaseLoggedIn()) {
                    loadRecipeStats(this.recipe);
                    new Handler().postDelayed(() -> refreshRecipeStatsOnLoad(), 50L);
                    binding.viewCountText.setText("1");
                    // lastViewedRecipeId keeps a repeated emission of the same recipe from adding
                    // another viewer.
                    if (lastViewedRecipeId != this.recipe.getId()) {
                        lastViewedRecipeId = this.recipe.getId();
                        incrementViewCount(this.recipe.getId());
                    }
                }
                if (this.recipe.getVideoUrl() != null) {
                    AnalyticsTracker.getInstance(this).trackEvent("recipe_interaction", "Preparation video", "Served");
                }
                new Handler().postDelayed(() -> showAppliancesLater(), 20L);
                new Handler().postDelayed(() -> maybeShowReview(), 150L);
                new Handler().postDelayed(() -> showPromoIfNeeded(), 200L);
            }
        }
    }

    private void onReviewerClick(RecipeReview review, View view) {
        showAddDetailDialog(new ReviewerNameListener(this, review));
    }

    private void showKetoFragment(boolean cancelable) {
        DialogFragment fragment = new KetoPhaseDialog();
        fragment.setCancelable(cancelable);
        fragment.show(getFragmentManager(), "keto_fragment_tag");
    }

    /**
     * Same pattern as maybeShowReview with other numbers: shown on the 3rd opening, and each time
     * the counter reaches 9 it shows and drops back to 3, so at openings 3, 9, 15 and so on.
     */
    private void showPromoIfNeeded() {
        boolean showPromo = false;
        int promoCount = prefs.getInt("sp_recipe_detail_promo_counter", 0) + 1;
        if (promoCount == 3) {
            showPromo = true;
        } else if (promoCount == 9) {
            showPromo = true;
            promoCount = 3;
        }
        if (showPromo) {
            showChefchiliPromo(this, binding.promoLayout, binding.promoImage, binding.promoText, 1);
        }
        editor.putInt("sp_recipe_detail_promo_counter", promoCount).apply();
    }

    /**
     * Confirm handler of the report-user dialog: when online it sends a user report with the
     * current time and hands the outcome to ReportUserHandler. The dialog is dismissed whether or
     * not anything was sent.
     */
    private void submitReport(DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            String userId = userReview.getUserId();
            String reportedUserId = userReview.getCreatorId();
            // The reported id is the guest id when it holds text, otherwise the user id. Nothing is
            // sent when the id is null.
            if (!AppUtils.hasText(reportedUserId)) {
                reportedUserId = userId;
            }
            if (reportedUserId != null) {
                long reportTime = System.currentTimeMillis();
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.report_progress));
                progressDialog.show();
                UserSession.reportUser(reportedUserId, userId, reportTime,
                        new RecipeDetailActivity$ReportUserHandler(this, reportedUserId, reportTime, userId, this, progressDialog));
            }
        }
        dialog.dismiss();
    }

    /**
     * Results from the tag row: code 201 starts the target for request 2, any other code starts it
     * plainly and logs its tableName extra. The viewer slot is released either way.
     */
    private void onMenuResult(int resultCode, Intent intent) {
        if (resultCode != 201) {
            String tableName = intent.getStringExtra("tableName");
            AnalyticsTracker.getInstance(this).trackEvent("user_action", tableName + " clicked", "from detail");
            startActivity(intent);
        } else {
            startActivityForResult(intent, 2);
        }
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }

    /**
     * Asked once only: the flag is stored before the dialog shows. The positive button stores
     * mks_system_enabled as true, the negative as false.
     */
    private void askUnitSystem() {
        if (!prefs.getBoolean("is_mks_system_asked", false)) {
            editor.putBoolean("is_mks_system_asked", true).apply();
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.alert_msg_unit_sytem_choose)
                    .setPositiveButton(R.string.alert_msg_unit_sytem_mks_txt,
                            (dialog, which) -> onMetricSelected(dialog, which))
                    .setNegativeButton(R.string.alert_msg_unit_sytem_lps_txt,
                            (dialog, which) -> onImperialSelected(dialog, which)).show();
        }
    }

    /**
     * Hands the WebView to the system print service as a job named after the app plus " Document".
     * It runs from onPageFinished, once the HTML has loaded. Nothing prints when the adapter or
     * the service is null.
     */
    private void printWebView(WebView webView) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter("doc");
        String jobName = getString(R.string.app_name) + " Document";
        if (adapter != null && printManager != null) {
            printManager.print(jobName, adapter, new PrintAttributes.Builder().build());
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * With record-audio permission, voice commands are switched on and reading starts; without it,
     * permission is requested and reading starts from the permission result. Free users' use is
     * counted either way, as in onHandsFreeClick.
     */
    private void onVoiceCommandYes(Dialog dialog, View view) {
        if (AppUtils.hasRecordAudioPermission(this)) {
            editor.putBoolean("firstTimeStartCooking", false).putBoolean("enableVoiceCommand", true).apply();
            speakCurrentStep();
        } else {
            AppUtils.requestRecordAudioPermission(this, 2022);
        }
        if (!GlobalApplication.isPremiumUser(prefs)) {
            editor.putInt("handsfree_daily_value", prefs.getInt("handsfree_daily_value", 0) + 1).apply();
            int chancesLeft = 2 - prefs.getInt("handsfree_daily_value", 0);
            AppUtils.showMessage(this,
                    chancesLeft == 0 ? getString(R.string.no_more_chances_left)
                            : chancesLeft + getString(R.string.handsfree_free_chances_left_msg));
        }
        dialog.dismiss();
    }

    private void openUnitConversion() {
        startActivity(new Intent(this, UnitConversionActivity.class));
    }

    /**
     * Observes the signed-in user's review of this recipe. The observer is created once and reused
     * for each LiveData the view model returns. The flag is stored for onRecipeReviewChanged.
     */
    private void loadReviews(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        if (reviewObserver == null) {
            reviewObserver = review -> onRecipeReviewChanged((RecipeReview) review);
        }
        recipeViewModel.getUserReview(recipeId, UserSession.getCurrentUser()).observe(this, reviewObserver);
    }

    private void scrollToTop() {
        try {
            NestedScrollView scrollView = binding.scrollView;
            if (scrollView != null) {
                // The explicit scrollTo and app bar expansion follow so the top is reached even if
                // the focus scroll stops short.
                scrollView.fullScroll(View.FOCUS_UP);
                binding.scrollView.scrollTo(0, 0);
                binding.appBarLayout.setExpanded(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches voice commands off, counts the use for free users and starts reading with button
     * controls only.
     */
    private void onVoiceCommandNo(Dialog dialog, View view) {
        editor.putBoolean("firstTimeStartCooking", false).putBoolean("enableVoiceCommand", false).apply();
        if (!GlobalApplication.isPremiumUser(prefs)) {
            editor.putInt("handsfree_daily_value", prefs.getInt("handsfree_daily_value", 0) + 1).apply();
            int chancesLeft = 2 - prefs.getInt("handsfree_daily_value", 0);
            AppUtils.showMessage(this,
                    chancesLeft == 0 ? getString(R.string.no_more_chances_left)
                            : chancesLeft + getString(R.string.handsfree_free_chances_left_msg));
        }
        speakCurrentStep();
        dialog.dismiss();
    }

    private void scheduleShowcase() {
        new Handler().postDelayed(() -> showShowcase(), 200L);
    }

    /**
     * Releases the live-viewer slot of a recipe: when signed in it subtracts one remotely, records
     * how long the recipe was viewed and sets viewCountPending so onResume claims the slot again.
     * An id of 0 means no slot is held and is only logged. The shared activeRecipeId and
     * lastViewedRecipeId are cleared in every case, so a second call finds 0 and makes no remote
     * change.
     */
    private void decrementViewCount(int recipeId) {
        if (recipeId != 0) {
            if (isFirebaseLoggedIn()) {
                viewCountPending = true;
                System.out.println("RecipeDetail: decrementCurrentRecipeViewCount: recipeId: " + recipeId);
                updateViewCount(recipeId, -1);
                recordViewDuration(recipeId);
            }
        } else {
            System.out.println("RecipeDetail: decrementCurrentRecipeViewCount: recipeId is 0");
        }
        BaseNavigationActivity.activeRecipeId = 0;
        lastViewedRecipeId = 0;
    }

    /**
     * Results from ingredient rows: code 206 starts the target for request 3217, others start it
     * plainly; the viewer slot is released either way.
     */
    private void onRecipeResult(int resultCode, Intent intent) {
        if (resultCode != 206) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 3217);
        }
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }

    private void onMetricSelected(DialogInterface dialog, int which) {
        setUnitSystem(true);
        dialog.dismiss();
    }

    /**
     * Observes recipes similar to recipeId, passed as a one-item list. The observer and the item
     * click callback are kept in fields so onNewIntent can reuse them for the next recipe.
     */
    private void loadSimilarRecipes() {
        similarRecipesObserver = list -> setupSimilarRecipes((ArrayList) list);
        onIngredientClickListener = (view, position) -> onSimilarRecipeClick(view, position);
        ArrayList ids = new ArrayList<>();
        ids.add(Integer.valueOf(recipeId));
        reviewViewModel.getSimilarRecipes(ids).observe(this, similarRecipesObserver);
    }

    /**
     * Marks the recipe favourite locally and remotely, shows a snackbar linking to the favourites
     * list and raises the shown count. The very first favourite ever also shows a skippable login
     * prompt, and the favourite is added whether or not the user logs in. The synced flag is set
     * only when signed in.
     */
    private void addToFavourites(View view) {
        if (prefs.getBoolean("first_item_favorited", true)) {
            showLoginPrompt(true, getString(R.string.sign_in_msg_edubank),
                    getString(R.string.skip_button_text), true, true, false, new LoginCallback() {
                private void refreshAfterLogin() {
                    if (activity != null) {
                        refreshRecipeData(true);
                    }
                }

                @Override
                public void onProgress(int current, int total) {}

                @Override
                public void onFailure() {}

                @Override
                public void onSuccess() {
                    AnalyticsTracker.getInstance(activity)
                            .trackEvent("login_behaviour", "Firebase login", "from edubank");
                    // After a login from this prompt, reviews reload 3.5 s later.
                    new Handler().postDelayed(() -> refreshAfterLogin(), 3500L);
                }

                @Override
                public void start() {}
            });
            editor.putBoolean("first_item_favorited", false).apply();
        }
        binding.edubankLayout.setBackground(AppCompatResources.getDrawable(this, R.drawable.edubank_layout_selected_bg));
        recipe.setFavourite(true);
        if (isFirebaseLoggedIn()) {
            recipe.setSyncedFavourite(true);
        }
        UserSession.addFavourite(recipe, getString(R.string.app_name));
        Snackbar.make(view, R.string.successfully_added_to_favourites, Snackbar.LENGTH_LONG).setAnchorView(binding.snackbarAnchor)
                .setAction(R.string.open_favourites, view1 -> openFavourites(view1))
                .setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color)).show();
        updateFavouriteState(true);
        AnalyticsTracker.getInstance(this).logEvent("Edubank added");
    }

    private void onFavouriteClick(View view) {
        binding.edubankButton.performClick();
    }

    private void onImperialSelected(DialogInterface dialog, int which) {
        setUnitSystem(false);
        dialog.dismiss();
    }

    /**
     * SpeechRecognizer must be used on the main thread, and TTS progress callbacks can arrive on
     * another thread, so listening starts through runOnUiThread.
     */
    private void startVoiceRecognition() {
        runOnUiThread(() -> startListening());
    }

    /**
     * Clears the favourite locally and remotely, shows a snackbar and lowers the shown count.
     * Removing is never limited.
     */
    private void removeFromFavourites(View view) {
        binding.edubankLayout.setBackground(AppCompatResources.getDrawable(this, R.drawable.edubank_layout_unselected_bg));
        recipe.setFavourite(false);
        if (isFirebaseLoggedIn()) {
            recipe.setSyncedFavourite(false);
        }
        UserSession.removeFavourite(recipe.getId());
        Snackbar.make(view, R.string.successfully_removed_from_favourites, Snackbar.LENGTH_LONG).setAnchorView(binding.snackbarAnchor)
                .show();
        updateFavouriteState(false);
    }

    private void onGoPremiumClick(DialogInterface dialog, int which) {
        openPremium();
    }

    private static void onShowcaseShown(MaterialShowcaseView view, int position) {}

    private void onFavouriteAfterDelay(View view) {
        addToFavourites(view);
    }

    private static void onShowcaseDismissed(MaterialShowcaseView view, int position) {}

    /**
     * Adds adjustment, +1 or -1, to the remote live-view counter when signed in; the outcome is
     * ignored.
     */
    private void updateViewCount(int recipeId, int adjustment) {
        if (isFirebaseLoggedIn()) {
            UserSession.updateCurrentViewCount(recipeId, adjustment, new ReportUserListener() {
                @Override
                public void onFailure(Exception e) {}

                @Override
                public void onSuccess() {}
            });
        }
    }

    /**
     * After a rewarded ad the counter is set to 1 and the favourite is added 100 ms later without
     * counting. Example: from 1, onEdubankClick then allows two more adds (1 to 2, 2 to 3) before
     * the limit dialog returns.
     */
    private void onEdubankDelay(View view) {
        editor.putInt("edubank_daily_value", 1).apply();
        new Handler().postDelayed(() -> onFavouriteAfterDelay(view), 100L);
    }

    /**
     * One-step highlight of the favourite area, dismissed by a touch anywhere or on the target.
     * initViews schedules it on a later opening than the unit-system question.
     */
    private void showShowcase() {
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this);
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(20L);
        sequence.setConfig(config);
        sequence.setOnItemShownListener((view, position) -> onShowcaseShown(view, position));
        sequence.setOnItemDismissedListener((view, position) -> onShowcaseDismissed(view, position));
        // Style 3 is Typeface.BOLD_ITALIC.
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this).setTarget(binding.edubankLayout)
                .setTitleText(getResources().getString(R.string.edubank))
                .setTitleTextColor(ContextCompat.getColor(this, R.color.showcase_title_color))
                .setContentText(getResources().getString(R.string.favourite_hint_msg))
                .setContentTextColor(ContextCompat.getColor(this, R.color.showcase_message_color))
                .setDismissText(getResources().getString(R.string.favourite_hint_ok))
                .setDismissTextColor(ContextCompat.getColor(this, R.color.showcase_dismiss_button_color))
                .setDismissStyle(Typeface.defaultFromStyle(3)).setDismissOnTouch(true).setDismissOnTargetTouch(true).withRectangleShape().build());
        sequence.start();
    }

    /**
     * Any running pulse is stopped and dropped first. Counts above 1 show the label; 0 or 1 hide
     * it while keeping its space (INVISIBLE). Only updates from the stats listener animate.
     */
    private void updateViewCountLabel(int viewCount, boolean animate) {
        if (countAnimator != null) {
            try {
                countAnimator.removeAllListeners();
                this.countAnimator.end();
                this.countAnimator.cancel();
                this.countAnimator = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (viewCount > 1) {
            binding.viewCountLayout.setVisibility(View.VISIBLE);
            binding.viewCountText.setText(AppUtils.formatCount(viewCount));
            if (animate) {
                this.countAnimator = AppUtils.startPulseAnimation(binding.viewCountIcon, null);
            }
        } else {
            binding.viewCountLayout.setVisibility(View.INVISIBLE);
            binding.viewCountText.setText("");
        }
    }

    /**
     * Stops hands-free, then opens the detail screen for the recipe at position in recipeList; the
     * optional scroll to the top follows.
     */
    private void openRecipe(ArrayList<Integer> recipeList, int position, boolean scrollToTop) {
        stopHandsFree();
        Intent intent = new Intent(this, RecipeDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("recipe_count", recipeList.size());
        extras.putInt("selectedRecipePos", position);
        extras.putIntegerArrayList("recipe_id_list", recipeList);
        intent.putExtras(extras);
        try {
            // It reuses this screen through onNewIntent instead of stacking another detail screen.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scrollToTop) {
            scheduleScrollToTop();
        }
    }

    /**
     * After a rewarded ad the favourite counter is set back and the favourite added through
     * onEdubankDelay. Nothing happens offline or when the helper is null.
     */
    private void onEdubankWatchVideo(View view, DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
            if (rewardAdHelper != null) {
                rewardAdHelper.showRewardedAd(activity, () -> onEdubankDelay(view));
            }
        }
    }

    /**
     * Shows the horizontal similar-recipe row only outside menu mode and with a non-empty list;
     * the list is kept for openRecipeAt.
     */
    private void setupSimilarRecipes(ArrayList recipes) {
        if (!fromMenuFeature && recipes != null && recipes.size() > 0) {
            similarRecipes = recipes;
            binding.similarRecipeList.setLayoutManager(new LinearLayoutManager(this, 0, false));
            binding.similarRecipeList.setHasFixedSize(false);
            binding.similarRecipeList.setAdapter(new SimilarRecipeAdapter(similarRecipes, true, onIngredientClickListener));
            binding.similarRecipeLayout.setVisibility(View.VISIBLE);
        } else {
            binding.similarRecipeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the count on the recipe so updateFavouriteState can add to it or subtract from it; 0
     * or less hides the label but keeps its space.
     */
    private void updateFavouriteCount(int favCount) {
        recipe.setFavouriteCount(favCount);
        if (favCount > 0) {
            binding.favouriteCountText.setVisibility(View.VISIBLE);
            binding.favouriteCountText.setText(AppUtils.formatCount(favCount));
        } else {
            binding.favouriteCountText.setVisibility(View.INVISIBLE);
            binding.favouriteCountText.setText("");
        }
    }

    /**
     * Opens the similar recipe at position. A locked recipe (the rule in onRecipeLoaded, without
     * the favourites exception) gets the premium or rewarded-unlock dialog instead. An alcoholic
     * recipe asks for confirmation until the user has continued once. The next screen gets the ids
     * of all similar recipes and the position. Exceptions, such as a position outside the list,
     * are only logged.
     */
    final void openRecipeAt(int position, boolean scrollToTop) {
        ArrayList recipes = similarRecipes;
        if (recipes != null && recipes.size() > 0) {
            try {
                if (getResources().getBoolean(R.bool.recipeEnable30_70)
                        && System.currentTimeMillis() > prefs.getLong("recipes_unlocked_till_time", 0L)
                        && !GlobalApplication.isPremiumUser(prefs) && !((Recipe) similarRecipes.get(position)).isFree()) {
                    HomeActivity.onDailyLimitReached(this);
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.lock_recipes_click_premium_msg)
                            .setTitle(R.string.sub_title_get_premium_version)
                            .setPositiveButton(R.string.go_premium_alert_txt,
                                    (dialog, which) -> onPremiumDialogClick(dialog, which))
                            .setNegativeButton(R.string.watch_video,
                                    (dialog, which) -> onWatchVideoUnlock(dialog, which)).show();
                } else {
                    ArrayList<Integer> recipeIds = new ArrayList<>();
                    for (Recipe similarRecipe : (ArrayList<Recipe>) similarRecipes) {
                        recipeIds.add(Integer.valueOf(similarRecipe.getId()));
                    }
                    if (!prefs.getBoolean("age_above_alcohol_usage_rights", false)
                            && ((Recipe) similarRecipes.get(position)).isAlcoholic()) {
                        new AlertDialog.Builder(this).setCancelable(false)
                                .setMessage(R.string.app_leavel_alcohol_msg)
                                .setPositiveButton(R.string.continue_text,
                                        (dialog, which) -> onAlcoholConfirmed(recipeIds, position, scrollToTop, dialog, which))
                                .setNegativeButton(R.string.cancel_button_alert_text,
                                        (dialog, which) -> onDialogNoop(dialog, which)).show();
                    } else {
                        openRecipe(recipeIds, position, scrollToTop);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens before the recipe has loaded. Removing is always allowed. Adding is
     * unlimited for premium users; others get 3 adds counted in edubank_daily_value, then a limit
     * dialog offering premium or a rewarded ad.
     */
    private void onEdubankClick(View view) {
        if (recipe != null) {
            if (recipe.isFavourite()) {
                removeFromFavourites(view);
            } else if (GlobalApplication.isPremiumUser(prefs)) {
                addToFavourites(view);
            } else if (prefs.getInt("edubank_daily_value", 0) < 3) {
                editor.putInt("edubank_daily_value", prefs.getInt("edubank_daily_value", 0) + 1).apply();
                addToFavourites(view);
            } else {
                HomeActivity.onDailyLimitReached(this);
                new AlertDialog.Builder(this).setTitle(R.string.daily_limit_over)
                        .setMessage(R.string.edubank_per_day_limit_over)
                        .setPositiveButton(R.string.go_premium_alert_txt,
                                (dialog, which) -> onGoPremiumClick(dialog, which))
                        .setNegativeButton(R.string.watch_video,
                                (dialog, which) -> onEdubankWatchVideo(view, dialog, which)).show();
            }
        }
    }

    /**
     * Taps are ignored while the list view is disabled.
     */
    private void onSimilarRecipeClick(View view, int position) {
        View similarList = binding.similarRecipeList;
        if (similarList != null && similarList.isEnabled()) {
            AppUtils.playItemAnimation(view, new SimilarRecipeClickListener(this, position));
        }
    }

    /**
     * Returns new Ingredient copies of originalIngredients with quantities scaled by servings /
     * baseServings, each keeping the shopping flag of the current ingredients row at the same
     * index, so ingredients needs at least as many rows. Quantities containing "/" go through
     * AppUtils.parseFraction, others through Float.parseFloat; an unparsable quantity keeps the
     * copied text. Example: "3" with base 4 and servings 2 gives 1.5, shown "1.5"; "2" with base 4
     * and servings 6 gives 3.0, shown "3".
     */
    private ArrayList buildScaledIngredients() {
        ArrayList scaledIngredients = new ArrayList<>();
        ArrayList sourceIngredients = originalIngredients;
        if (sourceIngredients != null) {
            for (Ingredient ingredient : (ArrayList<Ingredient>) sourceIngredients) {
                Ingredient scaledIngredient;
                scaledIngredient = new Ingredient(ingredient.getPosition(), ingredient.getName(),
                        ingredient.getDescription(), ingredient.getQuantity(), ingredient.getUnit(), ingredient.getId(),
                        ingredient.getCalories(), ingredient.getType(), ingredient.getImage(), ingredient.getGroup(),
                        ingredient.getNote(), ingredient.getQuantityValue(), ingredient.getSortOrder(),
                        ((Ingredient) ingredients.get(scaledIngredients.size())).isInShoppingList());
                try {
                    double scaledQuantity = (ingredient.getQuantity().contains("/")
                            ? AppUtils.parseFraction(ingredient.getQuantity())
                            : Float.parseFloat(ingredient.getQuantity())) / baseServings * this.servings;
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                    // Below 1 up to two decimals, otherwise up to one; Locale.ENGLISH keeps "." as
                    // the decimal separator whatever the device locale.
                    NumberFormat format = new DecimalFormat(scaledQuantity < 1.0 ? "#.##" : "###.#", symbols);
                    scaledIngredient.setQuantity(format.format(scaledQuantity));
                    // quantityValue is scaled the same way and rounded through the same format.
                    scaledIngredient.setQuantityValue(
                            Float.parseFloat(format.format(ingredient.getQuantityValue() / baseServings * this.servings)));
                    // Rows already in the shopping list also get their stored quantity updated on
                    // a background thread.
                    if (scaledIngredient.isInShoppingList()) {
                        Executors.newSingleThreadExecutor().execute(() -> updateIngredientPrice(scaledIngredient));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                scaledIngredients.add(scaledIngredient);
            }
        }
        return scaledIngredients;
    }

    /**
     * Read from preferences on first use and cached for the life of the screen.
     */
    private String getLanguagePath() {
        if (languagePath == null) {
            languagePath = prefs.getString("sp_selected_app_language_path_part", "english");
        }
        return languagePath;
    }

    private void onUnitConverterClick(View view) {
        openUnitConversion();
    }

    /**
     * Starts one free-form recognition pass in speechLanguage asking for a single result, and only
     * while canListen. A device without recognition gets a toast, and only when voice commands are
     * on.
     */
    private void startListening() {
        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            if (canListen) {
                try {
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, speechLanguage);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, speechLanguage);
                    intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, speechLanguage);
                    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
                    speechRecognizer.startListening(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (prefs.getBoolean("enableVoiceCommand", false)) {
            AppUtils.showToast(this, R.string.speech_recognotion_not_available_msg);
        }
    }

    /**
     * Stores the unit choice, then clears and rebuilds the ingredient adapter so every row is
     * bound again; a toast confirms after 400 ms.
     */
    private void setUnitSystem(boolean metric) {
        editor.putBoolean("mks_system_enabled", metric).apply();
        binding.ingredientList.setAdapter(null);
        setupIngredientList();
        binding.ingredientList.invalidate();
        new Handler().postDelayed(() -> showPrefChosen(), 400L);
    }

    // Quantities marked with "@#@" are rescaled to the selected serving count.
    private String scaleQuantities(String method) {
        // Null stays null. Text without any marker comes back unchanged; with markers but servings
        // equal to baseServings, the markers are just removed.
        if (method == null) {
            return null;
        }
        if (method.contains("@#@")) {
            if (baseServings != this.servings) {
                StringBuilder builder = new StringBuilder("");
                try {
                    // Mixed numbers after a marker, such as "@#@1 1/2", become decimals like
                    // "@#@1.5" so the quantity parses as one number; only whole parts 1 to 10 with
                    // halves and quarters are covered.
                    method = method.replaceAll("@1 1/2", "@1.5").replaceAll("@1 1/4", "@1.25").replaceAll("@1 3/4", "@1.75")
                            .replaceAll("@2 1/2", "@2.5").replaceAll("@2 1/4", "@2.25").replaceAll("@2 3/4", "@2.75")
                            .replaceAll("@3 1/2", "@3.5").replaceAll("@3 1/4", "@3.25").replaceAll("@3 3/4", "@3.75")
                            .replaceAll("@4 1/2", "@4.5").replaceAll("@4 1/4", "@4.25").replaceAll("@4 3/4", "@4.75")
                            .replaceAll("@5 1/2", "@5.5").replaceAll("@5 1/4", "@5.25").replaceAll("@5 3/4", "@5.75")
                            .replaceAll("@6 1/2", "@6.5").replaceAll("@6 1/4", "@6.25").replaceAll("@6 3/4", "@6.75")
                            .replaceAll("@7 1/2", "@7.5").replaceAll("@7 1/4", "@7.25").replaceAll("@7 3/4", "@7.75")
                            .replaceAll("@8 1/2", "@8.5").replaceAll("@8 1/4", "@8.25").replaceAll("@8 3/4", "@8.75")
                            .replaceAll("@9 1/2", "@9.5").replaceAll("@9 1/4", "@9.25").replaceAll("@9 3/4", "@9.75")
                            .replaceAll("@10 1/2", "@10.5").replaceAll("@10 1/4", "@10.25")
                            .replaceAll("@10 3/4", "@10.75");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The split and the matcher use the same pattern, so parts[i] is the text
                    // before the i-th marked quantity. The loop appends parts[index], then the
                    // scaled number, then a space.
                    String[] parts = method.split("(@#@)[\\d\\.\\\\/ ]+");
                    Matcher matcher = Pattern.compile("(@#@)[\\d\\.\\\\/ ]+").matcher(method);
                    int index = 0;
                    while (matcher.find()) {
                        String quantity = matcher.group().replace("@#@", "").trim();
                        try {
                            // Example: "Add @#@2 cups and @#@3 tsp salt" with base 4 and servings
                            // 8: "2" becomes 4.0, shown "4", and "3" becomes 6.0, shown "6",
                            // giving "Add 4 cups and 6 tsp salt". The space each match consumed is
                            // put back after the number.
                            double scaled = (quantity.contains("/") ? AppUtils.parseFraction(quantity)
                                    : Float.parseFloat(quantity)) / baseServings * this.servings;
                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                            String pattern = scaled < 1.0 ? "#.##" : "###.#";
                            quantity = new DecimalFormat(pattern, symbols).format(scaled);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        builder.append(parts[index]);
                        builder.append(quantity);
                        builder.append(" ");
                        index++;
                    }
                    // The text after the last marked quantity. When the text ends in a marked
                    // quantity, split drops the trailing empty piece and nothing is left.
                    if (index < parts.length) {
                        builder.append(parts[index]);
                    }
                    return builder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return method.replaceAll("@#@", "");
                }
            }
            method = method.replaceAll("@#@", "");
        }
        return method;
    }

    private static void dismissDialogPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Stops the current recognition pass, if a recognizer exists.
     */
    private void stopListening() {
        SpeechRecognizer recognizer = speechRecognizer;
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /**
     * Alternates the media button titles between the photos and video texts every 9 s for 3
     * minutes, with a 400 ms fade. The flag is flipped right after the fade starts, so the title
     * set when the fade ends reads the flipped value.
     */
    private void startUserPhotoAnimation() {
        binding.userMediaTitle.setText(getString(R.string.user_photos_title));
        binding.userMediaTitleCollapsed.setText(getString(R.string.user_photos_title));
        new CountDownTimer(180000L, 9000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppUtils.fadeTextChange(binding.userMediaTitle, 400L, new MenuPlannerListener() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFinish() {
                        String title = getString(showPhotosTitle ? R.string.user_photos_title
                                : R.string.user_video_title);
                        binding.userMediaTitle.setText(title);
                        binding.userMediaTitleCollapsed.setText(title);
                    }
                });
                showPhotosTitle = !showPhotosTitle;
            }

            @Override
            public void onFinish() {}
        }.start();
    }

    private String getNativeAdId() {
        return getResources().getString(R.string.admob_native_id);
    }

    private void showRichValueInfo(View view) {
        new AlertDialog.Builder(this).setMessage(R.string.richValueInfoMsg)
                .setPositiveButton(R.string.close, (dialog, which) -> dismissDialogPositive(dialog, which)).show();
    }

    /**
     * Runs on a background thread: looks up the ingredient's id by name and writes its scaled
     * quantity to this recipe's shopping entry.
     */
    private void updateIngredientPrice(Ingredient ingredient) {
        try {
            int ingredientId = AppDatabase.getInstance(this).getIngredientId(ingredient.getName());
            GlobalApplication.getShoppingDao().updateIngredientQuantity(recipeId, ingredientId, ingredient.getQuantity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts an opening remotely twice, once with the flag false and once with it true.
     */
    private void incrementRecipeOpenCount(int recipeId) {
        if (isFirebaseLoggedIn()) {
            UserSession.incrementRecipeOpenCount(recipeId, false, null);
            UserSession.incrementRecipeOpenCount(recipeId, true, null);
        }
    }

    /**
     * A non-blank video URL shows the video button and the overlay and sets hasVideo;
     * youtubeButton is hidden in both cases.
     */
    private void updateVideoButtons() {
        if (recipe.getVideoUrl() != null && recipe.getVideoUrl().trim().length() > 0) {
            binding.youtubeButton.setVisibility(View.GONE);
            binding.videoButton.setVisibility(View.VISIBLE);
            hasVideo = true;
            binding.videoPlayOverlay.setVisibility(View.VISIBLE);
        } else {
            binding.youtubeButton.setVisibility(View.GONE);
            binding.videoButton.setVisibility(View.GONE);
            hasVideo = false;
            binding.videoPlayOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Only with more than one viewer; the "@" in the message becomes viewCount minus one, so 5
     * viewers show "4".
     */
    private void showViewCountInfo(View view) {
        if (viewCount > 1) {
            AppUtils.showMessage(this,
                    getString(R.string.recipe_current_view_msg).replaceAll("@", AppUtils.formatCount(viewCount - 1)));
        }
    }

    private void showPrefChosen() {
        AppUtils.showToast(this, R.string.pref_choosen3);
    }

    /**
     * Releases the slot of recipeId when signed in and clears viewCountPending, since this view is
     * over and onResume must not claim it again. currentRecipeId then takes the recipe now shown.
     */
    private void finishRecipeView(int recipeId) {
        try {
            if (isFirebaseLoggedIn()) {
                decrementViewCount(recipeId);
                viewCountPending = false;
            }
            currentRecipeId = this.recipeId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshNativeAdLater() {
        // Posted so the refresh runs after the container has been laid out and has a height.
        binding.adContainer.post(() -> refreshNativeAd());
    }

    private void onRecipeVideoClick(View view) {
        openVideo(binding.videoPlayOverlay);
    }

    private static void saveRecipeHistory(ReportedReview reportedReview) {
        GlobalApplication.getRecipeDao().insertReportedReview(reportedReview);
    }

    /**
     * Sends the whole seconds since the last increment, twice with the flag false and true. Under
     * one second, or with no start time, counts as 1 s because 1001 / 1000 = 1; 4500 ms counts as
     * 4 s. The start time is reset, so a later call without a new increment reports 1 s.
     */
    private void recordViewDuration(int recipeId) {
        long now = System.currentTimeMillis();
        long startTime = this.viewStartTime;
        long viewDurationMillis;
        if (startTime > 0L) {
            viewDurationMillis = now - startTime;
        } else {
            viewDurationMillis = 0L;
        }
        long durationSeconds = (viewDurationMillis < 1000L ? 1001L : viewDurationMillis) / 1000L;
        UserSession.addRecipeViewDuration(recipeId, durationSeconds, false);
        UserSession.addRecipeViewDuration(recipeId, durationSeconds, true);
        this.viewStartTime = 0L;
    }

    /**
     * Only when GlobalApplication.isKetoApp. Every view raises a total counter and the current
     * phase's counter. Phase 1 then checks for an upgrade after a 14-day wait (1209600000 ms),
     * phase 2 after 30 days (2592000000 ms); phase 3 only counts.
     */
    private void recordKetoViewCount() {
        if (GlobalApplication.isKetoApp(this)) {
            int phase = GlobalApplication.getKetoPhase(prefs);
            editor.putInt("sp_keto_phase_recipe_view_count", prefs.getInt("sp_keto_phase_recipe_view_count", 0) + 1).apply();
            if (phase != 1) {
                if (phase != 2) {
                    if (phase == 3) {
                        editor.putInt("sp_keto_phase_3_recipe_view_count",
                                prefs.getInt("sp_keto_phase_3_recipe_view_count", 0) + 1).apply();
                    }
                } else {
                    editor.putInt("sp_keto_phase_2_recipe_view_count",
                            prefs.getInt("sp_keto_phase_2_recipe_view_count", 0) + 1).apply();
                    checkKetoUpgrade(phase, 2592000000L);
                }
            } else {
                editor.putInt("sp_keto_phase_1_recipe_view_count", prefs.getInt("sp_keto_phase_1_recipe_view_count", 0) + 1)
                        .apply();
                checkKetoUpgrade(phase, 1209600000L);
            }
        }
    }

    private void onPreparationVideoClick(View view) {
        openVideo(binding.videoButton);
    }

    /**
     * Hides ad places for ad-free users and otherwise reloads the native ad; initViews also runs
     * it.
     */
    private void onPlayerReturned() {
        refreshAdState();
        if (!GlobalApplication.isAdFree(prefs)) {
            try {
                loadAdsForRecipe();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a local record of the reported review keyed by its review key, holding the creator id
     * when it has text and the user id otherwise.
     */
    private void saveReportedReview(RecipeReview review, int status) {
        ReportedReview reportedReview = new ReportedReview();
        reportedReview.setReviewId(review.getReviewKey());
        reportedReview.setStatus(status);
        long updatedTime = review.getTimestamp();
        reportedReview.setTime(updatedTime == 0L ? review.getTimestamp() : updatedTime);
        String guestId = review.getCreatorId();
        reportedReview.setUserId(!AppUtils.hasText(guestId) ? review.getUserId() : guestId);
        // Reviews reload once more after the row is stored, so the reported review is left out.
        Executors.newSingleThreadExecutor().execute(() -> {
            saveRecipeHistory(reportedReview);
            runOnUiThread(() -> refreshRecipeData(true));
        });
    }

    /**
     * Claims the live-viewer slot when signed in: adds one remotely, stores the id in the shared
     * activeRecipeId, clears viewCountPending and starts the view timer. An id of 0 is only
     * logged.
     */
    private void incrementViewCount(int recipeId) {
        if (recipeId != 0) {
            if (isFirebaseLoggedIn()) {
                updateViewCount(recipeId, 1);
                BaseNavigationActivity.activeRecipeId = recipeId;
                viewCountPending = false;
                viewStartTime = System.currentTimeMillis();
            }
        } else {
            System.out.println("RecipeDetail: incrementCurrentRecipeViewCount: recipeId is 0");
        }
    }

    private void onYoutubeClick(View view) {
        openVideo(binding.youtubeButton);
    }

    /**
     * Shows the appliances named in a comma-separated string, using the appliance categories from
     * the database for names and images. Each category is added once, when any listed name equals
     * its name ignoring case; names are compared untrimmed, and the order follows the categories.
     * With no match, or an empty string, the title, divider and list are hidden.
     */
    private void setupAppliances(RecyclerView applianceList, String applianceNames) {
        if (applianceNames != null && applianceNames.trim().length() > 0) {
            ArrayList categories = AppDatabase.getInstance(this).getCategoryItems("appliance", 0);
            ArrayList appliances = new ArrayList<>();
            for (Category category : (ArrayList<Category>) categories) {
                for (String applianceName : applianceNames.split(",")) {
                    if (applianceName != null && applianceName.trim().length() > 0
                            && category.getName().equalsIgnoreCase(applianceName)) {
                        Appliance appliance = new Appliance();
                        appliance.setName(category.getName());
                        appliance.setImage(category.getImage());
                        appliances.add(appliance);
                        break;
                    }
                }
            }
            if (appliances.size() > 0) {
                applianceList.setVisibility(View.VISIBLE);
                binding.applianceTitle.setVisibility(View.VISIBLE);
                binding.applianceDivider.setVisibility(View.VISIBLE);
                applianceList.setHasFixedSize(false);
                // One row that scrolls horizontally; orientation 0 is HORIZONTAL.
                applianceList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
                // Keeps one multi-touch gesture from reaching two items at once.
                applianceList.setMotionEventSplittingEnabled(false);
                applianceList.setAdapter(new ApplianceAdapter(this, appliances,
                        (itemView, position) -> bindSimilarRecipeClick(applianceList, appliances, itemView, position)));
            } else {
                binding.applianceTitle.setVisibility(View.GONE);
                binding.applianceDivider.setVisibility(View.GONE);
                applianceList.setVisibility(View.GONE);
            }
        } else {
            binding.applianceTitle.setVisibility(View.GONE);
            binding.applianceDivider.setVisibility(View.GONE);
            applianceList.setVisibility(View.GONE);
        }
    }

    private void initViewModels() {
        // The three view models are scoped to this activity, so they outlive configuration
        // changes.
        detailViewModel = new ViewModelProvider(this).get(RecipeDetailViewModel.class);
        reviewViewModel = new ViewModelProvider(this).get(SimilarRecipesViewModel.class);
        recipeViewModel = new ViewModelProvider(this).get(ReviewViewModel.class);
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_detail);
        binding.navigationView.setNavigationItemSelectedListener(this);
    }

    private void onRecipeImageClick(View view) {
        AppUtils.animateClick(view, 300, new RecipeImageClickListener(this, view));
    }

    /**
     * Shows the native ad view and hides its placeholder, then requests up to 3 ads. A failure
     * collapses the container to height 0; a loaded ad sets it back to -2, which is WRAP_CONTENT.
     */
    private void loadNativeAd(String adUnitId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        binding.nativeAdView.setVisibility(View.VISIBLE);
        binding.adPlaceholder.setVisibility(View.GONE);
        builder.forNativeAd(ad -> showNativeAd(ad)).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                System.out.println("loadFirstNativeAd : error : " + error.getCode());
                binding.adContainer.getLayoutParams().height = 0;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adContainer.getLayoutParams().height = -2;
            }
        });
        AdLoader adLoader = builder.build();
        if (!adLoader.isLoading()) {
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
        }
    }

    /**
     * Prepares speech input: the language fields used by both TTS and recognition, a "listening"
     * dialog, and a new recognizer whose listener turns results into commands. initViews can run
     * again after a login, so an existing recognizer is destroyed before a new one is made. The
     * dialog gets the plain string, so the bold spans built here do not reach it.
     */
    private void setupVoiceRecognizer() {
        englishLanguage = "english".equalsIgnoreCase(getLanguagePath());
        speechLanguage = AppUtils.getSpeechLanguage(prefs);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.voice_recognition_listening_msg);
        String[] boldTexts = getResources().getStringArray(R.array.voice_bold_text_array);
        String message = getString(R.string.voice_recognition_msg);
        Spannable spannable = new SpannableString(message);
        try {
            for (String boldText : boldTexts) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(boldText), message.indexOf(boldText) + boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.setMessage(spannable.toString());
        AlertDialog listeningDialog = builder.create();
        Activity host = this;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            private void restartListening() {
                startVoiceRecognition();
            }

            private void dismissIfShowing(AlertDialog dialog, Activity activity) {
                if (dialog != null && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            private void restartListeningDelayed() {
                startVoiceRecognition();
            }

            @Override
            public void onEndOfSpeech() {
                if (listeningDialog != null && !host.isFinishing()) {
                    listeningDialog.dismiss();
                }
            }

            // Maps each recognizer error code to a name, a retry delay and whether to retry.
            // Network timeout, audio and server errors retry at once, network errors after 3 s
            // with a notice, speech timeout and no match after the default 4 s; client, busy,
            // permission and unknown errors do not retry. voiceErrorCount is cleared when a step
            // finishes speaking, so each step allows 2 restarts: counts 1 and 2 restart, 3 stops.
            @Override
            public void onError(int error) {
                int retryDelay = 4000;
                boolean retry = true;
                String errorName;
                switch (error) {
                    case 1:
                        errorName = "ERROR_NETWORK_TIMEOUT";
                        retryDelay = 0;
                        break;
                    case 2:
                        AppUtils.showNetworkError(host, null);
                        errorName = "ERROR_NETWORK";
                        retryDelay = 3000;
                        break;
                    case 3:
                        errorName = "ERROR_AUDIO";
                        retryDelay = 0;
                        break;
                    case 4:
                        errorName = "ERROR_SERVER";
                        retryDelay = 0;
                        break;
                    case 5:
                        errorName = "ERROR_CLIENT";
                        retryDelay = 0;
                        retry = false;
                        break;
                    case 6:
                        errorName = "ERROR_SPEECH_TIMEOUT";
                        break;
                    case 7:
                        errorName = "ERROR_NO_MATCH";
                        break;
                    case 8:
                        errorName = "ERROR_RECOGNIZER_BUSY";
                        retryDelay = 0;
                        retry = false;
                        break;
                    case 9:
                        errorName = "ERROR_INSUFFICIENT_PERMISSIONS";
                        retryDelay = 0;
                        retry = false;
                        break;
                    default:
                        errorName = "ERROR_OTHER:" + error;
                        retryDelay = 0;
                        retry = false;
                        break;
                }
                System.out.println("speechR : onError " + errorName);
                if (retry) {
                    voiceErrorCount++;
                    if (voiceErrorCount < 3) {
                        new Handler().postDelayed(() -> restartListening(), retryDelay);
                    }
                }
            }

            // Partial results restart recognition while canListen.
            @Override
            public void onPartialResults(Bundle partialResults) {
                if (canListen) {
                    startVoiceRecognition();
                }
            }

            // The dialog shows while the recognizer waits and closes after 3.5 s or at the end of
            // speech, whichever comes first; nothing shows while the screen is finishing.
            @Override
            public void onReadyForSpeech(Bundle params) {
                if (listeningDialog != null && !host.isFinishing()) {
                    listeningDialog.show();
                    new Handler().postDelayed(() -> dismissIfShowing(listeningDialog, host), 3500L);
                }
            }

            // Acts on the top result only, compared ignoring case and surrounding spaces with
            // localized command words: play or next speaks the next step, pause pauses, repeat
            // repeats, end or finish stops hands-free, and anything else listens again after 800
            // ms. Results arriving while canListen is false are dropped.
            @Override
            public void onResults(Bundle results) {
                if (results != null) {
                    ArrayList<String> recognised = results.getStringArrayList("results_recognition");
                    if (recognised != null && recognised.size() > 0) {
                        String spokenText = recognised.get(0);
                        System.out.println("speechR recognised text: [" + spokenText.trim() + "]");
                        if (canListen) {
                            if (!spokenText.trim().equalsIgnoreCase(getResources().getString(R.string.voice_play))
                                    && !spokenText.trim().equalsIgnoreCase(getResources().getString(R.string.voice_next))) {
                                if (spokenText.trim().equalsIgnoreCase(getResources().getString(R.string.voice_pause))) {
                                    pauseStepReading();
                                } else if (spokenText.trim()
                                        .equalsIgnoreCase(getResources().getString(R.string.voice_repeat))) {
                                    repeatStep();
                                } else if (!spokenText.trim()
                                        .equalsIgnoreCase(getResources().getString(R.string.voice_end))
                                        && !spokenText.trim()
                                        .equalsIgnoreCase(getResources().getString(R.string.voice_finish))) {
                                    new Handler().postDelayed(() -> restartListeningDelayed(), 800L);
                                } else {
                                    System.out.println("speechR recognised matched: finish/end");
                                    stopHandsFree();
                                }
                            } else {
                                speakCurrentStep();
                            }
                        }
                    }
                }
            }

            @Override
            public void onBeginningOfSpeech() {}

            @Override
            public void onBufferReceived(byte[] buffer) {}

            @Override
            public void onEvent(int eventType, Bundle params) {}

            @Override
            public void onRmsChanged(float rmsdB) {}
        });
    }

    private void onPremiumNutritionClick(DialogInterface dialog, int which) {
        openPremium();
    }

    private void loadAdsForRecipe() {
        loadNativeAd(getNativeAdId());
    }

    /**
     * Called on every onResume. The engine is created once and its language is set in
     * setTtsLanguage when it reports ready. A rate of 0.8 reads slower than the normal 1.0. The
     * progress listener is set again on each call.
     */
    private void setupTextToSpeech() {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, status -> setTtsLanguage(status));
        }
        TextToSpeech speech = textToSpeech;
        if (speech != null) {
            speech.setSpeechRate(0.8F);
        }
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            private void showStoppedState() {
                binding.handsFreeControls.setVisibility(View.GONE);
                binding.handsFreeButton.setVisibility(View.VISIBLE);
                refreshStepText();
            }

            private void showSpeakingState() {
                binding.speechPlayButton.setVisibility(View.VISIBLE);
                binding.speechPauseButton.setVisibility(View.GONE);
                binding.speechRepeatButton.setVisibility(View.VISIBLE);
            }

            // Can run off the main thread, so view changes go through runOnUiThread. After the
            // last step, reading goes back to step 0, the controls return to the start button and
            // the permission listener is cleared. Otherwise listening is allowed again and, with
            // voice commands on, recognition restarts with the error count cleared.
            @Override
            public void onDone(String utteranceId) {
                if (isLastStep) {
                    spokenStepIndex = 0;
                    runOnUiThread(() -> showStoppedState());
                    stopSpeechOnUi();
                    setReviewListener(null);
                } else {
                    canListen = true;
                    runOnUiThread(() -> showSpeakingState());
                    if (prefs.getBoolean("enableVoiceCommand", false)) {
                        voiceErrorCount = 0;
                        startVoiceRecognition();
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
                System.out.println("tts error " + utteranceId);
            }

            // Listening is blocked and stopped while a step is spoken.
            @Override
            public void onStart(String utteranceId) {
                canListen = false;
                stopSpeechOnUi();
            }
        });
    }

    private void resetNutritionCount() {
        editor.putInt("nutrition_view_daily_value", 0).apply();
    }

    private void hideAdLayout() {
        binding.adBannerLayout.setVisibility(View.GONE);
    }

    private void recordRecipeOpened(int recipeId) {
        // The recent-recipe write runs on its own background thread.
        Executors.newSingleThreadExecutor().execute(() -> recordRecipeView(recipeId));
    }

    private void onNutritionWatchVideo(DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
            if (rewardAdHelper != null) {
                rewardAdHelper.showRewardedAd(this, () -> resetNutritionCount());
            }
        }
    }

    /**
     * Opens the photo and video screen for request 1889 and releases the viewer slot after 5 ms,
     * or after 1.5 s when opened right after a login.
     */
    private void openPhotoVideo(Context context, boolean delayed) {
        Handler handler = new Handler();
        handler.postDelayed(() -> flushCurrentRecipeView(), delayed ? 1500L : 5L);
        Intent intent = new Intent(context, RecipePhotoVideoActivity.class);
        intent.putExtra("term_id", recipe.getId());
        intent.putExtra("term_name", recipe.getName());
        intent.putExtra("imageName", recipe.getImageName());
        startActivityForResult(intent, 1889);
    }

    private void onKetoStartClick(DialogInterface dialog, int which) {
        showKetoFragment(true);
        dialog.dismiss();
    }

    /**
     * Free users get 2 nutrition views counted in nutrition_view_daily_value; at 2 or more a limit
     * dialog offers premium or a rewarded ad that resets the counter to 0.
     */
    private void onNutritionClick(View view) {
        AppUtils.animateClick(view, 300, (MenuPlannerListener) null);
        int nutritionCount = prefs.getInt("nutrition_view_daily_value", 0);
        if (!GlobalApplication.isPremiumUser(prefs) && nutritionCount >= 2) {
            HomeActivity.onDailyLimitReached(this);
            new AlertDialog.Builder(this).setTitle(R.string.daily_limit_over)
                    .setMessage(R.string.nutrition_view_daily_limit_over)
                    .setPositiveButton(R.string.go_premium_alert_txt,
                            (dialog, which) -> onPremiumNutritionClick(dialog, which))
                    .setNegativeButton(R.string.watch_video, (dialog, which) -> onNutritionWatchVideo(dialog, which))
                    .show();
        } else {
            openNutritionValues();
        }
    }

    /**
     * Opens the reviews screen for request 1888 with the recipe's id, name, image and free flag;
     * openEditOnLoad asks it to open the editor. Nothing happens when AppUtils.canOpenReviews
     * refuses, and the viewer slot is released only when it opens.
     */
    final void openReviews(boolean openEditOnLoad) {
        if (AppUtils.canOpenReviews(this, null)) {
            decrementViewCount(BaseNavigationActivity.activeRecipeId);
            Intent intent = new Intent(this, RecipeReviewsActivity.class);
            intent.putExtra("term_id", recipe.getId());
            intent.putExtra("term_name", recipe.getName());
            intent.putExtra("imageName", recipe.getImageName());
            intent.putExtra("free_status", recipe.isFree());
            intent.putExtra("intent_for_review_edit", openEditOnLoad);
            startActivityForResult(intent, 1888);
        }
    }

    /**
     * Stores the time of the check as the new start date, so the next offer waits the full period
     * again.
     */
    private void onKetoSkipClick(long firstOpenDate, DialogInterface dialog, int which) {
        dialog.dismiss();
        editor.putLong("sp_keto_phase_recipe_first_open_date", firstOpenDate).apply();
    }

    private void onContributeClick(View view) {
        AppUtils.animateClick(view, 300, new RecipeDetailActivity$MenuPlannerLoadHandler(this, view));
    }

    /**
     * Observes the newest review of this recipe; its observer is created once and reused, as in
     * loadReviews.
     */
    private void loadLatestReview() {
        if (latestReviewObserver == null) {
            latestReviewObserver = review -> onReviewLoaded((RecipeReview) review);
        }
        recipeViewModel.getLatestReview(recipeId, UserSession.getCurrentUser()).observe(this, latestReviewObserver);
    }

    /**
     * A review of the user's own counts when it has a rating above 0 or any text, and is then
     * shown with the edit button. Otherwise a forced refresh drops the cached latest review and
     * loads it again, a cached one is shown again, and with nothing cached the latest review is
     * loaded.
     */
    private void onRecipeReviewChanged(RecipeReview review) {
        if (review != null && (review.getRating() > 0.0F || AppUtils.hasText(review.getReviewText()))) {
            showUserReview(review);
        } else {
            binding.editReviewButton.setVisibility(View.GONE);
            if (forceRefresh) {
                userReview = null;
                hasPendingReview = false;
                loadLatestReview();
            } else if (hasPendingReview) {
                showGuestReview(userReview);
            } else {
                userReview = null;
                loadLatestReview();
            }
        }
    }

    private void onCollapsedMediaClick(View view) {
        AppUtils.animateClick(view, 300, new CollapsedMediaClickListener(this, view));
    }

    /**
     * Opens the favourites list and sets result code 2 on this screen; the viewer slot is released
     * first.
     */
    private void openFavourites(View view) {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
        Intent intent = new Intent(this, RecipeListActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("recipe_from_parcelable", new RecipeFrom.Builder("EduBank").build());
        extras.putString("title", getString(R.string.edubank));
        extras.putBoolean("fromFavorites", true);
        intent.putExtras(extras);
        startActivity(intent);
        setResult(2);
    }

    private void onExpandedMediaClick(View view) {
        AppUtils.animateClick(view, 300, new ExpandedMediaClickListener(this, view));
    }

    /**
     * Logs the source, then when online opens the photo and video screen for signed-in users.
     * Others get a login prompt; after a login a loading dialog shows for 2.5 s, reviews reload,
     * and the screen opens 0.8 s later with the delayed slot release.
     */
    final void openMediaContribution(View anchor, String source) {
        AnalyticsTracker.getInstance(this).trackEvent("user_action", "Media Contribution page open", source);
        if (AppUtils.checkInternet(this, true)) {
            if (UserSession.getCurrentUser() != null) {
                openPhotoVideo(this, false);
            } else {
                showLoginPrompt(true, getString(R.string.sign_in_msg_photo_video), null, true, true, false,
                        new LoginCallback() {
                    private void openAfterLogin(View view) {
                        openPhotoVideo(view.getContext(), true);
                    }

                    private void onLoginCompleted(ProgressDialog dialog, View view) {
                        dialog.dismiss();
                        refreshRecipeData(true);
                        new Handler().postDelayed(() -> openAfterLogin(view), 800L);
                    }

                    @Override
                    public void onProgress(int current, int total) {}

                    @Override
                    public void onFailure() {}

                    @Override
                    public void onSuccess() {
                        if (activity != null) {
                            AnalyticsTracker.getInstance(activity)
                                    .trackEvent("login_behaviour", "Firebase login", "from recipe photo");
                            ProgressDialog dialog = new ProgressDialog(anchor.getContext());
                            dialog.setMessage(getString(R.string.loading_data));
                            dialog.show();
                            new Handler().postDelayed(() -> onLoginCompleted(dialog, anchor), 2500L);
                        }
                    }

                    @Override
                    public void start() {}
                });
            }
        }
    }

    /**
     * Puts hands-free back to its start: index 0, steps dropped so the next start splits the
     * method again, any speech stopped and the method text re-set without the highlight. Skipped
     * while the screen is finishing.
     */
    private void resetHandsFree() {
        if (!isFinishing()) {
            spokenStepIndex = 0;
            steps = null;
            stepsText = null;
            TextToSpeech speech = textToSpeech;
            if (speech != null && speech.isSpeaking()) {
                textToSpeech.stop();
                System.out.println("speechR: stop tts");
            }
            binding.handsFreeControls.setVisibility(View.GONE);
            binding.handsFreeButton.setVisibility(View.VISIBLE);
            refreshStepText();
        }
    }

    private void onUserMediaClick(View view) {
        AppUtils.animateClick(view, 300, new UserMediaClickListener(this, view));
    }

    private void onPremiumDialogClick(DialogInterface dialog, int which) {
        openPremium();
    }

    /**
     * Runs on a background thread. Updates the row when this recipe already has the ingredient in
     * the shopping list and inserts it otherwise, so adding twice leaves one row.
     */
    private void addIngredientToShopping(int ingredientId, int index) {
        Ingredient ingredient = (Ingredient) ingredients.get(index);
        ShoppingItem shoppingItem = new ShoppingItem(recipeId, recipe.getName(), ingredientId, ingredient.getName(),
                ingredient.getQuantity(), 0, ingredient.getUnit(), ingredient.getId(), ingredient.getType(),
                ingredient.getImage());
        if (GlobalApplication.getShoppingDao().getShoppingItemCount(recipeId, ingredientId) > 0) {
            GlobalApplication.getShoppingDao().updateShoppingItem(shoppingItem);
        } else {
            GlobalApplication.getShoppingDao().insertShoppingItem(shoppingItem);
        }
    }

    /**
     * Does nothing offline. The clicked view is disabled during the click animation so a double
     * tap opens one player, and ads are set up before the player opens.
     */
    private void openVideo(View videoView) {
        if (AppUtils.checkInternet(this, true)) {
            checkLoginState();
            AppUtils.animateClick(videoView, 20, new MenuPlannerListener() {
                @Override
                public void onStart() {
                    videoView.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    videoView.setEnabled(true);
                    openVideoPlayer();
                }
            });
        }
    }

    private void unlockRecipesForDay() {
        // Unlocks locked recipes for 24 hours (86400000 ms) from now.
        editor.putLong("recipes_unlocked_till_time", System.currentTimeMillis() + 86400000L).apply();
    }

    private void openShoppingList(View view) {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
        startActivity(new Intent(this, ShoppingListActivity.class));
    }

    /**
     * Adds one to or subtracts one from the shown favourite count, sends the change remotely and
     * writes the flag locally on a background thread. The label shows only when signed in and
     * above 0. favouriteUpdates keeps one entry per recipe, the latest: adding and then removing
     * the same recipe leaves one map of its id to false.
     */
    private void updateFavouriteState(boolean added) {
        if (added) {
            recipe.setFavouriteCount(recipe.getFavouriteCount() + 1);
        } else {
            recipe.setFavouriteCount(recipe.getFavouriteCount() - 1);
        }
        if (isFirebaseLoggedIn() && this.recipe.getFavouriteCount() > 0) {
            binding.favouriteCountText.setVisibility(View.VISIBLE);
        } else {
            binding.favouriteCountText.setVisibility(View.INVISIBLE);
        }
        binding.favouriteCountText.setText(
                this.recipe.getFavouriteCount() > 0 ? AppUtils.formatCount(this.recipe.getFavouriteCount()) : "0");
        UserSession.updateFavouriteCount(this.recipe.getId(), added, new ReportUserListener() {
            @Override
            public void onFailure(Exception e) {}

            @Override
            public void onSuccess() {}
        });
        Executors.newSingleThreadExecutor().execute(() -> updateLocalFavourite());
        if (favouriteUpdates == null) {
            favouriteUpdates = new ArrayList<>();
        }
        Iterator iterator = favouriteUpdates.iterator();
        Map existingUpdate;
        // Finds the first map holding this recipe's id; existingUpdate stays null when none does.
        do {
            if (!iterator.hasNext()) {
                existingUpdate = null;
                break;
            }
            existingUpdate = (Map) iterator.next();
        } while (!existingUpdate.containsKey(this.recipe.getId()));
        if (existingUpdate != null) {
            favouriteUpdates.remove(existingUpdate);
        }
        Map update = new HashMap<>();
        update.put(this.recipe.getId(), added);
        favouriteUpdates.add(update);
    }

    private void onWatchVideoUnlock(DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
            if (rewardAdHelper != null) {
                rewardAdHelper.showRewardedAd(this, () -> unlockRecipesForDay());
            }
        }
    }

    private void removeAllFromShopping() {
        GlobalApplication.getShoppingDao().deleteRecipeItems(recipeId);
    }

    /**
     * Builds the screen for recipeId; onCreate runs it, and onResume runs it again after a login.
     * It records the login state, refreshes ads, shows the sign-in or write-review prompt, asks
     * the unit question on the very first opening or shows the favourite hint on a later one,
     * resets header and button views until data arrives, then prepares speech input and starts the
     * LiveData observers.
     */
    private void initViews() {
        activity = this;
        if (isFirebaseLoggedIn()) {
            isLoggedInAtCreate = true;
            registeredAtCreate = !UserSession.isAnonymousUser();
        }
        onPlayerReturned();
        if (UserSession.getCurrentUser() == null) {
            binding.signInReviewLayout.setVisibility(View.VISIBLE);
            binding.writeReviewLayout.setVisibility(View.GONE);
        } else {
            binding.signInReviewLayout.setVisibility(View.GONE);
            binding.writeReviewLayout.setVisibility(View.VISIBLE);
        }
        recentDao = GlobalApplication.getRecipeDao();
        recipeLiveData = detailViewModel.getRecipe(recipeId);
        recipeDetailsLiveData = detailViewModel.getRecipeDetails(recipeId, getString(R.string.app_name));
        if (prefs.getBoolean("first_time_home_load_recipe_details", true)) {
            editor.putBoolean("first_time_home_load_recipe_details", false).apply();
            askUnitSystem();
        } else if (prefs.getBoolean("show_recipe_detail_edubank_hint", true)) {
            editor.putBoolean("show_recipe_detail_edubank_hint", false).apply();
            scheduleShowcase();
        }
        // A marquee title scrolls only while it is focused and selected, hence the focus calls.
        binding.recipeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        binding.recipeTitle.setFocusable(true);
        binding.recipeTitle.setFocusableInTouchMode(true);
        binding.recipeTitle.requestFocus();
        binding.recipeTitle.setSelected(true);
        binding.methodText.setTextIsSelectable(false);
        binding.favouriteCountText.setVisibility(View.INVISIBLE);
        binding.viewCountLayout.setVisibility(View.INVISIBLE);
        binding.videoButton.setVisibility(View.GONE);
        binding.youtubeButton.setVisibility(View.GONE);
        binding.unitConversionButton.setVisibility(View.GONE);
        AppUtils.loadDrawable(this, binding.reviewCalloutImage, R.drawable.icn_review_callout);
        setupVoiceRecognizer();
        observeRecipe();
        observeRecipeDetails();
        loadSimilarRecipes();
        refreshRecipeData(true);
        recordRecipeOpened(recipeId);
        new Handler().postDelayed(() -> recordKetoViewCount(), 100L);
        new Handler().postDelayed(() -> checkUserStatus(), 150L);
    }

    private void onAlcoholConfirmed(ArrayList<Integer> recipeIds, int position, boolean scrollToTop,
                                    DialogInterface dialog, int which) {
        editor.putBoolean("age_above_alcohol_usage_rights", true).apply();
        openRecipe(recipeIds, position, scrollToTop);
    }

    /**
     * When not every ingredient is in the shopping list, every row is given a default type if it
     * has none, added or updated on a background thread and flagged; otherwise all of this
     * recipe's shopping rows are deleted in the background and every flag is cleared. Both paths
     * refresh the list and the add-all button.
     */
    private void onShoppingClick(View view) {
        boolean allInList = selectAllIngredient.isInShoppingList();
        int index = 0;
        if (!allInList) {
            for (; index < ingredients.size(); index++) {
                if (((Ingredient) ingredients.get(index)).getType() == null) {
                    ((Ingredient) ingredients.get(index)).setType(getString(R.string.base_ingredient_default_type));
                }
                // The id lookup runs on the UI thread; only the write moves to the background.
                int ingredientId = AppDatabase.getInstance(this).getIngredientId(((Ingredient) ingredients.get(index)).getName());
                // A final copy of the index for the lambda.
                int ingredientIndex = index;
                Executors.newSingleThreadExecutor().execute(() -> addIngredientToShopping(ingredientId, ingredientIndex));
                ((Ingredient) ingredients.get(index)).setInShoppingList(true);
            }
            Snackbar.make(view, R.string.shopping_single_ingredient_added_msg, Snackbar.LENGTH_SHORT)
                    .setAnchorView(binding.snackbarAnchor)
                    .setAction(R.string.shopping_view_list, view1 -> openShoppingList(view1))
                    .setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color))
                    .show();
            ingredientAdapter.notifyDataSetChanged();
            selectAllIngredient.setInShoppingList(true);
            updateShoppingButton(selectAllIngredient);
            AnalyticsTracker.getInstance(this).logEvent("Shopping list added");
        } else {
            Executors.newSingleThreadExecutor().execute(() -> removeAllFromShopping());
            Snackbar.make(view, R.string.shopping_all_ingredients_removed_msg, Snackbar.LENGTH_SHORT)
                    .setAnchorView(binding.snackbarAnchor).show();
            selectAllIngredient.setInShoppingList(false);
            updateShoppingButton(selectAllIngredient);
            for (int position = 0; position < ingredients.size(); position++) {
                ((Ingredient) ingredients.get(position)).setInShoppingList(false);
            }
            ingredientAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when the app session has to restart, after calling finish, so onCreate stops
     * there. Otherwise it sets prefs and editor, which the rest of the screen needs, releases any
     * slot still held from an earlier recipe, and picks recipeId from the id list and position. An
     * empty id list finishes the screen.
     */
    private boolean readIntentExtras() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        extras = getIntent().getExtras();
        prefs = getPrefs(this);
        editor = prefs.edit();
        TextToSpeech speech = textToSpeech;
        if (speech != null && speech.isSpeaking()) {
            textToSpeech.stop();
        }
        fromFavourites = extras.getBoolean("fromFavorites");
        fromMenuFeature = extras.getBoolean("bk_for_menu_feature", false);
        int activeId = BaseNavigationActivity.activeRecipeId;
        if (activeId != 0) {
            decrementViewCount(activeId);
            viewCountPending = false;
        }
        BaseNavigationActivity.activeRecipeId = 0;
        recipeIdList = extras.getIntegerArrayList("recipe_id_list");
        selectedRecipePos = extras.getInt("selectedRecipePos");
        ArrayList ids = recipeIdList;
        if (ids != null && ids.size() > 0) {
            recipeId = (Integer) recipeIdList.get(selectedRecipePos);
        } else {
            finish();
        }
        selectAllIngredient = new Ingredient();
        loadInterstitialIfNeeded();
        AnalyticsTracker.getInstance(this).logEvent("Recipe Detail Page");
        return false;
    }

    private static void onDialogNoop(DialogInterface dialog, int which) {}

    private void onHandsFreePremium(DialogInterface dialog, int which) {
        openPremium();
    }

    /**
     * Builds printable HTML in the background from the recipe, the current scaled ingredients and
     * method, and optionally nutrients, then loads it into an off-screen WebView and prints once
     * the page has finished. The WebView and the progress dialog are created here on the UI
     * thread. When building throws, html is null and nothing is loaded or printed.
     */
    private void printRecipe(boolean includeIngredients, boolean includeMethod, boolean includeNutrients) {
        WebView webView = new WebView(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        prefs.getString("sp_selected_app_language_locale", "en");
        new BackgroundTask() {
            private String html;

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage(getString(R.string.loading_data));
                progressDialog.show();
            }

            @Override
            protected void doInBackground() {
                boolean printOption = AppUtils.isPrintOptionEnabled(prefs);
                List nutrients = new ArrayList<>();
                List printableNutrients;
                if (includeNutrients) {
                    List sourceIngredients = originalIngredients;
                    for (int index = 0; index < sourceIngredients.size(); index++) {
                        int ingredientId = ((Ingredient) sourceIngredients.get(index)).getId();
                        float quantity = ((Ingredient) sourceIngredients.get(index)).getQuantityValue();
                        List ingredientNutrients = AppDatabase.getInstance(activity)
                                .getNutrients(ingredientId, quantity, baseServings, false);
                        // The first ingredient's nutrients start the total and later ones are
                        // merged into it; an empty running total is replaced rather than merged.
                        if (index != 0 && nutrients.size() != 0) {
                            nutrients = Nutrient.merge(nutrients, ingredientNutrients);
                        } else {
                            nutrients = ingredientNutrients;
                        }
                    }
                    printableNutrients = new ArrayList<>();
                    Locale locale = AppUtils.getLocale(prefs, true);
                    for (Nutrient nutrient : (List<Nutrient>) nutrients) {
                        // Nutrients whose value is "0.0" or "0.00" are left out; the rest are
                        // formatted for the app locale.
                        if (nutrient.getValue() != null && !nutrient.getValue().equalsIgnoreCase("0.0")
                                && !nutrient.getValue().equalsIgnoreCase("0.00")) {
                            nutrient.setValue(AppUtils.formatNumber(nutrient.getValue(), locale));
                            printableNutrients.add(nutrient);
                        }
                    }
                } else {
                    printableNutrients = nutrients;
                }
                // The unit table is read only when the user's unit system is not the default.
                ArrayList units = !AppUtils.isDefaultUnitSystem(prefs) ? AppDatabase.getInstance(activity).getUnits()
                        : null;
                try {
                    PrintHtmlBuilder htmlBuilder = new PrintHtmlBuilder();
                    html = htmlBuilder.buildHtml(activity, recipe.getName(), recipe.getImageName(),
                            recipe.getDescription(), servings, ingredients, recipeDetails.getTags(),
                            scaleQuantities(recipeDetails.getMethod()), printableNutrients, includeIngredients,
                            includeMethod, includeNutrients, printOption, units);
                } catch (Exception e) {
                    html = null;
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostExecute() {
                progressDialog.dismiss();
                String pageHtml = html;
                if (pageHtml != null) {
                    webView.loadDataWithBaseURL(null, pageHtml, "text/html", "UTF-8", null);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            try {
                                printWebView(view);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return false;
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Refreshes only when the ad container has a height and the ad view is on screen.
     */
    private void refreshNativeAd() {
        if (binding.adContainer.getHeight() > 0) {
            try {
                if (binding.nativeAdView.isShown()) {
                    binding.nativeAdView.refreshAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void resetHandsFreeCount() {
        editor.putInt("handsfree_daily_value", 0).apply();
    }

    private void observeRecipeDetails() {
        recipeDetailsObserver = details -> onRecipeDetailsLoaded((RecipeListData) details);
        if (recipeDetailsLiveData != null) {
            recipeDetailsLiveData.observe(this, recipeDetailsObserver);
        }
    }

    private void setTtsLanguage(int status) {
        // On any status but an error the language is set: US English when the app language path
        // is "english", otherwise the speech-language preference.
        if (status != TextToSpeech.ERROR) {
            TextToSpeech speech = textToSpeech;
            if (speech != null) {
                if (englishLanguage) {
                    speech.setLanguage(Locale.US);
                } else {
                    Locale locale = new Locale(speechLanguage);
                    textToSpeech.setLanguage(locale);
                }
            }
        }
    }

    private void onHandsFreeWatchVideo(DialogInterface dialog, int which) {
        if (AppUtils.checkInternet(this, true)) {
            RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
            if (rewardAdHelper != null) {
                rewardAdHelper.showRewardedAd(this, () -> resetHandsFreeCount());
            }
        }
    }

    private void observeRecipe() {
        recipeObserver = loaded -> onRecipeLoaded((Recipe) loaded);
        if (recipeLiveData != null) {
            recipeLiveData.observe(this, recipeObserver);
        }
    }

    /**
     * Shows a minus icon and the remove-all text when the flag is set, a plus icon and the add-all
     * text otherwise.
     */
    public void updateShoppingButton(Ingredient ingredient) {
        binding.addAllToShoppingButton.setImageDrawable(AppCompatResources.getDrawable(this,
                ingredient.isInShoppingList() ? R.drawable.icn_minus_icon : R.drawable.icn_add_icon));
        binding.addAllToShoppingText.setText(getString(ingredient.isInShoppingList()
                ? R.string.remove_all_from_shopping_list : R.string.add_all_to_shopping_list));
    }

    /**
     * spokenStepIndex already points past the step being read, so stepping back one and speaking
     * repeats that step. Example: with 3 steps, after step 0 starts the index is 1; repeat sets it
     * to 0 and reads step 0 again. On the last step the index was not advanced, so it is left
     * alone.
     */
    public void repeatStep() {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        int stepIndex = spokenStepIndex;
        if (stepIndex > 0 && !isLastStep) {
            stepIndex--;
            spokenStepIndex = stepIndex;
        }
        speakCurrentStep();
    }

    /**
     * Setting the text to its own plain string removes the bold highlight.
     */
    public void refreshStepText() {
        TextView methodText = binding.methodText;
        if (methodText != null) {
            methodText.setText(methodText.getText().toString());
        }
    }

    public void setReviewListener(ReviewListener listener) {
        handsFreeListener = listener;
    }

    /**
     * Bolds the first place in stepsText where the step's text occurs and shows the result.
     */
    public void highlightStep(int stepIndex) {
        if (stepsText != null && steps != null) {
            SpannableString highlighted = new SpannableString(stepsText);
            int start = stepsText.indexOf(steps[stepIndex]);
            int length = steps[stepIndex].length();
            highlighted.setSpan(new StyleSpan(Typeface.BOLD), start, length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.methodText.setText(highlighted);
        }
    }

    /**
     * The flag is true only when every ingredient is in the shopping list; an empty list also
     * counts as true.
     */
    public void updateSelectAllState(ArrayList list) {
        boolean allInList = true;
        for (int index = 0; index < list.size(); index++) {
            if (!((Ingredient) list.get(index)).isInShoppingList()) {
                allInList = false;
            }
        }
        selectAllIngredient.setInShoppingList(allInList);
        updateShoppingButton(selectAllIngredient);
    }

    public void stopSpeechOnUi() {
        runOnUiThread(() -> stopListening());
    }

    public void closeScreen() {
        finish();
    }

    /**
     * A positive phase different from the current one is stored, the wait start is reset, the
     * viewer slot is released and the app restarts from the splash screen. -1 only resets the wait
     * start; 0 and other values do nothing.
     */
    @Override
    public void onPhaseSelected(int phase) {
        if (phase > 0) {
            if (GlobalApplication.getKetoPhase(prefs) != phase) {
                GlobalApplication.setKetoPhase(prefs, phase);
                editor.putLong("sp_keto_phase_recipe_first_open_date", System.currentTimeMillis()).apply();
                decrementViewCount(BaseNavigationActivity.activeRecipeId);
                System.out.println("Calling splash from Recipe Detail after Keto Phase upgrade");
                AppUtils.restartFromSplash(this);
            }
        } else if (phase == -1) {
            editor.putLong("sp_keto_phase_recipe_first_open_date", System.currentTimeMillis()).apply();
        }
    }

    /**
     * The view reset runs on the UI thread, since the recognition listener also calls this; the
     * permission listener is cleared so a later permission answer no longer starts reading.
     */
    public void stopHandsFree() {
        runOnUiThread(() -> resetHandsFree());
        setReviewListener(null);
    }

    /**
     * Every listed drawer destination leaves this screen, so the viewer slot is released first;
     * other items only go to the base class.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_activity_tracker:
            case R.id.nav_all_recipes:
            case R.id.nav_appliance:
            case R.id.nav_article:
            case R.id.nav_bmi_calc:
            case R.id.nav_calories:
            case R.id.nav_change_food_preferences:
            case R.id.nav_contribute:
            case R.id.nav_cook_with:
            case R.id.nav_cooking_type:
            case R.id.nav_course:
            case R.id.nav_edubank:
            case R.id.nav_feature1:
            case R.id.nav_feature2:
            case R.id.nav_feature3:
            case R.id.nav_feature4:
            case R.id.nav_feature5:
            case R.id.nav_food_channel:
            case R.id.nav_food_type:
            case R.id.nav_home:
            case R.id.nav_menu_planner:
            case R.id.nav_settings:
            case R.id.nav_shopping_list:
            case R.id.nav_taste_bud:
            case R.id.nav_recent_recipes:
            case R.id.nav_search:
            case R.id.nav_tips:
            case R.id.nav_upgrade_to_premium:
            case R.id.nav_user_reviews:
            case R.id.nav_yoga:
                decrementViewCount(BaseNavigationActivity.activeRecipeId);
                break;
            default:
                break;
        }
        return super.onNavigationItemSelected(item);
    }

    @Override
    public void finish() {
        if (favouriteUpdates != null && favouriteUpdates.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bk_recipe_fav_update_list", this.favouriteUpdates);
            setResult(RESULT_OK, intent);
            System.out.println("Recipe detail: Edubank update size:" + this.favouriteUpdates.size());
        }
        // The view is finished after super.finish(), and the stats listener is detached so no
        // callback reaches a finishing screen. A favourite change list, if any, is returned as
        // RESULT_OK for the caller to sync.
        super.finish();
        // finishRecipeView releases only when signed in, so the shared id is cleared here in every
        // case.
        finishRecipeView(BaseNavigationActivity.activeRecipeId);
        BaseNavigationActivity.activeRecipeId = 0;
        if (recipeListener != null) {
            try {
                recipeListener.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionResult() {
        speakCurrentStep();
    }

    /**
     * Request 714, the menu planner: a planned menu brings a snackbar that can open the planned
     * list. Request 1888, the reviews screen: a refreshed, deleted or reported review forces a
     * review reload, any other OK result reloads without forcing. Request 1889, the photo and
     * video screen: a reported review forces a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Recipe detail onActivityResult called");
        if (requestCode != 714) {
            if (requestCode != 1888) {
                if (requestCode == 1889 && resultCode == RESULT_OK && data != null
                        && data.getBooleanExtra("is_review_reported", false)) {
                    refreshRecipeData(true);
                }
            } else if (resultCode == RESULT_OK && data != null) {
                if (!data.getBooleanExtra("is_recipe_refreshed", false)
                        && !data.getBooleanExtra("is_recipe_review_deleted", false)
                        && !data.getBooleanExtra("is_review_reported", false)) {
                    refreshRecipeData(false);
                } else {
                    refreshRecipeData(true);
                }
            }
        } else if (data != null && data.getBooleanExtra("bk_is_menu_planned", false)) {
            try {
                Snackbar.make(findViewById(android.R.id.content), R.string.remove_planned_menu_title_msg, Snackbar.LENGTH_LONG)
                        .setAnchorView(binding.snackbarAnchor)
                        .setAction(R.string.open_text_button, view -> onOpenPlannedMenuClick(view))
                        .setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_color))
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed instead of leaving.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else if (!GlobalApplication.isAdFree(prefs)) {
            // An interstitial shows on every second back press: at 0 the counter becomes 1 and the
            // screen closes, and at 1 or more the ad shows. Only a shown ad resets the counter, so
            // if none shows the next back press tries again.
            int interstitialCount = prefs.getInt("recipeDetailsInterstitialCount", 0);
            if (interstitialCount >= 1) {
                showInterstitialAd(shown -> onInterstitialClosed(shown));
            } else {
                editor.putInt("recipeDetailsInterstitialCount", interstitialCount + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras sets prefs and recipeId, the layout must be bound and
        // the view models created before initViews uses them, and click listeners come last.
        super.onCreate(savedInstanceState);
        AppUtils.applyLocale(getBaseContext());
        if (readIntentExtras()) {
            return;
        }
        bindLayout();
        initViewModels();
        initViews();
        setupClickListeners();
        hideAdLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        stopHandsFree();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    /**
     * Switches the screen to another recipe from a new intent. The new id becomes both recipeId
     * and activeRecipeId, then the view of currentRecipeId is released. Unless the intent only
     * asks for a refresh, the recipe, details and similar-recipe sources are observed again for
     * the new id. The keto count, ads and analytics follow in both cases.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            activity = this;
            extras = intent.getExtras();
            recipeIdList = extras.getIntegerArrayList("recipe_id_list");
            selectedRecipePos = extras.getInt("selectedRecipePos");
            ArrayList ids = recipeIdList;
            if (ids != null && ids.size() > 0) {
                BaseNavigationActivity.activeRecipeId = recipeId = (Integer) recipeIdList.get(selectedRecipePos);
            } else {
                finish();
            }
            // Example: going from recipe 12 to 34, currentRecipeId is still 12, so 12 loses a
            // viewer and its duration is recorded; the release clears lastViewedRecipeId, so
            // onRecipeLoaded then counts 34.
            finishRecipeView(currentRecipeId);
            if (extras.getBoolean("is_recipe_refreshed")) {
                refreshRecipeData(true);
            } else {
                // The old recipe source's observer is removed so the previous recipe's updates
                // stop reaching onRecipeLoaded.
                if (recipeLiveData != null) {
                    recipeLiveData.removeObserver(recipeObserver);
                }
                recipeLiveData = detailViewModel.getRecipe(recipeId);
                recipeLiveData.observe(this, recipeObserver);
                recipeDetailsLiveData = detailViewModel.getRecipeDetails(recipeId, getString(R.string.app_name));
                recipeDetailsLiveData.observe(this, recipeDetailsObserver);
                ArrayList similarIds = new ArrayList<>();
                similarIds.add(Integer.valueOf(recipeId));
                reviewViewModel.getSimilarRecipes(similarIds).observe(this, similarRecipesObserver);
                refreshRecipeData(true);
                hideAdLayout();
            }
            new Handler().postDelayed(() -> recordKetoViewCountLater(), 100L);
            if (!GlobalApplication.isAdFree(prefs)) {
                loadAdsForRecipe();
            }
            AnalyticsTracker.getInstance(this).logEvent("Recipe Detail Page");
        } else {
            System.out.println("intent null");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 2022 is the record-audio request code used by the hands-free methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2022) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Either way the first-time flag is cleared, so the intro is not shown again. A denial also turns voice commands off.
                editor.putBoolean("firstTimeStartCooking", false).putBoolean("enableVoiceCommand", true).apply();
            } else {
                editor.putBoolean("firstTimeStartCooking", false).putBoolean("enableVoiceCommand", false).apply();
                if (AppUtils.shouldShowPermissionSettings()) {
                    AppUtils.showPermissionSettingsDialog(this, "record_audio_permission_deny_count",
                            R.string.permission_record_audio_msg, R.drawable.voice_recorder);
                }
            }
            // Reading resumes only while hands-free is active, since handsFreeListener is null
            // otherwise.
            ReviewListener listener = handsFreeListener;
            if (listener != null) {
                listener.onPermissionResult();
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: the action bar and TTS are set up, a login made
        // since initViews rebuilds the screen after 1.2 s, and a released viewer slot is claimed
        // again.
        super.onResume();
        try {
            setUpActionBar("", true, binding.drawerLayout, binding.toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupTextToSpeech();
        // Signed out at creation and signed in now, or anonymous at creation and registered now:
        // lastViewedRecipeId is cleared so the rebuilt screen counts the view again.
        if (!isLoggedInAtCreate) {
            if (isFirebaseLoggedIn()) {
                lastViewedRecipeId = 0;
                new Handler().postDelayed(() -> refreshViewsAfterDelay(), 1200L);
            }
        } else if (!registeredAtCreate && !UserSession.isAnonymousUser()) {
            lastViewedRecipeId = 0;
            new Handler().postDelayed(() -> refreshViewsAfterLogin(), 1200L);
        }
        // The slot released when the screen was left (decrementViewCount sets viewCountPending) is
        // claimed again; recipe must have loaded for its id.
        if (viewCountPending) {
            incrementViewCount(recipe.getId());
            viewCountPending = false;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Each memory-trim callback releases the viewer slot, and onResume claims it back.
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }

    /**
     * Shows only the play button and stops the speech. The index is stepped back one, as in
     * repeatStep, so play reads the interrupted step again; on the last step it is left alone.
     */
    public void pauseStepReading() {
        binding.speechPlayButton.setVisibility(View.VISIBLE);
        binding.speechPauseButton.setVisibility(View.GONE);
        binding.speechRepeatButton.setVisibility(View.GONE);
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        int stepIndex = spokenStepIndex;
        if (stepIndex > 0 && !isLastStep) {
            stepIndex--;
            spokenStepIndex = stepIndex;
        }
    }

    /**
     * Speaks the step at spokenStepIndex, highlighting it in the method text and stopping any
     * speech first. The first call after a reset splits the method at newline-number-dot
     * boundaries. Example: "1. Boil water.\n2. Add pasta." gives " Boil water." and " Add pasta.",
     * each trimmed before speaking. The index then advances, or on the last step isLastStep is set
     * and the play button hides.
     */
    public void speakCurrentStep() {
        binding.speechPlayButton.setVisibility(View.VISIBLE);
        binding.speechPauseButton.setVisibility(View.VISIBLE);
        binding.speechRepeatButton.setVisibility(View.VISIBLE);
        if (stepsText == null) {
            // Split the method text into numbered steps, dropping the leading "1." of the first one.
            String[] parts = (stepsText = binding.methodText.getText().toString()).split("\\n+\\d+\\.");
            steps = parts;
            if (parts.length > 0) {
                parts[0] = parts[0].trim().startsWith("1.") ? steps[0].substring(2) : steps[0];
            }
        }
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        int stepIndex = spokenStepIndex;
        if (stepIndex < steps.length) {
            highlightStep(stepIndex);
            System.out.println("KEY_PARAM_UTTERANCE_ID utteranceId");
            Bundle params = new Bundle();
            params.putString("utteranceId", "" + spokenStepIndex);
            // Any pending utterance is flushed. The utterance id passed as the fourth argument is
            // the fixed "unique_id_tts", not the index put into params.
            textToSpeech.speak(steps[spokenStepIndex].trim(), TextToSpeech.QUEUE_FLUSH, params, "unique_id_tts");
            int spokenIndex = spokenStepIndex;
            // On the last step the index stays put, so onDone can tell reading is over and reset
            // to step 0.
            if (spokenIndex == steps.length - 1) {
                isLastStep = true;
                binding.speechPlayButton.setVisibility(View.GONE);
                binding.speechPauseButton.setVisibility(View.VISIBLE);
                binding.speechRepeatButton.setVisibility(View.VISIBLE);
            } else {
                isLastStep = false;
                spokenStepIndex = spokenIndex + 1;
            }
        }
    }

    /**
     * Maps the report popup items: the review item reports the shown review, the user item reports
     * its author; other items are not handled.
     */
    private class ReportMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.option_report_item:
                    reportReview();
                    return true;
                case R.id.option_report_user:
                    reportUser();
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Builds a plain-text share message in the background: header and recipe name, numbered
     * ingredients with quantities formatted for the chosen unit system, the scaled method with
     * blank lines collapsed, and a store link built from the package name, then opens the share
     * chooser. Its progress dialog is created from the activity field, which initViews sets.
     */
    private class ShareRecipeTask extends BackgroundTask {
        private String shareText;
        ProgressDialog progressDialog = new ProgressDialog(RecipeDetailActivity.this.activity);

        @Override
        protected void doInBackground() {
            StringBuilder builder = new StringBuilder("");
            String recipeName = recipe.getName();
            builder.append(getString(R.string.app_share_msg));
            builder.append(" : ");
            builder.append("\n\n");
            builder.append(" ------ ");
            builder.append(getString(R.string.recipe_title));
            builder.append(" ------ ");
            builder.append("\n");
            builder.append(recipeName);
            ArrayList units = !AppUtils.isDefaultUnitSystem(prefs) ? AppDatabase.getInstance(activity).getUnits()
                    : null;
            if (ingredients != null && ingredients.size() > 0) {
                StringBuilder ingredientsBuilder = new StringBuilder("");
                ingredientsBuilder.append("\n\n");
                ingredientsBuilder.append(" ------ ");
                ingredientsBuilder.append(getString(R.string.ingredients_tab_name));
                ingredientsBuilder.append(" ------ ");
                ingredientsBuilder.append("\n");
                boolean mksEnabled = prefs.getBoolean("mks_system_enabled", false);
                UnitFormatter unitFormatter = new UnitFormatter();
                Locale locale = AppUtils.getLocale(prefs, true);
                int number = 1;
                for (Ingredient ingredient : (ArrayList<Ingredient>) ingredients) {
                    ingredientsBuilder.append(number);
                    ingredientsBuilder.append(". ");
                    ingredientsBuilder.append(AppUtils.formatName(ingredient.getName(), ""));
                    ingredientsBuilder.append("\t\t  -  ");
                    ingredientsBuilder.append(unitFormatter.formatQuantity(mksEnabled, ingredient.getQuantity(),
                            ingredient.getUnit(), units, locale));
                    ingredientsBuilder.append("\n");
                    number++;
                }
                builder.append(ingredientsBuilder.toString());
            }
            StringBuilder methodBuilder = builder.append("\n").append(" ------ ")
                    .append(getString(R.string.method_tab_name))
                    .append(" ------ ").append("\n");
            // scaleQuantities returns null for a null method, so the method must be present here.
            shareText = methodBuilder.append(scaleQuantities(recipeDetails.getMethod()).replaceAll("\n\n", "\n"))
                    .append("\n\n")
                    .append("__________________________\n")
                    .append(getString(R.string.recipe_share_app_link_title))
                    .append("\n").append("https://play.google.com/store/apps/details?id=")
                    .append(getPackageName()).append("\n").toString();
        }

        @Override
        protected void onPostExecute() {
            progressDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", shareText);
            intent.setType("text/plain");
            Context context = RecipeDetailActivity.this;
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_options_menu)));
            AnalyticsTracker.getInstance(binding.shareButton.getContext()).logEvent("Recipe share clicked");
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(getString(R.string.loading_data));
            progressDialog.show();
        }
    }

    /**
     * Turns the recipe's tags into category ids in the background and saves them through
     * UserSession.saveRecipeTags. Only the tag keys taste_bud, type_of_diet, course, eating_time,
     * food_type and action are kept; each value matches the first category of that key with the
     * same trimmed name, ignoring case, and values without a match are dropped. Keys with no
     * matches are skipped, and nothing is saved when no key matched.
     */
    private class TagSyncTask extends BackgroundTask {
        private ArrayList result;
        private final Context context;
        private final ArrayList tags;

        public TagSyncTask(Context context, ArrayList tags) {
            this.context = context;
            this.tags = tags;
        }

        @Override
        protected void doInBackground() {
            ArrayList tagList = tags;
            if (tagList != null && tagList.size() > 0) {
                for (TagsKeyVal tag : (ArrayList<TagsKeyVal>) tags) {
                    if (tag != null) {
                        // The key is trimmed and lower-cased both for the check and for the
                        // database lookup.
                        String key = tag.getKey().trim().toLowerCase();
                        if (!key.equalsIgnoreCase("taste_bud") && !key.equalsIgnoreCase("type_of_diet")
                                && !key.equalsIgnoreCase("course") && !key.equalsIgnoreCase("eating_time")
                                && !key.equalsIgnoreCase("food_type") && !key.equalsIgnoreCase("action")) {
                            continue;
                        }
                        ArrayList values = (ArrayList) tag.getValues();
                        if (values != null && values.size() > 0) {
                            ArrayList categories = AppDatabase.getInstance(context).getTagItems(key);
                            ArrayList categoryIds = new ArrayList<>();
                            for (String value : (ArrayList<String>) values) {
                                for (Category category : (ArrayList<Category>) categories) {
                                    if (value.trim().equalsIgnoreCase(category.getName().trim())) {
                                        categoryIds.add(String.valueOf(category.getId()));
                                        break;
                                    }
                                }
                            }
                            if (categoryIds.size() > 0) {
                                result.add(new TagsKeyVal(categoryIds, key));
                            }
                        }
                    }
                }
            }
        }

        @Override
        protected void onPostExecute() {
            if (result.size() > 0) {
                try {
                    UserSession.saveRecipeTags(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // result is created here, and doInBackground and onPostExecute both use it, so they
            // rely on this hook running first.
            result = new ArrayList<>();
        }
    }

    /** Hides the ad places once the user is ad-free (e.g. bought premium meanwhile). */
    private void refreshAdState() {
        if (GlobalApplication.isAdFree(prefs)) {
            binding.adContainer.setVisibility(View.GONE);
            hideAdLayout();
        }
    }

    /**
     * Called by the base screen before the account signs out: the viewer slot is released while
     * still signed in.
     */
    void onUserSignOut() {
        decrementViewCount(BaseNavigationActivity.activeRecipeId);
    }
}
