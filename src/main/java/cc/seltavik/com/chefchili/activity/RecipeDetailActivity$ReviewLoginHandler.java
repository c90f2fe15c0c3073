/*
 * Continues a review action after login from the recipe detail screen. On success it logs an
 * analytics event and shows a loading dialog for 2.5 seconds. It then refreshes the recipe data,
 * dismisses the dialog and, 150 ms later, calls openReviews(false). The failure, progress and
 * start callbacks do nothing.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;

import com.seltavik.cc.global.R;

import listeners.LoginCallback;

class RecipeDetailActivity$ReviewLoginHandler implements LoginCallback {
    final View view;
    final RecipeDetailActivity detailActivity;

    RecipeDetailActivity$ReviewLoginHandler(final RecipeDetailActivity detailActivity, final View view) {
        this.detailActivity = detailActivity;
        this.view = view;
    }

    private void reenableLogin() {
        this.detailActivity.openReviews(false);
    }

    /**
     * Refresh and dismissal run before the delayed reopen, so the reviews screen is reached only
     * after the refresh call and after the dialog has closed.
     */
    private void finishLogin(final ProgressDialog dialog) {
        this.detailActivity.refreshRecipeData(true);
        dialog.dismiss();
        new Handler().postDelayed(() -> reenableLogin(), 150L);
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.getInstance(this.detailActivity.activity).logEvent("login_behaviour", "Firebase login", "from recipe review");
        final ProgressDialog progressDialog = new ProgressDialog(this.view.getContext());
        progressDialog.setMessage(this.detailActivity.getString(R.string.loading_data));
        progressDialog.show();
        new Handler().postDelayed(() -> finishLogin(progressDialog), 2500L);
    }

    @Override
    public void onProgress(final int n, final int n2) {
    }

    @Override
    public void start() {
    }
}
