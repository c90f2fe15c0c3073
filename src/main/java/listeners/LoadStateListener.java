package listeners;

/**
 * State of a background load or sync.
 */
public interface LoadStateListener {

    /**
     * Comes first; onFailure or onComplete then tells how the load ended.
     */
    void onStart();

    void onFailure();

    /** The load succeeded; its data can be read again. */
    void onComplete();
}
