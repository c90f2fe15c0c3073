/*
 * Shows a recipe's ingredients, with quantities formatted by one shared UnitFormatter from
 * settings read once in the constructor. Those settings are the metric flag, the units table (only
 * in metric mode) and a locale, so a settings change shows only in a new adapter. A shopping tap
 * flips the ingredient's in-memory flag at once and writes the shopping DAO on a background
 * thread. It then redraws the row and has the activity recompute its select-all state from the
 * whole list. A name tap builds a nutrition intent and hands it to the listener, which starts it.
 */
package adapters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.activity.NutritionValuesActivity;
import cc.seltavik.com.chefchili.activity.RecipeDetailActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UnitFormatter;
import database.AppDatabase;
import listeners.IntentResultListener;
import model.ShoppingItem;

/**
 * A recipe's ingredients, with the quantities already scaled to the chosen servings and shown in
 * metric units when that setting is on. The button of a row puts the ingredient on the shopping
 * list or takes it off; a tap on the name opens the ingredient's nutrition page (result code
 * {@link #RESULT_INGREDIENT_SCREEN}).
 */
public class IngredientAdapter extends RecyclerView.Adapter<IngredientAdapter.ViewHolder> {

    /** The result code of the intents that open an ingredient screen. */
    public static final int RESULT_INGREDIENT_SCREEN = 206;

    /**
     * The same objects the activity holds; toggleShopping changes their shopping flag and type in
     * place.
     */
    private final ArrayList<Ingredient> ingredients;
    private final RecipeDetailActivity activity;
    private final String recipeName;
    private final int recipeId;
    private final IntentResultListener listener;
    /**
     * Read once from the "mks_system_enabled" preference, defaulting to false; it chooses how
     * every row formats its quantity.
     */
    private final boolean metric;
    /**
     * Loaded only in metric mode; null otherwise, and passed to formatQuantity in both cases.
     */
    private final List units;
    private final Locale locale;
    private final UnitFormatter unitFormatter = new UnitFormatter();

    /**
     * @param ingredients  the ingredients, quantities already scaled
     * @param baseServings the servings the recipe is written for; the quantities arrive scaled, so
     *                     the rows do not use it
     */
    public IngredientAdapter(ArrayList<Ingredient> ingredients, int baseServings, RecipeDetailActivity activity,
                             String recipeName, int recipeId, IntentResultListener listener) {
        this.ingredients = ingredients;
        this.activity = activity;
        this.recipeName = recipeName;
        this.recipeId = recipeId;
        this.listener = listener;
        // The metric flag, units table and locale are read here only, so rows bound later still
        // use these values.
        SharedPreferences prefs = GlobalApplication.getPreferences(activity);
        this.metric = prefs.getBoolean("mks_system_enabled", false);
        this.units = metric ? AppDatabase.getInstance(activity).getUnits() : null;
        this.locale = AppUtils.getLocale(prefs, true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.one_item_recipe_ingredient, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Ingredient ingredient = ingredients.get(position);
        holder.name.setText(AppUtils.formatName(ingredient.getName()));
        holder.quantity.setText(unitFormatter.formatQuantity(metric, ingredient.getQuantity(), ingredient.getUnit(),
                units, locale));
        // The note shows only when it has text. Both branches set visibility, so a reused row does
        // not keep an earlier note.
        if (AppUtils.hasText(ingredient.getNote())) {
            holder.note.setVisibility(View.VISIBLE);
            holder.note.setText(ingredient.getNote());
        } else {
            holder.note.setVisibility(View.GONE);
        }
        // The icon follows the in-memory flag: minus when the ingredient is listed, plus when it
        // is not.
        holder.shoppingButton.setImageResource(ingredient.isInShoppingList() ? R.drawable.icn_minus_icon : R.drawable.icn_add_icon);
        holder.shoppingButton.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                toggleShopping(adapterPosition);
            }
        });
        // A tap on the name opens the nutrition page for the ingredient at the row's current
        // position.
        holder.name.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                openIngredient(ingredients.get(adapterPosition));
            }
        });
    }

    /** Adds the ingredient to the shopping list, or removes it when it is there. */
    private void toggleShopping(int position) {
        // The position comes from the holder at tap time; the row's Ingredient object is changed
        // in place.
        Ingredient ingredient = ingredients.get(position);
        // The id is looked up by name in the local database; with recipeId it keys the shopping
        // row for delete, count and update.
        int ingredientId = AppDatabase.getInstance(activity).getIngredientId(ingredient.getName());
        if (ingredient.isInShoppingList()) {
            // Each call creates a new single-thread executor. The flag is flipped right away,
            // without waiting for the delete, so the row shows the new state before the write
            // ends.
            Executors.newSingleThreadExecutor().execute(() ->
                    GlobalApplication.getShoppingDao().deleteShoppingItem(recipeId, ingredientId));
            ingredient.setInShoppingList(false);
        } else {
            // A null type is replaced by the default type string on the ingredient itself, before
            // the item is built from it.
            if (ingredient.getType() == null) {
                ingredient.setType(activity.getString(R.string.base_ingredient_default_type));
            }
            ShoppingItem item = new ShoppingItem(recipeId, recipeName, ingredientId, ingredient.getName(),
                    ingredient.getQuantity(), 0, ingredient.getUnit(), ingredient.getId(), ingredient.getType(),
                    ingredient.getImage());
            // Updated when already listed for this recipe, inserted otherwise.
            Executors.newSingleThreadExecutor().execute(() -> {
                if (GlobalApplication.getShoppingDao().getShoppingItemCount(recipeId, ingredientId) > 0) {
                    GlobalApplication.getShoppingDao().updateShoppingItem(item);
                } else {
                    GlobalApplication.getShoppingDao().insertShoppingItem(item);
                }
            });
            // Set without waiting for the write, as in the remove branch.
            ingredient.setInShoppingList(true);
        }
        // Rebinding the row swaps the icon. The activity then gets the full list so its select-all
        // control matches every flag.
        notifyItemChanged(position);
        activity.updateSelectAllState(ingredients);
    }

    private void openIngredient(Ingredient ingredient) {
        Intent intent = new Intent(activity, NutritionValuesActivity.class);
        intent.putExtra("title", ingredient.getName());
        // The id is looked up by name again, because the Ingredient does not hold it.
        intent.putExtra("baseIngredientId", AppDatabase.getInstance(activity).getIngredientId(ingredient.getName()));
        intent.putExtra("bk_image_name", ingredient.getImage());
        intent.putExtra("isRecipeImageClick", false);
        // The intent goes to the listener with RESULT_INGREDIENT_SCREEN; the adapter does not
        // start it itself.
        listener.onResult(RESULT_INGREDIENT_SCREEN, intent);
    }

    @Override
    public int getItemCount() {
        return ingredients.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView quantity;
        final TextView note;
        final ImageView shoppingButton;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ingredient_name);
            quantity = itemView.findViewById(R.id.ingredient_quantity);
            note = itemView.findViewById(R.id.ingredient_note);
            shoppingButton = itemView.findViewById(R.id.ingredient_shopping_button);
        }
    }
}
