/*
 * Handles the result of reporting a user from the recipe detail screen. On failure it shows an
 * error toast and dismisses the progress dialog. On success it shows a toast, dismisses the dialog
 * and, on a separate single-thread executor, inserts block records for the user. It then returns
 * to the UI thread and, after 300 ms, refreshes the recipe data so the new records take effect.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import database.AppDatabase;
import model.UserBlockRecord;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

import java.util.concurrent.Executors;

class RecipeDetailActivity$ReportUserHandler implements ReportUserListener {
    final String userId;
    final long timestamp;
    final String userName;
    final Context context;
    final ProgressDialog dialog;
    final RecipeDetailActivity detailActivity;

    RecipeDetailActivity$ReportUserHandler(final RecipeDetailActivity detailActivity, final String userId, final long timestamp, final String userName, final Context context, final ProgressDialog dialog) {
        this.detailActivity = detailActivity;
        this.userId = userId;
        this.timestamp = timestamp;
        this.userName = userName;
        this.context = context;
        this.dialog = dialog;
    }

    private void refreshRecipe() {
        this.detailActivity.refreshRecipeData(true);
    }

    private void scheduleRefresh() {
        // A Handler built with no argument binds to the calling thread's Looper, so this must run
        // on the UI thread.
        new Handler().postDelayed(() -> refreshRecipe(), 300L);
    }

    // Stores the reported user under both id and name so their content is hidden.
    private void saveBlockedUsers(final String id, final long time, final String name) {
        final UserBlockRecord data = new UserBlockRecord(id, 1, time);
        AppDatabase.getInstance(this.detailActivity).insertBlockedUser(data);
        // A name record is skipped when the name is null or equals the id ignoring case, so "Sam"
        // and "sam" give only one row.
        if (name != null && !name.equalsIgnoreCase(id)) {
            final UserBlockRecord nameRecord = new UserBlockRecord(name, 1, time);
            AppDatabase.getInstance(this.detailActivity).insertBlockedUser(nameRecord);
        }
        // Posting to the UI thread matters: this method runs on the executor thread, which has no
        // Looper, so building a Handler there would throw.
        this.detailActivity.runOnUiThread(() -> scheduleRefresh());
    }

    @Override
    public void onFailure(final Exception ex) {
        AppUtils.showToast(this.context, R.string.report_fail);
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess() {
        // The inserts run off the calling thread, so the toast and dismissal below happen at once
        // without waiting for the database.
        Executors.newSingleThreadExecutor().execute(() -> saveBlockedUsers(userId, timestamp, userName));
        AppUtils.showToast(this.context, R.string.report_user_success);
        this.dialog.dismiss();
    }
}
