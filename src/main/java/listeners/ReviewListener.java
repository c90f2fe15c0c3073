package listeners;

/**
 * Told when the permission asked for hands-free reading has been answered.
 */
public interface ReviewListener {

    /**
     * Called once the permission is answered, whether it was granted or refused.
     */
    void onPermissionResult();
}
