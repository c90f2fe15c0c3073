package listeners;

import java.util.HashMap;

/**
 * Delivers one remote document as a map of its fields.
 */
public interface DataCallback {

    /**
     * The map holds one entry per field, keyed by field name.
     */
    void onSuccess(HashMap<String, Object> data);

    void onFailure(Exception e);
}
