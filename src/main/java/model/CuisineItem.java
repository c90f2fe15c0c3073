package model;

/**
 * A cuisine the user can pick on the food-preference page: id, name, image and whether it is
 * selected.
 */
public class CuisineItem {

    private final int id;
    private final String name;
    private final String image;
    /**
     * The constructor leaves this false, so every cuisine starts unselected.
     */
    private boolean selected;

    public CuisineItem(int id, String name, String image) {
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
