package cc.seltavik.com.chefchili.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describes where a recipe list comes from: a source tag ("AllRecipes", "EduBank", "recentRecipes",
 * "fromFilter", "bkFromCourseList", "cookWith", "turboSearch") and, depending on the source, an SQL
 * query, a list of recipe ids or a map of filter keys to values. It travels to the recipe list
 * screen as the "recipe_from_parcelable" extra and is built with {@link Builder}.
 */
public class RecipeFrom implements Parcelable {

    /**
     * The lists and map are the builder's own objects, not copies, so later changes to them show
     * through.
     */
    private final String source;
    private final String query;
    private final ArrayList<Integer> recipeIds;
    private final ArrayList<Integer> recipeList;
    private final HashMap<String, ArrayList<String>> filterMap;

    private RecipeFrom(Builder builder) {
        this.source = builder.source;
        this.query = builder.query;
        this.recipeIds = builder.recipeIds;
        this.recipeList = builder.recipeList;
        this.filterMap = builder.filterMap;
    }

    protected RecipeFrom(Parcel in) {
        source = in.readString();
        query = in.readString();
        recipeIds = readIntList(in);
        recipeList = readIntList(in);
        // -1 marks a null map, which stays distinct from an empty one (size 0).
        int mapSize = in.readInt();
        if (mapSize < 0) {
            filterMap = null;
        } else {
            filterMap = new HashMap<>();
            for (int i = 0; i < mapSize; i++) {
                String key = in.readString();
                // A value list written as null comes back as null.
                ArrayList<String> values = in.createStringArrayList();
                filterMap.put(key, values);
            }
        }
    }

    /** The source tag the recipe list screen switches on. */
    public String getSource() {
        return source;
    }

    /** The SQL query that selects the recipes, or null. */
    public String getQuery() {
        return query;
    }

    /** Ids of the recipes found by a filter search, or null. */
    public ArrayList<Integer> getRecipeIds() {
        return recipeIds;
    }

    /** Ids of the recipes to list in this order (e.g. the recently viewed ones), or null. */
    public ArrayList<Integer> getRecipeList() {
        return recipeList;
    }

    /** Filter key (e.g. "appliance", "course") to the values it must match, or null. */
    public HashMap<String, ArrayList<String>> getFilterMap() {
        return filterMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(query);
        writeIntList(dest, recipeIds);
        writeIntList(dest, recipeList);
        if (filterMap == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(filterMap.size());
            for (Map.Entry<String, ArrayList<String>> entry : filterMap.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * -1 marks a null list, so null and empty lists survive parcelling as different values.
     * Elements must not be null, because writeInt unboxes each one.
     */
    private static void writeIntList(Parcel dest, ArrayList<Integer> list) {
        if (list == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (Integer value : list) {
            dest.writeInt(value);
        }
    }

    private static ArrayList<Integer> readIntList(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(in.readInt());
        }
        return list;
    }

    public static final Creator<RecipeFrom> CREATOR = new Creator<RecipeFrom>() {
        @Override
        public RecipeFrom createFromParcel(Parcel in) {
            return new RecipeFrom(in);
        }

        @Override
        public RecipeFrom[] newArray(int size) {
            return new RecipeFrom[size];
        }
    };

    /** Builds a {@link RecipeFrom} for one source tag; each setter returns the builder. */
    public static class Builder {
        /**
         * Only source is required; every other field stays null unless set.
         */
        private final String source;
        private String query;
        private ArrayList<Integer> recipeIds;
        private ArrayList<Integer> recipeList;
        private HashMap<String, ArrayList<String>> filterMap;

        public Builder(String source) {
            this.source = source;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setRecipeIds(ArrayList<Integer> recipeIds) {
            this.recipeIds = recipeIds;
            return this;
        }

        public Builder setRecipeList(ArrayList<Integer> recipeList) {
            this.recipeList = recipeList;
            return this;
        }

        public Builder setFilterMap(HashMap<String, ArrayList<String>> filterMap) {
            this.filterMap = filterMap;
            return this;
        }

        /**
         * build does not check which fields suit the source tag.
         */
        public RecipeFrom build() {
            return new RecipeFrom(this);
        }
    }
}
