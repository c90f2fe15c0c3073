package tasks;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;
import listeners.LoadStateListener;

/**
 * Brings the signed-in user's app preferences from the account into the app's preferences,
 * written through the given editor. Run with {@link #execute()}; it runs after every login.
 */
public class PreferenceSyncTask extends BackgroundTask {

    /**
     * Values are only staged here; they reach the preferences when apply() is called.
     */
    private final SharedPreferences.Editor editor;
    private final LoadStateListener listener;
    /** Set by the work when the sync ended well. */
    private boolean synced;

    /**
     * @param editor   editor of the app's preferences, which receives the synced values
     * @param listener told when the sync starts and whether it ended well; may be null
     */
    public PreferenceSyncTask(SharedPreferences.Editor editor, LoadStateListener listener) {
        this.editor = editor;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Reads the "settings" map of the user's document (food preference, beef, pork, keto phase,
     * dark mode); a value the account does not hold leaves the app's own. Fails without a user.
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
            user = Tasks.await(FirebaseFirestore.getInstance().collection(UserSession.USERS).document(userId).get());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A missing document or a missing settings map writes nothing, yet still counts as synced.
        Object stored = user.exists() ? user.get("settings") : null;
        if (stored instanceof Map) {
            Map<?, ?> settings = (Map<?, ?>) stored;
            // Each value is copied only when it has the expected type, so a missing or wrongly
            // typed value leaves the app's own preference untouched.
            if (settings.get("food_preference") instanceof String) {
                editor.putString(GlobalApplication.KEY_FOOD_PREFERENCE, (String) settings.get("food_preference"));
            }
            if (settings.get("beef") instanceof Boolean) {
                editor.putBoolean(GlobalApplication.KEY_BEEF, (Boolean) settings.get("beef"));
            }
            if (settings.get("pork") instanceof Boolean) {
                editor.putBoolean(GlobalApplication.KEY_PORK, (Boolean) settings.get("pork"));
            }
            // Checked as Number because Firestore returns whole numbers as Long. intValue narrows
            // the value: 2 stays 2, a stored 2.7 becomes 2.
            if (settings.get("keto_phase") instanceof Number) {
                editor.putInt(GlobalApplication.KEY_KETO_PHASE, ((Number) settings.get("keto_phase")).intValue());
            }
            if (settings.get("dark_mode") instanceof Boolean) {
                editor.putBoolean(GlobalApplication.KEY_DARK_MODE, (Boolean) settings.get("dark_mode"));
            }
            // One apply() for all staged values. It writes asynchronously and is only reached when
            // the settings map exists.
            editor.apply();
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
}
