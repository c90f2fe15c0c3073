package model;

/**
 * A recipe as the lists and the detail screen show it: id, name, image, video, rating, servings,
 * cooking time (minutes), description, appliances (comma-separated names), whether it is free or
 * alcoholic, and the user's own state for it (favourite, liked, cooked count, reminder) with its
 * favourite count and last update time.
 */
public class Recipe {

    /**
     * Every field starts at its Java default (0, false or null) until its setter is called.
     */
    private int id;
    private String name;
    private String imageName;
    private String videoUrl;
    /**
     * Kept as text so that null can stand for no rating, unlike 0.
     */
    private String rating;
    private int servings;
    /**
     * In minutes, so 90 means an hour and a half.
     */
    private int cookingTime;
    private String description;
    /**
     * In milliseconds; it records the user's state for this recipe, not the recipe content.
     */
    private long lastUpdated;
    /**
     * Comma-separated names, such as "Oven,Blender"; split on commas to list them.
     */
    private String appliances;
    /**
     * Separate from likeCount; the two counts are set and read independently.
     */
    private int favouriteCount;
    private boolean favourite;
    /**
     * Kept apart from favourite, so the two can differ until the change reaches the account.
     */
    private boolean syncedFavourite;
    /**
     * Free is a separate flag from alcoholic; both default to false.
     */
    private boolean free;
    private boolean alcoholic;
    /**
     * The user's own like, separate from the likeCount the recipe has in total.
     */
    private boolean liked;
    private int likeCount;
    /**
     * How many times the user has cooked it; it starts at 0.
     */
    private int cookedCount;
    private boolean reminderSet;

    /**
     * Empty so that the fields can be filled through setters one at a time.
     */
    public Recipe() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** The average rating as text (e.g. "4.5"), or null when there is none. */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getServings() {
        return servings;
    }

    public void setServings(int servings) {
        this.servings = servings;
    }

    /** Cooking time in minutes. */
    public int getCookingTime() {
        return cookingTime;
    }

    public void setCookingTime(int cookingTime) {
        this.cookingTime = cookingTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Time of the last change to the user's state for this recipe, in milliseconds. */
    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /** Names of the appliances the recipe needs, comma-separated. */
    public String getAppliances() {
        return appliances;
    }

    public void setAppliances(String appliances) {
        this.appliances = appliances;
    }

    public int getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(int favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /** Whether the favourite flag has been synced to the user's account. */
    public boolean isSyncedFavourite() {
        return syncedFavourite;
    }

    public void setSyncedFavourite(boolean syncedFavourite) {
        this.syncedFavourite = syncedFavourite;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isAlcoholic() {
        return alcoholic;
    }

    public void setAlcoholic(boolean alcoholic) {
        this.alcoholic = alcoholic;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCookedCount() {
        return cookedCount;
    }

    public void setCookedCount(int cookedCount) {
        this.cookedCount = cookedCount;
    }

    public boolean isReminderSet() {
        return reminderSet;
    }

    public void setReminderSet(boolean reminderSet) {
        this.reminderSet = reminderSet;
    }
}
