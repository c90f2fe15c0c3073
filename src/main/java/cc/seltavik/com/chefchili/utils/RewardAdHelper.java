package cc.seltavik.com.chefchili.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.seltavik.cc.global.R;

/**
 * Loads and shows the rewarded video that lifts a daily limit. The reward action runs only when
 * the user has earned the reward and closed the video; when no video can be loaded or shown,
 * the user is told so and nothing is granted.
 */
public class RewardAdHelper {

    private final Context context;
    private RewardedAd rewardedAd;
    private boolean loading;
    /** The show that waits for the running load, if any. */
    private PendingShow pendingShow;

    public RewardAdHelper(Context context) {
        // The application context lets the helper outlive an activity; each show passes its own
        // activity.
        this.context = context.getApplicationContext();
    }

    /** Starts loading a video unless one is loaded or loading. */
    public void loadAd() {
        // Only one load runs at a time; a call during a load leaves it to that load.
        if (rewardedAd != null || loading) {
            return;
        }
        loading = true;
        RewardedAd.load(context, context.getString(R.string.admob_rewarded_id), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        loading = false;
                        rewardedAd = ad;
                        // Taken and cleared before showing, so the show below finds the ad loaded
                        // and does not queue itself again.
                        PendingShow show = pendingShow;
                        pendingShow = null;
                        if (show != null) {
                            show.dismissProgress();
                            // If the waiting activity is finishing by now, nothing shows and the
                            // ad stays loaded for the next call.
                            showRewardedAd(show.activity, show.onReward);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                        // The waiting show is told the video is unavailable; its onReward never
                        // runs.
                        rewardedAd = null;
                        System.out.println("Rewarded video failed to load: " + error);
                        PendingShow show = pendingShow;
                        pendingShow = null;
                        if (show != null) {
                            show.dismissProgress();
                            notifyUnavailable(show.activity);
                        }
                    }
                });
    }

    /**
     * Shows the video and runs {@code onReward} once the user has earned the reward and closed
     * it. With no video loaded yet, one is loaded first behind a progress dialog; if it cannot be
     * loaded or shown, the user is told the video is not available and {@code onReward} does not
     * run.
     */
    public void showRewardedAd(Activity activity, Runnable onReward) {
        // A finishing activity gets no video, no message and no reward.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(R.string.loading_data));
            // Not cancelable, so the user waits until the load succeeds or fails.
            progress.setCancelable(false);
            progress.show();
            // A newer request replaces the waiting one: its dialog is closed and its onReward
            // never runs.
            if (pendingShow != null) {
                pendingShow.dismissProgress();
            }
            pendingShow = new PendingShow(activity, onReward, progress);
            loadAd();
            return;
        }
        // A rewarded ad shows once; clearing it makes the next call load a new one.
        rewardedAd = null;
        // An array, so the reward lambda can set it. The reward is granted only on close, not at
        // the moment it is earned.
        boolean[] earned = {false};
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (earned[0] && onReward != null) {
                    onReward.run();
                }
                // Preloads the next video after each show, whether it succeeded or not.
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                System.out.println("Rewarded video failed to show: " + adError);
                notifyUnavailable(activity);
                loadAd();
            }
        });
        ad.show(activity, rewardItem -> earned[0] = true);
    }

    private static void notifyUnavailable(Activity activity) {
        // The activity may have finished while the video loaded; no toast is shown then.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.reward_video_not_available_msg, Toast.LENGTH_LONG).show();
        }
    }

    /** A show request waiting for its video to load. */
    private static final class PendingShow {
        final Activity activity;
        final Runnable onReward;
        final ProgressDialog progress;

        PendingShow(Activity activity, Runnable onReward, ProgressDialog progress) {
            this.activity = activity;
            this.onReward = onReward;
            this.progress = progress;
        }

        void dismissProgress() {
            try {
                progress.dismiss();
            } catch (RuntimeException e) {
                // The window is already gone.
            }
        }
    }
}
