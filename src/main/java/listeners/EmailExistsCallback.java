package listeners;

/**
 * Answer to whether an account already exists for an email address.
 */
public interface EmailExistsCallback {

    /**
     * True when an account already uses the email address asked about.
     */
    void onResult(boolean exists);
}
