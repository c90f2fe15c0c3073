package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cc.seltavik.com.chefchili.dto.FilterSelection;
import cc.seltavik.com.chefchili.utils.UserSession;
import model.ApplianceItem;
import model.ArticleItem;
import model.Category;
import model.KetoRecipeCount;
import model.Nutrient;
import model.Recipe;
import model.RecipeStep;
import model.UserBlockRecord;
import models.YogaCategory;
import models.YogaVideo;

/**
 * The content database: recipes with their ingredients, categories, articles, units and
 * nutrients, plus the small user tables that sit beside them (contribution steps, home filters,
 * own reviews, liked posts...). The schema is created on first open and filled from the
 * {@code seed.sql} asset. The user's recents, favourites and shopping list live in
 * {@link UserDatabase}. Get it with {@link #getInstance(Context)}.
 */
public class AppDatabase extends SQLiteOpenHelper {

    /** File name of the content database. */
    public static final String NAME = "content.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files. onCreate and the seed
     * run only when the file is new.
     */
    private static final int VERSION = 1;
    /** Asset holding the rows a fresh database starts with. */
    static final String SEED_ASSET = "seed.sql";

    /** The category tables; each has the columns of {@link #categoryTable(String)}. */
    public static final List<String> CATEGORY_TABLES = Arrays.asList("course", "food_type", "action", "taste_bud",
            "type_of_diet", "ethnicity", "appliance", "eating_time");

    /**
     * recipe_count is filled by updateCounts and the phase columns by updateKetoCounts, not by the
     * seed.
     */
    private static final String CATEGORY_COLUMNS = " (id INTEGER PRIMARY KEY, name TEXT NOT NULL, code TEXT,"
            + " image TEXT, display_order INTEGER NOT NULL DEFAULT 0, recipe_count INTEGER NOT NULL DEFAULT 0,"
            + " phase1_count INTEGER NOT NULL DEFAULT 0, phase2_count INTEGER NOT NULL DEFAULT 0,"
            + " phase3_count INTEGER NOT NULL DEFAULT 0)";

