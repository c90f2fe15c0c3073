package viewmodel;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import database.AppDatabase;
import database.UserDatabase;
import model.Recipe;

/**
 * Reads the recipes of a recipe list, off the main thread: those of the scope a {@link RecipeFrom}
 * describes (all recipes or a query, favourites, recent recipes, a category filter, found ids).
 */
public class RecipeListViewModel extends AndroidViewModel {

    /**
     * A single shared thread, so list reads never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public RecipeListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The shown recipes of {@code from}: recent recipes and favourites in their own order (newest
     * first), the others newest first.
     */
    public LiveData<ArrayList<Recipe>> getRecipes(RecipeFrom from) {
        MutableLiveData<ArrayList<Recipe>> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> data.postValue(loadRecipes(from)));
        return data;
    }

    private ArrayList<Recipe> loadRecipes(RecipeFrom from) {
        Application app = getApplication();
        ArrayList<Integer> ids = ChefDatabase.getInstance(app).getFilteredRecipeIds(null, null, null, null, from);
        List<Integer> order = null;
        // An explicit id list sets the order first; favourites order is used only when there is
        // none.
        if (from != null && from.getRecipeList() != null && !from.getRecipeList().isEmpty()) {
            order = from.getRecipeList();
        } else if (from != null && "EduBank".equalsIgnoreCase(from.getSource())) {
            order = UserDatabase.getInstance(app).recipeDao().getFavouriteRecipeIds();
        }
        if (order != null) {
            List<Integer> listed = order;
            // indexOf gives -1 for ids missing from the order, so those sort ahead of listed ones.
            // The sort is stable, so they keep their filter order. Every comparison scans the
            // list.
            Collections.sort(ids, (a, b) -> Integer.compare(listed.indexOf(a), listed.indexOf(b)));
        }
        HashMap<Integer, Recipe> byId = new HashMap<>();
        // In parts, as SQLite takes a limited number of arguments per statement.
        for (int start = 0; start < ids.size(); start += 500) {
            List<Integer> part = ids.subList(start, Math.min(ids.size(), start + 500));
            StringBuilder marks = new StringBuilder();
            String[] args = new String[part.size()];
            for (int i = 0; i < part.size(); i++) {
                marks.append(i == 0 ? "?" : ", ?");
                args[i] = String.valueOf(part.get(i));
            }
            try (Cursor cursor = AppDatabase.getInstance(app).getReadableDatabase()
                    .rawQuery("SELECT * FROM recipe WHERE id IN (" + marks + ")", args)) {
                while (cursor.moveToNext()) {
                    Recipe recipe = AppDatabase.readRecipe(cursor);
                    byId.put(recipe.getId(), recipe);
                }
            }
        }
        // Rebuilt in the ids' order, because IN returns rows in any order. An id with no recipe
        // row puts null in the list.
        ArrayList<Recipe> recipes = new ArrayList<>();
        for (Integer id : ids) {
            recipes.add(byId.get(id));
        }
        return recipes;
    }
}
