package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import entities.ShoppingEntity;
import model.ShoppingItem;

/** The shopping list: one row per recipe and ingredient. */
@Dao
public abstract class ShoppingDao {

    /**
     * REPLACE overwrites the row with the same primary key, so insertShoppingItem also rewrites an
     * item already listed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(ShoppingEntity entity);

    /**
     * Matches by primary key; when no row matches, nothing changes and nothing is inserted.
     */
    @Update
    abstract void update(ShoppingEntity entity);

    /** 1 when the recipe's ingredient is on the list, else 0. */
    @Query("SELECT COUNT(*) FROM shopping_item WHERE recipe_id = :recipeId AND ingredient_id = :ingredientId")
    public abstract int getShoppingItemCount(int recipeId, int ingredientId);

    /** Puts a recipe's ingredient on the list. */
    public void insertShoppingItem(ShoppingItem item) {
        insert(toEntity(item));
    }

    /** Rewrites the listed row of the item's recipe and ingredient. */
    public void updateShoppingItem(ShoppingItem item) {
        // Unlike insertShoppingItem, this never adds a row that is missing.
        update(toEntity(item));
    }

    /** Removes all of a recipe's ingredients from the list. */
    @Query("DELETE FROM shopping_item WHERE recipe_id = :recipeId")
    public abstract void deleteRecipeItems(int recipeId);

    /** Removes one ingredient of a recipe from the list. */
    @Query("DELETE FROM shopping_item WHERE recipe_id = :recipeId AND ingredient_id = :ingredientId")
    public abstract void deleteShoppingItem(int recipeId, int ingredientId);

    /** Sets the quantity of a listed ingredient, e.g. after the servings changed. */
    @Query("UPDATE shopping_item SET quantity = :quantity WHERE recipe_id = :recipeId AND ingredient_id = :ingredientId")
    public abstract void updateIngredientQuantity(int recipeId, int ingredientId, String quantity);

    /** Every listed ingredient, by recipe and then by name. */
    @Query("SELECT * FROM shopping_item ORDER BY recipe_name COLLATE NOCASE, name COLLATE NOCASE")
    public abstract List<ShoppingEntity> getShoppingItems();

    /** Marks a listed ingredient as bought (1) or still to buy (0). */
    @Query("UPDATE shopping_item SET status = :status WHERE recipe_id = :recipeId AND ingredient_id = :ingredientId")
    public abstract void updateStatus(int recipeId, int ingredientId, int status);

    /**
     * Arguments must follow ShoppingEntity's constructor order. Several are Strings, so a swap
     * still compiles but fills the wrong columns.
     */
    private static ShoppingEntity toEntity(ShoppingItem item) {
        return new ShoppingEntity(item.getRecipeId(), item.getRecipeName(), item.getIngredientId(), item.getName(),
                item.getQuantity(), item.getStatus(), item.getUnit(), item.getRecipeIngredientId(), item.getType(),
                item.getImage());
    }
}
