/*
 * Lets the user pick ingredients and find recipes that use them. LoadIngredientsTask reads
 * category and ingredient names, then in onPostExecute swaps new lists into the adapters. The
 * click handlers index into those same lists, so each list must stay in step with the adapter
 * showing it. Picked names live in selected, which toggleIngredient edits and showSelected
 * redraws. findRecipes copies the picks, looks up matching recipe ids in a BackgroundTask and
 * opens RecipeListActivity with them.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.databinding.CategoryListLayoutBinding;

import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import database.AppDatabase;
import tasks.BackgroundTask;

/**
 * Cook with what you have: ingredient categories and their ingredients, with the picked ones in a
 * grid, leading to the recipe search. "title" names the screen.
 */
public class CookWithActivity extends BaseNavigationActivity {

    private CategoryListLayoutBinding binding;
    /**
     * The load task replaces this list whole rather than editing it, and categoryList clicks index
     * into it. Its order must therefore match the adapter's labels, which keep the same order.
     */
    private ArrayList<String> categories = new ArrayList<>();
    /**
     * Holds the ingredients of the category loaded last; subCategoryList clicks index into it.
     */
    private ArrayList<String> ingredients = new ArrayList<>();
    /**
     * Holds the picked names in pick order. It backs the grid adapter directly, and grid clicks
     * index into it.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cook_with);
        setActionBarTitle(getIntent().getStringExtra("title"));
        binding.alphabetsList.setVisibility(View.GONE);
        // Tapping a category loads just its ingredients and leaves the category list as it is.
        binding.categoryList.setOnItemClickListener((parent, view, position, id) ->
                new LoadIngredientsTask(categories.get(position)).execute());
        binding.subCategoryList.setOnItemClickListener((parent, view, position, id) ->
                toggleIngredient(ingredients.get(position)));
        binding.gridViewSelectedSubCategories.setOnItemClickListener((parent, view, position, id) ->
                toggleIngredient(selected.get(position)));
        binding.goTurboSearch.setOnClickListener(view -> findRecipes());
        showSelected();
        new LoadIngredientsTask(null).execute();
    }

    /** Picks an ingredient, or drops it when it is already picked. */
    private void toggleIngredient(String name) {
        // remove returns false when the name was not picked, so one tap adds a name and the next
        // removes it, and no name is held twice.
        if (!selected.remove(name)) {
            selected.add(name);
        }
        showSelected();
    }

    private void showSelected() {
        binding.gridViewSelectedSubCategories.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, selected));
        binding.noItemsSelectedMsg.setVisibility(selected.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Reads the categories (for null) and the first one's ingredients, or one category's ingredients. */
    private class LoadIngredientsTask extends BackgroundTask {
        private final String category;
        private ArrayList<String> loadedCategories;
        private ArrayList<String> loadedIngredients = new ArrayList<>();

        LoadIngredientsTask(String category) {
            this.category = category;
        }

        @Override
        protected void onPreExecute() {
            binding.progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected void doInBackground() {
            AppDatabase database = AppDatabase.getInstance(CookWithActivity.this);
            String shown = category;
            if (shown == null) {
                loadedCategories = database.getIngredientTypes();
                // With no categories, no ingredients are read and the ingredient list stays empty.
                shown = loadedCategories.isEmpty() ? null : loadedCategories.get(0);
            }
            if (shown != null) {
                loadedIngredients = database.getIngredientNames(shown);
            }
        }

        @Override
        protected void onPostExecute() {
            binding.progress.setVisibility(View.GONE);
            // loadedCategories is set only when the task ran with a null category, so a category
            // tap leaves the category list and its adapter alone.
            if (loadedCategories != null) {
                categories = loadedCategories;
                ArrayList<String> labels = new ArrayList<>();
                for (String name : categories) {
                    // Only the shown labels are capitalized. categories keeps the raw names, which
                    // a tap sends back to the database.
                    labels.add(AppUtils.capitalizeWords(name, " "));
                }
                binding.categoryList.setAdapter(new ArrayAdapter<>(CookWithActivity.this,
                        android.R.layout.simple_list_item_1, labels));
            }
            // The ingredient list is replaced on every load, even when empty, so the previous
            // category's items vanish.
            ingredients = loadedIngredients;
            binding.subCategoryList.setAdapter(new ArrayAdapter<>(CookWithActivity.this,
                    android.R.layout.simple_list_item_1, ingredients));
        }
    }

    /** Opens the recipes that use every picked ingredient; none picked or none found is told. */
    private void findRecipes() {
        if (selected.isEmpty()) {
            AppUtils.showToast(this, R.string.cook_with_choose_ingredients);
            return;
        }
        // The copy keeps picks made while the search runs from changing the names searched or the
        // title.
        ArrayList<String> names = new ArrayList<>(selected);
        new BackgroundTask() {
            private ArrayList<Integer> ids = new ArrayList<>();

            @Override
            protected void doInBackground() {
                // The four other filter arguments are passed as null; the picked names are the
                // only filter given.
                ids = ChefDatabase.getInstance(CookWithActivity.this)
                        .getFilteredRecipeIds(names, null, null, null, null);
            }

            @Override
            protected void onPostExecute() {
                if (ids.isEmpty()) {
                    AppUtils.showToast(CookWithActivity.this, R.string.no_recipes_found);
                    return;
                }
                Intent intent = new Intent(CookWithActivity.this, RecipeListActivity.class);
                intent.putExtra("recipe_from_parcelable",
                        new RecipeFrom.Builder("cookWith").setRecipeIds(ids).build());
                // The title lists the picks, so "egg" and "milk" give "egg, milk".
                intent.putExtra("title", TextUtils.join(", ", names));
                startActivity(intent);
            }
        }.execute();
    }
}
