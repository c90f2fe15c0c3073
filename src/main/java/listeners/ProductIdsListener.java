package listeners;

import java.util.ArrayList;

/**
 * Delivers the purchased product ids stored for the user.
 */
public interface ProductIdsListener {

    /**
     * Each entry is one product id stored as bought by the user.
     */
    void onSuccess(ArrayList<String> productIds);

    void onFailure();
}
