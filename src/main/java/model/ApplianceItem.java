package model;

/** A kitchen appliance with the number of recipes that use it. */
public class ApplianceItem {

    private final int id;
    private final String name;
    private final String image;
    private final int recipeCount;

    public ApplianceItem(int id, String name, String image, int recipeCount) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.recipeCount = recipeCount;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getRecipeCount() {
        return recipeCount;
    }
}
