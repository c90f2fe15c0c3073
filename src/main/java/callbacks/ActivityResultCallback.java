package callbacks;

import java.util.ArrayList;

import model.ActivityItem;

/**
 * Delivers the activities of one activity record.
 */
public interface ActivityResultCallback {

    /**
     * All activities of the requested record, as a list.
     */
    void onSuccess(ArrayList<ActivityItem> items);

    void onError(Exception e);
}
