package cc.seltavik.com.chefchili.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltavik.cc.global.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import callbacks.ResponseCallback;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;
import database.AppDatabase;
import listeners.DataCallback;
import listeners.FollowerCallback;
import listeners.InAppCallback;
import listeners.ProductIdsListener;
import listeners.ProfilePictureListener;
import listeners.ReportUserListener;
import model.Recipe;
import model.RecipeReview;
import tasks.BackgroundTask;

/**
 * The signed-in user and what is kept for them on the server: the account (Firebase Auth), the
 * user's document and the shared documents (Firestore), and the user's own reviews and liked
 * posts kept on the device. Calls that need a user fail (onFailure) when no one is signed in.
 *
 * <p>Server layout: {@code users/<uid>} (profile, login details, status, settings, home filters,
 * purchases, tag interests, followed channels, height and weight) with the subcollections
 * {@code devices}, {@code liked_posts}, {@code article_likes}, {@code apps/<app>/edubank}
 * (favourites) and {@code daily_activity} / {@code activity_records} (health, see
 * {@link ActivityRepository}); {@code recipe_stats/<recipeId>} with {@code daily/<yyyy-MM-dd>};
 * {@code reviews/<termId_userId>}; {@code article_likes/<articleId>}; {@code reported_reviews};
 * {@code reported_users}; {@code channels/<uid>}; {@code channel_requests/<uid>};
 * {@code channel_edit_requests/<uid>}; {@code channel_posts/<postId>} with {@code comments}.
 */
public class UserSession {

    public static final String USERS = "users";
    public static final String RECIPE_STATS = "recipe_stats";
    public static final String REVIEWS = "reviews";
    public static final String ARTICLE_LIKES = "article_likes";
    public static final String REPORTED_REVIEWS = "reported_reviews";
    public static final String REPORTED_USERS = "reported_users";
    public static final String CHANNELS = "channels";
    public static final String CHANNEL_REQUESTS = "channel_requests";
    public static final String CHANNEL_EDIT_REQUESTS = "channel_edit_requests";
    public static final String CHANNEL_POSTS = "channel_posts";

    /** Preference holding the email of the last sign-in, for an account whose auth record has none. */
    static final String KEY_USER_EMAIL = "sp_user_email";

    /**
     * Whether the user may create a channel.
     */
    public interface UserChannelVerificationListener {

        void onSuccess(boolean verified);

        void onFailure(Exception e);
    }

    /**
     * The like count of an article: the fresh count when it arrives, then the end of the fetch.
     */
    public interface LikeCountCallback {

        void onLikeCountReceived(int likeCount);

        void onComplete();
    }

    /**
     * Channel posts or comments, each the document's fields plus "id".
     */
    public interface ChannelItemsCallback {

        void onSuccess(ArrayList<HashMap<String, Object>> items);
    }

    /**
     * A yes-or-no answer.
     */
    public interface ResultCallback {

        void onResult(boolean result);
    }

    // ---- the account ----

    /** The signed-in user (an email account or a guest), or null. */
    public static FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /** Same as {@link #getCurrentUser()}. */
    public static FirebaseUser getLoggedInUser() {
        return getCurrentUser();
    }

    /** The signed-in user's id, or null. */
    public static String getUserId() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    /** Same as {@link #getUserId()}. */
    public static String getCurrentUserId(Context context) {
        return getUserId();
    }

    /** Someone is signed in, as a guest or with an account. */
    public static boolean hasUser() {
        return getCurrentUser() != null;
    }

    /** Same as {@link #hasUser()}. */
    public static boolean isUserSignedIn() {
        return hasUser();
    }

    /** Same as {@link #hasUser()}. */
    public static boolean isLoggedIn() {
        return hasUser();
    }

    /** The signed-in user is a guest (signed in anonymously, not linked to an email). */
    public static boolean isGuest() {
        FirebaseUser user = getCurrentUser();
        return user != null && user.isAnonymous();
    }

    /** Same as {@link #isGuest()}. */
    public static boolean isGuestUser() {
        return isGuest();
    }

    /** Same as {@link #isGuest()}. */
    public static boolean isAnonymousUser() {
        return isGuest();
    }

    /** A guest account cannot be deleted, so it is not checked for deletion. */
    public static boolean isDeleteCheckSkipped() {
        return isGuest();
    }

    /** The user's display name, or null when none was set. */
    public static String getDisplayName(Context context) {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getDisplayName();
    }

