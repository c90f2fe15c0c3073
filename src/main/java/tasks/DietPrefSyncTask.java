package tasks;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;
import database.AppDatabase;
import listeners.LoadStateListener;

/**
 * Brings the signed-in user's type-of-diet preferences from the account into the local data, so
 * that the home screen can show them. Run with {@link #execute()}.
 */
public class DietPrefSyncTask extends BackgroundTask {

    private final LoadStateListener listener;
    /** Set by the work when the sync ended well. */
    private boolean synced;

    /**
     * @param listener told when the sync starts and whether it ended well; may be null
     */
    public DietPrefSyncTask(LoadStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * The diets of the home filters kept on the user's document replace the local ones; the other
     * kinds stay. An account without stored diets leaves them. Fails without a user.
     */
    @Override
    protected void doInBackground() {
        // No signed-in user: synced stays false and the listener hears onFailure.
        String userId = UserSession.getUserId();
        if (userId == null) {
            return;
        }
        DocumentSnapshot user;
        try {
            // Tasks.await blocks until the read ends, which is allowed here only because this runs
            // on the worker thread. Any read failure leaves synced false.
            user = Tasks.await(FirebaseFirestore.getInstance().collection(UserSession.USERS).document(userId).get());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A missing document is treated like a document without filters: local data stays and the
        // sync still counts as ended well.
        Object filters = user.exists() ? user.get("home_filters") : null;
        if (filters instanceof Map && ((Map<?, ?>) filters).containsKey("diet")) {
            AppDatabase database = GlobalApplication.getDatabase();
            // The other three kinds are read back from local data and passed unchanged, so only
            // diet changes. Argument order: ethnicity, diet, food type, course.
            database.updateFilterPreferences(database.getFilterSelections("ethnicity"),
                    UserSession.toSelections(((Map<?, ?>) filters).get("diet")),
                    database.getFilterSelections("food_type"), database.getFilterSelections("course"));
        }
        // Also reached when the account held no diets.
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
}
