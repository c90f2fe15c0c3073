package listeners;

/**
 * Told when a screen has been closed.
 */
public interface ScreenCloseListener {

    /**
     * Called once the screen has closed, not while it is still closing.
     */
    void onScreenClosed();
}
