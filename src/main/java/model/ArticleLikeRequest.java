package model;

/**
 * A pending like of an article: the article id and the change (1 to like).
 */
public class ArticleLikeRequest {

    private final int articleId;
    /**
     * The change to apply, where 1 means a like.
     */
    private final int like;

    public ArticleLikeRequest(int articleId, int like) {
        this.articleId = articleId;
        this.like = like;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getLike() {
        return like;
    }
}
