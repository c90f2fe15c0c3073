package s1;

/**
 * An ingredient name offered while the user types in the filter's ingredient search.
 */
public class IngredientSuggestion {

    /**
     * The suggestion text is fixed at creation.
     */
    private final String name;

    public IngredientSuggestion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
