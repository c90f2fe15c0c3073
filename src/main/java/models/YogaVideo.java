package models;

/**
 * One video of a yoga category: its name and the address it plays from.
 */
public class YogaVideo {

    private final String name;
    /**
     * Both values are fixed at creation. The address is stored as given, without any check of its
     * form.
     */
    private final String videoUrl;

    public YogaVideo(String name, String videoUrl) {
        this.name = name;
        this.videoUrl = videoUrl;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