    /**
     * One statement per entry, run in order by onCreate, because execSQL runs a single statement.
     * Indexes follow their tables. A duplicate step description fails its UNIQUE, and ingredient
     * names are unique ignoring ASCII case.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE recipe (id INTEGER PRIMARY KEY, name TEXT NOT NULL, description TEXT, image_name TEXT,"
                    + " video_url TEXT, rating TEXT, servings INTEGER NOT NULL DEFAULT 1,"
                    + " cooking_time INTEGER NOT NULL DEFAULT 0, method TEXT, appliances TEXT,"
                    + " is_free INTEGER NOT NULL DEFAULT 1, is_alcoholic INTEGER NOT NULL DEFAULT 0,"
                    + " is_veg INTEGER NOT NULL DEFAULT 0, is_vegan INTEGER NOT NULL DEFAULT 0,"
                    + " keto_phase INTEGER NOT NULL DEFAULT 0, favourite_count INTEGER NOT NULL DEFAULT 0,"
                    + " last_updated INTEGER NOT NULL DEFAULT 0, visible INTEGER NOT NULL DEFAULT 1,"
                    + " liked INTEGER NOT NULL DEFAULT 0, like_count INTEGER NOT NULL DEFAULT 0,"
                    + " cooked_count INTEGER NOT NULL DEFAULT 0, reminder_set INTEGER NOT NULL DEFAULT 0,"
                    + " user_rating REAL NOT NULL DEFAULT 0)",
            "CREATE TABLE ingredient (id INTEGER PRIMARY KEY, name TEXT NOT NULL UNIQUE COLLATE NOCASE, type TEXT,"
                    + " image TEXT, calories REAL NOT NULL DEFAULT 0, description TEXT)",
            "CREATE TABLE recipe_ingredient (id INTEGER PRIMARY KEY, recipe_id INTEGER NOT NULL,"
                    + " ingredient_id INTEGER NOT NULL, position INTEGER NOT NULL DEFAULT 0, quantity TEXT,"
                    + " quantity_value REAL NOT NULL DEFAULT 0, unit TEXT, ingredient_group TEXT, note TEXT,"
                    + " description TEXT)",
            "CREATE INDEX recipe_ingredient_recipe ON recipe_ingredient (recipe_id)",
            "CREATE TABLE course" + CATEGORY_COLUMNS,
            "CREATE TABLE food_type" + CATEGORY_COLUMNS,
            "CREATE TABLE action" + CATEGORY_COLUMNS,
            "CREATE TABLE taste_bud" + CATEGORY_COLUMNS,
            "CREATE TABLE type_of_diet" + CATEGORY_COLUMNS,
            "CREATE TABLE ethnicity" + CATEGORY_COLUMNS,
            "CREATE TABLE appliance" + CATEGORY_COLUMNS,
            "CREATE TABLE eating_time" + CATEGORY_COLUMNS,
            "CREATE TABLE recipe_tag (recipe_id INTEGER NOT NULL, tag_key TEXT NOT NULL, tag_id INTEGER NOT NULL,"
                    + " PRIMARY KEY (recipe_id, tag_key, tag_id))",
            "CREATE INDEX recipe_tag_key ON recipe_tag (tag_key, tag_id)",
            "CREATE TABLE translation (table_name TEXT NOT NULL, entity_id INTEGER NOT NULL, language TEXT NOT NULL,"
                    + " name TEXT NOT NULL, PRIMARY KEY (table_name, entity_id, language))",
            "CREATE TABLE article (id INTEGER PRIMARY KEY, date TEXT, title TEXT NOT NULL, image TEXT,"
                    + " description TEXT, category TEXT, veg INTEGER NOT NULL DEFAULT 0,"
                    + " vegan INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE article_recipe (article_id INTEGER NOT NULL, recipe_id INTEGER NOT NULL,"
                    + " position INTEGER NOT NULL DEFAULT 0, title TEXT, image TEXT, description TEXT,"
                    + " like_count INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (article_id, recipe_id))",
            "CREATE TABLE unit (id INTEGER PRIMARY KEY, name TEXT NOT NULL, metric_name TEXT,"
                    + " factor REAL NOT NULL DEFAULT 1)",
            "CREATE TABLE nutrient (id INTEGER PRIMARY KEY, name TEXT NOT NULL, unit TEXT,"
                    + " main INTEGER NOT NULL DEFAULT 0, position INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE ingredient_nutrient (ingredient_id INTEGER NOT NULL, nutrient_id INTEGER NOT NULL,"
                    + " amount REAL NOT NULL, PRIMARY KEY (ingredient_id, nutrient_id))",
            "CREATE TABLE keto_phase_count (phase INTEGER PRIMARY KEY, recipe_count INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE suggested_name (id INTEGER PRIMARY KEY, name TEXT NOT NULL)",
            "CREATE TABLE app_info (key TEXT PRIMARY KEY, value TEXT)",
            "CREATE TABLE yoga_category (id INTEGER PRIMARY KEY, type INTEGER NOT NULL, title TEXT NOT NULL,"
                    + " subtitle TEXT)",
            "CREATE TABLE yoga_video (id INTEGER PRIMARY KEY, category_id INTEGER NOT NULL, name TEXT NOT NULL,"
                    + " video_url TEXT)",
            // The user's own tables.
            "CREATE TABLE step (_id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT NOT NULL UNIQUE)",
            "CREATE TABLE home_filter (kind TEXT NOT NULL, item_id INTEGER NOT NULL, name TEXT,"
                    + " PRIMARY KEY (kind, item_id))",
            "CREATE TABLE user_review (term_id INTEGER NOT NULL, user_id TEXT NOT NULL, term_name TEXT,"
                    + " review_text TEXT, image_name TEXT, rating REAL NOT NULL DEFAULT 0,"
                    + " last_modified INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (term_id, user_id))",
            "CREATE TABLE liked_post (post_id TEXT PRIMARY KEY, liked_at INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, body TEXT,"
                    + " received_at INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE in_app_purchase (product_id TEXT PRIMARY KEY, purchase_token TEXT,"
                    + " purchase_time INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE fridge (ingredient_id INTEGER PRIMARY KEY, name TEXT, added_at INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE recent_search (query TEXT PRIMARY KEY, searched_at INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE substitute (ingredient_id INTEGER NOT NULL, substitute_name TEXT NOT NULL,"
                    + " PRIMARY KEY (ingredient_id, substitute_name))",
            "CREATE TABLE user_substitute (ingredient_id INTEGER NOT NULL, substitute_name TEXT NOT NULL,"
                    + " PRIMARY KEY (ingredient_id, substitute_name))",
    };

    /** The user's tables that {@link #clearUserTables()} empties on sign-out. */
    private static final String[] USER_TABLES = {"home_filter", "user_review", "liked_post", "step"};

