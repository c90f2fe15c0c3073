/*
 * Finds up to ten visible recipes that share a tag (same tag_key and tag_id) with any of the given
 * recipes. It ranks them by how many of their tag rows match, and breaks ties by lower id. Each
 * call runs one query on a single background thread and posts the result to its own new LiveData.
 */
package viewmodel;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import database.AppDatabase;
import model.Recipe;

/**
 * Finds the recipes like the given ones: the shown recipes that share tags with them, those
 * sharing the most first.
 */
public class SimilarRecipesViewModel extends AndroidViewModel {

    /** How many similar recipes are offered at most. */
    private static final int LIMIT = 10;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public SimilarRecipesViewModel(@NonNull Application application) {
        super(application);
    }

    /** The recipes sharing a tag with any of {@code recipeIds}, not counting those recipes. */
    public LiveData<ArrayList<Recipe>> getSimilarRecipes(ArrayList<Integer> recipeIds) {
        MutableLiveData<ArrayList<Recipe>> data = new MutableLiveData<>();
        // Copies the ids before the background task runs, so later changes to the caller's list
        // don't alter the query.
        ArrayList<Integer> ids = new ArrayList<>(recipeIds);
        EXECUTOR.execute(() -> data.postValue(loadSimilar(ids)));
        return data;
    }

    private ArrayList<Recipe> loadSimilar(ArrayList<Integer> ids) {
        ArrayList<Recipe> recipes = new ArrayList<>();
        // With no ids there is nothing to match against, so an empty list is returned without
        // reading.
        if (ids.isEmpty()) {
            return recipes;
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        // The ids fill the arguments twice, first for NOT IN and then for the inner IN, with the
        // limit last; ids [4, 9] give ["4", "9", "4", "9", "10"].
        String[] args = new String[ids.size() * 2 + 1];
        for (int i = 0; i < ids.size(); i++) {
            args[i] = String.valueOf(ids.get(i));
            args[ids.size() + i] = String.valueOf(ids.get(i));
        }
        args[args.length - 1] = String.valueOf(LIMIT);
        // COUNT(*) counts a candidate's tag rows that some given recipe also has, so one matching
        // three tags comes before one matching a single tag.
        String sql = "SELECT r.* FROM recipe r JOIN recipe_tag g ON g.recipe_id = r.id"
                + " WHERE r.visible = 1 AND r.id NOT IN (" + marks + ")"
                + " AND EXISTS (SELECT 1 FROM recipe_tag s WHERE s.recipe_id IN (" + marks + ")"
                + " AND s.tag_key = g.tag_key AND s.tag_id = g.tag_id)"
                + " GROUP BY r.id ORDER BY COUNT(*) DESC, r.id LIMIT ?";
        try (Cursor cursor = AppDatabase.getInstance(getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                recipes.add(AppDatabase.readRecipe(cursor));
            }
        }
        return recipes;
    }
}
