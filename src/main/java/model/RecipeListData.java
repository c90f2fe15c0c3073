package model;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;

/**
 * The detail part of a recipe that the detail screen loads after the recipe itself: its
 * ingredients, method text and tag groups.
 */
public class RecipeListData {

    /**
     * The lists are kept as passed in, not copied, so changes a caller makes to them show through
     * the getters.
     */
    private final ArrayList<Ingredient> ingredients;
    private final String method;
    private final ArrayList<TagsKeyVal> tags;

    public RecipeListData(ArrayList<Ingredient> ingredients, String method, ArrayList<TagsKeyVal> tags) {
        this.ingredients = ingredients;
        this.method = method;
        this.tags = tags;
    }

    public ArrayList<Ingredient> getIngredients() {
        return ingredients;
    }

    public String getMethod() {
        return method;
    }

    public ArrayList<TagsKeyVal> getTags() {
        return tags;
    }
}
