package callbacks;

import java.util.HashMap;

/**
 * Delivers one remote record as a map of its fields.
 */
public interface ResponseCallback {

    /**
     * Field names of the record mapped to their values.
     */
    void onSuccess(HashMap<String, Object> data);

    void onError(Exception e);
}
