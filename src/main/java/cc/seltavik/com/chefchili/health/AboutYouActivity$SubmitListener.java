/*
 * Handles submission once AppUtils.animateView completes. If height or weight is not positive, it
 * shows a toast. If both match the stored values, it saves and finishes with no remote call.
 * Otherwise it sends them through ActivityRepository, and SaveCallback saves locally only after
 * that succeeds.
 */
package cc.seltavik.com.chefchili.health;

import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.ConfirmCallback;

class AboutYouActivity$SubmitListener implements ConfirmCallback {
    final AboutYouActivity activity;

    AboutYouActivity$SubmitListener(final AboutYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (activity.height > 0 && activity.weight > 0) {
            final float currentHeight = activity.prefs.getFloat("sp_user_height", 0);
            final float currentWeight = activity.prefs.getFloat("sp_user_weight", 0);
            // Exact float comparison is used; values read back from the same prefs keys compare
            // equal, so an unedited submit skips the remote update.
            if (currentHeight == activity.height && currentWeight == activity.weight) {
                activity.saveAndFinish();
            } else {
                ActivityRepository.updateUserMetrics(activity.height, activity.weight, new AboutYouActivity$SubmitListener$SaveCallback(this));
            }
        } else {
            AppUtils.showToast(activity, R.string.about_you_enter_detail_msg);
        }
    }

    @Override
    public void onStart() {
        // no-op
    }
}
