package listeners;

/**
 * Start and end of a click effect; the confirmed action runs on completion.
 */
public interface ConfirmCallback {

    /**
     * Runs as the effect begins; the action itself waits for onComplete.
     */
    void onStart();

    void onComplete();
}
