package cc.seltavik.com.chefchili.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import cc.seltavik.com.chefchili.dto.RecipeFrom;
import database.AppDatabase;
import database.UserDatabase;
import models.FilterItem;
import s1.IngredientSuggestion;

/**
 * The recipe filter's reads and the content patches on the same content database as
 * {@link AppDatabase} (one file, one helper): diet types, ingredient search, filtered recipe ids,
 * the food preference, and the update, delete and image-name calls that push messages make.
 */
public class ChefDatabase {

    /** Content tables besides the category tables that push patches may change. */
    private static final List<String> PATCHABLE_TABLES = Arrays.asList("recipe", "ingredient", "recipe_ingredient",
            "article", "unit", "nutrient", "suggested_name");

    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still make only one instance.
     */
    private static ChefDatabase instance;

    private final Context context;
    private final AppDatabase database;

    private ChefDatabase(Context context) {
        // Only the application context is kept, because a static instance holding an activity
        // context would keep that activity alive.
        this.context = context.getApplicationContext();
        this.database = AppDatabase.getInstance(this.context);
    }

    /** The one shared instance for the application. */
    public static synchronized ChefDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChefDatabase(context);
        }
        return instance;
    }

    /**
     * The types of diet that have recipes, named in the given language when a translation exists,
     * in their display order when {@code reordered}, else by name.
     */
    public ArrayList<FilterItem> getTypeOfDietItems(String language, boolean reordered) {
        ArrayList<FilterItem> items = new ArrayList<>();
        // A diet without a translation in the language falls back to its own name, and diets with
        // no recipes are left out. When reordered, ties in display_order are broken by label;
        // otherwise labels sort ignoring case.
        String sql = "SELECT d.id, d.code, COALESCE(t.name, d.name) AS label, d.image, d.recipe_count FROM type_of_diet d"
                + " LEFT JOIN translation t ON t.table_name = 'type_of_diet' AND t.entity_id = d.id AND t.language = ?"
                + " WHERE d.recipe_count > 0 ORDER BY " + (reordered ? "d.display_order, label" : "label COLLATE NOCASE");
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql,
                new String[]{language == null ? "" : language})) {
            while (cursor.moveToNext()) {
                FilterItem item = new FilterItem();
                item.setId(cursor.getInt(0));
                item.setCode(cursor.getString(1));
                item.setName(cursor.getString(2));
                item.setImage(cursor.getString(3));
                item.setSelectionState(0);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The ingredient names containing {@code query} (any case), those starting with it first.
     * {@code allNames} caches every ingredient name: it is filled on the first call when empty.
     */
    public List<IngredientSuggestion> searchIngredients(String query, ArrayList<IngredientSuggestion> allNames) {
        // Callers share allNames, so it is filled under its own lock, and only while empty. If the
        // database returns no names, the list stays empty and every call reads again.
        synchronized (allNames) {
            if (allNames.isEmpty()) {
                for (String name : database.getIngredientNames()) {
                    allNames.add(new IngredientSuggestion(name));
                }
            }
        }
        // Locale.ROOT keeps case folding the same on every device locale; the Turkish dotted and
        // dotless i are the usual case where it differs.
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<IngredientSuggestion> starting = new ArrayList<>();
        List<IngredientSuggestion> containing = new ArrayList<>();
        synchronized (allNames) {
            for (IngredientSuggestion suggestion : allNames) {
                String name = suggestion.getName().toLowerCase(Locale.ROOT);
                if (name.startsWith(needle)) {
                    starting.add(suggestion);
                } else if (name.contains(needle)) {
                    containing.add(suggestion);
                }
            }
        }
        // Names that start with the query come before names that only contain it, and each group
        // keeps the cache order. For example, "egg" gives "Eggplant" before "Boiled egg".
        starting.addAll(containing);
        return starting;
    }

    /**
     * The ids of the recipes the food preference shows that have every included ingredient (by
     * name, any case, part of the name) and type of diet (by code), none of the excluded ones, and
     * lie within the list {@code from} describes (its recipe ids, favourites, recents, filter map
     * or query), newest first.
     */
    public ArrayList<Integer> getFilteredRecipeIds(List<String> ingredients, List<String> excludedIngredients,
                                                   List<String> dietCodes, List<String> excludedDietCodes,
                                                   RecipeFrom from) {
        // visible is set by updateFoodPreference, so hidden recipes never match a filter.
        StringBuilder where = new StringBuilder("r.visible = 1");
        List<String> args = new ArrayList<>();
        String hasIngredient = "EXISTS (SELECT 1 FROM recipe_ingredient ri JOIN ingredient i ON i.id = ri.ingredient_id"
                + " WHERE ri.recipe_id = r.id AND i.name LIKE ?)";
        String hasDiet = "EXISTS (SELECT 1 FROM recipe_tag g JOIN type_of_diet d ON d.id = g.tag_id"
                + " WHERE g.recipe_id = r.id AND g.tag_key = 'type_of_diet' AND d.code = ? COLLATE NOCASE)";
        // Each value adds its own EXISTS, so all included values must match and no excluded value
        // may. Ingredients match part of the name; diet codes must match whole, ignoring case.
        addConditions(where, args, hasIngredient, ingredients, true);
        addConditions(where, args, "NOT " + hasIngredient, excludedIngredients, true);
        addConditions(where, args, hasDiet, dietCodes, false);
        addConditions(where, args, "NOT " + hasDiet, excludedDietCodes, false);
        // where and args are copied so that, if the query sub-select fails, the fallback can
        // rebuild the scope on the copies without it.
        StringBuilder scoped = new StringBuilder(where);
        List<String> scopedArgs = new ArrayList<>(args);
        String query = addScope(scoped, scopedArgs, from);
        try {
            return readIds(scoped, scopedArgs, query);
        } catch (SQLException e) {
            // A list query that does not fit as a sub-select leaves the search unscoped by it.
            e.printStackTrace();
            // The ids and filter-map conditions are appended again; this time the returned query
            // is ignored.
            addScope(where, args, from);
            return readIds(where, args, null);
        }
    }

    private ArrayList<Integer> readIds(StringBuilder where, List<String> args, String query) {
        // The bound args follow the placeholder order of where. The query sub-select binds
        // nothing. Ties in last_updated are ordered by id.
        String sql = "SELECT r.id FROM recipe r WHERE " + where
                + (query != null ? " AND r.id IN (SELECT id FROM (" + query + "))" : "")
                + " ORDER BY r.last_updated DESC, r.id";
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    private static void addConditions(StringBuilder where, List<String> args, String condition, List<String> values,
                                      boolean partial) {
        // A null list adds nothing. Blank values are skipped and the rest are trimmed.
        if (values == null) {
            return;
        }
        for (String value : values) {
            if (value == null || value.trim().isEmpty()) {
                continue;
            }
            where.append(" AND ").append(condition);
            // A partial value is wrapped for LIKE, so " tomato " becomes "%tomato%". SQLite's LIKE
            // ignores case only for ASCII letters.
            args.add(partial ? "%" + value.trim() + "%" : value.trim());
        }
    }

    /**
     * Narrows {@code where} to the recipes of {@code from}; returns its SQL query when it has one
     * (a read-only SELECT), which the caller applies as a sub-select.
     */
    private String addScope(StringBuilder where, List<String> args, RecipeFrom from) {
        if (from == null) {
            return null;
        }
        List<Integer> ids = null;
        // recipeIds win over recipeList, which wins over the favourites ("EduBank") or recents
        // source. An empty list counts as absent.
        if (from.getRecipeIds() != null && !from.getRecipeIds().isEmpty()) {
            ids = from.getRecipeIds();
        } else if (from.getRecipeList() != null && !from.getRecipeList().isEmpty()) {
            ids = from.getRecipeList();
        } else if ("EduBank".equalsIgnoreCase(from.getSource())) {
            ids = UserDatabase.getInstance(context).recipeDao().getFavouriteRecipeIds();
        } else if ("recentRecipes".equalsIgnoreCase(from.getSource())) {
            ids = UserDatabase.getInstance(context).recipeDao().getRecentRecipeIds();
        }
        if (ids != null) {
            where.append(" AND r.id IN (").append(placeholders(ids.size())).append(')');
            for (Integer id : ids) {
                args.add(String.valueOf(id));
            }
        }
        if (from.getFilterMap() != null) {
            for (Map.Entry<String, ArrayList<String>> entry : from.getFilterMap().entrySet()) {
                List<String> names = entry.getValue();
                String table;
                try {
                    // A key that categoryTable rejects with IllegalArgumentException is skipped
                    // rather than failing the search.
                    table = AppDatabase.categoryTable(entry.getKey());
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (names == null || names.isEmpty()) {
                    continue;
                }
                where.append(" AND EXISTS (SELECT 1 FROM recipe_tag g JOIN ").append(table)
                        .append(" c ON c.id = g.tag_id WHERE g.recipe_id = r.id AND g.tag_key = ? AND c.name IN (")
                        .append(placeholders(names.size())).append(") COLLATE NOCASE)");
                // recipe_tag rows are keyed by the category table name. The table is added before
                // the names to match the placeholder order.
                args.add(table);
                args.addAll(names);
            }
        }
        String query = from.getQuery();
        // The query is used only when no id list scoped the search and it starts with "select" in
        // any case. A trailing semicolon is dropped so that it can nest inside the sub-select.
        if (ids == null && query != null && query.trim().toLowerCase(Locale.ROOT).startsWith("select")) {
            return query.trim().replaceAll(";\\s*$", "");
        }
        return null;
    }

    /**
     * For example, 3 gives "?, ?, ?".
     */
    private static String placeholders(int count) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < count; i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        return marks.toString();
    }

    /**
     * Shows only the recipes a food preference allows ("foodPrefVeg", "foodPrefVegan",
     * "foodPrefNonVeg"; anything else shows all) and recounts each category's recipes.
     */
    public void updateFoodPreference(String preference) {
        String visible;
        // Veg shows vegetarian and vegan recipes, Vegan shows only vegan ones, and NonVeg shows
        // those that are neither. Null or any other value shows every recipe.
        if ("foodPrefVeg".equals(preference)) {
            visible = "UPDATE recipe SET visible = (is_veg = 1 OR is_vegan = 1)";
        } else if ("foodPrefVegan".equals(preference)) {
            visible = "UPDATE recipe SET visible = (is_vegan = 1)";
        } else if ("foodPrefNonVeg".equals(preference)) {
            visible = "UPDATE recipe SET visible = (is_veg = 0 AND is_vegan = 0)";
        } else {
            visible = "UPDATE recipe SET visible = 1";
        }
        SQLiteDatabase db = database.getWritableDatabase();
        // Visibility and category counts change in one transaction, so the counts never disagree
        // with the visible flags.
        db.beginTransaction();
        try {
            db.execSQL(visible);
            database.updateCounts(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Recounts the keto recipes of each phase; see {@link AppDatabase#updateKetoCounts()}. */
    public void updateKetoPhaseCounts() {
        database.updateKetoCounts();
    }

    /**
     * Sets one column of one row (by id) of a content table, as a push patch asks; the table and
     * column must exist in the schema.
     */
    public void updateValue(String entityId, String table, String column, String value) {
        String checkedTable = contentTable(table);
        // Only columns the table really has are accepted. id is refused so that a patch cannot
        // change a row's key.
        if (!columns(checkedTable).contains(column) || "id".equalsIgnoreCase(column)) {
            throw new IllegalArgumentException("No column " + column + " in " + table);
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        // An entityId with no row updates nothing and raises no error.
        database.getWritableDatabase().update(checkedTable, values, "id = ?", new String[]{entityId});
    }

    /**
     * Deletes one row (by id) of a content table, as a push patch asks, with the rows that link
     * to it (a recipe's ingredients and tags, a category's tags, an article's recipes).
     */
    public void deleteEntity(String entityId, String table) {
        String checkedTable = contentTable(table);
        SQLiteDatabase db = database.getWritableDatabase();
        String[] id = {entityId};
        // The row and the rows linking to it go together or not at all.
        db.beginTransaction();
        try {
            db.delete(checkedTable, "id = ?", id);
            if ("recipe".equals(checkedTable)) {
                db.delete("recipe_ingredient", "recipe_id = ?", id);
                db.delete("recipe_tag", "recipe_id = ?", id);
                db.delete("article_recipe", "recipe_id = ?", id);
            } else if ("article".equals(checkedTable)) {
                db.delete("article_recipe", "article_id = ?", id);
            } else if ("ingredient".equals(checkedTable)) {
                db.delete("recipe_ingredient", "ingredient_id = ?", id);
                db.delete("ingredient_nutrient", "ingredient_id = ?", id);
            } else if (columns(checkedTable).contains("recipe_count")) {
                db.delete("recipe_tag", "tag_key = ? AND tag_id = ?", new String[]{checkedTable, entityId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The image file name of one row (by id) of a content table, or null when it has none. */
    public String getImageName(String entityId, String table) {
        String checkedTable = contentTable(table);
        Set<String> columns = columns(checkedTable);
        // image_name is preferred over image.
        String column = columns.contains("image_name") ? "image_name" : columns.contains("image") ? "image" : null;
        if (column == null) {
            return null;
        }
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM " + checkedTable + " WHERE id = ?", new String[]{entityId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The table's name when it is a content table a patch may change (each has an id column). */
    private static String contentTable(String table) {
        // Only names in the two lists pass. The lowered name returned is what later calls put
        // straight into SQL.
        String name = table == null ? "" : table.trim().toLowerCase(Locale.ROOT);
        if (!PATCHABLE_TABLES.contains(name) && !AppDatabase.CATEGORY_TABLES.contains(name)) {
            throw new IllegalArgumentException("No content table " + table);
        }
        return name;
    }

    /** The column names of a table known to exist. */
    private Set<String> columns(String table) {
        Set<String> names = new HashSet<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }
}
