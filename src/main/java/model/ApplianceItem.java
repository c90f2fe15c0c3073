package model;

/**
 * A kitchen appliance (name and image, as the appliance lists show it) with its id and the number
 * of recipes that use it.
 */
public class ApplianceItem extends Appliance {

    private final int id;
    private final int recipeCount;

    public ApplianceItem(int id, String name, String image, int recipeCount) {
        this.id = id;
        // Name and image are fields of Appliance, so they are set through its setters.
        setName(name);
        setImage(image);
        this.recipeCount = recipeCount;
    }

    public int getId() {
        return id;
    }

    public int getRecipeCount() {
        return recipeCount;
    }
}