    /**
     * Lives for the whole process; built from the application context, so no activity is held.
     */
    private static AppDatabase instance;

    private final Context context;

    /** Opens (and on first use creates and seeds) the content database of the given context. */
    private AppDatabase(Context context) {
        super(context.getApplicationContext(), NAME, null, VERSION);
        this.context = context.getApplicationContext();
    }

    /** The one shared instance for the application. */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate in one transaction. If the schema or seed throws, nothing
        // is kept and the next open runs onCreate again.
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
        // The seed comes before updateCounts, which counts the seeded recipe_tag rows.
        loadSeed(db);
        updateCounts(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /** Runs every statement of the seed asset; statements end with ";" at the end of a line. */
    private void loadSeed(SQLiteDatabase db) {
        String text;
        try (InputStream in = context.getAssets().open(SEED_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Turned into an unchecked exception so onCreate fails and the half-built database is
            // rolled back.
            throw new IllegalStateException("The seed asset " + SEED_ASSET + " cannot be read", e);
        }
        StringBuilder statement = new StringBuilder();
        // Lines ending in "\r\n" keep a "\r"; trim drops it for the checks, and SQLite reads it as
        // whitespace.
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            // Only whole-line "--" comments are skipped; a comment after code on the same line
            // stays in the statement.
            if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                continue;
            }
            // The untrimmed line is kept so text literals spanning lines keep their spacing.
            statement.append(line).append('\n');
            // A statement ends only where a line ends with ";". Text after the last such line is
            // never run.
            if (trimmed.endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
    }

    /**
     * Returns the table name when it is one of the category tables, each with the columns id,
     * name, code, image, display_order, recipe_count and phase1_count to phase3_count.
     */
    public static String categoryTable(String table) {
        // Trimmed and lower-cased in Locale.ROOT so a device locale cannot change letters; "
        // Course " becomes "course". Null becomes "" and is rejected.
        String name = table == null ? "" : table.trim().toLowerCase(Locale.ROOT);
        if (!CATEGORY_TABLES.contains(name)) {
            // Table names cannot be bound as parameters, so callers concatenate the returned name;
            // only listed names get through.
            throw new IllegalArgumentException("Not a category table: " + table);
        }
        return name;
    }

    /** Recounts the visible recipes of every category and the keto phase counts. */
    public void updateCounts(SQLiteDatabase db) {
        // One transaction for all tables, so readers never see half the categories recounted.
        db.beginTransaction();
        try {
            for (String table : CATEGORY_TABLES) {
                // The table name is both the concatenated identifier and the bound tag_key, so a
                // category's recipes are tagged with its own table name. Only visible recipes
                // count.
                db.execSQL("UPDATE " + table + " SET recipe_count = (SELECT COUNT(*) FROM recipe_tag g"
                        + " JOIN recipe r ON r.id = g.recipe_id WHERE g.tag_key = ? AND g.tag_id = "
                        + table + ".id AND r.visible = 1)", new Object[]{table});
            }
            // Runs inside the same transaction as the recipe counts.
            updateKetoCounts(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void updateKetoCounts(SQLiteDatabase db) {
        for (String table : CATEGORY_TABLES) {
            // One UPDATE per table sets all three phase columns. Each subquery has one "?", hence
            // three copies of the table name.
            StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
            for (int phase = 1; phase <= 3; phase++) {
                if (phase > 1) {
                    sql.append(", ");
                }
                sql.append("phase").append(phase).append("_count = (SELECT COUNT(*) FROM recipe_tag g")
                        .append(" JOIN recipe r ON r.id = g.recipe_id WHERE g.tag_key = ? AND g.tag_id = ")
                        .append(table).append(".id AND r.visible = 1 AND r.keto_phase = ").append(phase).append(')');
            }
            db.execSQL(sql.toString(), new Object[]{table, table, table});
        }
        // Deleted, then rebuilt: a phase with no visible recipes gets no row at all, not a row
        // with 0.
        db.execSQL("DELETE FROM keto_phase_count");
        // keto_phase 0 marks a recipe as not keto.
        db.execSQL("INSERT INTO keto_phase_count (phase, recipe_count) SELECT keto_phase, COUNT(*) FROM recipe"
                + " WHERE visible = 1 AND keto_phase > 0 GROUP BY keto_phase");
    }

    /**
     * Recounts, among the recipes the food preference shows, how many each keto phase has: in
     * keto_phase_count and in the phase columns of the category tables.
     */
    public void updateKetoCounts() {
        // The private overload expects a caller's transaction; this one opens its own.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            updateKetoCounts(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Counts the keto recipes of each phase (and of all phases), among the recipes the food
     * preference shows when {@code visibleOnly}, narrowed by an optional selection on the recipe
     * table whose "?" take {@code selectionArgs}.
     */
    public KetoRecipeCount getKetoPhaseCounts(boolean visibleOnly, String selection, String[] selectionArgs) {
        StringBuilder sql = new StringBuilder("SELECT keto_phase, COUNT(*) FROM recipe WHERE keto_phase > 0");
        if (visibleOnly) {
            sql.append(" AND visible = 1");
        }
        // The selection is added verbatim inside parentheses so an OR in it stays inside the AND.
        // selectionArgs must match its "?" count.
        if (selection != null && !selection.trim().isEmpty()) {
            sql.append(" AND (").append(selection).append(')');
        }
        sql.append(" GROUP BY keto_phase");
        // Indexed by phase, so slot 0 is unused; phases outside 1..3 are ignored.
        int[] counts = new int[4];
        try (Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), selectionArgs)) {
            while (cursor.moveToNext()) {
                int phase = cursor.getInt(0);
                if (phase >= 1 && phase <= 3) {
                    counts[phase] = cursor.getInt(1);
                }
            }
        }
        // E.g. phases 1, 2 and 3 with 5, 3 and 0 recipes give a total of 8.
        return new KetoRecipeCount(counts[1], counts[2], counts[3], counts[1] + counts[2] + counts[3]);
    }

    /** The same counts as {@link #getKetoPhaseCounts(boolean, String, String[])}. */
    public KetoRecipeCount queryPhaseCounts(boolean visibleOnly, String selection, String[] selectionArgs) {
        return getKetoPhaseCounts(visibleOnly, selection, selectionArgs);
    }

    /**
     * SQL for the user database that keeps only the 20 most recently viewed recipes; it is run
     * through {@code RecipeDao.deleteByQuery}.
     */
    public String getRecentRecipeCleanupQuery() {
        // Runs against UserDatabase's recent_recipe, not this file. Rows outside the newest 20 by
        // viewed_at are deleted.
        return "DELETE FROM recent_recipe WHERE recipe_id NOT IN"
                + " (SELECT recipe_id FROM recent_recipe ORDER BY viewed_at DESC LIMIT 20)";
    }

    /** The ids of the recently viewed recipes, newest first; at most {@code limit}, or all when 0. */
    public List<Integer> getRecentRecipes(int limit) {
        // The whole list is read, then trimmed. E.g. limit 5 of 12 ids returns the first 5; a
        // negative limit returns all.
        List<Integer> ids = UserDatabase.getInstance(context).recipeDao().getRecentRecipeIds();
        ArrayList<Integer> result = new ArrayList<>();
        for (Integer id : ids) {
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            result.add(id);
        }
        return result;
    }

    /** Forgets the recently viewed recipes. */
    public void clearRecentViewedRecipes() {
        UserDatabase.getInstance(context).recipeDao().clearRecentRecipes();
    }

    /** Remembers a blocked user (by id or name) in the user database. */
    public void insertBlockedUser(UserBlockRecord record) {
        UserDatabase.getInstance(context).recipeDao().insertBlockedUser(record);
    }

    /** The id of the ingredient with this name (any case), or 0 when there is none. */
    public int getIngredientId(String name) {
        if (name == null) {
            return 0;
        }
        // Only the argument is trimmed, not the stored names. NOCASE folds ASCII letters only.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM ingredient WHERE name = ? COLLATE NOCASE",
                new String[]{name.trim()})) {
            // The UNIQUE NOCASE constraint on name allows at most one match.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** All ingredient names, in alphabetical order. */
    public List<String> getIngredientNames() {
        return readStrings("SELECT name FROM ingredient ORDER BY name COLLATE NOCASE", null);
    }

    /** The kinds of the ingredients that shown recipes use (vegetable, spice...), alphabetically. */
    public ArrayList<String> getIngredientTypes() {
        // USED_INGREDIENT refers to the alias i, so the outer query must alias ingredient as i.
        return readStrings("SELECT DISTINCT i.type FROM ingredient i WHERE i.type IS NOT NULL AND " + USED_INGREDIENT
                + " ORDER BY i.type COLLATE NOCASE", null);
    }

    /** The names of the ingredients of one kind that shown recipes use, alphabetically. */
    public ArrayList<String> getIngredientNames(String type) {
        // A null type cannot be bound; SQLiteProgram rejects a null string argument with
        // IllegalArgumentException.
        return readStrings("SELECT i.name FROM ingredient i WHERE i.type = ? AND " + USED_INGREDIENT
                + " ORDER BY i.name COLLATE NOCASE", new String[]{type});
    }

    /**
     * Keeps only ingredients used by at least one visible recipe.
     */
    private static final String USED_INGREDIENT = "EXISTS (SELECT 1 FROM recipe_ingredient ri JOIN recipe r"
            + " ON r.id = ri.recipe_id WHERE ri.ingredient_id = i.id AND r.visible = 1)";

    /** The rows of a category table with at least {@code minRecipeCount} visible recipes. */
    public ArrayList<Category> getCategoryItems(String table, int minRecipeCount) {
        ArrayList<Category> items = new ArrayList<>();
        // The count is bound as text. The column's INTEGER affinity makes the comparison numeric,
        // so 10 >= 9 holds.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, image FROM " + categoryTable(table)
                        + " WHERE recipe_count >= ? ORDER BY display_order, name COLLATE NOCASE",
                new String[]{String.valueOf(minRecipeCount)})) {
            while (cursor.moveToNext()) {
                items.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return items;
    }

    /** Every row of the category table named by a recipe tag key (course, taste_bud, ...). */
    public ArrayList<Category> getTagItems(String key) {
        // recipe_count is never negative, so a minimum of 0 returns every row.
        return getCategoryItems(key, 0);
    }

    /** The appliances (rows of the given category table) with at least {@code minRecipeCount} recipes. */
    public ArrayList<ApplianceItem> getAppliances(String table, int minRecipeCount) {
        ArrayList<ApplianceItem> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, image, recipe_count FROM "
                        + categoryTable(table) + " WHERE recipe_count >= ? ORDER BY display_order, name COLLATE NOCASE",
                new String[]{String.valueOf(minRecipeCount)})) {
            while (cursor.moveToNext()) {
                items.add(new ApplianceItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3)));
            }
        }
        return items;
    }

