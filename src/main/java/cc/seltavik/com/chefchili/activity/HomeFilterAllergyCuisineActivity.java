/*
 * Runs the first page of a two-step home filter flow, where the user picks cuisines and allergy
 * exclusions before moving on to the course and diet page. onCreate and onNewIntent build the
 * binding and view model, hide sections according to resource flags, then load stored selections:
 * guests read them from shared preferences, other users fetch them through UserSession with a
 * callback. The four selection lists are shared state that the click handlers change and that are
 * all forwarded to HomeFilterCourseDietActivity under request code 312. Pressing back outside the
 * settings path runs a background task that clears saved filters and opens HomeActivity.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.AllergyFilterLayoutBinding;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import model.CuisineItem;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import androidx.appcompat.content.res.AppCompatResources;

import viewmodel.FilterViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.CuisineAdapter;

import tasks.BackgroundTask;

import database.AppDatabase;

public class HomeFilterAllergyCuisineActivity extends BaseNavigationActivity {

    private AllergyFilterLayoutBinding binding;
    private SharedPreferences prefs;
    /**
     * The four selection lists hold FilterSelection objects; they stay null until loadFilters or
     * restoreSelectionsUi assigns them, and all four travel as extras to the next page.
     */
    ArrayList cuisineSelections;
    ArrayList allergySelections;
    ArrayList courseSelections;
    ArrayList dietSelections;
    private Bundle extras;
    private FilterViewModel viewModel;
    private ArrayList cuisineList;
    /**
     * Set when the launching intent's intentFromPage extra equals bk_from_Settings_page, ignoring
     * case; it makes back simply close the page and is passed on to the next page.
     */
    private boolean fromSettingsPage;
    /**
     * True from the back task's onPreExecute until its onPostExecute, so a second back press shows
     * a toast instead of starting another task.
     */
    private boolean backDialogShown;

    /**
     * Skip empties only the cuisine and allergy choices, so the next page receives empty lists for
     * this page's filters while course and diet lists are kept.
     */
    private void onSkipClick(View view) {
        if (cuisineSelections != null) {
            cuisineSelections.clear();
        }
        if (allergySelections != null) {
            allergySelections.clear();
        }
        AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page skip");
        openCourseDietPage();
    }

    private void onSubmitClick(View view) {
        AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page submit");
        openCourseDietPage();
    }

    private void onCuisineItemClick(View view, int position, boolean isSelected) {
        // position indexes cuisineList, which populateCuisineGrid set to the same list the adapter
        // shows, so this is the tapped item.
        toggleCuisineSelection((CuisineItem) cuisineList.get(position), isSelected);
    }

    /**
     * Marks each incoming cuisine whose id matches a stored selection before building the adapter,
     * so restored choices show as selected. Example: selections with ids 3 and 7 mark cuisines 3
     * and 7 and leave the rest untouched; items are never unmarked here. A null list leaves the
     * grid unchanged.
     */
    private void populateCuisineGrid(ArrayList<CuisineItem> cuisines) {
        if (cuisines != null) {
            if (cuisineSelections != null && cuisineSelections.size() > 0) {
                Iterator it = cuisineSelections.iterator();
                while (it.hasNext()) {
                    FilterSelection filterSelection = (FilterSelection) it.next();
                    Iterator cuisineIterator = cuisines.iterator();
                    while (cuisineIterator.hasNext()) {
                        CuisineItem cuisineItem = (CuisineItem) cuisineIterator.next();
                        // Matching is by id only; the name and image stored in the selection are
                        // not compared.
                        if (cuisineItem.getId() == filterSelection.getId()) {
                            cuisineItem.setSelected(true);
                        }
                    }
                }
            }
            this.cuisineList = cuisines;
            CuisineAdapter adapter = new CuisineAdapter(this, cuisines, (view, position, selected) -> HomeFilterAllergyCuisineActivity.this.onCuisineItemClick(view, position, selected));
            binding.cuisineRecyclerView.setAdapter(adapter);
        }
    }

    private void observeCuisines() {
        // The grid column count comes from an integer resource; the observer rebuilds the whole
        // adapter each time the view model publishes a new list, and if getCuisines returns null
        // nothing is observed.
        binding.cuisineRecyclerView.setLayoutManager(new GridLayoutManager((Context) this, getResources().getInteger(R.integer.home_filter_min_count_for_cuisine)));
        binding.cuisineRecyclerView.setHasFixedSize(true);
        Observer<ArrayList<CuisineItem>> cuisineObserver = new Observer<ArrayList<CuisineItem>>() {
            @Override
            public void onChanged(ArrayList<CuisineItem> cuisineItems) {
                HomeFilterAllergyCuisineActivity.this.populateCuisineGrid(cuisineItems);
            }
        };
        LiveData<ArrayList<CuisineItem>> cuisines = this.viewModel.getCuisines();
        if (cuisines != null) {
            cuisines.observe(this, cuisineObserver);
        }
    }

    /**
     * Replaces any null selection list with an empty one so later toggles and the intent extras
     * get a list, then paints stored allergy ids onto their icons: 6 seafood, 8 dairy, 52 nut; any
     * other id is ignored. Finally it either starts observing cuisines or, for country based apps,
     * hides the cuisine section.
     */
    final void restoreSelectionsUi() {
        if (this.cuisineSelections == null) {
            this.cuisineSelections = new ArrayList();
        }
        if (this.allergySelections == null) {
            this.allergySelections = new ArrayList();
        }
        if (this.courseSelections == null) {
            this.courseSelections = new ArrayList();
        }
        if (this.dietSelections == null) {
            this.dietSelections = new ArrayList();
        }
        if (this.allergySelections.size() > 0) {
            Iterator it = this.allergySelections.iterator();
            while (it.hasNext()) {
                FilterSelection filterSelection = (FilterSelection) it.next();
                int id = filterSelection.getId();
                if (id != 6) {
                    if (id != 8) {
                        if (id == 52) {
                            updateToggleBackground(this.binding.nutIcon, true);
                        }
                    } else {
                        updateToggleBackground(this.binding.dairyIcon, true);
                    }
                } else {
                    updateToggleBackground(this.binding.seafoodIcon, true);
                }
            }
        }
        if (!getResources().getBoolean(R.bool.countryBasedApp)) {
            observeCuisines();
            return;
        }
        // Country based apps have no cuisine section; the allergy section takes its space
        this.binding.cuisineSection.setVisibility(View.GONE);
        // -1 is MATCH_PARENT width; height 0 with weight 0.82 lets the remaining section take its
        // weighted share of the vertical space.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 0.82f);
        binding.allergySection.setLayoutParams(layoutParams);
    }

    /**
     * Each allergy option has its own boolean resource; if all three are off the whole allergy
     * section is hidden and the cuisine section takes its weight. Either way it ends by loading
     * saved filters, which then fill the UI.
     */
    private void configureFilterVisibility() {
        boolean showSeafood = getResources().getBoolean(R.bool.showSeafoodFilter);
        boolean showNut = getResources().getBoolean(R.bool.showNutFilter);
        boolean showDairy = getResources().getBoolean(R.bool.showDairyFilter);
        if (showSeafood || showNut || showDairy) {
            binding.seafoodLayout.setVisibility(showSeafood ? View.VISIBLE : View.GONE);
            binding.nutLayout.setVisibility(showNut ? View.VISIBLE : View.GONE);
            binding.dairyLayout.setVisibility(showDairy ? View.VISIBLE : View.GONE);
        } else {
            binding.allergySection.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 0.82f);
            binding.cuisineSection.setLayoutParams(layoutParams);
        }
        loadFilters(this);
    }

    private void initFromIntent() {
        AppSession.refresh();
        // A refreshed session state of 0 restarts the app session and finishes this page.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }
        this.extras = getIntent().getExtras();
        this.prefs = getPrefs(this);
        AnalyticsTracker.getInstance(this).logScreen("Home Filter Allergy Cuisine page");
        AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page show");
        this.fromSettingsPage = "bk_from_Settings_page".equalsIgnoreCase(getIntent().getStringExtra("intentFromPage"));
    }

    final void clearList(ArrayList list) {
        (list == null ? new ArrayList<>() : list).clear();
    }

    /**
     * Both buttons are disabled so repeated taps cannot launch the next page twice;
     * onActivityResult enables them again. The incoming extras are copied forward with the four
     * lists, and the settings marker is repeated so the next page keeps the same back behaviour.
     */
    private void openCourseDietPage() {
        binding.skipButton.setEnabled(false);
        binding.submitButton.setEnabled(false);
        Intent intent = new Intent(this, HomeFilterCourseDietActivity.class);
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        intent.putExtras(this.extras);
        intent.putExtra("bk_home_filter_cuisine_list", this.cuisineSelections);
        intent.putExtra("bk_home_filter_allergy_list", this.allergySelections);
        intent.putExtra("bk_home_filter_diet_list", this.dietSelections);
        intent.putExtra("bk_home_filter_course_list", this.courseSelections);
        if (this.fromSettingsPage) {
            intent.putExtra("intentFromPage", "bk_from_Settings_page");
        }
        startActivityForResult(intent, 312);
    }

    /**
     * Matches existing selections by name, ignoring case, rather than by id; a match is removed,
     * otherwise a new selection with the given id and name is added, and the icon then shows the
     * exclude drawable only when the option was just added. Example: tapping dairy twice adds id
     * 8, then removes it and restores the plain selector. Breaking right after remove stops
     * iterating over the changed list.
     */
    private void toggleAllergySelection(int foodTypeID, String foodTypeName, View targetView) {
        Iterator it = this.allergySelections.iterator();
        boolean removed = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            FilterSelection selection = (FilterSelection) it.next();
            if (foodTypeName.equalsIgnoreCase(selection.getName())) {
                this.allergySelections.remove(selection);
                removed = true;
                break;
            }
        }
        if (!removed) {
            FilterSelection newSelection = new FilterSelection();
            newSelection.setId(foodTypeID);
            newSelection.setName(foodTypeName);
            this.allergySelections.add(newSelection);
        }
        updateToggleBackground(targetView, !removed);
    }

    private void updateToggleBackground(View targetView, boolean selected) {
        // Selected means excluded here, so the exclude drawable marks an active allergy filter.
        targetView.setBackground(AppCompatResources.getDrawable(this, selected ? R.drawable.icn_filter_selector_exclude : R.drawable.icn_filter_selector));
    }

    private void initViewModel() {
        // ViewModelProvider scoped to this activity returns the same FilterViewModel across
        // configuration changes; the null check skips the lookup on repeat calls from onNewIntent.
        if (this.viewModel == null) {
            this.viewModel = (FilterViewModel) new ViewModelProvider(this).get(FilterViewModel.class);
        }
    }

    private void bindClickListeners() {
        // Each allergy row passes its fixed food type id, nut 52, dairy 8, seafood 6, matching the
        // ids restoreSelectionsUi maps back to icons.
        binding.nutLayout.setOnClickListener(view -> onFilter52Click(view));
        binding.dairyLayout.setOnClickListener(view -> onFilter8Click(view));
        binding.seafoodLayout.setOnClickListener(view -> onFilter6Click(view));
        binding.skipButton.setOnClickListener(view -> onSkipClick(view));
        binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    private void closeActivity() {
        finish();
    }

    private String getFoodTypeLabel(int foodTypeID) {
        // The label comes from the local database food_type table, so the stored selection name is
        // whatever that table holds for the id.
        return AppDatabase.getInstance(this).getNameById("food_type", foodTypeID);
    }

    // Tries the primary reader, then the fallback reader, then gives an empty list
    private ArrayList loadSelectionList(final String prefKey, String tableName, boolean isCuisineList) {
        // Any exception from the first reader switches to the fallback with the same arguments; if
        // that also throws, an empty list is returned so the caller still gets a list.
        try {
            return AppUtils.readFilterSelections(
                    prefs,
                    prefKey, this, tableName, isCuisineList
            );
        } catch (Exception e) {
            try {
                return AppUtils.readFilterSelectionsFallback(
                        prefs,
                        prefKey, this, tableName, isCuisineList
                );
            } catch (Exception fallbackError) {
                return new ArrayList();
            }
        }
    }

    /**
     * Guests have no fetched profile here, so their four lists are read from shared preference
     * keys paired with database tables and the UI is restored at once. Other users get a progress
     * dialog while UserSession fetches filters; the callback receives this activity, the context
     * and the dialog.
     */
    private void loadFilters(Context context) {
        if (UserSession.isGuestUser()) {
            try {
                this.cuisineSelections = loadSelectionList("sp_home_filter_cuisine_list", "ethnicity", true);

                this.allergySelections = loadSelectionList("sp_home_filter_allergy_list", "food_type", false);

                this.courseSelections = loadSelectionList("sp_home_filter_course_list", "course", false);

                this.dietSelections = loadSelectionList("sp_home_filter_diet_list", "type_of_diet", false);

                System.out.println("HomeFilter: existing local filter available: selectedAllergies:" + this.allergySelections.size() + " selectedCourses:" + this.courseSelections.size() + " selectedCuisines:" + this.cuisineSelections.size() + " selectedDiets:" + this.dietSelections.size());
            } catch (Exception e) {
                System.out.println("Guest login:getting local filters error:\n" + e);
                e.printStackTrace();
            }
            // Runs even after a read error, so any list left null becomes empty before a click
            // handler uses it.
            restoreSelectionsUi();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(getString(R.string.firebase_getting_detail_msg));
        // Not cancelable, so back or outside taps cannot dismiss it while the fetch runs.
        progressDialog.setCancelable(false);
        if (context != null) {
            progressDialog.show();
        }
        UserSession.fetchUserFilters(false, new HomeFilterAllergyCuisineActivity$FilterLoadCallback(this,
                context
                ,
                progressDialog
        ));
    }

    /**
     * isSelected is the item's state before the tap: true removes the selection with the same id,
     * false appends a new one copying id, name and image. The item flag is then flipped so the
     * adapter shows the new state. Example: tapping an unselected cuisine with id 4 adds selection
     * 4 and marks the item selected.
     */
    private void toggleCuisineSelection(CuisineItem item, boolean isSelected) {
        if (isSelected) {
            Iterator it = this.cuisineSelections.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                FilterSelection filterSelection = (FilterSelection) it.next();
                if (item.getId() == filterSelection.getId()) {
                    this.cuisineSelections.remove(filterSelection);
                    break;
                }
            }
        } else {
            FilterSelection newSelection = new FilterSelection();
            newSelection.setId(item.getId());
            newSelection.setName(item.getName());
            newSelection.setImage(item.getImage());
            this.cuisineSelections.add(newSelection);
        }
        item.setSelected(!isSelected);
    }

    private void initBinding() {
        // Data binding sets the layout as the content view; doing it once lets onNewIntent reuse
        // the same binding and views.
        if (this.binding == null) {
            this.binding = (AllergyFilterLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_home_filter_allergy_cuisine);
        }
    }

    private void onFilter52Click(View view) {
        toggleAllergySelection(52, getFoodTypeLabel(52), binding.nutIcon);
    }

    private void onFilter8Click(View view) {
        toggleAllergySelection(8, getFoodTypeLabel(8), binding.dairyIcon);
    }

    private void onFilter6Click(View view) {
        toggleAllergySelection(6, getFoodTypeLabel(6), binding.seafoodIcon);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for any result, since openCourseDietPage disabled both buttons before
        // leaving.
        binding.skipButton.setEnabled(true);
        binding.submitButton.setEnabled(true);
        // Request 312 with RESULT_OK and is_to_exit_page set means the next page finished the
        // filter flow, so this page closes too.
        if (requestCode == 312 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("is_to_exit_page", false)) {
            System.out.println("HomeFilterAllergyCuisineActivity : onActivityResult finish called");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("HomeFilterAllergyCuisineActivity : onBackPressed called");
        // From settings, back just closes; otherwise the first press runs the task that resets
        // filters and goes home.
        if (this.fromSettingsPage) {
            super.onBackPressed();
        } else if (!this.backDialogShown) {
            AnalyticsTracker.getInstance(this).logEvent("user_action", "home_filter_action", "first page backpress");
            new HomeFilterAllergyCuisineActivity.FilterBackDialog(this).execute();
        } else {
            // Shown while the back task is still running, instead of starting a second one.
            AppUtils.showToast(this, R.string.firebase_getting_detail_msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // The feature has to be requested before super.onCreate and before content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With the window background cleared, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstance);
        // initFromIntent runs before the binding exists, so prefs, extras and the settings flag
        // are ready when loadFilters and the handlers need them.
        initFromIntent();
        AppUtils.initContext(getBaseContext());
        initBinding();
        initViewModel();
        configureFilterVisibility();
        bindClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("HomeFilterAllergyCuisineActivity : onNewIntent called");
        // initFromIntent is not repeated, so extras, prefs and fromSettingsPage keep their
        // first-launch values; configureFilterVisibility reloads the filters and the listeners are
        // rebound.
        initBinding();
        initViewModel();
        configureFilterVisibility();
        bindClickListeners();
    }

    /**
     * Runs on back press: onPreExecute raises backDialogShown, doInBackground clears the user's
     * saved filters, sets the food preference to show all and clears the local database filter
     * values, then onPostExecute marks the home filter as done, opens HomeActivity with the
     * original extras and closes this page.
     */
    private class FilterBackDialog extends BackgroundTask {
        private final Context context;

        public FilterBackDialog(Context context) {
            this.context = context;
        }

        @Override
        protected void doInBackground() {
            try {
                // Each clearing step catches its own exception so a failure in one does not stop
                // the preference resets and database update.
                UserSession.saveUserFilters(null, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlobalApplication.setFoodPreference(prefs, "foodPrefAll");
            GlobalApplication.setFoodPrefFiltered(prefs, false);
            GlobalApplication.setFoodPrefSaved(prefs, false);
            try {
                AppDatabase.getInstance(this.context).updateFilterPreferences(null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute() {
            // Both flags are written before HomeActivity is started; apply updates the in-memory
            // preferences at once and persists them in the background.
            prefs.edit()
                    .putBoolean("sp_home_filter_applied", true)
                    .putBoolean("sp_home_filter_app_path_used", true)
                    .apply();
            Intent intent = new Intent(this.context, HomeActivity.class);
            if (HomeFilterAllergyCuisineActivity.this.extras == null) {
                HomeFilterAllergyCuisineActivity.this.extras = new Bundle();
            }
            intent.putExtras(HomeFilterAllergyCuisineActivity.this.extras);
            startActivity(intent);
            // Cleared before closing so a later back press can start the task again if this
            // instance is still around.
            backDialogShown = false;
            closeActivity();
        }

        @Override
        protected void onPreExecute() {
            backDialogShown = true;
        }
    }
}
