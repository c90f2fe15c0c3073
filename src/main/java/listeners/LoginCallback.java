package listeners;

/**
 * Progress of a sign-in and of the data syncs that follow it.
 */
public interface LoginCallback {

    /** The sign-in has started. */
    void start();

    /** The user is signed in and the syncs asked for are done. */
    void onSuccess();

    /** The sign-in failed or was given up. */
    void onFailure();

    /**
     * One sync step has ended.
     *
     * @param requestCode the step: 101 reviews, 102 favourites, 103 diet preferences, 104 height and weight
     * @param percent 100 when the step succeeded, -1 when it failed
     */
    void onProgress(int requestCode, int percent);
}
