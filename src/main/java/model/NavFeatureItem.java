package model;

/**
 * A featured recipe collection shown in the navigation drawer: its title, image and the SQL query
 * that selects its recipes.
 */
public class NavFeatureItem {

    private final String title;
    private final String imageUrl;
    /**
     * SQL text kept as given and used to select the collection's recipes.
     */
    private final String query;

    public NavFeatureItem(String title, String imageUrl, String query) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.query = query;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getQuery() {
        return query;
    }
}
