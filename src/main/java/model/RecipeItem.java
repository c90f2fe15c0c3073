package model;

/**
 * One card of an article's recipe list: name, date, image, description, the recipe id (0 for the
 * article's own card), and the like count and the user's like status (1 liked, 0 not).
 */
public class RecipeItem {

    private final String name;
    private final String date;
    private final String image;
    private final String description;
    private final int recipeId;
    /**
     * likeCount and likeStatus are the only mutable fields, so a like can be applied to a card in
     * place without rebuilding it.
     */
    private int likeCount;
    /**
     * likeStatus is not set by the constructor, so every card starts as not liked (0) until
     * setLikeStatus is called.
     */
    private int likeStatus;

    public RecipeItem(String name, String date, String image, String description, int recipeId, int likeCount) {
        this.name = name;
        this.date = date;
        this.image = image;
        this.description = description;
        this.recipeId = recipeId;
        this.likeCount = likeCount;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
