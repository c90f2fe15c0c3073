package viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.utils.UserSession;
import dao.RecipeDao;
import database.AppDatabase;
import database.UserDatabase;
import model.RecipeReview;
import tasks.ReviewLoadTask;

/**
 * Reads recipe reviews off the main thread: the user's own from the review table of the content
 * database (filled by the review sync and by the user's own reviews), all of a recipe's reviews by
 * others from the server. A review with no rating and no text counts as deleted and is left out of
 * the lists; so are the reviews this user reported and those of the users they blocked.
 */
public class ReviewViewModel extends AndroidViewModel {

    /**
     * Column order must match the indexes readReview uses: term_id is 0 and last_modified is 6.
     */
    private static final String COLUMNS = "SELECT term_id, user_id, term_name, review_text, image_name, rating,"
            + " last_modified FROM user_review";
    /**
     * COALESCE makes a null text count as empty, so a row with rating 0 and null text is left out.
     */
    private static final String NOT_EMPTY = " AND (rating > 0 OR COALESCE(review_text, '') != '')";

    /**
     * Server reads block this single thread, so local reads queue behind them.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public ReviewViewModel(@NonNull Application application) {
        super(application);
    }

    /** All reviews this user wrote, newest first. */
    public LiveData<ArrayList<RecipeReview>> fetchReviews(String userId) {
        // A null id is bound as an empty string, because rawQuery rejects null arguments. It then
        // matches only rows whose user_id is empty.
        return loadList(COLUMNS + " WHERE user_id = ?" + NOT_EMPTY + " ORDER BY last_modified DESC",
                new String[]{userId == null ? "" : userId});
    }

    /**
     * The reviews of a recipe written by others than this user, as the server holds them (with
     * each writer's name and picture), newest first; empty when the server cannot be read.
     */
    public LiveData<ArrayList<RecipeReview>> getReviews(int termId, String userId) {
        MutableLiveData<ArrayList<RecipeReview>> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> data.postValue(readOthersReviews(termId, userId)));
        return data;
    }

    private ArrayList<RecipeReview> readOthersReviews(int termId, String userId) {
        ArrayList<RecipeReview> reviews = new ArrayList<>();
        Hidden hidden = new Hidden();
        try {
            // Tasks.await blocks and throws on the main thread, so this must only run on the
            // executor.
            QuerySnapshot stored = Tasks.await(FirebaseFirestore.getInstance().collection(UserSession.REVIEWS)
                    .whereEqualTo("term_id", termId).get());
            for (DocumentSnapshot document : stored.getDocuments()) {
                RecipeReview review = ReviewLoadTask.toReview(document);
                // With a null userId, only reviews that have no user id fail the first test.
                if (!TextUtils.equals(review.getUserId(), userId) && !hidden.hides(review)
                        && (review.getRating() > 0 || !TextUtils.isEmpty(review.getReviewText()))) {
                    reviews.add(review);
                }
            }
        } catch (Exception e) {
            // A failure keeps the reviews gathered before it, often none, and they are still
            // posted.
            e.printStackTrace();
        }
        // Sorted after filtering, largest timestamp first, so index 0 is the newest.
        reviews.sort((left, right) -> Long.compare(right.getTimestamp(), left.getTimestamp()));
        return reviews;
    }

    /** This user's review of a recipe, as stored (a deleted one has no rating and no text); null when none. */
    public LiveData<RecipeReview> getUserReview(int termId, String userId) {
        // No user means no query; the LiveData is already set to null.
        if (userId == null) {
            return new MutableLiveData<>(null);
        }
        // Without NOT_EMPTY, so a deleted review is returned rather than null.
        return loadOne(COLUMNS + " WHERE term_id = ? AND user_id = ?",
                new String[]{String.valueOf(termId), userId});
    }

    /** The signed-in user's review of a recipe; null when none or nobody is signed in. */
    public LiveData<RecipeReview> getUserReview(int termId, FirebaseUser user) {
        return getUserReview(termId, user == null ? null : user.getUid());
    }

    /**
     * The newest review of a recipe by someone other than this user, from the server as
     * {@link #getReviews} reads them; null when there is none.
     */
    public LiveData<RecipeReview> getLatestReview(int termId, FirebaseUser user) {
        MutableLiveData<RecipeReview> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> {
            ArrayList<RecipeReview> reviews = readOthersReviews(termId, user == null ? null : user.getUid());
            data.postValue(reviews.isEmpty() ? null : reviews.get(0));
        });
        return data;
    }

    private LiveData<ArrayList<RecipeReview>> loadList(String sql, String[] args) {
        MutableLiveData<ArrayList<RecipeReview>> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> {
            ArrayList<RecipeReview> reviews = new ArrayList<>();
            // Built on every load, so reports and blocks made since the last load apply.
            Hidden hidden = new Hidden();
            try (Cursor cursor = AppDatabase.getInstance(getApplication()).getReadableDatabase().rawQuery(sql, args)) {
                while (cursor.moveToNext()) {
                    RecipeReview review = readReview(cursor);
                    if (!hidden.hides(review)) {
                        reviews.add(review);
                    }
                }
            }
            data.postValue(reviews);
        });
        return data;
    }

    private LiveData<RecipeReview> loadOne(String sql, String[] args) {
        MutableLiveData<RecipeReview> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> {
            RecipeReview review = null;
            Hidden hidden = new Hidden();
            try (Cursor cursor = AppDatabase.getInstance(getApplication()).getReadableDatabase().rawQuery(sql, args)) {
                // Stops at the first row not hidden; hidden rows are passed over and a later row
                // can be taken.
                while (review == null && cursor.moveToNext()) {
                    RecipeReview read = readReview(cursor);
                    review = hidden.hides(read) ? null : read;
                }
            }
            data.postValue(review);
        });
        return data;
    }

    /** The reviews this user reported and the users they blocked, which are not shown. */
    private class Hidden {
        private final Set<String> reportedReviews;
        private final Set<String> blockedUsers;

        Hidden() {
            RecipeDao dao = UserDatabase.getInstance(getApplication()).recipeDao();
            // Copied into HashSets so each hides check is a hash lookup.
            reportedReviews = new HashSet<>(dao.getReportedReviewIds());
            blockedUsers = new HashSet<>(dao.getBlockedUserIds());
        }

        boolean hides(RecipeReview review) {
            // Reports match the review's key, blocks match its writer's id.
            return reportedReviews.contains(review.getReviewKey()) || blockedUsers.contains(review.getUserId());
        }
    }

    private static RecipeReview readReview(Cursor cursor) {
        RecipeReview review = new RecipeReview();
        review.setTermId(cursor.getInt(0));
        review.setUserId(cursor.getString(1));
        // Column 1 fills both the user id and the creator id.
        review.setCreatorId(cursor.getString(1));
        review.setTermName(cursor.getString(2));
        review.setReviewText(cursor.getString(3));
        review.setImageName(cursor.getString(4));
        review.setRating(cursor.getFloat(5));
        review.setTimestamp(cursor.getLong(6));
        return review;
    }
}
