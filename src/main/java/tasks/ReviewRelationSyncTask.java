package tasks;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;
import dao.RecipeDao;
import listeners.LoadStateListener;
import model.ReportedReview;
import model.UserBlockRecord;

/**
 * Brings back to the device the signed-in user's relations to other users' reviews: the reviews
 * they reported (collection {@code reported_reviews}) become reported reviews and the users they
 * reported ({@code reported_users}) become blocked users, by id and by name, so that their
 * content stays hidden, as it was on the device where they were reported. Run with
 * {@link #execute()}; it runs after every login.
 */
public class ReviewRelationSyncTask extends BackgroundTask {

    private final LoadStateListener listener;
    /** Set by the work when the sync ended well. */
    private boolean synced;

    /**
     * @param listener told when the sync starts and whether it ended well; may be null
     */
    public ReviewRelationSyncTask(LoadStateListener listener) {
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
        QuerySnapshot reportedReviews;
        QuerySnapshot reportedUsers;
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            // The two queries run one after the other, and both must succeed. If either throws,
            // nothing is written and the sync fails.
            reportedReviews = Tasks.await(firestore.collection(UserSession.REPORTED_REVIEWS)
                    .whereEqualTo("reported_by", userId).get());
            reportedUsers = Tasks.await(firestore.collection(UserSession.REPORTED_USERS)
                    .whereEqualTo("reported_by", userId).get());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        RecipeDao dao = GlobalApplication.getRecipeDao();
        // An exception while inserting ends the work with synced false, but the rows already
        // inserted stay.
        for (DocumentSnapshot document : reportedReviews.getDocuments()) {
            ReportedReview review = new ReportedReview();
            review.setReviewId(document.getString("review_key"));
            // Every review brought back gets status 1, whatever else the server document holds.
            review.setStatus(1);
            review.setTime(time(document));
            review.setUserId(document.getString("creator_id"));
            dao.insertReportedReview(review);
        }
        for (DocumentSnapshot document : reportedUsers.getDocuments()) {
            String id = document.getString("reported_user_id");
            String name = document.getString("user_id");
            // The user is always blocked by id. The name gets its own entry below.
            dao.insertBlockedUser(new UserBlockRecord(id, 1, time(document)));
            // The name is added only when present and not equal to the id ignoring case. For id
            // "abc" and name "ABC", only one entry is made.
            if (name != null && !name.equalsIgnoreCase(id)) {
                dao.insertBlockedUser(new UserBlockRecord(name, 1, time(document)));
            }
        }
        synced = true;
    }

    @Override
    protected void onPostExecute() {
        if (listener == null) {
            return;
        }
        if (synced) {
            listener.onComplete();
        } else {
            listener.onFailure();
        }
    }

    /**
     * A missing time field reads as 0.
     */
    private static long time(DocumentSnapshot document) {
        Long time = document.getLong("time");
        return time == null ? 0 : time;
    }
}
