package model;

/** A recipe the user just opened, for the recently viewed list. */
public class RecentRecipe {

    /**
     * This is 0 until setRecipeId is called.
     */
    private int recipeId;

    public int getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }
}
