package tasks;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import cc.seltavik.com.chefchili.utils.UserSession;
import listeners.LoadStateListener;

/**
 * Brings the signed-in user's app preferences from the account into the app's preferences,
 * written through the given editor. Run with {@link #execute()}; it runs after every login.
 * The preferences are the settings {@link UserSession#syncUserSettings} stores in the user's
 * document: food preference, beef, pork, keto phase, dark mode and language.
 */
public class PreferenceSyncTask extends BackgroundTask {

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

    @Override
    protected void doInBackground() {
        String uid = UserSession.getUserId();
        if (uid == null) {
            return;
        }
        try {
            DocumentSnapshot user = Tasks.await(FirebaseFirestore.getInstance().collection(UserSession.USERS)
                    .document(uid).get());
            Object stored = user.exists() ? user.get("settings") : null;
            if (stored instanceof Map) {
                Map<?, ?> settings = (Map<?, ?>) stored;
                // Under the keys GlobalApplication and the settings screen read them by.
                if (settings.get("food_preference") instanceof String) {
                    editor.putString("User_Pref_Food", (String) settings.get("food_preference"));
                }
                if (settings.get("beef") instanceof Boolean) {
                    editor.putBoolean("User_Pref_Beef", (Boolean) settings.get("beef"));
                }
                if (settings.get("pork") instanceof Boolean) {
                    editor.putBoolean("User_Pref_Pork", (Boolean) settings.get("pork"));
                }
                if (settings.get("keto_phase") instanceof Number) {
                    editor.putInt("sp_keto_phase", ((Number) settings.get("keto_phase")).intValue());
                }
                if (settings.get("dark_mode") instanceof Boolean) {
                    editor.putBoolean("is_dark_mode_enabled", (Boolean) settings.get("dark_mode"));
                }
                if (settings.get("language") instanceof String && !((String) settings.get("language")).isEmpty()) {
                    editor.putString("sp_selected_app_language_locale", (String) settings.get("language"));
                }
                editor.apply();
            }
            synced = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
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
