package model;

/**
 * One section the user can tick in the print dialog (ingredients, method, nutrients).
 */
public class PrintOption {

    private final int id;
    private final String title;
    /**
     * Not final, so the dialog can tick or untick the section in place.
     */
    private boolean selected;

    public PrintOption(int id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
