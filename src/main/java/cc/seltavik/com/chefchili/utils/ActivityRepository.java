package cc.seltavik.com.chefchili.utils;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import callbacks.ActivityListCallback;
import callbacks.ActivityResultCallback;
import callbacks.ResponseCallback;
import listeners.AuthCallback;
import model.ActivityItem;

/**
 * The signed-in user's health data on the server: height and weight on the user's document, and
 * under it one summary per day ({@code daily_activity/<yyyy-MM-dd>}: for each activity
 * {@code <activity>_calories} and {@code <activity>_duration} in seconds, the activity named by
 * its English title in lower case with underscores) and one record per performed activity
 * ({@code activity_records}: title, title_english, date_time "yyyy-MM-dd HH:mm:ss", day, calories,
 * duration). How often each activity is picked is kept on the device by the ActivityStore. Calls
 * fail (onError/onFailure) when no one is signed in.
 */
public final class ActivityRepository {

    private ActivityRepository() {
    }

    /** Same as {@link UserSession#getUserId()}. */
    public static String getCurrentUserId() {
        return UserSession.getUserId();
    }

    /** Same as {@link UserSession#getDisplayName(Context)}. */
    public static String getDisplayName(Context context) {
        return UserSession.getDisplayName(context);
    }

    /** Stores the user's height (cm) and weight (kg). */
    public static void updateUserMetrics(float height, float weight, AuthCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            noUser(callback);
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("user_height", height);
        data.put("user_weight", weight);
        // Merge keeps the document's other fields, such as type_of_diet_count, instead of
        // replacing the whole user document.
        report(userDocument(uid).set(data, SetOptions.merge()), callback);
    }

