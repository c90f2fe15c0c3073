package listeners;

/**
 * Result of an account operation (create, link, migrate, save user data).
 */
public interface AuthCallback {

    /**
     * Called when the account operation went through; there is no result value to pass.
     */
    void onSuccess();

    void onFailure(Exception e);
}
