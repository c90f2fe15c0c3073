package listeners;

/**
 * Called when an interstitial ad is closed, or at once when none could be shown.
 */
public interface InterstitialCallback {

    /** @param shown true when an ad was shown and dismissed */
    void onAdClosed(boolean shown);
}
