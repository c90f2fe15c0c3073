/*
 * Passes the result of the metrics update back to the activity: success saves locally and
 * finishes, and failure does nothing, so the screen stays open.
 */
package cc.seltavik.com.chefchili.health;

import listeners.AuthCallback;

class AboutYouActivity$SubmitListener$SaveCallback implements AuthCallback {
    final AboutYouActivity$SubmitListener submitListener;

    AboutYouActivity$SubmitListener$SaveCallback(final AboutYouActivity$SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess() {
        submitListener.activity.saveAndFinish();
    }

    @Override
    public void onFailure(final Exception e) {
        // no-op
    }
}
