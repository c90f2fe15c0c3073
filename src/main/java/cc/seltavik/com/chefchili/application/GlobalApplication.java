package cc.seltavik.com.chefchili.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.seltavik.cc.global.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.seltavik.com.chefchili.database.ImageDatabase;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;
import dao.RecipeDao;
import dao.ShoppingDao;
import database.AppDatabase;
import database.UserDatabase;
import model.ArticleLikeRequest;
import model.EdubankItem;
import model.RecipeReview;
import storage.ActivityStore;

/**
 * The application: the shared preferences and what is read from them (food preference, beef and
 * pork, keto phase, the premium and ad-free purchase flags, dark mode), the databases, and the
 * flags that hold for one run of the process.
 */
public class GlobalApplication extends Application {

    /** Name of the app's preference file. */
    public static final String PREFS_NAME = "chefchili_prefs";

    /**
     * These strings are keys of preferences already stored on devices. Changing one makes the
     * stored value read as unset.
     */
    public static final String KEY_FOOD_PREFERENCE = "User_Pref_Food";
    public static final String KEY_BEEF = "User_Pref_Beef";
    public static final String KEY_PORK = "User_Pref_Pork";
    public static final String KEY_KETO_PHASE = "sp_keto_phase";
    /**
     * The stored names do not match the meaning: ispremium holds the remove-ads purchase and
     * no_daily_limit_premium_user holds full premium.
     */
    static final String KEY_FULL_PREMIUM = "no_daily_limit_premium_user";
    static final String KEY_ADS_REMOVED = "ispremium";
    public static final String KEY_DARK_MODE = "is_dark_mode_enabled";
    static final String KEY_FOOD_PREF_SAVED = "sp_food_pref_saved";
    static final String KEY_FOOD_PREF_FILTERED = "sp_food_pref_filtered";
    static final String KEY_DIET_FILTER_APPLIED = "sp_diet_filter_applied";
    static final String KEY_ALLERGY_FILTER_APPLIED = "sp_allergy_filter_applied";

    /** MobileAds setup was asked for in this process. */
    public static boolean adsInitRequested;
    /** The other apps' list (featured and navigation items) was loaded in this process. */
    public static boolean crossAppSyncDone;
    /** The other apps' list is being loaded. */
    public static boolean crossAppSyncRunning;
    /** The favourites were synced with the account in this process. */
    public static boolean edubankSyncDone;
    /** The account's height and weight were read in this process. */
    public static boolean heightWeightSynced;
    /** Nothing is read from or sent to the account (the user's reviews are then not synced). */
    public static boolean offlineMode;

    private static GlobalApplication instance;

