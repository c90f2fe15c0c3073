package listeners;

/**
 * Delivers the stored path of the user's channel picture.
 */
public interface ProfilePictureListener {

    /** @param relativePath path under the channel media folder */
    void onSuccess(String relativePath);
}
