/*
 * Carries one contribution's values with no checks or logic of its own; each field stays null or 0
 * after the empty constructor until its setter is called, so the sending code fills every value it
 * needs before handing the object on.
 */
package model;

import java.io.Serializable;
import java.util.List;

/**
 * A recipe contribution as it is uploaded: who sends it and from which app, version and locale,
 * the recipe name, servings, cooking time (minutes), ingredient lines ("name|quantity|unit[|note]"),
 * steps ("|"-separated), the local image and video paths, and its review status (0 = new).
 * Serializable, so it can ride in the upload service's intent.
 */
public class RecipeUpload implements Serializable {

    /**
     * With a fixed id, a copy written into an intent reads back into this class; changing this
     * value makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String appCode;
    private String source;
    /**
     * Text rather than a long, so callers convert the milliseconds to and from a string
     * themselves.
     */
    private String timestamp;
    private String appName;
    private String version;
    private String userId;
    /**
     * Stays 0 unless a setter changes it.
     */
    private int status;
    private String recipeName;
    private int servings;
    private int cookingTime;
    /**
     * List is not Serializable itself; serializing works only when the list stored here is a
     * serializable implementation such as ArrayList, and otherwise throws
     * NotSerializableException.
     */
    private List<String> ingredients;
    private String steps;
    private String locale;
    private String imagePath;
    private String videoPath;

    public RecipeUpload() {
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Submission time in milliseconds, as text. */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public int getServings() {
        return servings;
    }

    public void setServings(int servings) {
        this.servings = servings;
    }

    public int getCookingTime() {
        return cookingTime;
    }

    public void setCookingTime(int cookingTime) {
        this.cookingTime = cookingTime;
    }

    public List<String> getIngredients() {
        return ingredients;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes to that list later
     * show up in this upload.
     */
    public void setIngredients(List<String> ingredients) {
        this.ingredients = ingredients;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
