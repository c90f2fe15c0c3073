package models;

/**
 * Where the current yoga data can be fetched from.
 */
public class YogaUpdateInfo {

    /**
     * Fixed at creation, so a new fetch location needs a new object.
     */
    private final String url;

    public YogaUpdateInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
