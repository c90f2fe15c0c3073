package callbacks;

import java.util.ArrayList;

/**
 * Delivers the ids of the activity records of one day.
 */
public interface ActivityListCallback {

    /**
     * Each id names one activity record of the requested day.
     */
    void onSuccess(ArrayList<String> ids);

    void onError(Exception e);
}
