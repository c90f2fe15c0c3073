package model;

/**
 * One ingredient of one recipe on the shopping list: the recipe, the ingredient (its id in the
 * ingredient table and in the recipe's list), quantity and unit, bought status (0 to buy, 1
 * bought), type and image.
 */
public class ShoppingItem {

    private final int recipeId;
    private final String recipeName;
    /**
     * Not interchangeable with recipeIngredientId. This one points into the ingredient table, that
     * one into the recipe's own ingredient list.
     */
    private final int ingredientId;
    private final String name;
    /**
     * Quantity is text, so it is shown as written and cannot be summed across recipes without
     * parsing.
     */
    private final String quantity;
    /**
     * Final like every field, so marking an item bought means building a new ShoppingItem with
     * status 1.
     */
    private final int status;
    private final String unit;
    private final int recipeIngredientId;
    private final String type;
    private final String image;

    public ShoppingItem(int recipeId, String recipeName, int ingredientId, String name, String quantity, int status,
                        String unit, int recipeIngredientId, String type, String image) {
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

    public int getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public int getIngredientId() {
        return ingredientId;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }

    public int getRecipeIngredientId() {
        return recipeIngredientId;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