    /** The name of one row of a category table, or null when there is no such row. */
    public String getNameById(String table, int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM " + categoryTable(table) + " WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Each recipe's calories per serving: the sum of its ingredients' calories times their quantities. */
    public Map<Integer, Float> getRecipeCalories() {
        Map<Integer, Float> calories = new HashMap<>();
        // The product is REAL, so the division is not integer division. E.g. 100 kcal x 2 plus 50
        // kcal x 1 over 2 servings is 125. Servings 0 gives NULL. Recipes with no ingredient rows
        // are left out by the inner join.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT r.id, SUM(i.calories * ri.quantity_value)"
                + " / r.servings FROM recipe r JOIN recipe_ingredient ri ON ri.recipe_id = r.id"
                + " JOIN ingredient i ON i.id = ri.ingredient_id GROUP BY r.id", null)) {
            while (cursor.moveToNext()) {
                calories.put(cursor.getInt(0), cursor.getFloat(1));
            }
        }
        return calories;
    }

    /**
     * The nutrients of {@code quantity} of an ingredient, per serving of a recipe for
     * {@code servings}: ingredient_nutrient holds the amount per one unit of the quantity the
     * recipes give. Only the main nutrients unless {@code allNutrients}. Values have two decimals.
     */
    public List<Nutrient> getNutrients(int ingredientId, float quantity, int servings, boolean allNutrients) {
        List<Nutrient> nutrients = new ArrayList<>();
        String sql = "SELECT n.name, n.unit, a.amount FROM ingredient_nutrient a JOIN nutrient n ON n.id = a.nutrient_id"
                + " WHERE a.ingredient_id = ?" + (allNutrients ? "" : " AND n.main = 1") + " ORDER BY n.position";
        // Servings below 1 count as 1, so there is no division by zero. E.g. amount 2.5, quantity
        // 4, servings 2 gives "5.00".
        int perServing = Math.max(servings, 1);
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(ingredientId)})) {
            while (cursor.moveToNext()) {
                double value = cursor.getDouble(2) * quantity / perServing;
                // Locale.US keeps "." as the decimal separator on every device.
                nutrients.add(new Nutrient(cursor.getString(0), String.format(Locale.US, "%.2f", value),
                        cursor.getString(1)));
            }
        }
        return nutrients;
    }

    /**
     * The units a quantity can be given in, each with its metric counterpart and the factor to it;
     * {@link UnitItem#toString()} is the unit's name.
     */
    public ArrayList<UnitItem> getUnits() {
        ArrayList<UnitItem> units = new ArrayList<>();
        // Ordered by id, so units keep the seed's order.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name, metric_name, factor FROM unit ORDER BY id",
                null)) {
            while (cursor.moveToNext()) {
                units.add(new UnitItem(cursor.getString(0), cursor.getString(1), cursor.getDouble(2)));
            }
        }
        return units;
    }

    /** The actions offered for a step in the contribution's step editor ("Chop", "Boil"...). */
    public ArrayList<String> getSuggestedNames() {
        return readStrings("SELECT name FROM suggested_name ORDER BY id", null);
    }

    /** The contribution's steps as a cursor over _id and description, in the order added. */
    public Cursor getPreparationStepList() {
        // The caller owns and closes the returned cursor. The _id column is what CursorAdapter
        // requires.
        return getReadableDatabase().rawQuery("SELECT _id, description FROM step ORDER BY _id", null);
    }

    /** The contribution's steps, in the order added. */
    public List<RecipeStep> getPreparationSteps() {
        List<RecipeStep> steps = new ArrayList<>();
        for (String description : readStrings("SELECT description FROM step ORDER BY _id", null)) {
            steps.add(new RecipeStep(description));
        }
        return steps;
    }

    /** Adds a contribution step; returns its row id, or -1 when the same step is already there. */
    public long insertStep(String description) {
        ContentValues values = new ContentValues();
        values.put("description", description);
        // CONFLICT_IGNORE with the UNIQUE description returns -1 only for identical text; the
        // match is case-sensitive.
        return getWritableDatabase().insertWithOnConflict("step", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Drops the contribution's steps. */
    public void clearAll() {
        // Only the step table is emptied.
        getWritableDatabase().delete("step", null, null);
    }

    /** The size in MB of the image package the app can download. */
    public int getPackageSizeMb() {
        String value = getInfo("image_package_size_mb");
        try {
            // A missing or non-numeric value gives 0; " 120 " gives 120.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The app's display name as the content names it; the short form when {@code shortName}. */
    public String getDisplayName(boolean shortName) {
        String name = getInfo(shortName ? "short_display_name" : "display_name");
        // Falls back to the full name when the short one is missing; null when neither is stored.
        return name != null ? name : getInfo("display_name");
    }

    private String getInfo(String key) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT value FROM app_info WHERE key = ?",
                new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Stores the home filter's choices; the same as {@link #updateFilterPreferences}. */
    public void saveFilterSelections(List cuisines, List diets, List allergies, List courses) {
        updateFilterPreferences(cuisines, diets, allergies, courses);
    }

    /**
     * Replaces the stored home filter choices (lists of {@link FilterSelection}) of cuisines
     * (ethnicity), diets (type_of_diet), allergies (food_type) and courses; null clears a kind.
     */
    public void updateFilterPreferences(List cuisines, List diets, List allergies, List courses) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // One transaction, so all four kinds are replaced together or not at all.
            replaceFilter(db, "ethnicity", cuisines);
            replaceFilter(db, "type_of_diet", diets);
            replaceFilter(db, "food_type", allergies);
            replaceFilter(db, "course", courses);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void replaceFilter(SQLiteDatabase db, String kind, List selections) {
        // Deleting first makes this a replacement; a null or empty list leaves the kind empty.
        db.delete("home_filter", "kind = ?", new String[]{kind});
        if (selections == null) {
            return;
        }
        for (Object item : selections) {
            // Elements that are not FilterSelection are skipped.
            if (item instanceof FilterSelection) {
                FilterSelection selection = (FilterSelection) item;
                ContentValues values = new ContentValues();
                values.put("kind", kind);
                values.put("item_id", selection.getId());
                values.put("name", selection.getName());
                // REPLACE lets a repeated id in one list keep its last name instead of failing.
                db.insertWithOnConflict("home_filter", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * The stored home filter choices of one kind (the category table ethnicity, type_of_diet,
     * food_type or course), named as the table names them.
     */
    public ArrayList<FilterSelection> getFilterSelections(String kind) {
        ArrayList<FilterSelection> selections = new ArrayList<>();
        // Prefers the category's current name and falls back to the stored one when the row is
        // gone. "ORDER BY 2" sorts by that chosen name. An unknown kind throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT h.item_id, COALESCE(t.name, h.name) FROM home_filter h"
                + " LEFT JOIN " + categoryTable(kind) + " t ON t.id = h.item_id WHERE h.kind = ?"
                + " ORDER BY 2 COLLATE NOCASE", new String[]{kind})) {
            while (cursor.moveToNext()) {
                FilterSelection selection = new FilterSelection();
                selection.setId(cursor.getInt(0));
                selection.setName(cursor.getString(1));
                selections.add(selection);
            }
        }
        return selections;
    }

    /** Deletes the signed-in user's own review of a recipe; others' reviews of it stay. */
    public void deleteReview(int termId) {
        String userId = UserSession.getUserId();
        // Without a signed-in user, "" is bound as the user id.
        getWritableDatabase().delete("user_review", "term_id = ? AND user_id = ?",
                new String[]{String.valueOf(termId), userId == null ? "" : userId});
    }

    /** Copies the user's stored rating of a recipe (0 when none) onto the recipe. */
    public void updateReviewRating(String userId, int termId) {
        // COALESCE sets 0 when the user has no review of the recipe.
        getWritableDatabase().execSQL("UPDATE recipe SET user_rating = COALESCE((SELECT rating FROM user_review"
                        + " WHERE term_id = ? AND user_id = ?), 0) WHERE id = ?",
                new Object[]{termId, userId == null ? "" : userId, termId});
    }

    /**
     * The articles of a category, newest first; only those marked vegetarian or vegan when the
     * matching flag is set.
     */
    public ArrayList<ArticleItem> getArticles(String category, boolean vegOnly, boolean veganOnly) {
        ArrayList<ArticleItem> articles = new ArrayList<>();
        String sql = "SELECT id, date, title, image, description FROM article WHERE category = ?"
                + (vegOnly ? " AND veg = 1" : "") + (veganOnly ? " AND vegan = 1" : "") + " ORDER BY date DESC, id";
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{category == null ? "" : category})) {
            while (cursor.moveToNext()) {
                // An article row has no recipe id or like count, hence the zeros.
                articles.add(new ArticleItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), 0, 0));
            }
        }
        return articles;
    }

    /**
     * The recipes an article presents, in its order: the article's own title, image and text for
     * each, falling back to the recipe's.
     */
    public ArrayList<ArticleItem> getArticleRecipes(int articleId) {
        ArrayList<ArticleItem> items = new ArrayList<>();
        // LEFT JOIN keeps entries whose recipe row is missing; their fallbacks are then null.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT a.article_id,"
                        + " COALESCE(a.title, r.name), COALESCE(a.image, r.image_name),"
                        + " COALESCE(a.description, r.description), a.recipe_id, a.like_count FROM article_recipe a"
                        + " LEFT JOIN recipe r ON r.id = a.recipe_id WHERE a.article_id = ? ORDER BY a.position",
                new String[]{String.valueOf(articleId)})) {
            while (cursor.moveToNext()) {
                // These items carry no date.
                items.add(new ArticleItem(cursor.getInt(0), null, cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
            }
        }
        return items;
    }

    /** The yoga categories in their order: type 1 daily sessions, type 2 body focus. */
    public ArrayList<YogaCategory> getYogaCategories() {
        ArrayList<YogaCategory> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT type, title, subtitle FROM yoga_category ORDER BY id",
                null)) {
            while (cursor.moveToNext()) {
                categories.add(new YogaCategory(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return categories;
    }

    /** The videos of the yoga category with this title, in their order. */
    public ArrayList<YogaVideo> getYogaVideos(String categoryTitle) {
        ArrayList<YogaVideo> videos = new ArrayList<>();
        // The title must match exactly, including case.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT v.name, v.video_url FROM yoga_video v"
                + " JOIN yoga_category c ON c.id = v.category_id WHERE c.title = ? ORDER BY v.id",
                new String[]{categoryTitle == null ? "" : categoryTitle})) {
            while (cursor.moveToNext()) {
                videos.add(new YogaVideo(cursor.getString(0), cursor.getString(1)));
            }
        }
        return videos;
    }

    /** The recipes the user has touched: liked, counted as cooked, or with a reminder. */
    public List<Recipe> getUserRecipes() {
        ArrayList<Recipe> recipes = new ArrayList<>();
        // SELECT * because readRecipe looks its columns up by name.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM recipe WHERE liked = 1 OR like_count > 0"
                + " OR cooked_count > 0 OR reminder_set = 1", null)) {
            while (cursor.moveToNext()) {
                recipes.add(readRecipe(cursor));
            }
        }
        return recipes;
    }

    /** Writes a recipe's user fields (liked, like, cooked and favourite counts, reminder) back. */
    public void updateRecipe(Recipe recipe) {
        ContentValues values = new ContentValues();
        values.put("liked", recipe.isLiked() ? 1 : 0);
        values.put("like_count", recipe.getLikeCount());
        values.put("cooked_count", recipe.getCookedCount());
        values.put("reminder_set", recipe.isReminderSet() ? 1 : 0);
        values.put("favourite_count", recipe.getFavouriteCount());
        // Only the user-side columns are written; content columns stay as seeded.
        getWritableDatabase().update("recipe", values, "id = ?", new String[]{String.valueOf(recipe.getId())});
    }

    /** Builds a recipe from a row of the recipe table. */
    public static Recipe readRecipe(Cursor cursor) {
        // The cursor must contain every column read here, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        Recipe recipe = new Recipe();
        recipe.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        recipe.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        recipe.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        recipe.setImageName(cursor.getString(cursor.getColumnIndexOrThrow("image_name")));
        recipe.setVideoUrl(cursor.getString(cursor.getColumnIndexOrThrow("video_url")));
        recipe.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
        recipe.setServings(cursor.getInt(cursor.getColumnIndexOrThrow("servings")));
        recipe.setCookingTime(cursor.getInt(cursor.getColumnIndexOrThrow("cooking_time")));
        recipe.setAppliances(cursor.getString(cursor.getColumnIndexOrThrow("appliances")));
        // Flags are stored as 0/1; any value other than 1 reads as false.
        recipe.setFree(cursor.getInt(cursor.getColumnIndexOrThrow("is_free")) == 1);
        recipe.setAlcoholic(cursor.getInt(cursor.getColumnIndexOrThrow("is_alcoholic")) == 1);
        recipe.setFavouriteCount(cursor.getInt(cursor.getColumnIndexOrThrow("favourite_count")));
        recipe.setLastUpdated(cursor.getLong(cursor.getColumnIndexOrThrow("last_updated")));
        recipe.setLiked(cursor.getInt(cursor.getColumnIndexOrThrow("liked")) == 1);
        recipe.setLikeCount(cursor.getInt(cursor.getColumnIndexOrThrow("like_count")));
        recipe.setCookedCount(cursor.getInt(cursor.getColumnIndexOrThrow("cooked_count")));
        recipe.setReminderSet(cursor.getInt(cursor.getColumnIndexOrThrow("reminder_set")) == 1);
        return recipe;
    }

    /** Clears the stored notifications. */
    public void clearNotifications() {
        getWritableDatabase().delete("notification", null, null);
    }

    /** Clears the stored in-app purchases. */
    public void clearInAppPurchases() {
        getWritableDatabase().delete("in_app_purchase", null, null);
    }

    /** Clears the ingredients the user keeps in the fridge. */
    public void clearFridge() {
        getWritableDatabase().delete("fridge", null, null);
    }

    /** Clears the recent searches. */
    public void clearRecentSearches() {
        getWritableDatabase().delete("recent_search", null, null);
    }

    /** Clears the substitutes chosen for ingredients. */
    public void clearSubstitutes() {
        getWritableDatabase().delete("substitute", null, null);
    }

    /** Clears the substitutes the user added. */
    public void clearUserSubstitutes() {
        getWritableDatabase().delete("user_substitute", null, null);
    }

    /** Clears the channel posts this user liked. */
    public void clearLikedPosts() {
        getWritableDatabase().delete("liked_post", null, null);
    }

    /** Clears the remaining tables of the signed-in user: home filters, own reviews, liked posts, steps. */
    public void clearUserTables() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Emptied in one transaction together with the rating reset below.
            for (String table : USER_TABLES) {
                db.delete(table, null, null);
            }
            // user_rating is copied from user_review, so it goes back to 0 once the reviews are
            // cleared.
            db.execSQL("UPDATE recipe SET user_rating = 0");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * args may be null when the SQL has no "?".
     */
    private ArrayList<String> readStrings(String sql, String[] args) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** A unit of measure: its name, the metric unit it converts to and the factor to it. */
    public static class UnitItem {
        private final String name;
        private final String metricName;
        private final double factor;

        public UnitItem(String name, String metricName, double factor) {
            this.name = name;
            this.metricName = metricName;
            this.factor = factor;
        }

        public String getName() {
            return name;
        }

        public String getMetricName() {
            return metricName;
        }

        public double getFactor() {
            return factor;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
