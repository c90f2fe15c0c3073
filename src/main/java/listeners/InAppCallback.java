package listeners;

import java.util.ArrayList;

/**
 * Delivers the in-app product ids stored for the user.
 */
public interface InAppCallback {

    void onSuccess(ArrayList<String> skus);

    /**
     * Carries no exception, so the cause of a failure is not passed on.
     */
    void onFailure();
}
