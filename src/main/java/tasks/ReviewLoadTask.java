package tasks;

import android.database.Cursor;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;
import listeners.LoadStateListener;
import model.RecipeReview;

/**
 * Loads the signed-in user's recipe reviews from the server (collection {@code reviews}) into the
 * reviews kept on the device, where the review screens read them. A review is taken only when the
 * device has no copy of it or an older one. Run with {@link #execute()}.
 */
public class ReviewLoadTask extends BackgroundTask {

    private final LoadStateListener listener;
    /** Set by the work when the reviews were loaded. */
    private boolean loaded;

    /**
     * @param listener told when the load starts and whether it ended well; may be null
     */
    public ReviewLoadTask(LoadStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /** Fails (and the listener hears so) when no user is signed in. */
    @Override
    protected void doInBackground() {
        String userId = UserSession.getUserId();
        if (userId == null) {
            return;
        }
        QuerySnapshot stored;
        try {
            // Only this user's reviews are fetched. The blocking await is fine because this runs
            // on the worker thread; any failure leaves loaded false.
            stored = Tasks.await(FirebaseFirestore.getInstance().collection(UserSession.REVIEWS)
                    .whereEqualTo("user_id", userId).get());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        for (DocumentSnapshot document : stored.getDocuments()) {
            RecipeReview review = toReview(document);
            // Taken only when the server copy is strictly newer than the local one. Server 1000
            // against local 1000 is skipped, against 999 it is inserted. With no local copy,
            // localTime is -1, so any timestamp of 0 or more is taken.
            if (review.getTimestamp() > localTime(review)) {
                UserSession.insertReview(review);
            }
        }
        // Also set when the server held no reviews.
        loaded = true;
    }

    @Override
    protected void onPostExecute() {
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onComplete();
        } else {
            listener.onFailure();
        }
    }

    /** The review as stored on the server; it counts as synced. */
    public static RecipeReview toReview(DocumentSnapshot document) {
        RecipeReview review = new RecipeReview();
        // Missing or non-numeric number fields become 0 through number(). A missing string field
        // is set as null.
        review.setTermId(number(document, "term_id").intValue());
        review.setTermName(document.getString("term_name"));
        review.setImageName(document.getString("image_name"));
        review.setRating(number(document, "rating").floatValue());
        review.setReviewText(document.getString("review_text"));
        review.setUserId(document.getString("user_id"));
        review.setCreatorId(document.getString("creator_id"));
        review.setUserName(document.getString("user_name"));
        review.setUserImage(document.getString("user_image"));
        review.setUserType(number(document, "user_type").intValue());
        review.setType(document.getString("type"));
        review.setAppId(document.getString("app_id"));
        review.setAppName(document.getString("app_name"));
        review.setTimestamp(number(document, "timestamp").longValue());
        // Sync time equals the server timestamp, which marks the copy as matching the server.
        review.setSyncTime(review.getTimestamp());
        review.setLikeCount(number(document, "like_count").intValue());
        review.setDislikeCount(number(document, "dislike_count").intValue());
        return review;
    }

    /**
     * A field that is absent or not a number yields 0, so intValue, floatValue and longValue never
     * get null.
     */
    private static Number number(DocumentSnapshot document, String field) {
        Object value = document.get(field);
        return value instanceof Number ? (Number) value : 0;
    }

    /** When the device's copy of the review last changed; -1 when there is none. */
    private static long localTime(RecipeReview review) {
        // try-with-resources closes the cursor on every return. The term id is bound as text. If
        // several rows match, only the first is read.
        try (Cursor cursor = GlobalApplication.getDatabase().getReadableDatabase().rawQuery(
                "SELECT last_modified FROM user_review WHERE term_id = ? AND user_id = ?",
                new String[]{String.valueOf(review.getTermId()), review.getUserId()})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
