package model;

/**
 * Told by the tracking service that tracking must stop (the app's task was removed).
 */
public interface TrackingStopListener {

    /**
     * Implementers end their tracking here. The call comes when the app's task was removed.
     */
    void onTrackingStopped();
}
