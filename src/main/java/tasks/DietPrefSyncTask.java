package tasks;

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
