/*
 * Room row for one shopping-list ingredient, with the recipe's name and the ingredient's details
 * copied in. The key is the pair of recipe id and ingredient id, so one ingredient can appear once
 * under each recipe that needs it.
 */
package entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** One ingredient of one recipe on the shopping list. */
@Entity(tableName = "shopping_item", primaryKeys = {"recipe_id", "ingredient_id"})
public class ShoppingEntity {

    @ColumnInfo(name = "recipe_id")
    public int recipeId;

    @ColumnInfo(name = "recipe_name")
    public String recipeName;

    // This is the key part; the recipe-ingredient id further down is a separate id for the
    // ingredient's place in the recipe's list.
    @ColumnInfo(name = "ingredient_id")
    public int ingredientId;

    public String name;

    // Quantity is kept as text, with its unit in its own column.
    public String quantity;

    /** 0 while still to buy, 1 once bought. */
    public int status;

    public String unit;

    /** The ingredient's id within the recipe's ingredient list. */
    @ColumnInfo(name = "recipe_ingredient_id")
    public int recipeIngredientId;

    public String type;

    public String image;

    public ShoppingEntity(int recipeId, String recipeName, int ingredientId, String name, String quantity,
                          int status, String unit, int recipeIngredientId, String type, String image) {
        this.recipeId = recipeId;
        this.recipeName = recipeName;
        this.ingredientId = ingredientId;
        this.name = name;
        this.quantity = quantity;
        this.status = status;
        this.unit = unit;
        this.recipeIngredientId = recipeIngredientId;
        this.type = type;
        this.image = image;
    }
}
