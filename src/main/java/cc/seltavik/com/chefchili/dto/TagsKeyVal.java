package cc.seltavik.com.chefchili.dto;

import java.util.ArrayList;

/**
 * A recipe tag group: the tag kind (e.g. "course", "taste_bud", "appliance") and its values.
 */
public class TagsKeyVal {

    private final ArrayList<String> values;
    private final String key;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show through getValues.
     */
    public TagsKeyVal(ArrayList<String> values, String key) {
        this.values = values;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<String> getValues() {
        return values;
    }
}