    /** Same as {@link #getDisplayName(Context)}. */
    public static String getUserDisplayName(Context context) {
        return getDisplayName(context);
    }

    /** Same as {@link #getDisplayName(Context)}. */
    public static String getUserName(Context context) {
        return getDisplayName(context);
    }

    /** The user's email, else the email stored at the last sign-in, else null. */
    public static String getUserEmail(Context context) {
        FirebaseUser user = getCurrentUser();
        if (user != null && user.getEmail() != null) {
            return user.getEmail();
        }
        return GlobalApplication.getPreferences(context).getString(KEY_USER_EMAIL, null);
    }

    /** The user's photo address, or null. */
    public static String getPhotoUrl() {
        FirebaseUser user = getCurrentUser();
        Uri photo = user == null ? null : user.getPhotoUrl();
        return photo == null ? null : photo.toString();
    }

    /** Same as {@link #getPhotoUrl()}. */
    public static String getUserImage() {
        return getPhotoUrl();
    }

    /** Same as {@link #getPhotoUrl()}. */
    public static String getUserPhotoUrl() {
        return getPhotoUrl();
    }

    /** Removes the signed-in account from auth. */
    public static void deleteUserFromAuth(ReportUserListener listener) {
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            noUser(listener);
            return;
        }
        report(user.delete(), listener);
    }

    // ---- the user's document ----

    /** Writes the login: ids, email, name, photo, guest or not, the device, the app and the time. */
    public static void saveLoginDetails(FirebaseUser user, Context context, String deviceId) {
        if (user == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", user.getUid());
        data.put("email", user.getEmail());
        data.put("display_name", user.getDisplayName());
        data.put("photo_url", user.getPhotoUrl() == null ? null : user.getPhotoUrl().toString());
        data.put("is_anonymous", user.isAnonymous());
        data.put("device_id", deviceId);
        data.put("app_name", context.getString(R.string.app_name));
        data.put("last_login_time", System.currentTimeMillis());
        userDocument(user.getUid()).set(data, SetOptions.merge());
        if (user.getEmail() != null) {
            GlobalApplication.getPreferences(context).edit().putString(KEY_USER_EMAIL, user.getEmail()).apply();
        }
    }

    /** Adds the device to the user's devices, and remembers locally that it was registered. */
    public static void registerDevice(String uid, String deviceId, SharedPreferences.Editor editor,
                                      ReportUserListener listener) {
        if (uid == null || deviceId == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("device_id", deviceId);
        data.put("registered_at", System.currentTimeMillis());
        userDocument(uid).collection("devices").document(deviceId).set(data, SetOptions.merge());
        if (editor != null) {
            editor.putString("sp_registered_device_id", deviceId).apply();
        }
        success(listener);
    }

    /** Takes the name and photo kept on the user's document into the account when it has none. */
    public static void syncUserProfile(String uid, ReportUserListener listener) {
        FirebaseUser user = getCurrentUser();
        if (uid == null || user == null || !uid.equals(user.getUid())) {
            noUser(listener);
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                failure(listener, task.getException());
                return;
            }
            DocumentSnapshot document = task.getResult();
            UserProfileChangeRequest.Builder profile = new UserProfileChangeRequest.Builder();
            boolean changed = false;
            String name = document.exists() ? document.getString("display_name") : null;
            if (user.getDisplayName() == null && name != null) {
                profile.setDisplayName(name);
                changed = true;
            }
            String photo = document.exists() ? document.getString("photo_url") : null;
            if (user.getPhotoUrl() == null && photo != null) {
                profile.setPhotoUri(Uri.parse(photo));
                changed = true;
            }
            if (changed) {
                report(user.updateProfile(profile.build()), listener);
            } else {
                success(listener);
            }
        });
    }

    /** Sends the user's settings (food preference, beef, pork, keto phase, theme, language). */
    public static void syncUserSettings(ReportUserListener listener) {
        String uid = getUserId();
        GlobalApplication app = GlobalApplication.getInstance();
        if (uid == null || app == null) {
            noUser(listener);
            return;
        }
        SharedPreferences prefs = GlobalApplication.getPreferences(app);
        Map<String, Object> settings = new HashMap<>();
        settings.put("food_preference", GlobalApplication.getFoodPreference(prefs));
        settings.put("beef", GlobalApplication.getBeefPref(prefs));
        settings.put("pork", GlobalApplication.getPorkPref(prefs));
        settings.put("keto_phase", GlobalApplication.getKetoPhase(prefs));
        settings.put("dark_mode", app.isDarkMode());
        settings.put("language", prefs.getString("sp_selected_app_language_locale", ""));
        report(userDocument(uid).set(map("settings", settings), SetOptions.merge()), listener);
    }

    /** Reads the user's block status and deleted flag into the preferences. */
    public static void fetchUserStatus(String uid, SharedPreferences prefs, ReportUserListener listener) {
        readStatus(uid, prefs.edit(), listener);
    }

    /**
     * Same as {@link #fetchUserStatus(String, SharedPreferences, ReportUserListener)} for the given
     * user, written through the editor. The status holder of the caller is not changed.
     */
    public static void checkUserStatus(FirebaseUser user, Object statusHolder, SharedPreferences.Editor editor,
                                       ReportUserListener listener) {
        readStatus(user == null ? null : user.getUid(), editor, listener);
    }

    private static void readStatus(String uid, SharedPreferences.Editor editor, ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                failure(listener, task.getException());
                return;
            }
            DocumentSnapshot document = task.getResult();
            Long blockStatus = document.exists() ? document.getLong("block_status") : null;
            Boolean deleted = document.exists() ? document.getBoolean("account_deleted") : null;
            editor.putInt("sp_user_block_status", blockStatus == null ? 0 : blockStatus.intValue())
                    .putBoolean("sp_user_account_deleted", deleted != null && deleted)
                    .apply();
            success(listener);
        });
    }

    /** Sets the status of a block on the signed-in user's account. */
    public static void updateBlockStatus(int blockId, int status, ReportUserListener listener) {
        String uid = getUserId();
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("block_id", blockId);
        data.put("block_status", status);
        report(userDocument(uid).set(data, SetOptions.merge()), listener);
    }

    /**
     * Marks the signed-in account as deleted, noting whether removing it from auth failed so
     * that it is removed later.
     */
    public static void updateAccountDeleteStatus(boolean authDeleteFailed, ReportUserListener listener) {
        String uid = getUserId();
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("account_deleted", true);
        data.put("auth_delete_failed", authDeleteFailed);
        data.put("account_delete_time", System.currentTimeMillis());
        report(userDocument(uid).set(data, SetOptions.merge()), listener);
    }

    /** Whether the signed-in account was marked as deleted; false when it cannot be read. */
    public static void fetchUserDeletedStatus(ResultCallback callback) {
        String uid = getUserId();
        if (uid == null) {
            callback.onResult(false);
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            Boolean deleted = task.isSuccessful() && task.getResult().exists()
                    ? task.getResult().getBoolean("account_deleted") : null;
            callback.onResult(deleted != null && deleted);
        });
    }

    /** The user's height, weight and health start date, as stored (numbers come back as Long or Double). */
    public static void getUserHeightWeight(String uid, DataCallback callback) {
        if (uid == null) {
            callback.onFailure(new IllegalStateException("No signed-in user"));
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            HashMap<String, Object> values = new HashMap<>();
            DocumentSnapshot document = task.getResult();
            for (String field : new String[]{"user_height", "user_weight", "user_health_activity_start_date"}) {
                if (document.exists() && document.get(field) != null) {
                    values.put(field, document.get(field));
                }
            }
            callback.onSuccess(values);
        });
    }

    /** The calories and durations of one day, keyed "yyyy-MM-dd HH:mm:ss" (see {@link ActivityRepository}). */
    public static void fetchCaloriesByDate(String dayKey, DataCallback callback) {
        ActivityRepository.getDailyActivity(dayKey, new ResponseCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> values) {
                callback.onSuccess(values);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** Stores the home filters: lists of chosen allergies, cuisines, courses and diets (null clears one). */
    public static void saveFilters(ArrayList allergies, ArrayList cuisines, ArrayList courses, ArrayList diets,
                                   ReportUserListener listener) {
        String uid = getUserId();
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> filters = new HashMap<>();
        filters.put("allergy", toSelectionMaps(allergies));
        filters.put("cuisine", toSelectionMaps(cuisines));
        filters.put("course", toSelectionMaps(courses));
        filters.put("diet", toSelectionMaps(diets));
        report(userDocument(uid).set(map("home_filters", filters), SetOptions.merge()), listener);
    }

    /** Same as {@link #saveFilters(ArrayList, ArrayList, ArrayList, ArrayList, ReportUserListener)}. */
    public static void saveUserFilters(ArrayList allergies, ArrayList cuisines, ArrayList courses, ArrayList diets,
                                       ReportUserListener listener) {
        saveFilters(allergies, cuisines, courses, diets, listener);
    }

    /**
     * The stored home filters: a map of "allergy", "cuisine", "course" and "diet" to
     * ArrayList&lt;FilterSelection&gt; (empty when none). The server is always asked, whatever
     * {@code fromCache} says.
     */
    public static void fetchUserFilters(boolean fromCache, DataCallback callback) {
        String uid = getUserId();
        if (uid == null) {
            callback.onFailure(new IllegalStateException("No signed-in user"));
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            Object stored = task.getResult().exists() ? task.getResult().get("home_filters") : null;
            Map<?, ?> filters = stored instanceof Map ? (Map<?, ?>) stored : new HashMap<>();
            HashMap<String, Object> result = new HashMap<>();
            for (String kind : new String[]{"allergy", "cuisine", "course", "diet"}) {
                result.put(kind, toSelections(filters.get(kind)));
            }
            callback.onSuccess(result);
        });
    }

    /** Adds the ids of the categories the user met in a recipe's tags, per tag kind. */
    public static void saveRecipeTags(ArrayList<TagsKeyVal> tags) {
        String uid = getUserId();
        if (uid == null || tags == null) {
            return;
        }
        Map<String, Object> interests = new HashMap<>();
        for (TagsKeyVal tag : tags) {
            interests.put(tag.getKey(), FieldValue.arrayUnion(tag.getValues().toArray()));
        }
        userDocument(uid).set(map("tag_interests", interests), SetOptions.merge());
    }

    /** The ids of the channel owners the user follows. */
    public static void getFollowedInfluencers(String uid, FollowerCallback callback) {
        if (uid == null) {
            callback.onFailure(new IllegalStateException("No signed-in user"));
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            ArrayList<String> ids = new ArrayList<>();
            Object following = task.getResult().exists() ? task.getResult().get("following") : null;
            if (following instanceof List) {
                for (Object id : (List<?>) following) {
                    ids.add(String.valueOf(id));
                }
            }
            callback.onSuccess(ids);
        });
    }

    // ---- purchases ----

    /** Stores the products of the purchases as "food_&lt;app&gt;_&lt;product id&gt;" on the user's document. */
    public static void saveInAppPurchases(String appSortKey, List<Purchase> purchases) {
        String uid = getUserId();
        if (uid == null || purchases == null || purchases.isEmpty()) {
            return;
        }
        ArrayList<String> products = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (String sku : purchase.getSkus()) {
                products.add("food_" + appSortKey + "_" + sku);
            }
        }
        userDocument(uid).set(map("in_app_purchases", FieldValue.arrayUnion(products.toArray())), SetOptions.merge());
    }

    /** Same as {@link #saveInAppPurchases(String, List)}. */
    public static void savePurchases(String appSortKey, List<Purchase> purchases) {
        saveInAppPurchases(appSortKey, purchases);
    }

    /** The products stored for the user ("food_&lt;app&gt;_&lt;product id&gt;"); fails without a user. */
    public static void getInAppDetailsFromFirebase(String appSortKey, InAppCallback callback) {
        readPurchases(new ProductIdsListener() {
            @Override
            public void onSuccess(ArrayList<String> productIds) {
                callback.onSuccess(productIds);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /** Same as {@link #getInAppDetailsFromFirebase(String, InAppCallback)}. */
    public static void fetchPurchasedProducts(String appSortKey, ProductIdsListener listener) {
        readPurchases(listener);
    }

    private static void readPurchases(ProductIdsListener listener) {
        String uid = getUserId();
        if (uid == null) {
            listener.onFailure();
            return;
        }
        userDocument(uid).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                listener.onFailure();
                return;
            }
            ArrayList<String> products = new ArrayList<>();
            Object stored = task.getResult().exists() ? task.getResult().get("in_app_purchases") : null;
            if (stored instanceof List) {
                for (Object product : (List<?>) stored) {
                    products.add(String.valueOf(product));
                }
            }
            listener.onSuccess(products);
        });
    }

    // ---- favourites and recipe counters ----

    /** Marks the recipe as a favourite on the user's account, in the app's favourites. */
    public static void addFavourite(Recipe recipe, String appName) {
        writeFavourite(recipe.getId(), true, appName);
    }

    /** Takes the favourite mark back on the user's account. */
    public static void removeFavourite(int recipeId) {
        GlobalApplication app = GlobalApplication.getInstance();
        writeFavourite(recipeId, false, app == null ? null : app.getString(R.string.app_name));
    }

    private static void writeFavourite(int recipeId, boolean favourite, String appName) {
        String uid = getUserId();
        if (uid == null) {
            return;
        }
        String app = appName == null || appName.trim().isEmpty() ? "app" : appName.trim().replace('/', '_');
        Map<String, Object> data = new HashMap<>();
        data.put("recipeId", recipeId);
        data.put("favourite", favourite);
        data.put("lastUpdated", System.currentTimeMillis());
        userDocument(uid).collection("apps").document(app).collection("edubank")
                .document(String.valueOf(recipeId)).set(data);
    }

    /** Adds one to (or takes one from) the recipe's favourite count. */
    public static void updateFavouriteCount(int recipeId, boolean added, ReportUserListener listener) {
        report(incrementStat(recipeStats(recipeId), "favourite_count", added ? 1 : -1), listener);
    }

    /** Changes the number of people viewing the recipe now. */
    public static void updateCurrentViewCount(int recipeId, int adjustment, ReportUserListener listener) {
        report(incrementStat(recipeStats(recipeId), "current_recipe_view_count", adjustment), listener);
    }

    /** Counts an opening of the recipe, overall or ({@code daily}) for today. */
    public static void incrementRecipeOpenCount(int recipeId, boolean daily, ReportUserListener listener) {
        report(incrementStat(statsDocument(recipeId, daily), "open_count", 1), listener);
    }

    /** Adds viewing time of the recipe, overall or ({@code daily}) for today. */
    public static void addRecipeViewDuration(int recipeId, long seconds, boolean daily) {
        incrementStat(statsDocument(recipeId, daily), "view_duration", seconds);
    }

    /**
     * Watches the recipe's counters: the callback gets the current fields (whole numbers as
     * Integer, null when there are none) now and after each change, until the returned
     * registration is removed. A registration passed in is removed first.
     */
    public static ListenerRegistration listenRecipeStats(ListenerRegistration previous, int recipeId,
                                                         DataCallback callback) {
        if (previous != null) {
            previous.remove();
        }
        return recipeStats(recipeId).addSnapshotListener((snapshot, error) -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(snapshot == null || !snapshot.exists() ? null : withIntegers(snapshot.getData()));
            }
        });
    }

    private static DocumentReference recipeStats(int recipeId) {
        return FirebaseFirestore.getInstance().collection(RECIPE_STATS).document(String.valueOf(recipeId));
    }

    private static DocumentReference statsDocument(int recipeId, boolean daily) {
        DocumentReference stats = recipeStats(recipeId);
        if (!daily) {
            return stats;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        return stats.collection("daily").document(today);
    }

    private static Task<Void> incrementStat(DocumentReference document, String field, long by) {
        return document.set(map(field, FieldValue.increment(by)), SetOptions.merge());
    }

    // ---- articles ----

    /** The article's like count: kept for the process, then handed over. */
    public static void fetchLikeCount(int articleId, LikeCountCallback callback) {
        FirebaseFirestore.getInstance().collection(ARTICLE_LIKES).document(String.valueOf(articleId)).get()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        callback.onComplete();
                        return;
                    }
                    Long stored = task.getResult().exists() ? task.getResult().getLong("like_count") : null;
                    int likeCount = stored == null ? 0 : stored.intValue();
                    GlobalApplication app = GlobalApplication.getInstance();
                    if (app != null) {
                        app.cacheLikeCount(articleId, likeCount);
                    }
                    callback.onLikeCountReceived(likeCount);
                    callback.onComplete();
                });
    }

    /** Records the user's like of an article. */
    public static void setArticleLike(int articleId, int like, int status) {
        String uid = getUserId();
        if (uid == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("article_id", articleId);
        data.put("like", like);
        data.put("status", status);
        data.put("time", System.currentTimeMillis());
        userDocument(uid).collection("article_likes").document(String.valueOf(articleId)).set(data);
    }

    // ---- reviews ----

    /** Whether this device keeps the review with this key ("termId_userId"); answers at once. */
    public static void checkReviewExists(String reviewKey, ResultCallback callback) {
        int split = reviewKey.indexOf('_');
        String termId = reviewKey.substring(0, split);
        String userId = reviewKey.substring(split + 1);
        boolean exists;
        try (Cursor cursor = localDatabase().getReadableDatabase().query("user_review", new String[]{"term_id"},
                "term_id = ? AND user_id = ?", new String[]{termId, userId}, null, null, null)) {
            exists = cursor.moveToFirst();
        }
        callback.onResult(exists);
    }

    /** Keeps the review on this device as a new one. */
    public static void insertReview(RecipeReview review) {
        writeLocalReview(review);
    }

    /**
     * Keeps the changed review on this device; a deleted (blanked) review is also sent to the
     * server in its blanked form.
     */
    public static void saveReview(RecipeReview review, boolean deleted) {
        writeLocalReview(review);
        if (deleted) {
            markReviewForSync(review, true);
        }
    }

    /** Sends the review as it is now (for a deleted one, blanked) to the server. */
    public static void markReviewForSync(RecipeReview review, boolean deleted) {
        GlobalApplication app = GlobalApplication.getInstance();
        if (app != null) {
            app.uploadReview(review);
        }
    }

    private static void writeLocalReview(RecipeReview review) {
        ContentValues values = new ContentValues();
        values.put("term_id", review.getTermId());
        values.put("user_id", review.getUserId());
        values.put("term_name", review.getTermName());
        values.put("review_text", review.getReviewText());
        values.put("image_name", review.getImageName());
        values.put("rating", review.getRating());
        values.put("last_modified", review.getTimestamp());
        localDatabase().getWritableDatabase()
                .insertWithOnConflict("user_review", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Reports a review for moderation. */
    public static void reportReview(RecipeReview review, ReportUserListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("review_key", review.getReviewKey());
        data.put("term_id", review.getTermId());
        data.put("creator_id", review.getCreatorId());
        data.put("review_text", review.getReviewText());
        data.put("reported_by", getUserId());
        data.put("time", System.currentTimeMillis());
        report(FirebaseFirestore.getInstance().collection(REPORTED_REVIEWS).add(data), listener);
    }

    /** Reports a user for moderation. */
    public static void reportUser(String reportedUserId, String userId, long time, ReportUserListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("reported_user_id", reportedUserId);
        data.put("user_id", userId);
        data.put("reported_by", getUserId());
        data.put("time", time);
        report(FirebaseFirestore.getInstance().collection(REPORTED_USERS).add(data), listener);
    }

    // ---- channel ----

    /** The channel picture of the user, as a path below the channel media folder; nothing when none. */
    public static void fetchChannelProfilePicture(String uid, ProfilePictureListener listener) {
        if (uid == null) {
            return;
        }
        FirebaseFirestore.getInstance().collection(CHANNELS).document(uid).get().addOnCompleteListener(task -> {
            String path = task.isSuccessful() && task.getResult().exists()
                    ? task.getResult().getString("profile_picture") : null;
            if (path != null) {
                listener.onSuccess(path);
            }
        });
    }

    /** Asks for the description of the user's channel to be changed (it is checked first). */
    public static void requestDescriptionEdit(String uid, String description, String channelName, String userName,
                                              ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", uid);
        data.put("description", description);
        data.put("channel_name", channelName);
        data.put("user_name", userName);
        data.put("status", 0);
        data.put("time", System.currentTimeMillis());
        report(FirebaseFirestore.getInstance().collection(CHANNEL_EDIT_REQUESTS).document(uid).set(data), listener);
    }

    /** Changes the description of the user's channel request before it is sent again. */
    public static void updateRepostDescription(String uid, String description, ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("description", description);
        data.put("time", System.currentTimeMillis());
        report(FirebaseFirestore.getInstance().collection(CHANNEL_REQUESTS).document(uid)
                .set(data, SetOptions.merge()), listener);
    }

    /** Copies the user's liked channel posts to this device. */
    public static void syncLikedPosts(String uid, ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        userDocument(uid).collection("liked_posts").get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                failure(listener, task.getException());
                return;
            }
            SQLiteDatabase database = localDatabase().getWritableDatabase();
            for (DocumentSnapshot post : task.getResult().getDocuments()) {
                Long likedAt = post.getLong("liked_at");
                ContentValues values = new ContentValues();
                values.put("post_id", post.getId());
                values.put("liked_at", likedAt == null ? 0L : likedAt);
                database.insertWithOnConflict("liked_post", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            success(listener);
        });
    }

    /** Same as {@link #syncLikedPosts(String, ReportUserListener)}. */
    public static void fetchLikedPosts(String uid, ReportUserListener listener) {
        syncLikedPosts(uid, listener);
    }

    /**
     * The user's channel ({@code channels/<uid>}), else the channel the user sent for verification
     * ({@code channel_requests/<uid>}), else an empty map.
     */
    public static void fetchChannel(String uid, DataCallback callback) {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.collection(CHANNELS).document(uid).get().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().exists()) {
                callback.onSuccess(withIntegers(task.getResult().getData()));
                return;
            }
            store.collection(CHANNEL_REQUESTS).document(uid).get().addOnCompleteListener(request ->
                    callback.onSuccess(request.isSuccessful() && request.getResult().exists()
                            ? withIntegers(request.getResult().getData()) : new HashMap<>()));
        });
    }

    /** Sends the user's new channel (name, description, photos) for verification. */
    public static void submitChannelRequest(String uid, Map<String, Object> channel, ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>(channel);
        data.put("user_id", uid);
        data.put("status", 0);
        data.put("time", System.currentTimeMillis());
        report(FirebaseFirestore.getInstance().collection(CHANNEL_REQUESTS).document(uid).set(data), listener);
    }

    /**
     * The posts of one channel owner, or of every channel when the owner is null: most liked first
     * by popularity, else newest first. Each post is its fields plus "id".
     */
    public static void fetchChannelPosts(String ownerUid, boolean byPopularity, ChannelItemsCallback callback) {
        Query query = FirebaseFirestore.getInstance().collection(CHANNEL_POSTS);
        if (ownerUid != null) {
            query = query.whereEqualTo("user_id", ownerUid);
        }
        query = query.orderBy(byPopularity ? "likes" : "time", Query.Direction.DESCENDING);
        deliverItems(query, callback);
    }

    /** Adds a post (channel name, caption, media paths, time) to the user's channel. */
    public static void addChannelPost(String uid, Map<String, Object> post, ReportUserListener listener) {
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>(post);
        data.put("user_id", uid);
        data.put("likes", 0);
        data.put("comments_count", 0);
        report(FirebaseFirestore.getInstance().collection(CHANNEL_POSTS).add(data), listener);
    }

    /** One post's fields, or an empty map when it is gone. */
    public static void fetchChannelPost(String postId, DataCallback callback) {
        FirebaseFirestore.getInstance().collection(CHANNEL_POSTS).document(postId).get().addOnCompleteListener(task ->
                callback.onSuccess(task.isSuccessful() && task.getResult().exists()
                        ? withIntegers(task.getResult().getData()) : new HashMap<>()));
    }

    /** Changes the caption of a post. */
    public static void updatePostCaption(String postId, String caption, ReportUserListener listener) {
        report(FirebaseFirestore.getInstance().collection(CHANNEL_POSTS).document(postId).update("caption", caption),
                listener);
    }

    /**
     * Follows or stops following a channel: the owner's id on the user's "following" list, the
     * channel's follower count, and this device on the channel's topic ("Follower_" + owner id).
     */
    public static void followChannel(String ownerUid, boolean follow, ReportUserListener listener) {
        String uid = getUserId();
        if (uid == null) {
            noUser(listener);
            return;
        }
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.collection(CHANNELS).document(ownerUid)
                .set(map("followers_count", FieldValue.increment(follow ? 1 : -1)), SetOptions.merge());
        if (follow) {
            FirebaseMessaging.getInstance().subscribeToTopic("Follower_" + ownerUid);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("Follower_" + ownerUid);
        }
        Object change = follow ? FieldValue.arrayUnion(ownerUid) : FieldValue.arrayRemove(ownerUid);
        report(userDocument(uid).set(map("following", change), SetOptions.merge()), listener);
    }

    /** The comments of a post, oldest first; a reply has the id of its comment in "parent_id". */
    public static void fetchComments(String postId, ChannelItemsCallback callback) {
        deliverItems(comments(postId).orderBy("time"), callback);
    }

    /** Adds the user's comment to a post, or a reply when parentId is a comment's id. */
    public static void addComment(Context context, String postId, String text, String parentId,
                                  ReportUserListener listener) {
        String uid = getUserId();
        if (uid == null) {
            noUser(listener);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", uid);
        data.put("user_name", getUserName(context));
        data.put("text", text);
        data.put("parent_id", parentId == null ? "" : parentId);
        data.put("time", System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection(CHANNEL_POSTS).document(postId)
                .update("comments_count", FieldValue.increment(1));
        report(comments(postId).add(data), listener);
    }

    /** Changes the text of a comment. */
    public static void editComment(String postId, String commentId, String text, ReportUserListener listener) {
        report(comments(postId).document(commentId).update("text", text, "edited", true), listener);
    }

    private static CollectionReference comments(String postId) {
        return FirebaseFirestore.getInstance().collection(CHANNEL_POSTS).document(postId).collection("comments");
    }

    private static void deliverItems(Query query, ChannelItemsCallback callback) {
        query.get().addOnCompleteListener(task -> {
            ArrayList<HashMap<String, Object>> items = new ArrayList<>();
            if (task.isSuccessful()) {
                for (DocumentSnapshot document : task.getResult().getDocuments()) {
                    HashMap<String, Object> item = withIntegers(document.getData());
                    item.put("id", document.getId());
                    items.add(item);
                }
            }
            callback.onSuccess(items);
        });
    }

    // ---- yoga ----

    /**
     * Loads the yoga list from the address into the device's store, in place of the stored one.
     * The address serves a JSON array of categories: {"type": 1 or 2, "title", "subtitle",
     * "videos": [{"name", "url"}]}. The listener hears the outcome on the main thread.
     */
    public static void syncYogaData(Context context, String url, ReportUserListener listener) {
        new BackgroundTask() {
            private Exception error;

            @Override
            protected void doInBackground() {
                try (InputStream in = new URL(url).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    JSONArray categories = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    SQLiteDatabase database = AppDatabase.getInstance(context).getWritableDatabase();
                    database.beginTransaction();
                    try {
                        database.delete("yoga_video", null, null);
                        database.delete("yoga_category", null, null);
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject category = categories.getJSONObject(i);
                            ContentValues values = new ContentValues();
                            values.put("type", category.getInt("type"));
                            values.put("title", category.getString("title"));
                            values.put("subtitle", category.optString("subtitle"));
                            long categoryId = database.insertOrThrow("yoga_category", null, values);
                            JSONArray videos = category.optJSONArray("videos");
                            for (int j = 0; videos != null && j < videos.length(); j++) {
                                ContentValues video = new ContentValues();
                                video.put("category_id", categoryId);
                                video.put("name", videos.getJSONObject(j).getString("name"));
                                video.put("video_url", videos.getJSONObject(j).optString("url"));
                                database.insertOrThrow("yoga_video", null, video);
                            }
                        }
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } catch (Exception e) {
                    error = e;
                }
            }

            @Override
            protected void onPostExecute() {
                if (error == null) {
                    success(listener);
                } else {
                    failure(listener, error);
                }
            }
        }.execute();
    }

    // ---- helpers ----

    private static DocumentReference userDocument(String uid) {
        return FirebaseFirestore.getInstance().collection(USERS).document(uid);
    }

    private static AppDatabase localDatabase() {
        return AppDatabase.getInstance(GlobalApplication.getInstance());
    }

    /** A map of one field. */
    private static Map<String, Object> map(String field, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        return data;
    }

    /** The fields with whole numbers as Integer where they fit. */
    static HashMap<String, Object> withIntegers(Map<String, Object> data) {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long && (Long) value >= Integer.MIN_VALUE && (Long) value <= Integer.MAX_VALUE) {
                value = ((Long) value).intValue();
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    private static ArrayList<Map<String, Object>> toSelectionMaps(ArrayList selections) {
        ArrayList<Map<String, Object>> maps = new ArrayList<>();
        if (selections != null) {
            for (Object item : selections) {
                FilterSelection selection = (FilterSelection) item;
                Map<String, Object> data = new HashMap<>();
                data.put("id", selection.getId());
                data.put("name", selection.getName());
                data.put("image", selection.getImage());
                maps.add(data);
            }
        }
        return maps;
    }

    /** The stored form of a home filter list (maps of id, name and image) as selections. */
    public static ArrayList<FilterSelection> toSelections(Object stored) {
        ArrayList<FilterSelection> selections = new ArrayList<>();
        if (stored instanceof List) {
            for (Object item : (List<?>) stored) {
                if (item instanceof Map) {
                    Map<?, ?> data = (Map<?, ?>) item;
                    FilterSelection selection = new FilterSelection();
                    Object id = data.get("id");
                    selection.setId(id instanceof Number ? ((Number) id).intValue() : 0);
                    selection.setName((String) data.get("name"));
                    selection.setImage((String) data.get("image"));
                    selections.add(selection);
                }
            }
        }
        return selections;
    }

    /** Passes the end of a task to the listener, if there is one. */
    static void report(Task<?> task, ReportUserListener listener) {
        if (listener == null) {
            return;
        }
        task.addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                listener.onSuccess();
            } else {
                listener.onFailure(done.getException());
            }
        });
    }

    private static void success(ReportUserListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private static void failure(ReportUserListener listener, Exception e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    private static void noUser(ReportUserListener listener) {
        failure(listener, new IllegalStateException("No signed-in user"));
    }
}
