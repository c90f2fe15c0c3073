package viewmodel;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;
import dao.ShoppingDao;
import database.AppDatabase;
import database.UserDatabase;
import model.Recipe;
import model.RecipeListData;

/**
 * Reads one recipe for the detail screen from the content database, off the main thread: the
 * recipe itself, and its ingredients, method and tags.
 */
public class RecipeDetailViewModel extends AndroidViewModel {

    /**
     * One thread for all instances, so recipe and detail reads queue in call order.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public RecipeDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /** The recipe with this id, with its favourite flag; null when there is no such recipe. */
    public LiveData<Recipe> getRecipe(int recipeId) {
        MutableLiveData<Recipe> data = new MutableLiveData<>();
        // Posts null when no recipe has this id.
        EXECUTOR.execute(() -> data.postValue(loadRecipe(recipeId)));
        return data;
    }

    /**
     * The recipe's ingredients (in their order, each marked when it is on the shopping list), its
     * method and its tags (the category names per tag kind). The content database holds one app's
     * recipes, so {@code appName} does not narrow the read.
     */
    public LiveData<RecipeListData> getRecipeDetails(int recipeId, String appName) {
        MutableLiveData<RecipeListData> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> data.postValue(loadDetails(recipeId)));
        return data;
    }

    private Recipe loadRecipe(int recipeId) {
        SQLiteDatabase db = AppDatabase.getInstance(getApplication()).getReadableDatabase();
        Recipe recipe = null;
        // The id is bound as an argument, never joined into the SQL text.
        try (Cursor cursor = db.rawQuery("SELECT * FROM recipe WHERE id = ?", new String[]{String.valueOf(recipeId)})) {
            if (cursor.moveToFirst()) {
                recipe = AppDatabase.readRecipe(cursor);
            }
        }
        // The favourite flag comes from the user database, not the content one; a missing recipe
        // skips that read.
        if (recipe != null) {
            recipe.setFavourite(UserDatabase.getInstance(getApplication()).recipeDao().getFavouriteRecipeIds()
                    .contains(recipeId));
        }
        return recipe;
    }

    private RecipeListData loadDetails(int recipeId) {
        AppDatabase database = AppDatabase.getInstance(getApplication());
        SQLiteDatabase db = database.getReadableDatabase();
        ShoppingDao shoppingDao = UserDatabase.getInstance(getApplication()).shoppingDao();
        String[] args = {String.valueOf(recipeId)};

        // Ordered by position, then by row id, so ingredients with equal positions still come out
        // in the same order every time.
        ArrayList<Ingredient> ingredients = new ArrayList<>();
        // The ingredient's id (its row in the ingredient table) is what the screen reads as its id,
        // e.g. for its nutrients.
        try (Cursor cursor = db.rawQuery("SELECT ri.id, ri.position, i.name, ri.description, ri.quantity, ri.unit,"
                + " i.calories, i.type, i.image, ri.ingredient_group, ri.note, ri.quantity_value, i.id"
                + " FROM recipe_ingredient ri JOIN ingredient i ON i.id = ri.ingredient_id"
                + " WHERE ri.recipe_id = ? ORDER BY ri.position, ri.id", args)) {
            // Indexes follow the select list: 12 is i.id, used both for the shopping check and as
            // the Ingredient's id, and 1 (position) fills two arguments.
            while (cursor.moveToNext()) {
                // One count query per ingredient row, keyed on this recipe and the ingredient's
                // id.
                boolean inShoppingList = shoppingDao.getShoppingItemCount(recipeId, cursor.getInt(12)) > 0;
                ingredients.add(new Ingredient(cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getInt(12), cursor.getFloat(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getFloat(11), cursor.getInt(1), inShoppingList));
            }
        }

        // Stays null when the recipe row is missing.
        String method = null;
        try (Cursor cursor = db.rawQuery("SELECT method FROM recipe WHERE id = ?", args)) {
            if (cursor.moveToFirst()) {
                method = cursor.getString(0);
            }
        }

        // LinkedHashMap keeps the kinds in the query's tag_key order, so the tags list is sorted
        // by kind.
        Map<String, ArrayList<String>> tagNames = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("SELECT tag_key, tag_id FROM recipe_tag WHERE recipe_id = ?"
                + " ORDER BY tag_key, tag_id", args)) {
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                // Tag kinds outside CATEGORY_TABLES are skipped before getNameById is asked about
                // them.
                if (!AppDatabase.CATEGORY_TABLES.contains(key)) {
                    continue;
                }
                String name = database.getNameById(key, cursor.getInt(1));
                // Tag ids with no name are dropped, and a kind with no named tags gets no entry at
                // all.
                if (name != null) {
                    ArrayList<String> names = tagNames.get(key);
                    if (names == null) {
                        names = new ArrayList<>();
                        tagNames.put(key, names);
                    }
                    names.add(name);
                }
            }
        }
        ArrayList<TagsKeyVal> tags = new ArrayList<>();
        for (Map.Entry<String, ArrayList<String>> entry : tagNames.entrySet()) {
            // TagsKeyVal takes the names first and the kind second.
            tags.add(new TagsKeyVal(entry.getValue(), entry.getKey()));
        }
        return new RecipeListData(ingredients, method, tags);
    }
}