    /** Adds one include (+1) or exclude (-1) of a type of diet in the recipe filter to its count. */
    public static void updateTypeOfDietCount(Context context, int typeOfDietId, int change, AuthCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            noUser(callback);
            return;
        }
        Map<String, Object> counts = new HashMap<>();
        // The increment is applied on the server, so changes from two devices both count; a count
        // not there yet starts from 0. The id becomes a field name as text: diet 7 with -1 lowers
        // field "7".
        counts.put(String.valueOf(typeOfDietId), FieldValue.increment(change));
        Map<String, Object> data = new HashMap<>();
        // With merge, a nested map is merged field by field, so the counts of the other diets stay
        // as they are.
        data.put("type_of_diet_count", counts);
        report(userDocument(uid).set(data, SetOptions.merge()), callback);
    }

    /**
     * The summary of the day the key falls on ("yyyy-MM-dd HH:mm:ss"): each stored field with its
     * number, as stored (Long or Double); empty when nothing was done that day.
     */
    public static void getDailyActivity(String dayKey, ResponseCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            callback.onError(new IllegalStateException("No signed-in user"));
            return;
        }
        // Only the day part of the key names the document, so any time of that day reads the same
        // summary.
        userDocument(uid).collection("daily_activity").document(day(dayKey)).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onError(task.getException());
                return;
            }
            Map<String, Object> data = task.getResult().getData();
            // A copy is handed over so the callback may change it; a day with no document gives an
            // empty map, never null.
            callback.onSuccess(data == null ? new HashMap<>() : new HashMap<>(data));
        });
    }

    /** Stores a performed activity and adds its calories and duration to its day's summary. */
    public static void saveActivity(ActivityItem item, AuthCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            noUser(callback);
            return;
        }
        Map<String, Object> record = new HashMap<>();
        record.put("title", item.getTitle());
        record.put("title_english", item.getTitleEnglish());
        record.put("date_time", item.getTime());
        record.put("day", item.getDate());
        record.put("calories", item.getCalories());
        record.put("duration", item.getDuration());
        // This add is not waited on: the callback hears only the summary write below.
        records(uid).add(record);

        // The field name comes from the English title so it does not change with the app language:
        // "Running Jogging" gives running_jogging_calories and running_jogging_duration.
        // Locale.ENGLISH keeps the lower-casing the same on every device.
        String activity = item.getTitleEnglish().trim().toLowerCase(Locale.ENGLISH).replace(' ', '_');
        Map<String, Object> summary = new HashMap<>();
        // The first activity of the day creates the fields from 0; later ones add to them, and
        // merge keeps the fields of other activities.
        summary.put(activity + "_calories", FieldValue.increment(item.getCalories()));
        summary.put(activity + "_duration", FieldValue.increment(item.getDuration()));
        // The day's document is named by item.getDate() as it is, so it must be "yyyy-MM-dd" to be
        // found again through day().
        report(userDocument(uid).collection("daily_activity").document(item.getDate())
                .set(summary, SetOptions.merge()), callback);
    }

    /** The ids of the activities done from the given time ("yyyy-MM-dd HH:mm:ss") on. */
    public static void fetchActivityIds(String fromDateTime, ActivityListCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            callback.onError(new IllegalStateException("No signed-in user"));
            return;
        }
        // Comparing the text works as a time comparison because the zero-padded "yyyy-MM-dd
        // HH:mm:ss" form sorts in the same order as time.
        readIds(records(uid).whereGreaterThanOrEqualTo("date_time", fromDateTime), callback);
    }

    /** The ids of the activities done on the day the key falls on ("yyyy-MM-dd HH:mm:ss"). */
    public static void getActivityIds(String dayKey, ActivityListCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            callback.onError(new IllegalStateException("No signed-in user"));
            return;
        }
        // Matches the "day" field that saveActivity fills from the item's date.
        readIds(records(uid).whereEqualTo("day", day(dayKey)), callback);
    }

    private static void readIds(Query query, ActivityListCallback callback) {
        query.get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onError(task.getException());
                return;
            }
            ArrayList<String> ids = new ArrayList<>();
            QuerySnapshot result = task.getResult();
            // The ids come in the query's order; no match gives an empty list.
            for (DocumentSnapshot document : result.getDocuments()) {
                ids.add(document.getId());
            }
            callback.onSuccess(ids);
        });
    }

    /**
     * The activity stored under the id, as a list of one, its title in the app's current
     * language; empty when there is no such record.
     */
    public static void fetchActivityDetails(Context context, String dayKey, String id, ActivityResultCallback callback) {
        String uid = UserSession.getUserId();
        if (uid == null) {
            callback.onError(new IllegalStateException("No signed-in user"));
            return;
        }
        records(uid).document(id).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onError(task.getException());
                return;
            }
            ArrayList<ActivityItem> items = new ArrayList<>();
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                String titleEnglish = document.getString("title_english");
                String title = document.getString("title");
                for (ActivityItem known : AppUtils.getActivityItems(context)) {
                    // A record whose English title matches a known activity shows that activity's
                    // current-language name; otherwise the stored title stays. A record without
                    // title_english never matches.
                    if (known.getTitleEnglish().equalsIgnoreCase(titleEnglish)) {
                        title = known.getTitle();
                        break;
                    }
                }
                // Whole and decimal numbers are both read as Double; a missing field counts as 0.
                Double calories = document.getDouble("calories");
                Double duration = document.getDouble("duration");
                items.add(new ActivityItem(title, titleEnglish, document.getString("date_time"),
                        calories == null ? 0f : calories.floatValue(), duration == null ? 0f : duration.floatValue()));
            }
            callback.onSuccess(items);
        });
    }

    /** Same as {@link #fetchActivityDetails(Context, String, String, ActivityResultCallback)}. */
    public static void getActivities(Context context, String dayKey, String id, ActivityResultCallback callback) {
        fetchActivityDetails(context, dayKey, id, callback);
    }

    private static DocumentReference userDocument(String uid) {
        return FirebaseFirestore.getInstance().collection(UserSession.USERS).document(uid);
    }

    private static CollectionReference records(String uid) {
        return userDocument(uid).collection("activity_records");
    }

    /** The day part ("yyyy-MM-dd") of a key "yyyy-MM-dd HH:mm:ss". */
    private static String day(String key) {
        // A key of ten characters or fewer is used as it is.
        return key.length() > 10 ? key.substring(0, 10) : key;
    }

    private static void report(Task<?> task, AuthCallback callback) {
        // Without a callback the write still goes out, but no one hears how it ended.
        if (callback == null) {
            return;
        }
        task.addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                callback.onSuccess();
            } else {
                callback.onFailure(done.getException());
            }
        });
    }

    private static void noUser(AuthCallback callback) {
        if (callback != null) {
            callback.onFailure(new IllegalStateException("No signed-in user"));
        }
    }
}
