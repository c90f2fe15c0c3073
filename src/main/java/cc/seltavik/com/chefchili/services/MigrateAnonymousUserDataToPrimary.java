package cc.seltavik.com.chefchili.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.seltavik.cc.global.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.seltavik.com.chefchili.utils.UserSession;
import listeners.AuthCallback;
import listeners.ReportUserListener;

/**
 * Moves what a guest (anonymous account) stored on the server to the permanent account the guest
 * signed in to: the fields of the guest's user document that the account does not have (the
 * login details excepted), the documents of the guest's own collections (liked posts, article
 * likes, favourites, health records) that the account does not have, and the guest's reviews,
 * which become the account's unless it reviewed the same recipe; the guest's reviews are then
 * removed. When the guest's account itself became permanent (linking keeps the user id) there is
 * nothing to move. Start it with {@link #start} or {@link #startMigration}; the listener hears the
 * result on the main thread.
 */
public class MigrateAnonymousUserDataToPrimary extends JobIntentService {

    public static final int JOB_ID = 1034;
    private static final String EXTRA_ANONYMOUS_USER_ID = "anonymous_user_id";
    private static final String EXTRA_USER_ID = "user_id";
    /** Fields of the user document that describe a login, not the user's data. */
    private static final List<String> LOGIN_FIELDS = Arrays.asList("user_id", "email", "display_name",
            "photo_url", "is_anonymous", "device_id", "app_name", "last_login_time");

    /**
     * Only the listener of the latest start is kept. Work queued earlier reports to whichever
     * listener is set when it runs.
     */
    private static ReportUserListener listener;

    /**
     * Queues the move.
     *
     * @param anonymousUserId the guest's user id; null when the guest account was linked
     * @param userId          the permanent account's user id
     * @param accountExists   true when the guest signed in to an account that already existed; the
     *                        move is the same either way
     */
    public static void start(Context context, Intent intent, String anonymousUserId, String userId,
                             boolean accountExists, ReportUserListener mListener) {
        listener = mListener;
        intent.putExtra(EXTRA_ANONYMOUS_USER_ID, anonymousUserId);
        intent.putExtra(EXTRA_USER_ID, userId);
        JobIntentService.enqueueWork(context, MigrateAnonymousUserDataToPrimary.class, JOB_ID, intent);
    }

    /** {@link #start} for callers that listen with an {@link AuthCallback}. */
    public static void startMigration(Context context, Intent intent, String anonymousUserId, String userId,
                                      boolean accountExists, AuthCallback callback) {
        // A null callback gives a null listener, so no result is posted.
        start(context, intent, anonymousUserId, userId, accountExists, callback == null ? null : new ReportUserListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Read once, so this run's result goes to one listener even if another start replaces it
        // meanwhile.
        ReportUserListener current = listener;
        String anonymousUserId = intent.getStringExtra(EXTRA_ANONYMOUS_USER_ID);
        String userId = intent.getStringExtra(EXTRA_USER_ID);
        Exception failure = null;
        // A null guest id (linked account) or the same id means nothing to move; success is still
        // reported.
        if (anonymousUserId != null && !anonymousUserId.equals(userId)) {
            try {
                // Steps are not atomic. A failure part way leaves earlier writes in place. A rerun
                // skips documents the account already has, but reviews already moved and deleted
                // are not found again.
                moveGuestData(anonymousUserId, userId);
            } catch (Exception e) {
                e.printStackTrace();
                failure = e;
            }
        }
        if (current != null) {
            final Exception result = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) {
                    current.onSuccess();
                } else {
                    current.onFailure(result);
                }
            });
        }
    }

    private void moveGuestData(String anonymousUserId, String userId) throws Exception {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        DocumentReference guest = firestore.collection(UserSession.USERS).document(anonymousUserId);
        DocumentReference account = firestore.collection(UserSession.USERS).document(userId);

        // Tasks.await blocks and may not run on the main thread; here it runs on the job's worker
        // thread.
        DocumentSnapshot guestDocument = Tasks.await(guest.get());
        if (guestDocument.exists()) {
            DocumentSnapshot accountDocument = Tasks.await(account.get());
            Map<String, Object> missing = new HashMap<>();
            for (Map.Entry<String, Object> field : guestDocument.getData().entrySet()) {
                // The account's own values always win. Only fields it lacks are copied, and login
                // fields never are.
                if (!LOGIN_FIELDS.contains(field.getKey()) && !accountDocument.contains(field.getKey())) {
                    missing.put(field.getKey(), field.getValue());
                }
            }
            // Merge keeps every field the account already has.
            Tasks.await(account.set(missing, SetOptions.merge()));
        }

        // Trimming and replacing '/' keep the app name a single path segment, e.g. "Chef/Chili"
        // gives "Chef_Chili".
        String app = getString(R.string.app_name).trim().replace('/', '_');
        for (String collection : new String[]{"liked_posts", "article_likes", "apps/" + app + "/edubank",
                "daily_activity", "activity_records"}) {
            for (DocumentSnapshot document : Tasks.await(guest.collection(collection).get()).getDocuments()) {
                DocumentReference target = account.collection(collection).document(document.getId());
                // An account document with the same id is kept as it is; the guest's copy is
                // skipped.
                if (!Tasks.await(target.get()).exists()) {
                    Tasks.await(target.set(document.getData()));
                }
            }
        }

        QuerySnapshot reviews = Tasks.await(firestore.collection(UserSession.REVIEWS)
                .whereEqualTo("user_id", anonymousUserId).get());
        for (DocumentSnapshot review : reviews.getDocuments()) {
            // One review per recipe and user: term_id 42 and user "u1" give the id "42_u1".
            DocumentReference target = firestore.collection(UserSession.REVIEWS)
                    .document(review.getLong("term_id") + "_" + userId);
            if (!Tasks.await(target.get()).exists()) {
                Map<String, Object> data = review.getData();
                data.put("user_id", userId);
                data.put("creator_id", userId);
                data.put("user_type", 0);
                Tasks.await(target.set(data));
            }
            // The guest's review is deleted even when the account already reviewed that recipe, so
            // in that case the guest's text is dropped.
            Tasks.await(review.getReference().delete());
        }
    }
}
