package model;

/**
 * One recipe of the user's favourites (the edubank) to sync with the account: the recipe id,
 * whether it is a favourite, and when that last changed (milliseconds).
 */
public class EdubankItem {

    private final int recipeId;
    /**
     * Both states are kept, so removing a favourite is synced too, with its time.
     */
    private final boolean favourite;
    /**
     * Milliseconds of the last change; each side's times can be compared.
     */
    private final long lastUpdated;

    public EdubankItem(int recipeId, boolean favourite, long lastUpdated) {
        this.recipeId = recipeId;
        this.favourite = favourite;
        this.lastUpdated = lastUpdated;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }
}
