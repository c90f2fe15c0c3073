package models;

/**
 * A yoga video category: its section type (1 daily, 2 body focus), title and the English section
 * subtitle ("Daily", "Body Focus").
 */
public class YogaCategory {

    /**
     * Expected to be 1 (daily) or 2 (body focus). Other values are not rejected.
     */
    private final int type;
    private final String title;
    /**
     * Always the English section name, whatever the user's language.
     */
    private final String subtitle;

    public YogaCategory(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
