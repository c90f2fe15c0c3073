package listeners;

import java.util.ArrayList;

/**
 * Delivers the ids of the channel owners the user follows.
 */
public interface FollowerCallback {

    /**
     * Each entry is the id of one channel owner being followed.
     */
    void onSuccess(ArrayList<String> influencerIds);

    void onFailure(Exception e);
}
