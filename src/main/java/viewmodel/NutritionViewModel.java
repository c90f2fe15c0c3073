package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.dto.Ingredient;
import database.AppDatabase;
import model.Nutrient;

/**
 * Works out nutrient values from the content database, off the main thread: of a recipe per
 * serving (the sum over its ingredients) or of one ingredient.
 */
public class NutritionViewModel extends AndroidViewModel {

    /**
     * One shared thread, so recipe reads finish in the order they were asked for, and notUsed ends
     * on the last one.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final MutableLiveData<List<String>> notUsed = new MutableLiveData<>();

    /**
     * The names of the ingredients of the last recipe asked for that have no nutrient values, so
     * the recipe's values leave them out.
     */
    public final LiveData<List<String>> notUsedIngredients = notUsed;

    public NutritionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The nutrients of one serving of a recipe made of these ingredients (their quantities for
     * {@code servings} servings), only the main ones unless {@code allNutrients}.
     */
    public LiveData<List<Nutrient>> getRecipeNutrition(List ingredients, int servings, boolean allNutrients) {
        MutableLiveData<List<Nutrient>> data = new MutableLiveData<>();
        // Only the list is copied, not its items. Every element must be an Ingredient; the raw
        // list is not checked until the loop casts each one.
        List<Ingredient> list = new ArrayList<>(ingredients);
        EXECUTOR.execute(() -> {
            AppDatabase database = AppDatabase.getInstance(getApplication());
            List<Nutrient> total = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (Ingredient ingredient : list) {
                int ingredientId = database.getIngredientId(ingredient.getName());
                // Id 0 means the name matched no ingredient. That and an empty nutrient list both
                // count the ingredient as missing.
                List<Nutrient> nutrients = ingredientId == 0 ? null
                        : database.getNutrients(ingredientId, ingredient.getQuantityValue(), servings, allNutrients);
                if (nutrients == null || nutrients.isEmpty()) {
                    missing.add(ingredient.getName());
                } else {
                    total = Nutrient.merge(total, nutrients);
                }
            }
            // Posted on every call, before the total, and replaced by the next recipe's read.
            notUsed.postValue(missing);
            data.postValue(total);
        });
        return data;
    }

    /** The main nutrients of one unit of an ingredient. */
    public LiveData<List<Nutrient>> getIngredientNutrition(int ingredientId) {
        MutableLiveData<List<Nutrient>> data = new MutableLiveData<>();
        EXECUTOR.execute(() -> data.postValue(
                AppDatabase.getInstance(getApplication()).getNutrients(ingredientId, 1f, 1, false)));
        return data;
    }
}
