package cc.seltavik.com.chefchili.activity;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.DataCallback;

/**
 * Receives the signed-in user's saved home filters and shows them on the filter page. The data
 * holds one list of {@link cc.seltavik.com.chefchili.dto.FilterSelection} per kind, under
 * "allergy", "cuisine", "course" and "diet"; a missing kind starts empty. A failed read keeps the
 * lists as they were (empty on the page's first load). Either way the progress dialog closes.
 */
class HomeFilterAllergyCuisineActivity$FilterLoadCallback implements DataCallback {

    final HomeFilterAllergyCuisineActivity activity;
    final Context context;
    final ProgressDialog progressDialog;

    HomeFilterAllergyCuisineActivity$FilterLoadCallback(HomeFilterAllergyCuisineActivity activity, Context context,
                                                        ProgressDialog progressDialog) {
        this.activity = activity;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(HashMap<String, Object> data) {
        // Null data leaves all four lists as they were.
        if (data != null) {
            // Each kind present replaces the page's list as a whole.
            activity.allergySelections = (ArrayList) data.get("allergy");
            activity.cuisineSelections = (ArrayList) data.get("cuisine");
            activity.courseSelections = (ArrayList) data.get("course");
            activity.dietSelections = (ArrayList) data.get("diet");
        }
        // Success and failure end the same way, so the page always leaves the loading state.
        showSelections();
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        showSelections();
    }

    private void showSelections() {
        // Dismissed only while it is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The page is redrawn from the lists after the dialog has closed.
        activity.restoreSelectionsUi();
    }
}
