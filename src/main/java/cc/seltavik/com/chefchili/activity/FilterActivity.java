/*
 * Lets the user mark diet types as included or excluded and type ingredients to include or
 * exclude, then queries ChefDatabase for matching recipe ids and opens RecipeListActivity with
 * them. After the session check, onCreate binds the layout and starts LoadFilterItemsTask. When
 * that task finishes it builds the grid and calls restoreSelections, which reapplies any lists
 * passed in the intent extras. Each change to the search text starts an IngredientSearchTask for
 * suggestions. The apply button runs SearchRecipesTask, which on completion starts
 * RecordSelectionsTask to adjust stored per-diet counts. The four id lists and two selection lists
 * are changed on the UI thread and read by these background tasks.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.SearchView;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;


import m1.FilterItemAdapter;
import m1.IngredientSuggestionAdapter;

import storage.ActivityStore;

import app.databinding.IngredientSearchBindingBase;

import models.FilterItem;
import s1.IngredientSuggestion;

public class FilterActivity extends BaseNavigationActivity {
    private SharedPreferences preferences;
    private Bundle extras;
    private SharedPreferences.Editor preferencesEditor;
    private LoadFilterItemsTask loadTask;
    private FilterItemAdapter filterAdapter;
    private IngredientSearchBindingBase binding;
    private SearchRecipesTask searchTask;
    private RecipeFrom recipeFrom;
    private ArrayList<IngredientSuggestion> ingredientSuggestions = new ArrayList<>();
    /**
     * Ingredient entries are the lowercased, trimmed text from the search box, not database ids.
     * restoreSelections may replace these lists with the ones from the intent extras.
     */
    private ArrayList<String> ingredientIds = new ArrayList<>();
    private ArrayList<String> excludedIngredientIds = new ArrayList<>();
    private ArrayList<FilterItem> filterItems;
    /**
     * Holds diet codes taken from FilterItem.getCode(), added by grid clicks or restored from the
     * extras.
     */
    private ArrayList<String> dietTypeIds = new ArrayList<>();
    private ArrayList<String> excludedDietTypeIds = new ArrayList<>();
    /**
     * Filled only by grid clicks during this visit, never by restoreSelections, so
     * RecordSelectionsTask counts only choices made on this screen.
     */
    private ArrayList<FilterItem> includedSelections = new ArrayList<>();
    private ArrayList<FilterItem> excludedSelections = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves binding null, so no later setup step runs for a closing screen.
        if (shouldFinish()) return;
        bindLayout();
        initScreen();
        bindListeners();
    }

    private void bindLayout() {
        binding = (IngredientSearchBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_filter_layout);
    }

    private void initScreen() {
        extras = getIntent().getExtras();
        preferences = getPrefs(this);
        preferencesEditor = preferences.edit();
        setUpActionBar(getString(R.string.sub_title_filter), true, null, null);
        // extras is dereferenced without a null check, so the intent must carry extras when this
        // screen is started.
        recipeFrom = (RecipeFrom) extras.getParcelable("recipe_from_parcelable");
        binding.typeOfDietGrid.setExpanded(true);
        binding.ingredientSearchView.setQueryHint(getString(R.string.filter_ingredient_name_hint));
        // The flag is written as soon as the dialog is shown, so the hint appears only once,
        // whether or not OK is pressed.
        if (preferences.getBoolean("filter_page_opened_first_time", true)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.filter_msg)
                    .setPositiveButton(R.string.ok_title_case, FilterActivity::dismissDialog)
                    .show();
            preferencesEditor.putBoolean("filter_page_opened_first_time", false).apply();
        }
        // Diet items load off the main thread, and restoreSelections runs only in the task's
        // onPostExecute because it marks FilterItem objects that exist only after loading.
        loadTask = new LoadFilterItemsTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * When AppSession reports state 0, the app is restarted and this screen closes before any
     * layout or task is set up.
     */
    private boolean shouldFinish() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        return false;
    }

    private void bindListeners() {
        binding.typeOfDietGrid.setOnItemClickListener(this::onFilterItemClick);
        binding.resetDietButton.setOnClickListener(this::onResetClick);
        binding.clearIngredientsButton.setOnClickListener(this::clearAllFilters);
        binding.suggestionListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll clears focus. Fling and idle states leave the search
                // box as it is.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    binding.ingredientSearchView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        binding.ingredientSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query hides the list without a search. Any other change starts its own
                // task, so several may be running at once, and IngredientSearchTask.onPostExecute
                // drops results for text that is no longer in the box.
                if (newText == null || newText.equalsIgnoreCase("")) {
                    binding.suggestionListView.setVisibility(View.GONE);
                } else {
                    new IngredientSearchTask(FilterActivity.this, newText).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                return false;
            }
        });
        binding.includeIngredientButton.setOnClickListener(this::addIncludedIngredient);
        binding.excludeIngredientButton.setOnClickListener(this::addTypedIngredient);
        binding.applyFilterButton.setOnClickListener(this::applyFilters);
    }

    /**
     * Diet codes are matched case-insensitively to loaded items and set to state 1 (included) or 2
     * (excluded). Ingredient lists are joined with ", ", for example ["egg", "milk"] becomes "egg,
     * milk". Null lists are replaced with empty ArrayLists so later add, remove and clear calls
     * have a list to work on.
     */
    private void restoreSelections() {
        if (extras == null) {
            return;
        }
        ingredientIds = extras.getStringArrayList("baseIngredientIdIngredientList");
        excludedIngredientIds = extras.getStringArrayList("baseIngredientIdToExcludeList");
        dietTypeIds = extras.getStringArrayList("typeOfDietIdList");
        excludedDietTypeIds = extras.getStringArrayList("typeOfDietIdListExclude");
        StringBuilder includedText = new StringBuilder("");
        StringBuilder excludedText = new StringBuilder("");
        boolean flagDiet = false;
        if (dietTypeIds != null) {
            flagDiet = true;
            for (String id : dietTypeIds) {
                for (FilterItem item : filterItems) {
                    // A code with no matching item is skipped for display but stays in the list,
                    // so it is still sent with the search.
                    if (id.equalsIgnoreCase(item.getCode())) {
                        item.setSelectionState(1);
                        break;
                    }
                }
            }

        } else {
            dietTypeIds = new ArrayList<String>();
        }

        // The exclusion pass runs second, so a code present in both lists ends up in state 2.
        if (excludedDietTypeIds != null) {
            flagDiet = true;
            for (String id : excludedDietTypeIds) {
                for (FilterItem item : filterItems) {
                    if (id.equalsIgnoreCase(item.getCode())) {
                        item.setSelectionState(2);
                        break;
                    }
                }
            }

        } else {
            excludedDietTypeIds = new ArrayList<String>();
        }

        // The adapter is set again only when a diet list was passed in, so the grid redraws with
        // the restored states.
        if (flagDiet) {
            binding.typeOfDietGrid.setAdapter(filterAdapter);
        }

        if (ingredientIds != null && ingredientIds.size() > 0) {
            for (int i = 0; i < ingredientIds.size(); i++) {
                if (i > 0) {
                    includedText.append(", ");
                }
                includedText.append(ingredientIds.get(i));
            }
            binding.ingredientSearchView.setQuery("", false);
            binding.suggestionListView.setVisibility(View.INVISIBLE);
            binding.includedIngredientsLayout.setVisibility(View.VISIBLE);
        } else {
            ingredientIds = new ArrayList<String>();
        }

        if (excludedIngredientIds != null && excludedIngredientIds.size() > 0) {
            for (int i = 0; i < excludedIngredientIds.size(); i++) {
                if (i > 0) {
                    excludedText.append(", ");
                }
                excludedText.append(excludedIngredientIds.get(i));
            }
            binding.ingredientSearchView.setQuery("", false);
            binding.suggestionListView.setVisibility(View.INVISIBLE);
            binding.excludedIngredientsLayout.setVisibility(View.VISIBLE);
        } else {
            excludedIngredientIds = new ArrayList<String>();
        }
        binding.includedIngredientsText.setText(includedText.toString());
        binding.excludedIngredientsText.setText(excludedText.toString());

        // A row that has text shows. When only one row has text, the empty one is INVISIBLE so it
        // keeps its space. When both are empty, both are GONE.
        if (!binding.includedIngredientsText.getText().toString().equalsIgnoreCase("") || !binding.excludedIngredientsText.getText().toString().equalsIgnoreCase("")) {
            if (binding.excludedIngredientsText.getText().toString().equalsIgnoreCase("")) {
                binding.excludedIngredientsLayout.setVisibility(View.INVISIBLE);
            }
            if (binding.includedIngredientsText.getText().toString().equalsIgnoreCase("")) {
                binding.includedIngredientsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.excludedIngredientsLayout.setVisibility(View.GONE);
            binding.includedIngredientsLayout.setVisibility(View.GONE);
        }
    }

    private void showEnterTextMessage() {
        AppUtils.showToast(FilterActivity.this, R.string.enter_text_msg);
    }

    /**
     * The hint dialog cannot be cancelled, and its flag is written only when OK is pressed in
     * dismissDialogAndMarkSeen, so it returns on each click until then. The state change below
     * still runs while the dialog is open.
     */
    private void onFilterItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (preferences.getBoolean("first_item_tod_filter_select", true)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.type_of_diet_filter_select_msg)
                    .setPositiveButton(R.string.ok_title_case, this::dismissDialogAndMarkSeen)
                    .setCancelable(false)
                    .show();
        }

        // Each click cycles the diet type through: not selected -> included -> excluded -> not selected
        switch (filterItems.get(position).getSelectionState()) {
            case 0:
                filterItems.get(position).setSelectionState(1);
                dietTypeIds.add(filterItems.get(position).getCode());
                // Only the clicked cell's background is changed here. The adapter is not
                // refreshed, so the grid's other cells keep their current look.
                view.setBackgroundResource(R.drawable.fiter_item_selector_selected);
                includedSelections.add(filterItems.get(position));
                break;
            case 1:
                filterItems.get(position).setSelectionState(2);
                // ArrayList.remove(Object) removes the first equal entry. For example, a code
                // added at state 0 moves from dietTypeIds to excludedDietTypeIds on the second
                // click.
                dietTypeIds.remove(filterItems.get(position).getCode());
                excludedDietTypeIds.add(filterItems.get(position).getCode());
                view.setBackgroundResource(R.drawable.fiter_item_selector_excluded);
                includedSelections.remove(filterItems.get(position));
                excludedSelections.add(filterItems.get(position));
                break;
            case 2:
                filterItems.get(position).setSelectionState(0);
                excludedDietTypeIds.remove(filterItems.get(position).getCode());
                view.setBackgroundResource(R.drawable.fiter_tem_selector_default);
                excludedSelections.remove(filterItems.get(position));
                break;
        }
    }

    private void onResetClick(View view) {
        resetFilters();
    }

    /**
     * Clears only the ingredient lists and their rows. Diet selections are left to resetFilters.
     */
    private void clearAllFilters(View view) {
        binding.includedIngredientsText.setText("");
        binding.excludedIngredientsText.setText("");
        excludedIngredientIds.clear();
        ingredientIds.clear();
        binding.includedIngredientsLayout.setVisibility(View.GONE);
        binding.excludedIngredientsLayout.setVisibility(View.GONE);
        binding.ingredientSearchView.setQuery("", false);
        binding.ingredientSearchView.clearFocus();
        binding.ingredientSearchView.setIconified(true);
        binding.suggestionListView.setVisibility(View.GONE);
    }

    /**
     * The query is lowercased and trimmed before use. It is checked against both lists, so an
     * ingredient cannot be both included and excluded. For example, with "egg" shown and the query
     * " Milk ", the text becomes "egg, milk" and "milk" is added to ingredientIds.
     */
    private void addIncludedIngredient(View v) {
        if (!binding.ingredientSearchView.getQuery().toString().toLowerCase().trim().equalsIgnoreCase("")) {

            if (excludedIngredientIds.contains(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim()) ||
                    ingredientIds.contains(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim())) {
                AppUtils.showToast(FilterActivity.this, R.string.ingredient_already_added);
            } else {

                String str = binding.includedIngredientsText.getText().toString().trim().toLowerCase();
                String textString = binding.ingredientSearchView.getQuery().toString().toLowerCase().trim();

                binding.includedIngredientsText.setText(!str.equalsIgnoreCase("") ? str + ", " + textString : textString);
                ingredientIds.add(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim());
                binding.ingredientSearchView.setQuery("", false);
                binding.suggestionListView.setVisibility(View.GONE);
                binding.includedIngredientsLayout.setVisibility(View.VISIBLE);
                // An empty excluded row is set INVISIBLE rather than GONE, which keeps its space
                // in the layout next to the visible included row.
                if (binding.excludedIngredientsText.getText().toString() == null || binding.excludedIngredientsText.getText().toString().equalsIgnoreCase("")) {
                    binding.excludedIngredientsLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            showEnterTextMessage();
            binding.ingredientSearchView.setQuery("", false);
            binding.suggestionListView.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of addIncludedIngredient for the exclusion list: it uses the same duplicate check
     * across both lists and the same lowercased, trimmed query, and it appends with ", " to the
     * text already shown.
     */
    private void addTypedIngredient(View v) {
        if (!binding.ingredientSearchView.getQuery().toString().trim().toLowerCase().equalsIgnoreCase("")) {
            if (excludedIngredientIds.contains(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim()) ||
                    ingredientIds.contains(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim())) {
                AppUtils.showToast(FilterActivity.this, R.string.ingredient_already_added);
            } else {
                String str = binding.excludedIngredientsText.getText().toString().toLowerCase().trim();
                // Only the typed value is lowercased here. The existing excluded text is appended
                // as displayed, apart from trimming.
                binding.excludedIngredientsText.setText(str.equalsIgnoreCase("") ? binding.ingredientSearchView.getQuery().toString().toLowerCase().trim() : binding.excludedIngredientsText.getText().toString().trim() + ", " + binding.ingredientSearchView.getQuery().toString().toLowerCase().trim());
                excludedIngredientIds.add(binding.ingredientSearchView.getQuery().toString().toLowerCase().trim());
                binding.ingredientSearchView.setQuery("", false);
                binding.suggestionListView.setVisibility(View.INVISIBLE);
                binding.excludedIngredientsLayout.setVisibility(View.VISIBLE);
                if (binding.includedIngredientsText.getText().toString() == null || binding.includedIngredientsText.getText().toString().equalsIgnoreCase("")) {
                    binding.includedIngredientsLayout.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            showEnterTextMessage();
            binding.ingredientSearchView.setQuery("", false);
            binding.suggestionListView.setVisibility(View.INVISIBLE);
        }
    }

    private void applyFilters(View v) {
        // The empty-selection check runs only when bk_title_filter differs from this screen's
        // subtitle. When the extras carry that subtitle, the search runs even with all four lists
        // empty.
        if (!extras.getString("bk_title_filter", "").equalsIgnoreCase(getString(R.string.sub_title_filter))) {
            if ((ingredientIds == null || ingredientIds.size() <= 0) && (excludedIngredientIds == null || excludedIngredientIds.size() <= 0)
                    && (dietTypeIds == null || dietTypeIds.size() <= 0)
                    && (excludedDietTypeIds == null || excludedDietTypeIds.size() <= 0)) {
                AppUtils.showToast(FilterActivity.this, R.string.choose_dietary_needs_or_ingredients);
                return;
            }
        }
        // The task reference is kept so onDestroy can cancel it.
        searchTask = new SearchRecipesTask(this);
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Clears only diet state. Setting the adapter again redraws every cell in its default look,
     * and ingredient lists are left as they are.
     */
    private void resetFilters() {
        for (FilterItem item : filterItems) {
            item.setSelectionState(0);
        }
        binding.typeOfDietGrid.setAdapter(filterAdapter);
        dietTypeIds.clear();
        excludedDietTypeIds.clear();
        includedSelections.clear();
        excludedSelections.clear();
    }

    /**
     * Static so it can be passed as a method reference to the first-visit dialog in initScreen.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

    private void dismissDialogAndMarkSeen(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        preferencesEditor.putBoolean("first_item_tod_filter_select", false).apply();
    }

    /**
     * Called on a background thread from RecordSelectionsTask. The remote update runs only when
     * signed in, and its failure is printed without stopping the local update. The local count
     * resets to the change when the sign flips: current -3 with +1 gives 1, and current 4 with -1
     * gives -1. Otherwise the change is added: current 2 with +1 gives 3, and current 0 with -1
     * gives -1.
     */
    public void applyItemCountChange(FilterItem filterItem, int change) {
        if (isSyncEnabled()) {
            try {
                ActivityRepository.updateTypeOfDietCount(this, filterItem.getId(), change, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActivityStore db = GlobalApplication.getActivityStore();
        try {
            // A new FilterItem carries only id, code, selection state and the computed count into
            // saveTypeOfDietCount, so the grid's item is not altered.
            FilterItem newFilterItem = new FilterItem();
            newFilterItem.setId(filterItem.getId());
            newFilterItem.setCode(filterItem.getCode());
            newFilterItem.setSelectionState(filterItem.getSelectionState());
            int currentCount = db.getTypeOfDietCount(filterItem.getId());
            if (currentCount < 0 && change > 0) {
                newFilterItem.setCount(change);
            } else if (currentCount > 0 && change < 0) {
                newFilterItem.setCount(change);
            } else {
                newFilterItem.setCount(currentCount + change);
            }
            db.saveTypeOfDietCount(newFilterItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With cancel, AsyncTask skips onPostExecute, so neither task touches views of a destroyed
        // activity.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }
    }

    /**
     * One instance per search-text change, holding its own query and result list.
     */
    private class IngredientSearchTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private List<IngredientSuggestion> suggestions = new ArrayList<>();
        private final String query;

        IngredientSearchTask(Context context, String query) {
            this.context = context;
            this.query = query;
        }

        /**
         * Puts the chosen name into the search box without submitting, ready for the include or
         * exclude button.
         */
        private void onSuggestionSelected(AdapterView<?> parent, View view, int pos, long id) {
            AppUtils.hideKeyboard((Activity) context);
            binding.ingredientSearchView.setQuery(suggestions.get(pos).getName(), false);
            binding.suggestionListView.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (query != null && !query.equalsIgnoreCase("")) {
                // The shared ingredientSuggestions list is passed along with the query. A blank
                // query leaves suggestions as the empty default list.
                suggestions = ChefDatabase.getInstance(context).searchIngredients(query, ingredientSuggestions);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Drops stale results. For example, a task for "to" that finishes after the box reads
            // "tom" returns here without touching the list.
            if (!query.equals(binding.ingredientSearchView.getQuery().toString())) {
                return;
            }
            if (suggestions.size() == 0) {
                binding.suggestionListView.setAdapter(null);
                binding.suggestionListView.setVisibility(View.GONE);
            } else {
                binding.suggestionListView.setAdapter(new IngredientSuggestionAdapter(suggestions, context));
                binding.suggestionListView.setVisibility(View.VISIBLE);
            }
            // The click listener is set again after every result, so it reads the suggestions list
            // of the task whose query matches the search box.
            binding.suggestionListView.setOnItemClickListener(this::onSuggestionSelected);
        }
    }

    /**
     * Raw AsyncTask. doInBackground writes the activity's filterItems field, which onPostExecute
     * then reads on the main thread.
     */
    private class LoadFilterItemsTask extends AsyncTask {

        private final Context context;

        public LoadFilterItemsTask(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object... arg0) {
            // A resource flag passed to getTypeOfDietItems along with the language code.
            boolean isTypeOfDietReOrdered = context.getResources().getBoolean(R.bool.filterTypeOfDietOrder);
            filterItems = ChefDatabase.getInstance(context).getTypeOfDietItems(AppUtils.getLanguageCode(context),
                    isTypeOfDietReOrdered);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            filterAdapter = new FilterItemAdapter(context, filterItems);
            binding.typeOfDietGrid.setAdapter(filterAdapter);
            restoreSelections();
        }
    }

    /**
     * Its own recipeFrom field is separate from the activity's. The query reads the activity's
     * value from the intent, and the result is stored in this task's field.
     */
    private class SearchRecipesTask extends AsyncTask<Void, Void, ArrayList<Integer>> {
        private final Context context;
        RecipeFrom recipeFrom;

        public SearchRecipesTask(Context context) {
            this.context = context;
        }

        @Override
        protected ArrayList<Integer> doInBackground(Void... params) {
            // Runs on a pool thread and reads the four lists as they stand when it runs.
            return ChefDatabase.getInstance(context).getFilteredRecipeIds(ingredientIds, excludedIngredientIds, dietTypeIds,
                    excludedDietTypeIds, FilterActivity.this.recipeFrom);
        }

        @Override
        protected void onPostExecute(ArrayList<Integer> results) {
            super.onPostExecute(results);
            binding.progressBar.setVisibility(View.GONE);
            (new RecordSelectionsTask()).execute();
            if (results != null && results.size() > 0) {
                Bundle bundle = new Bundle();
                // With all four lists empty, which only a search allowed by applyFilters's
                // bk_title_filter check can reach, an empty id list is sent instead of the
                // results.
                if (ingredientIds.size() == 0 && excludedIngredientIds.size() == 0
                        && dietTypeIds.size() == 0 && excludedDietTypeIds.size() == 0) {
                    recipeFrom = new RecipeFrom.Builder("fromFilter").setRecipeIds(new ArrayList<>()).build();
                } else {
                    recipeFrom = new RecipeFrom.Builder("fromFilter").setRecipeIds(results).build();
                }
                bundle.putParcelable("recipe_from_parcelable", recipeFrom);
                bundle.putStringArrayList("baseIngredientIdIngredientList", ingredientIds);
                bundle.putStringArrayList("baseIngredientIdToExcludeList", excludedIngredientIds);
                bundle.putStringArrayList("typeOfDietIdList", dietTypeIds);
                bundle.putStringArrayList("typeOfDietIdListExclude", excludedDietTypeIds);
                bundle.putString("title", extras.getString("title"));
                // Marks the outgoing extras with this screen's subtitle. If those extras are
                // passed back into this activity, applyFilters skips its empty-selection check.
                bundle.putString("bk_title_filter", FilterActivity.this.getString(R.string.sub_title_filter));
                Intent intent = new Intent(context,
                        RecipeListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                AppUtils.showToast(context, R.string.no_recipes_found);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the query starts. onPostExecute hides the bar again.
            binding.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds 1 to the stored count of each diet included during this visit and subtracts 1 for each
     * one excluded. HomeActivity.filterCountsChanged is set only when at least one selection
     * exists.
     */
    private class RecordSelectionsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] params) {
            if (includedSelections.size() > 0 || excludedSelections.size() > 0) {
                HomeActivity.filterCountsChanged = true;
                for (FilterItem item : includedSelections) {
                    applyItemCountChange(item, 1);
                }
                for (FilterItem item : excludedSelections) {
                    applyItemCountChange(item, -1);
                }
            }
            return null;
        }
    }

    /** Counts go to the synced repository only for a signed-in account. */
    private boolean isSyncEnabled() {
        return UserSession.isLoggedIn();
    }
}
