package model;

/**
 * A user's review of a recipe: the recipe (term id, name, image), the rating and text, who wrote
 * it (user id, creator id, name, image, user type: 1 for a guest), which app it belongs to, when
 * it was last changed and when it was last synced (0 = waiting to sync), and its like and dislike
 * counts. {@link #getReviewKey()} identifies one user's review of one recipe.
 */
public class RecipeReview {

    private int termId;
    private String termName;
    private String imageName;
    /**
     * No range is enforced here; any float is stored as given.
     */
    private float rating;
    private String reviewText;
    private String userId;
    private String creatorId;
    private String userName;
    private String userImage;
    private int userType;
    private String type;
    private String appId;
    private String appName;
    private long timestamp;
    /**
     * While this stays 0 the review counts as unsynced, so setting it is what marks a sync as
     * done.
     */
    private long syncTime;
    private int likeCount;
    private int dislikeCount;
    /**
     * Only setExisting(true) makes a save update. A review built without it is inserted as new.
     */
    private boolean existing;

    /**
     * Every field starts at its Java default. userType 0 means a signed-in user, syncTime 0 means
     * waiting to sync, and existing false means saving inserts.
     */
    public RecipeReview() {
    }

    /** The key of this user's review of this recipe: "termId_userId". */
    public String getReviewKey() {
        // Example: term 42 and user "abc" give "42_abc". The int term id holds no "_", so the key
        // always splits at its first underscore. A null user id gives "42_null".
        return termId + "_" + userId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Id of the account that first wrote the review (kept when a guest links an account). */
    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /** 1 when the review was written by a guest, 0 for a signed-in user. */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /** What is reviewed, e.g. "recipe". */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /** Time of the last change (written, edited or blanked by a delete), in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Time the review was last synced, in milliseconds; 0 while a change waits to sync. */
    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    /** Whether the review is already stored, so saving it updates rather than inserts. */
    public boolean isExisting() {
        return existing;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }
}
