/*
 * Lists the stored planned meals and lets the user delete one, which cancels its alarm, removes it
 * from PlannedMealStore and reloads the list. onCreate checks the session and reads preferences,
 * then binds the layout and sets up the RecyclerView, banner and list contents. A preference
 * counter spreads interstitial ads across back presses for users who are not ad-free. The first
 * exit only raises the counter, later exits show an interstitial, and an ad that was shown resets
 * the counter to 0.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.MenuPlannerListBinding;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seltavik.cc.global.R;

import database.PlannedMealStore;
import adapter.PlannedMealAdapter;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.services.AlarmReceivedBroadcastReceiver;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import java.util.List;

public class MenuPlannerListActivity extends BaseNavigationActivity {

    private MenuPlannerListBinding binding;
    /**
     * Set in checkAuth; it also holds the interstitial counter.
     */
    private SharedPreferences prefs;

    /**
     * Cancels the pending alarm associated with a planned meal if it exists.
     */
    private void cancelAlarm(int requestCode) {
        try {
            // The intent must match the one built when the alarm was scheduled, by target receiver
            // and request code. Extras are not part of PendingIntent matching, so they can be left
            // out here.
            Intent intent = new Intent(this, AlarmReceivedBroadcastReceiver.class);
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, AppUtils.getPendingIntentFlags());
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(alarmPendingIntent);
            System.out.println("Alarm canceled of :" + requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Alarm cancel error of :" + requestCode);
        }
    }

    /**
     * Loads the interstitial after the user has entered the screen at least once.
     */
    private void showInterstitialIfNeeded() {
        // Loads only when the next back press will show an ad, that is, when the counter is
        // already 1 or more.
        if (prefs.getInt("sp_planned_meal_interstitial_count", 0) >= 1) {
            loadInterstitialAd();
        }
    }

    /**
     * Inflates and configures the data-bound layout for the activity.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.menu_plan_list_layout);
    }

    /**
     * Deletes a single planned meal and refreshes the list.
     */
    private void handleDeletePlannedMeal(int requestCode, DialogInterface dialog, int which) {
        // requestCode is the shared key of both the alarm and the stored row.
        cancelAlarm(requestCode);
        PlannedMealStore store = PlannedMealStore.getInstance(this);
        store.deletePlannedMeal(requestCode);
        refreshPlannedMeals();
    }

    /**
     * Dismisses the confirmation dialog when deletion is cancelled.
     */
    private static void handleDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Finishes the current screen after the interstitial decision is handled.
     */
    private void finishAfterInterstitial(boolean adLoaded) {

        // The counter resets only when an ad was shown, so the next exit skips the ad. Otherwise
        // it stays at 1 and the next exit tries again.
        if (adLoaded) {
            prefs.edit().putInt("sp_planned_meal_interstitial_count", 0).apply();
        }

        // Calls the parent's back handling directly, bypassing the counter logic in this class's
        // onBackPressed.
        super.onBackPressed();
    }

    /**
     * Reloads the planned meals and toggles placeholder visibility based on data presence.
     */
    private void refreshPlannedMeals() {
        List plannedMeals = PlannedMealStore.getInstance(this).getPlannedMeals();
        // On an empty store the adapter is detached, the list and header are hidden, and only the
        // empty view shows.
        if (plannedMeals.size() == 0) {
            binding.plannedMealList.setAdapter(null);
            binding.plannedMealList.setVisibility(View.GONE);
            binding.plannedMealHeader.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.plannedMealList
                    .setAdapter(new PlannedMealAdapter(this, plannedMeals));
            binding.plannedMealList.setVisibility(View.VISIBLE);
            binding.plannedMealHeader.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

        }
    }

    /**
     * Configures RecyclerView dimensions, advertising, and ensures the interstitial flow is ready.
     */
    private void setupViews() {

        setActionBarTitle(getString(R.string.sub_title_remove_planned_menu));
        binding.plannedMealList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.plannedMealList.setLayoutManager(llm);
        setUpAdBanner();
        // The interstitial starts loading before the list is filled so it can be ready by the time
        // the user exits.
        showInterstitialIfNeeded();
        refreshPlannedMeals();
    }

    /**
     * Confirms the session state and seeds shared preferences plus analytics.
     */
    private boolean checkAuth() {
        AppSession.refresh();
        // State 0 means there is no valid session: the app restarts, this screen finishes, and
        // returning true makes onCreate stop.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        AnalyticsTracker.get(this).logEvent("Menu Planner list page");
        // prefs is set only after the session check passes; onBackPressed and the interstitial
        // steps read it.
        prefs = getPrefs(this);

        return false;
    }

    /**
     * Displays the confirmation dialog prior to deleting a planned meal.
     */
    public void confirmDelete(int requestCode) {
        // Deletion runs only from the positive button; the cancel button just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_planned_menu_msg)
                .setPositiveButton(R.string.ok_title_case, (dialog, which) -> handleDeletePlannedMeal(requestCode, dialog, which))
                .setNegativeButton(R.string.cancel_title_case, (dialog, which) -> handleDeleteCancelled(dialog, which))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Ad-free users leave at once. For others, a count of 0 is raised to 1 and the screen
        // closes, while a count of 1 or more shows the interstitial and leaves through
        // finishAfterInterstitial.
        if (!GlobalApplication.isAdFreeUser(prefs)) {
            int historyInterstisticCount = prefs.getInt("sp_planned_meal_interstitial_count", 0);
            if (historyInterstisticCount >= 1) {

                showInterstitialAd(this::finishAfterInterstitial);
            } else {
                prefs.edit().putInt("sp_planned_meal_interstitial_count", historyInterstisticCount + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkAuth()) {
            return;
        }
        setupBinding();
        setupViews();

    }
}
