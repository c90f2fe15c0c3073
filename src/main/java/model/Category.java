package model;

/**
 * A row of one of the content database's category tables (course, appliance, taste bud, ...):
 * id, name and image.
 */
public class Category {

    private final int id;
    private final String name;
    private final String image;

    /**
     * The class does not record which category table the row came from.
     */
    public Category(int id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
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
}
