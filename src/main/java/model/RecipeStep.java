package model;

/**
 * One preparation step of a contributed recipe, as the user wrote it.
 */
public class RecipeStep {

    /**
     * The text is fixed at creation, so an edited step needs a new object.
     */
    private final String description;

    public RecipeStep(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
