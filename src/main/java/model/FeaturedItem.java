package model;

/**
 * A promoted app shown in the navigation drawer: its title, image, store link, a code and status,
 * and whether it is featured or flagged.
 */
public class FeaturedItem {

    private final String title;
    private final String imageUrl;
    private final String appLink;
    /**
     * Neither code nor status is interpreted within this class.
     */
    private final int code;
    private final int status;
    private final boolean featured;
    private final boolean flagged;

    /**
     * All fields are final; a change means building a new item.
     */
    public FeaturedItem(String title, String imageUrl, String appLink, int code, int status, boolean featured,
                        boolean flagged) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.appLink = appLink;
        this.code = code;
        this.status = status;
        this.featured = featured;
        this.flagged = flagged;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppLink() {
        return appLink;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
