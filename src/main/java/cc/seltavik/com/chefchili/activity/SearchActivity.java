/*
 * Serves two searches chosen by an intent flag. Only turbo mode wires up listeners here. In turbo
 * mode, typing lists matching ingredient names from a background lookup. Tapping a name adds it to
 * the picks, and tapping a pick removes it. Each change re-counts the recipes that use all picks,
 * and Go opens the recipe list with the ids found. The picks, suggestions and found ids are read
 * and replaced on the main thread, and background tasks fill their own lists, which are handed
 * over in onPostExecute.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SearchView;

import androidx.databinding.DataBindingUtil;

import app.databinding.RecipeSearchBindingBase;
import app.databinding.SearchLayoutBinding;

import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import s1.IngredientSuggestion;
import tasks.BackgroundTask;

/**
 * Recipe search. With "bk_for_turbo_search" it is the turbo search (pick ingredients, see how many
 * recipes use them, go); otherwise the plain search by recipe name or by ingredient.
 */
public class SearchActivity extends BaseNavigationActivity {

    /**
     * Only the binding of the chosen mode is set; the other stays null.
     */
    private SearchLayoutBinding turboBinding;
    private RecipeSearchBindingBase searchBinding;
    /** Every ingredient name, read once for the suggestions. */
    private final ArrayList<IngredientSuggestion> allIngredients = new ArrayList<>();
    /**
     * The suggestion list's item click indexes into this list, so it is replaced together with the
     * list adapter.
     */
    private ArrayList<String> suggestions = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    /** The recipes that use every picked ingredient. */
    private ArrayList<Integer> foundIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        // Without the flag, or with it false, the plain search layout is shown, with no ad banner
        // or listeners set here.
        if (getIntent().getBooleanExtra("bk_for_turbo_search", false)) {
            turboBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
            setUpAdBanner();
            setUpTurboSearch();
        } else {
            searchBinding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_search);
        }
        setActionBarTitle(getString(R.string.nav_search));
    }

    private void setUpTurboSearch() {
        turboBinding.searchView.setQueryHint(getString(R.string.filter_ingredient_name_hint));
        turboBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Blank or whitespace-only text hides the suggestions instead of running a lookup.
                if (newText == null || newText.trim().isEmpty()) {
                    turboBinding.ingredientsListView.setVisibility(View.GONE);
                } else {
                    suggest(newText);
                }
                return false;
            }
        });
        turboBinding.ingredientsListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position matches suggestions because the adapter was built from the same list.
            selected.add(suggestions.get(position));
            turboBinding.searchView.setQuery("", false);
            turboBinding.ingredientsListView.setVisibility(View.GONE);
            countRecipes();
        });
        turboBinding.selectionsGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The grid adapter is built over selected itself, so the tapped position is the pick
            // to remove.
            selected.remove(position);
            countRecipes();
        });
        turboBinding.goButton.setOnClickListener(view -> openRecipes());
        // The first count runs with no picks: the empty-state layout shows and the count reads
        // zero.
        countRecipes();
    }

    /** Lists the ingredients whose name holds the typed text, leaving out those picked. */
    private void suggest(String query) {
        // Each text change starts its own lookup. Names already picked are filtered out in the
        // background.
        new BackgroundTask() {
            private final ArrayList<String> names = new ArrayList<>();

            @Override
            protected void doInBackground() {
                for (IngredientSuggestion suggestion : ChefDatabase.getInstance(SearchActivity.this)
                        .searchIngredients(query, allIngredients)) {
                    if (!selected.contains(suggestion.getName())) {
                        names.add(suggestion.getName());
                    }
                }
            }

            @Override
            protected void onPostExecute() {
                suggestions = names;
                turboBinding.ingredientsListView.setAdapter(new ArrayAdapter<>(SearchActivity.this,
                        android.R.layout.simple_list_item_1, suggestions));
                turboBinding.ingredientsListView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }.execute();
    }

    /** Shows the picked ingredients and how many recipes use them all. */
    private void countRecipes() {
        turboBinding.selectionsGridView.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selected));
        turboBinding.noItemsLayout.setVisibility(selected.isEmpty() ? View.VISIBLE : View.GONE);
        // The background query works on this copy, so later changes to selected do not affect it
        // mid-query.
        ArrayList<String> names = new ArrayList<>(selected);
        new BackgroundTask() {
            private ArrayList<Integer> ids = new ArrayList<>();

            @Override
            protected void doInBackground() {
                // With no picks the query is skipped, ids stays empty and the count shows zero.
                if (!names.isEmpty()) {
                    ids = ChefDatabase.getInstance(SearchActivity.this)
                            .getFilteredRecipeIds(names, null, null, null, null);
                }
            }

            @Override
            protected void onPostExecute() {
                // A result is applied only if the picks are unchanged since the task started. For
                // example, picking "egg" and then quickly "milk" starts two tasks; the first one's
                // ["egg"] no longer equals ["egg", "milk"], so its count is dropped.
                if (names.equals(selected)) {
                    foundIds = ids;
                    turboBinding.noOfRecipes.setText(getResources().getQuantityString(
                            R.plurals.turbo_search_recipe_count, ids.size(), ids.size()));
                }
            }
        }.execute();
    }

    /**
     * Shows a toast when nothing is picked or no recipe matched. Otherwise it opens the recipe
     * list.
     */
    private void openRecipes() {
        if (selected.isEmpty()) {
            AppUtils.showToast(this, R.string.cook_with_choose_ingredients);
        } else if (foundIds.isEmpty()) {
            AppUtils.showToast(this, R.string.no_recipes_found);
        } else {
            Intent intent = new Intent(this, RecipeListActivity.class);
            intent.putExtra("recipe_from_parcelable",
                    new RecipeFrom.Builder("turboSearch").setRecipeIds(foundIds).build());
            // The screen title joins the picks, so ["egg", "milk"] becomes "egg, milk".
            intent.putExtra("title", TextUtils.join(", ", selected));
            startActivity(intent);
        }
    }
}
