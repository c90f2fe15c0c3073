package model;

/**
 * An article, or one recipe row of an article: id, date, title, image, description, and for a
 * recipe row the recipe id and like count.
 */
public class ArticleItem {

    private final int id;
    private final String date;
    private final String title;
    private final String image;
    private final String description;
    /**
     * Only meaningful for a recipe row of an article, together with likeCount.
     */
    private final int recipeId;
    private final int likeCount;

    /**
     * All fields are final; for a plain article, recipeId and likeCount carry no meaning.
     */
    public ArticleItem(int id, String date, String title, String image, String description, int recipeId,
                       int likeCount) {
        this.id = id;
        this.date = date;
        this.title = title;
        this.image = image;
        this.description = description;
        this.recipeId = recipeId;
        this.likeCount = likeCount;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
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
}
