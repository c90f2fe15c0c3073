/*
 * Second step of a home filter flow. It shows course and diet choices as two grids fed by a
 * FilterViewModel and merges them with the cuisine and allergy lists from the starting Intent.
 * Everything is saved when the user submits or skips. onCreate reads the Intent and shared
 * preferences first, then builds the binding and view model, and only then wires the lists,
 * because the list setup reads all of these. The selection lists are shared mutable state: adapter
 * callbacks add and remove entries, and vegan and vegetarian choices lock and clear dependent
 * diets. SaveFilterTask writes the lists to preferences or the user session, to AppDatabase and to
 * the food preference keys, then starts HomeActivity and returns an is_to_exit_page result.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.HomeFilterCourseDietBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import models.FilterItem;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import java.util.ArrayList;

import viewmodel.FilterViewModel;
import adapters.FilterCourseAdapter;
import adapters.RecipeListData;
import tasks.BackgroundTask;
import database.AppDatabase;

public class HomeFilterCourseDietActivity extends BaseNavigationActivity {

    /**
     * Cuisine and allergy selections are not edited on this screen; they come from the starting
     * Intent and are only passed on when saving.
     */
    private ArrayList cuisineSelections;
    private ArrayList allergySelections;
    /**
     * Diet and course lists hold FilterSelection entries and may be null after readIntentData or
     * after a skip, so the setup methods create them on demand.
     */
    private ArrayList dietSelections;
    private ArrayList courseSelections;
    /**
     * Kept so toggleDietSelection can refresh every row after locking changes other items.
     */
    private RecipeListData dietAdapter;
    /**
     * Extras of the starting Intent, captured in initLists and forwarded to HomeActivity by
     * goToHome.
     */
    private Bundle extras;
    /**
     * Sent back as is_to_exit_page by finish(); set true on skip and after saving, left false on
     * back press.
     */
    private boolean exitRequested;
    private FilterViewModel viewModel;
    private HomeFilterCourseDietBinding binding;
    private SharedPreferences sharedPrefs;
    /**
     * Current diet items; onDietItemToggled indexes this list by adapter position and
     * syncDependentDiets scans it by name.
     */
    private ArrayList dietItems;


    /**
     * Must run after initBinding and initViewModel, because it reads binding and viewModel.
     */
    private void initLists() {
        // Captured here so goToHome can forward the same extras later.
        extras = getIntent().getExtras();
        // When courseBasedApp is false the course grid is built; when true the course panel is
        // hidden and the diet panel takes the freed space.
        if (!getResources().getBoolean(R.bool.courseBasedApp)) {
            setupCourseList();
        } else {
            binding.coursePanel.setVisibility(View.GONE);
            // Height 0 with weight 0.79 lets the parent LinearLayout size the diet panel by weight
            // instead of by its own height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.79f);
            binding.dietPanel.setLayoutParams(params);
        }
        setupDietList();
    }

    private void setupCourseList() {
        // The Intent may carry no course list, so an empty one is created before toggles add to
        // it.
        if (courseSelections == null) {
            courseSelections = new ArrayList();
        }
        RecyclerView recyclerView = binding.courseRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, this.getResources().getInteger(R.integer.home_filter_min_count_for_course)));
        recyclerView.setHasFixedSize(true);
        // With this activity as owner the observer runs on each emission while the activity is
        // started, and every run builds a new adapter.
        Observer<ArrayList<FilterItem>> dataUpdateObserver = this::onCourseListLoaded;
        LiveData<ArrayList<FilterItem>> courseItems = viewModel.getCourseItems();
        if (courseItems != null) {
            courseItems.observe(this, dataUpdateObserver);
        }
    }

    private void onCourseListLoaded(ArrayList<FilterItem> arrayList) {
        if (arrayList != null) {
            // Marks every loaded item whose ID matches a prior selection, so choices from the
            // Intent or from earlier toggles show as selected.
            if (courseSelections != null && courseSelections.size() > 0) {
                for (FilterSelection selItem : (ArrayList<FilterSelection>) courseSelections) {
                    for (FilterItem item : arrayList) {
                        if (item.getId() == selItem.getId()) {
                            item.setSelected(true);
                        }
                    }
                }
            }

            /**
             *  drop the entry with ID = 16 from the course list
             * */
            for (FilterItem item : arrayList) {
                if (item.getId() == 16) {
                    // The loop breaks right after the removal, because stepping an ArrayList
                    // iterator again after remove throws ConcurrentModificationException.
                    arrayList.remove(item);
                    break;
                }
            }


            // The callback resolves positions against the same trimmed list the adapter shows, so
            // positions stay aligned after the removal.
            binding.courseRecyclerView.setAdapter(new FilterCourseAdapter(this, arrayList, (view, adapterPosition, isUiClick) -> onCourseItemToggled(arrayList, view, adapterPosition, isUiClick)));


        }
    }

    /**
     * The position indexes the list given when the adapter was created; a later emission replaces
     * the list and the adapter together.
     */
    private void onCourseItemToggled(ArrayList arrayList, View v, int position, boolean isUiClick) {
        toggleCourseSelection((FilterItem) arrayList.get(position), isUiClick);
    }

    private void setupDietList() {
        // Intent selections are extended with diets stored in shared preferences, so a saved
        // vegan, vegetarian, beef or pork choice appears preselected.
        if (dietSelections == null) {
            dietSelections = new ArrayList();
        }

        try {
            // Requires sharedPrefs, which readIntentData sets before initLists runs.
            String selDietPref = GlobalApplication.getFoodPreference(sharedPrefs);
            boolean isBeefSelected = GlobalApplication.isBeefSelected(sharedPrefs);
            boolean isPorkSelected = GlobalApplication.isPorkSelected(sharedPrefs);


            // Only the two listed values add a selection; any other value, such as foodPrefAll
            // written by savePreferences, adds none here.
            switch (selDietPref) {
                case "foodPrefVegan":
                    addDietSelection(dietSelections, 16, this.getString(R.string.preference_vegan));
                    break;

                case "foodPrefVeg":
                    addDietSelection(dietSelections, 15, this.getString(R.string.preference_vegetarian));
                    break;
            }
            if(isBeefSelected)
                addDietSelection(dietSelections, 38, this.getString(R.string.home_filter_diet_beef_text));
            if(isPorkSelected)
                addDietSelection(dietSelections, 50, this.getString(R.string.home_filter_diet_pork_text));

        } catch (Exception e) {
            // A failure while reading preferences is printed and skipped, so the grid is still set
            // up with whatever selections exist.
            e.printStackTrace();
        }


        RecyclerView recyclerView = binding.dietRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, this.getResources().getInteger(R.integer.home_filter_min_count_for_diet)));
        recyclerView.setHasFixedSize(true);

        Observer<ArrayList<FilterItem>> dataUpdateObserver = this::onDietListLoaded;
        // This local LiveData hides the dietItems field of the same name; the field is filled
        // later in onDietListLoaded.
        LiveData<ArrayList<FilterItem>> dietItems = viewModel.getDietItems();
        if (dietItems != null) {
            dietItems.observe(this, dataUpdateObserver);
        }

    }


    /**
     * Adds an entry only when no selection with the same ID exists. For example, with an ID 15
     * entry already present, adding ID 15 does nothing while adding ID 38 appends a new entry.
     */
    private void addDietSelection(ArrayList dietSelections, int dietId, String dietName) {
        boolean isUnique = true;
        for (FilterSelection selectedDiet : (ArrayList<FilterSelection>) dietSelections) {
            if (selectedDiet.getId() == dietId) {
                isUnique = false;
                break;
            }
        }
        if (isUnique) {
            FilterSelection newSelectedDiet = new FilterSelection();
            newSelectedDiet.setId(dietId);
            newSelectedDiet.setName(dietName);
            dietSelections.add(newSelectedDiet);
        }
    }

    private void onDietListLoaded(ArrayList arrayList) {
        if (arrayList != null) {
            // Stored before syncDependentDiets runs, since that method iterates the field.
            dietItems = arrayList;
            if (dietSelections != null && dietSelections.size() > 0) {
                for (FilterSelection selItem : (ArrayList<FilterSelection>) dietSelections) {
                    for (FilterItem item : (ArrayList<FilterItem>) arrayList) {
                        if (item.getId() == selItem.getId()) {
                            item.setSelected(true);
                            // isClicked false locks and deselects dependent items without removing
                            // anything from dietSelections.
                            syncDependentDiets(item.getName(), false, false);
                        }
                    }
                }
            }
            // A new adapter is built for each emission over the stored list, and its callback
            // reads dietItems by position.
            dietAdapter = new RecipeListData(this, dietItems, (view, adapterPosition, isUserInteraction) -> onDietItemToggled(view, adapterPosition, isUserInteraction));
            binding.dietRecyclerView.setAdapter(dietAdapter);
        }
    }

    private void onDietItemToggled(View v, int position, boolean isUserInteraction) {
        toggleDietSelection((FilterItem) dietItems.get(position), isUserInteraction);
    }

    private void readIntentData() {
        // A state of 0 restarts the session and closes this screen; finish only marks the activity
        // to close, so onCreate still runs the remaining setup.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }

        // Must be set before initLists, because setupDietList and the save task read these
        // preferences.
        sharedPrefs = getPrefs(this);

        /**
         *  Tracking
         * */
        AnalyticsTracker.getInstance(this).trackScreen("Home Filter Course Diet page");
        AnalyticsTracker.getInstance(this).trackEvent("user_action", "home_filter_action", "second page show");

        /**
         *  Reading cuisine and allergy filters
         * */

        Intent startupIntent = getIntent();

        // Each list is null when the Intent lacks the key; the save path passes these two on as
        // they are.
        cuisineSelections = startupIntent.getParcelableArrayListExtra("bk_home_filter_cuisine_list");
        allergySelections = startupIntent.getParcelableArrayListExtra("bk_home_filter_allergy_list");


        // These replace any earlier lists; setupCourseList and setupDietList turn a null result
        // into an empty list.
        dietSelections = startupIntent.getParcelableArrayListExtra("bk_home_filter_diet_list");
        courseSelections = startupIntent.getParcelableArrayListExtra("bk_home_filter_course_list");


    }

    private void initBinding() {
        // Also sets the content view, which must come after the window feature request in
        // onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_filter_course_diet);
    }

    private void initViewModel() {
        // Scoped to this activity, so the same FilterViewModel instance survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
    }

    private void setClickListeners() {

        binding.skipButton.setOnClickListener(v -> onSkipClicked(v));

        binding.submitButton.setOnClickListener(v -> onSubmitClicked(v));


    }

    private void onSubmitClicked(View v) {
        AnalyticsTracker.getInstance(this).trackEvent("user_action", "home_filter_action", "second page submit");
        new SaveFilterTask().execute();
    }


    private void onSkipClicked(View v) {
        // Disabled at once so further taps on skip are ignored.
        binding.skipButton.setEnabled(false);
        // Skipping discards course and diet choices by emptying both lists and setting them to
        // null. savePreferences reads null diet selections as no diet, giving foodPrefAll with
        // beef and pork false.
        if (this.dietSelections != null) {
            dietSelections.clear();
            dietSelections = null;
        }

        if (this.courseSelections != null) {
            courseSelections.clear();
            courseSelections = null;
        }
        // Reported through finish() so the caller learns that the whole flow should close.
        exitRequested = true;
        // When opened from settings the screen just closes; otherwise the null course and diet
        // lists are saved with the untouched cuisine and allergy lists before going home.
        if ("bk_from_Settings_page".equalsIgnoreCase(getIntent().getStringExtra("intentFromPage"))) {
            finish();
        } else {
            AnalyticsTracker.getInstance(HomeFilterCourseDietActivity.this).trackEvent("user_action", "home_filter_action", "second page skip");
            new HomeFilterCourseDietActivity.SaveFilterTask().execute();

        }
    }


    /**
     * The save uses three hooks: onPreExecute blocks the buttons and starts the loading animation,
     * doInBackground persists the selections, and onPostExecute schedules the move to
     * HomeActivity.
     */
    private class SaveFilterTask extends BackgroundTask {
        /**
         * Both fields point at the enclosing activity; the inner class reaches its selection
         * lists, preferences and binding through them.
         */
        Context appContext = HomeFilterCourseDietActivity.this;
        HomeFilterCourseDietActivity activity = HomeFilterCourseDietActivity.this;

        @Override
        protected void doInBackground() {
            try {
                // Guest users keep filters in shared preferences under sp_ keys; other users store
                // them through UserSession.
                if (UserSession.isGuestUser()) {
                    //Save preferences as sharedPreferences for a guest, where the first page reads them
                    AppUtils.saveList(sharedPrefs, "sp_home_filter_cuisine_list", activity.cuisineSelections);
                    AppUtils.saveList(sharedPrefs, "sp_home_filter_allergy_list", activity.allergySelections);
                    AppUtils.saveList(sharedPrefs, "sp_home_filter_course_list", activity.courseSelections);
                    AppUtils.saveList(sharedPrefs, "sp_home_filter_diet_list", activity.dietSelections);
                } else {
                    //Otherwise hand the filters to the user session, where the first page reads them
                    UserSession.saveFilters(activity.allergySelections, activity.cuisineSelections,
                            activity.courseSelections, activity.dietSelections, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept separate from the block above, so a failure saving the lists still lets the
            // diet preference, database copy and flags be written.
            try {
                activity.savePreferences();
                try {
                    // Wrapped on its own so a database failure does not stop the flag writes
                    // below.
                    AppDatabase.getInstance(appContext).saveFilterSelections(
                            activity.cuisineSelections, activity.dietSelections,
                            activity.allergySelections, activity.courseSelections);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Written last, after every save attempt. If savePreferences throws, this write is
                // skipped and the flag keeps the false set in onPreExecute.
                activity.sharedPrefs.edit().putBoolean("sp_home_filter_applied", true)
                        .putBoolean("sp_home_filter_app_path_used", true).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPreExecute() {
            // Cleared before saving so the flag reads true only after doInBackground completes its
            // writes.
            activity.sharedPrefs.edit().putBoolean("sp_home_filter_applied", false).apply();
            activity.binding.submitButton.setEnabled(false);
            activity.binding.skipButton.setEnabled(false);
            activity.startEntryAnimation();
        }

        @Override
        protected void onPostExecute() {
            // Posts to a Handler on the current thread's Looper with a 10 ms delay instead of
            // finishing inline.
            long delay = 10;
            new Handler().postDelayed(this::finishAndGoHome, delay);
        }


        private void finishAndGoHome() {
            activity.goToHome();
            // Set before finish so the result reports is_to_exit_page true.
            activity.exitRequested = true;
            // The buttons are re-enabled only just before the activity closes.
            activity.binding.skipButton.setEnabled(true);
            activity.binding.submitButton.setEnabled(true);
            activity.finish();
        }
    }

    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // An Intent without extras leaves extras null, so an empty Bundle is used instead.
        if (extras == null) {
            extras = new Bundle();
        }
        intent.putExtras(extras);
        startActivity(intent);
    }


    private void startEntryAnimation() {
        // Swaps the content for the loading view and fades the header with 250 as its duration.
        // The course panel follows after 200 ms and the diet panel after 400 ms, so the two panels
        // appear in sequence.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.submitButton.setEnabled(false);
        binding.skipButton.setEnabled(false);
        AppUtils.animateOut(binding.headerLayout, 250, null);
        new Handler().postDelayed(this::animateFirstPanel, 200);
        new Handler().postDelayed(this::animateSecondPanel, 400);

    }

    private void animateFirstPanel() {
        AppUtils.animateIn(binding.coursePanel, 600, null);
    }

    private void animateSecondPanel() {
        AppUtils.animateIn(binding.dietPanel, 700, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestFeature must come before any content is set, so it precedes super.onCreate and
        // initBinding.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);

        // Must run before initLists, because it sets sharedPrefs and the selection lists that the
        // list setup reads.
        readIntentData();

        AppUtils.configure(getBaseContext());
        initBinding();
        initViewModel();
        initLists();

        setClickListeners();


    }

    @Override
    public void onBackPressed() {
        AnalyticsTracker.getInstance(HomeFilterCourseDietActivity.this).trackEvent("user_action", "home_filter_action", "second page backpress");
        // The default back handling calls finish, so the result carries is_to_exit_page false
        // unless a skip or save already set it.
        super.onBackPressed();
    }

    /**
     * The adapter's boolean sets the direction: true removes the first selection with the item's
     * ID and clears its mark, while false appends a new selection and marks it. For example, true
     * for an item with ID 3 drops the ID 3 entry and leaves the item unselected.
     */
    private void toggleCourseSelection(FilterItem courseItem, boolean isUserInteraction) {
        if (isUserInteraction) {
            for (FilterSelection selection : (ArrayList<FilterSelection>) this.courseSelections) {
                if (courseItem.getId() == selection.getId()) {
                    this.courseSelections.remove(selection);
                    break;
                }
            }
        } else {
            FilterSelection selection = new FilterSelection();
            selection.setId(courseItem.getId());
            selection.setName(courseItem.getName());
            this.courseSelections.add(selection);
        }
        courseItem.setSelected(!isUserInteraction);
    }

    /**
     * Uses the same direction rule as for courses, then applies vegan or vegetarian dependencies
     * with isClicked true so dependent selections are removed too. The whole grid is refreshed
     * because locking can change other rows.
     */
    private void toggleDietSelection(FilterItem item, boolean isUserInteraction) {
        if (isUserInteraction) {
            for (FilterSelection dietSelection : (ArrayList<FilterSelection>) this.dietSelections) {
                if (item.getId() == dietSelection.getId()) {
                    this.dietSelections.remove(dietSelection);
                    break;
                }
            }
        } else {
            FilterSelection selection = new FilterSelection();
            selection.setId(item.getId());
            selection.setName(item.getName());
            this.dietSelections.add(selection);
        }
        syncDependentDiets(item.getName(), isUserInteraction, true);
        item.setSelected(!isUserInteraction);
        dietAdapter.notifyDataSetChanged();
    }

    /**
     * Only vegan and vegetarian have dependents; any other name does nothing. Vegan covers
     * vegetarian, beef, pork, lactose free, meat, poultry and seafood, and vegetarian covers beef,
     * pork, meat, poultry and seafood. Each dependent is deselected, then locked when
     * isUserInteraction is false or unlocked when it is true.
     */
    private void syncDependentDiets(String dietName, boolean isUserInteraction, boolean isClicked) {
        if (dietName.equalsIgnoreCase(getString(R.string.preference_vegan))) {
            for (FilterItem item : (ArrayList<FilterItem>) dietItems) {
                if (!item.getName().equalsIgnoreCase(getString(R.string.preference_vegetarian))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_beef_text))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_pork_text))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_lactose_free_text))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_meat))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_poultry))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_seafood)))
                    continue;
                item.setLocked(!isUserInteraction);
                item.setSelected(false);
            }
            // Selections are pruned only when the diet is being added by a click; on load or on
            // removal the list is left alone. Matches are collected first and removed afterwards,
            // because removing inside the for-each loop would break the iteration.
            if (isClicked && !isUserInteraction && dietSelections != null) {
                ArrayList dietSelectionsToRemove = new ArrayList();
                for (FilterSelection dietSelection : (ArrayList<FilterSelection>) dietSelections) {
                    if (dietSelection.getName().equalsIgnoreCase(getString(R.string.preference_vegetarian))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_beef_text))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_pork_text))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_lactose_free_text))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_meat))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_poultry))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_seafood))) {
                        dietSelectionsToRemove.add(dietSelection);
                    }
                }
                dietSelections.removeAll(dietSelectionsToRemove);
            }
        } else if (dietName.equalsIgnoreCase(getString(R.string.preference_vegetarian))) {
            for (FilterItem item : (ArrayList<FilterItem>) dietItems) {
                if (!item.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_beef_text))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_pork_text))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_meat))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_poultry))
                        && !item.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_seafood)))
                    continue;
                item.setLocked(!isUserInteraction);
                item.setSelected(false);
            }
            // Same pruning as the vegan branch, without vegetarian and lactose free.
            if (isClicked && !isUserInteraction && dietSelections != null) {
                ArrayList dietSelectionsToRemove = new ArrayList();
                for (FilterSelection dietSelection : (ArrayList<FilterSelection>) dietSelections) {
                    if (dietSelection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_beef_text))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_pork_text))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_meat))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_poultry))
                            || dietSelection.getName().equalsIgnoreCase(this.getString(R.string.type_of_diet_seafood))) {
                        dietSelectionsToRemove.add(dietSelection);
                    }
                }
                dietSelections.removeAll(dietSelectionsToRemove);
            }
        }
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK, so the caller tells skip or save apart from back press
        // only by is_to_exit_page.
        Intent result = new Intent();
        result.putExtra("is_to_exit_page", exitRequested);
        setResult(Activity.RESULT_OK, result);
        super.finish();
    }

    private void savePreferences() {
        // Stays foodPrefAll when no vegan or vegetarian entry exists. The loop stops at the first
        // vegan or vegetarian entry, so beef and pork count only when they come before it. For
        // example, beef, vegan, pork gives foodPrefVegan with beef true and pork false.
        String newPreference = "foodPrefAll";
        boolean isBeefSelected = false;
        boolean isPorkSelected = false;
        if (dietSelections != null) {
            for (FilterSelection selection : (ArrayList<FilterSelection>) dietSelections) {
                if (selection.getName().equalsIgnoreCase(this.getString(R.string.preference_vegan))) {
                    newPreference = "foodPrefVegan";
                    break;
                } else if (selection.getName().equalsIgnoreCase(this.getString(R.string.preference_vegetarian))) {
                    newPreference = "foodPrefVeg";
                    break;
                } else if (selection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_beef_text))
                        || selection.getName().equalsIgnoreCase(this.getString(R.string.beef_preference_text))) {
                    isBeefSelected = true;
                } else if (selection.getName().equalsIgnoreCase(this.getString(R.string.home_filter_diet_pork_text))
                        || selection.getName().equalsIgnoreCase(this.getString(R.string.pork_preference_text))) {
                    isPorkSelected = true;
                }
            }
        }
        GlobalApplication.saveFoodPreference(sharedPrefs, newPreference);
        GlobalApplication.saveBeefSelected(sharedPrefs, isBeefSelected);
        GlobalApplication.savePorkSelected(sharedPrefs, isPorkSelected);
        // Once the flag has been stored as false this condition fails, so the write happens only
        // on the first save.
        if (sharedPrefs.getBoolean("first_time_preference_toast", true)) {
            sharedPrefs.edit().putBoolean("first_time_preference_toast", false).apply();
        }
    }
}
