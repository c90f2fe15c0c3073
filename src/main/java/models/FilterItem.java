package models;

/**
 * A course or diet type the user can filter by: id, code, name and image, with the filter pages'
 * state for it (selected, locked, a selection state of 0 none / 1 include / 2 exclude) and how
 * often it has been used (count).
 */
public class FilterItem {

    private int id;
    private String code;
    private String name;
    private String image;
    /**
     * selected and selectionState are separate fields; setting one does not change the other.
     */
    private boolean selected;
    /**
     * A plain flag stored as given. Nothing in this class stops a locked item from being selected.
     */
    private boolean locked;
    private int selectionState;
    /**
     * Usage count only. Nothing here raises it, so callers increment it themselves.
     */
    private int count;

    /**
     * All fields start at defaults: unselected, unlocked, selection state 0 (none), count 0, and
     * null code, name and image.
     */
    public FilterItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** 0 not used, 1 included, 2 excluded. */
    public int getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(int selectionState) {
        this.selectionState = selectionState;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