    /**
     * Article id to like count for this process. Every access locks the map itself.
     */
    private final Map<Integer, Integer> likeCounts = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the static getters, and resetGlobalKeys below, reach the databases and
        // likeCounts through instance.
        instance = this;
        // Initialised before any Firestore or Storage call.
        FirebaseApp.initializeApp(this);
        // A new process: nothing has been loaded or synced yet, and the splash has not run.
        adsInitRequested = false;
        crossAppSyncRunning = false;
        offlineMode = false;
        resetGlobalKeys();
        AppSession.state = 0;
    }

    /** The running application, or null before it was created. */
    public static GlobalApplication getInstance() {
        return instance;
    }

    // ---- process flags ----

    /** After sign-out: what was synced for the previous user has to be synced again. */
    public static void resetGlobalKeys() {
        crossAppSyncDone = false;
        edubankSyncDone = false;
        heightWeightSynced = false;
        // Before onCreate there is no instance and so no map to clear.
        if (instance != null) {
            synchronized (instance.likeCounts) {
                instance.likeCounts.clear();
            }
        }
    }

    /** After a purchase: the app restarts, and ads are set up again for the new state. */
    public static void resetState() {
        adsInitRequested = false;
        resetGlobalKeys();
    }

    /** A guest has no account data to sync. */
    public static void onGuestLogin() {
        // crossAppSyncDone stays false, so the other apps' list still loads for a guest.
        edubankSyncDone = true;
        heightWeightSynced = true;
    }

    // ---- preferences ----

    /** The app's preferences. */
    public static SharedPreferences getPreferences(Context context) {
        // Any context gives the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Same as {@link #getPreferences(Context)}. */
    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    /** Same as {@link #getPreferences(Context)}. */
    public static SharedPreferences getSharedPrefs(Context context) {
        return getPreferences(context);
    }


    /** The food preference: foodPrefAll (the default), foodPrefVeg, foodPrefVegan or foodPrefNonVeg. */
    public static String getFoodPreference(SharedPreferences prefs) {
        // foodPrefAll is also returned when nothing was chosen. isSetupDone tells the two apart.
        return prefs.getString(KEY_FOOD_PREFERENCE, "foodPrefAll");
    }

    public static void setFoodPreference(SharedPreferences prefs, String preference) {
        // apply() writes to disk later, but a read right after already sees the new value.
        prefs.edit().putString(KEY_FOOD_PREFERENCE, preference).apply();
    }

    /** Same as {@link #setFoodPreference(SharedPreferences, String)}. */
    public static void saveFoodPreference(SharedPreferences prefs, String preference) {
        setFoodPreference(prefs, preference);
    }

    /** The food preference was chosen once. */
    public static boolean isSetupDone(SharedPreferences prefs) {
        // The null default makes an unset key count as not done, while getFoodPreference reads it
        // as foodPrefAll.
        return prefs.getString(KEY_FOOD_PREFERENCE, null) != null;
    }

    public static void setFoodPrefSaved(SharedPreferences prefs, boolean saved) {
        prefs.edit().putBoolean(KEY_FOOD_PREF_SAVED, saved).apply();
    }

    public static void setFoodPrefFiltered(SharedPreferences prefs, boolean filtered) {
        prefs.edit().putBoolean(KEY_FOOD_PREF_FILTERED, filtered).apply();
    }

    public static void setDietFilterApplied(SharedPreferences prefs, boolean applied) {
        prefs.edit().putBoolean(KEY_DIET_FILTER_APPLIED, applied).apply();
    }

    public static void setAllergyFilterApplied(SharedPreferences prefs, boolean applied) {
        prefs.edit().putBoolean(KEY_ALLERGY_FILTER_APPLIED, applied).apply();
    }

    /** Whether beef recipes are shown (true unless the user left beef out). */
    public static boolean getBeefPref(SharedPreferences prefs) {
        // Default true: nothing is left out until the user chooses.
        return prefs.getBoolean(KEY_BEEF, true);
    }

    public static void setBeefPref(SharedPreferences prefs, boolean included) {
        prefs.edit().putBoolean(KEY_BEEF, included).apply();
    }

    /** Same as {@link #getBeefPref(SharedPreferences)}: beef is among the chosen diets. */
    public static boolean isBeefSelected(SharedPreferences prefs) {
        return getBeefPref(prefs);
    }

    /** Same as {@link #setBeefPref(SharedPreferences, boolean)}. */
    public static void saveBeefSelected(SharedPreferences prefs, boolean selected) {
        setBeefPref(prefs, selected);
    }

    /** Whether pork recipes are shown (true unless the user left pork out). */
    public static boolean getPorkPref(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_PORK, true);
    }

    public static void setPorkPref(SharedPreferences prefs, boolean included) {
        prefs.edit().putBoolean(KEY_PORK, included).apply();
    }

    /** Same as {@link #getPorkPref(SharedPreferences)}: pork is among the chosen diets. */
    public static boolean isPorkSelected(SharedPreferences prefs) {
        return getPorkPref(prefs);
    }

    /** Same as {@link #setPorkPref(SharedPreferences, boolean)}. */
    public static void savePorkSelected(SharedPreferences prefs, boolean selected) {
        setPorkPref(prefs, selected);
    }

    /** The chosen keto phase: 1 to 3, 4 for all phases, -1 when none was chosen yet. */
    public static int getKetoPhase(SharedPreferences prefs) {
        // -1 is never a phase and marks that no choice was made.
        return prefs.getInt(KEY_KETO_PHASE, -1);
    }

    /** Same as {@link #getKetoPhase(SharedPreferences)}. */
    public static int getSavedKetoPhase(SharedPreferences prefs) {
        return getKetoPhase(prefs);
    }

    public static void setKetoPhase(SharedPreferences prefs, int phase) {
        prefs.edit().putInt(KEY_KETO_PHASE, phase).apply();
    }

    /** This build offers the keto phases. */
    public static boolean isKetoApp(Context context) {
        return context.getResources().getBoolean(R.bool.isKetoApp);
    }

    /** Same as {@link #isKetoApp(Context)}. */
    public static boolean isKetoEnabled(Context context) {
        return isKetoApp(context);
    }

    // ---- purchases ----

    /** The premium purchase is stored: no daily limits and no ads. */
    public static boolean isFullPremium(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_FULL_PREMIUM, false);
    }

    /** The remove-ads purchase is stored. */
    public static boolean isAdsRemoved(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_ADS_REMOVED, false);
    }

    /**
     * The given editor is applied here, so any changes already queued in it are written too.
     */
    public static void setFullPremium(SharedPreferences.Editor editor, boolean premium) {
        editor.putBoolean(KEY_FULL_PREMIUM, premium).apply();
    }

    /** Same as {@link #setFullPremium(SharedPreferences.Editor, boolean)}. */
    public static void setPremiumPurchased(SharedPreferences.Editor editor, boolean premium) {
        setFullPremium(editor, premium);
    }

    public static void setAdsRemoved(SharedPreferences.Editor editor, boolean removed) {
        editor.putBoolean(KEY_ADS_REMOVED, removed).apply();
    }

    /** Premium: the daily limits do not apply. */
    public static boolean isPremiumUser(SharedPreferences prefs) {
        return isFullPremium(prefs);
    }

    /** Same as {@link #isPremiumUser(SharedPreferences)}. */
    public static boolean isPremium(SharedPreferences prefs) {
        return isPremiumUser(prefs);
    }

    /** Same as {@link #isPremiumUser(SharedPreferences)}. */
    public static boolean hasPremium(SharedPreferences prefs) {
        return isPremiumUser(prefs);
    }

    /** No ads are shown: premium or remove-ads was bought. */
    public static boolean isAdFree(SharedPreferences prefs) {
        // Either purchase removes ads. Only full premium lifts the daily limits.
        return isFullPremium(prefs) || isAdsRemoved(prefs);
    }

    /** Same as {@link #isAdFree(SharedPreferences)}. */
    public static boolean isAdFreeUser(SharedPreferences prefs) {
        return isAdFree(prefs);
    }

    /** Same as {@link #isAdFree(SharedPreferences)}. */
    public static boolean isEnabled(SharedPreferences prefs) {
        return isAdFree(prefs);
    }

    /** The remove-ads offer in the settings is hidden once the user is ad-free. */
    public static boolean isLpsHidden(SharedPreferences prefs) {
        return isAdFree(prefs);
    }

    /** The unit-system choice is always offered. */
    public static boolean isMksHidden(SharedPreferences prefs) {
        return false;
    }

    // ---- theme ----

    /** The user chose the dark theme. */
    public boolean isDarkMode() {
        return getPreferences(this).getBoolean(KEY_DARK_MODE, false);
    }

    public void setDarkMode(boolean darkMode) {
        getPreferences(this).edit().putBoolean(KEY_DARK_MODE, darkMode).apply();
    }

    // ---- data ----

    /** The content database. */
    public static AppDatabase getDatabase() {
        // instance is null before onCreate, so these getters are used once the application exists.
        return AppDatabase.getInstance(instance);
    }

    /** Recents, favourites, reported reviews and blocked users. */
    public static RecipeDao getRecipeDao() {
        return UserDatabase.getInstance(instance).recipeDao();
    }

    /** The shopping list. */
    public static ShoppingDao getShoppingDao() {
        return UserDatabase.getInstance(instance).shoppingDao();
    }

    /** The tracked activities and diet-type counts. */
    public static ActivityStore getActivityStore() {
        return UserDatabase.getInstance(instance).activityStore();
    }

    /** The cached images. */
    public static ImageDatabase getImageCache() {
        return ImageDatabase.getInstance(instance);
    }

    /** The folder of the downloaded recipe images. */
    public static String getImagesPath(Context context) {
        // Only the path is built. The folder is not created here.
        return new File(context.getFilesDir(), "images").getAbsolutePath();
    }

    /** The file storage of the account. */
    public static FirebaseStorage getFirebaseStorage() {
        return FirebaseStorage.getInstance();
    }

    /** Every favourite mark kept on this device, set or taken back, for the sync with the account. */
    public List<EdubankItem> getEdubankItems() {
        ArrayList<EdubankItem> items = new ArrayList<>();
        // Queried on the calling thread. try-with-resources closes the cursor even when a read
        // throws.
        try (Cursor cursor = UserDatabase.getInstance(this).getOpenHelper().getReadableDatabase()
                .query("SELECT recipe_id, favourite, last_updated FROM favourite")) {
            while (cursor.moveToNext()) {
                // favourite is stored as an integer and any non-zero value counts as set. Rows
                // with 0 are the taken-back marks.
                items.add(new EdubankItem(cursor.getInt(0), cursor.getInt(1) != 0, cursor.getLong(2)));
            }
        }
        return items;
    }

    // ---- article likes ----

    /** The like count last read or sent for an article in this process, or null. */
    public Integer getCachedLikeCount(int articleId) {
        synchronized (likeCounts) {
            // null means nothing is kept for this article yet.
            return likeCounts.get(articleId);
        }
    }

    /** Keeps the like count of an article for this process. */
    public void cacheLikeCount(int articleId, int likeCount) {
        synchronized (likeCounts) {
            likeCounts.put(articleId, likeCount);
        }
    }

    /** Adds the like to the article's count on the server and to the kept count. */
    public void enqueueLike(ArticleLikeRequest request) {
        // The increment is applied on the server, so likes from several devices add up instead of
        // overwriting each other. merge creates the document when it is missing and keeps its
        // other fields.
        FirebaseFirestore.getInstance().collection(UserSession.ARTICLE_LIKES)
                .document(String.valueOf(request.getArticleId()))
                .set(Collections.singletonMap("like_count", FieldValue.increment(request.getLike())),
                        SetOptions.merge());
        synchronized (likeCounts) {
            Integer count = likeCounts.get(request.getArticleId());
            // The kept count changes only when one is already kept, e.g. 10 plus a like of 1 gives
            // 11. An article never read stays uncached rather than starting from the like alone.
            if (count != null) {
                likeCounts.put(request.getArticleId(), count + request.getLike());
            }
        }
    }

    // ---- reviews ----

    /**
     * Whether the server already holds this review (key "termId_userId"). Waits for the answer, so
     * it is called off the main thread.
     */
    public boolean hasReview(String reviewKey) {
        // Any failure reads as no review. Tasks.await also throws on the main thread, and that too
        // ends here as false.
        try {
            DocumentSnapshot document = Tasks.await(FirebaseFirestore.getInstance()
                    .collection(UserSession.REVIEWS).document(reviewKey).get());
            return document.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the review to the server under its key. */
    public void uploadReview(RecipeReview review) {
        // These names are the fields stored on the server. Renaming one leaves old and new
        // documents with different fields.
        Map<String, Object> data = new HashMap<>();
        data.put("term_id", review.getTermId());
        data.put("term_name", review.getTermName());
        data.put("image_name", review.getImageName());
        data.put("rating", review.getRating());
        data.put("review_text", review.getReviewText());
        data.put("user_id", review.getUserId());
        data.put("creator_id", review.getCreatorId());
        data.put("user_name", review.getUserName());
        data.put("user_image", review.getUserImage());
        data.put("user_type", review.getUserType());
        data.put("type", review.getType());
        data.put("app_id", review.getAppId());
        data.put("app_name", review.getAppName());
        data.put("timestamp", review.getTimestamp());
        data.put("like_count", review.getLikeCount());
        data.put("dislike_count", review.getDislikeCount());
        // merge keeps server fields this map lacks, but like_count and dislike_count are
        // overwritten with the review's own values.
        FirebaseFirestore.getInstance().collection(UserSession.REVIEWS).document(review.getReviewKey())
                .set(data, SetOptions.merge());
    }
}
