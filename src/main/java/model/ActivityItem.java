package model;

/**
 * A fitness activity: its title in the app's language and in English (the key it is counted and
 * grouped under), and for a performed activity the time it was done ("yyyy-MM-dd HH:mm:ss"), the
 * calories burned and the duration in seconds.
 */
public class ActivityItem {

    private final String title;
    /**
     * Counting and grouping use the English title, so the app's language does not split one
     * activity into several.
     */
    private final String titleEnglish;
    private final String dateTime;
    private final float calories;
    private final float duration;

    /** An activity of the catalogue, not yet performed. */
    public ActivityItem(String title, String titleEnglish) {
        // A catalogue entry has no time, so getDate returns null; calories and duration are 0.
        this(title, titleEnglish, null, 0f, 0f);
    }

    public ActivityItem(String title, String titleEnglish, String dateTime, float calories, float duration) {
        this.title = title;
        this.titleEnglish = titleEnglish;
        this.dateTime = dateTime;
        this.calories = calories;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    /** When it was performed, "yyyy-MM-dd HH:mm:ss"; sorts in time order as text. */
    public String getTime() {
        return dateTime;
    }

    /** The day it was performed, "yyyy-MM-dd", or null for a catalogue entry. */
    public String getDate() {
        if (dateTime == null) {
            return null;
        }
        int space = dateTime.indexOf(' ');
        // Everything before the first space; a value with no space is returned whole.
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    public float getCalories() {
        return calories;
    }

    /** Duration in seconds. */
    public float getDuration() {
        return duration;
    }
}
