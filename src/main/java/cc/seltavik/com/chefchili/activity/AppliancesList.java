/*
 * Shows the appliances that have enough recipes as a grid and opens a filtered recipe list when
 * one is tapped. onCreate first checks the session, then binds the layout and starts
 * LoadAppliancesTask, which fills the shared appliances list off the main thread and then swaps in
 * an adapter or the empty view. A tap goes through onApplianceClicked, which opens
 * RecipeListActivity under request code 1126. onActivityResult reloads the grid only when that
 * screen reports a keto phase change.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.ApplianceAdapter;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import com.seltavik.cc.global.R;
import database.AppDatabase;
import app.databinding.NavigationDrawerLayoutBinding;
import listeners.MenuPlannerListener;
import model.Appliance;
import tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.HashMap;

public class AppliancesList extends BaseNavigationActivity {

    private NavigationDrawerLayoutBinding binding;
    private Bundle intentExtras;
    private ArrayList appliances;

    /**
     * Builds a filter map with one key holding a one-element list. For example, course "Oven" and
     * type "appliance" give {"appliance": ["Oven"]}. The course also becomes the title of the next
     * screen. Request code 1126 must match the check in onActivityResult, or reloads after a phase
     * change stop happening.
     */
    private void openRecipeList(String course, String type) {
        Bundle bundle = new Bundle();
        HashMap<String, ArrayList<String>> filters = new HashMap<>();
        ArrayList<String> filter = new ArrayList<>();
        filter.add(course);
        filters.put(type, filter);
        RecipeFrom recipeFrom = new RecipeFrom.Builder("bkFromCourseList").setFilterMap(filters).build();
        bundle.putParcelable("recipe_from_parcelable", recipeFrom);
        bundle.putString("title", course);
        Intent recipeIntent = new Intent(this, RecipeListActivity.class);
        recipeIntent.putExtras(bundle);
        startActivityForResult(recipeIntent, 1126);
    }

    /**
     * Runs in three steps: show the progress bar, query the database, then build the UI. The query
     * result lives in the activity's appliances field, so click handlers index into the same list
     * the adapter shows.
     */
    private class LoadAppliancesTask extends BackgroundTask {

        @Override
        protected void onPreExecute() {
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void doInBackground() {
            // The resource value is passed as a minimum recipe count, so only appliances that meet
            // it are returned.
            int minRecipeCountForCourse = getResources().getInteger(R.integer.recipe_list_min_count_for_course);
            appliances = AppDatabase.getInstance(binding.progressBar.getContext()).getAppliances("appliance", minRecipeCountForCourse);
        }

        @Override
        protected void onPostExecute() {
            binding.progressBar.setVisibility(View.INVISIBLE);

            // A null or empty result hides the grid and shows the dimmed empty image instead of an
            // empty adapter.
            if (appliances != null && appliances.size() > 0) {
                ApplianceAdapter applianceAdapter =
                        new ApplianceAdapter(appliances, binding
                        .progressBar.getContext(), this::onItemClicked);
                binding.applianceList.setAdapter(applianceAdapter);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.applianceList.setVisibility(View.GONE);
                binding.emptyImage.setAlpha(0.2f);
            }
        }

        private void onItemClicked(View view, int position) {
            onApplianceClicked(position, view);
        }
    }

    private void onApplianceClicked(int position, View view) {
        // The list stays disabled from onStart until onFinish, so a second tap made during the
        // guarded click is ignored here.
        if (binding.applianceList.isEnabled()) {
            AppUtils.guardClick(view, new MenuPlannerListener() {
                @Override
                public void onStart() {
                    binding.applianceList.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    binding.applianceList.setEnabled(true);
                    // The position is read only once the guard finishes, which means it indexes
                    // the appliances list as it is at that moment.
                    openRecipeList(((Appliance) appliances.get(position)).getName(), "appliance");
                }
            });
        }
    }

    private void initBinding() {
        // setContentView inflates the layout and returns the binding; every later method depends
        // on this field being set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_applances_list);
        binding.navigationView.setNavigationItemSelectedListener(this);
    }

    private void setupViews() {
        // Keeps the launching intent's extras; onResume reads the toolbar title from them.
        intentExtras = getIntent().getExtras();
        binding.emptyView.setVisibility(View.GONE);
        // The column count comes from an integer resource, so it can differ per device
        // configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.appliance_list_items));
        binding.applianceList.setLayoutManager(gridLayoutManager);
        binding.applianceList.setHasFixedSize(true);
        setUpAdBanner();
        new LoadAppliancesTask().execute();
    }

    private boolean handleGuestAccess() {
        AppSession.refresh();
        // State 0 sends the user back through a session restart and closes this screen. Returning
        // true tells onCreate to skip binding, so no view code runs for it.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen("Appliance list page");
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1126) {
            if (resultCode == Activity.RESULT_OK) {
                // Other results from the recipe list leave the current grid as it is.
                if (data != null && data.getBooleanExtra("bk_is_keto_phase_changed", false)) {
                    new LoadAppliancesTask().execute();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes the drawer and does not leave the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setupViews uses the binding that initBinding creates.
        if (handleGuestAccess()) return;
        initBinding();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String title = intentExtras.getString("title", "");
        setUpActionBar(title, true, binding.drawerLayout, binding.toolbar);
    }
}
