package tasks;

import android.content.SharedPreferences;

import listeners.LoadStateListener;

/**
 * Brings the signed-in user's app preferences from the account into the app's preferences,
 * written through the given editor. Run with {@link #execute()}; it runs after every login.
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
        throw new UnsupportedOperationException("unfinished");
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
