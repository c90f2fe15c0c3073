package model;

import android.graphics.Bitmap;

/**
 * One page of an image pager: an optional title and description with its picture.
 */
public class PagerImage {

    /**
     * Title and description may be null; the picture is always passed.
     */
    private final String title;
    private final String description;
    private final Bitmap image;

    public PagerImage(String title, String description, Bitmap image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Bitmap getImage() {
        return image;
    }
}
