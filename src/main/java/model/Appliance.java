package model;

/**
 * A kitchen appliance as the appliance lists show it: name and image.
 */
public class Appliance {

    private String name;
    private String image;

    /**
     * Empty so the fields can be set one by one, as ApplianceItem does.
     */
    public Appliance() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
