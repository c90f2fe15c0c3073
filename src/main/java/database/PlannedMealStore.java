package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.PlannedMeal;

/**
 * The meal planner's meals, one row per alarm request code. Get it with
 * {@link #getInstance(Context)}.
 */
public class PlannedMealStore extends SQLiteOpenHelper {

    /** File name of the planner database. */
    public static final String NAME = "meal_planner.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing database files.
     */
    private static final int VERSION = 1;

    private static PlannedMealStore instance;

    private PlannedMealStore(Context context) {
        // The application context is kept, so the shared helper never holds on to an Activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
    }

    /** The one shared instance for the application. */
    public static synchronized PlannedMealStore getInstance(Context context) {
        // Synchronized so that threads racing on first use still share one helper.
        if (instance == null) {
            instance = new PlannedMealStore(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // request_code is INTEGER PRIMARY KEY, so there is at most one row per alarm request code.
        db.execSQL("CREATE TABLE planned_meal (request_code INTEGER PRIMARY KEY, name TEXT, details TEXT,"
                + " recipe_ids TEXT NOT NULL, year INTEGER NOT NULL, month INTEGER NOT NULL, day INTEGER NOT NULL,"
                + " hour INTEGER NOT NULL, minute INTEGER NOT NULL, note TEXT, meal_type INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /** Every planned meal, soonest first (month is 0-based). */
    public List<PlannedMeal> getPlannedMeals() {
        List<PlannedMeal> meals = new ArrayList<>();
        // Integer columns sort numerically, so the 0-based month still orders correctly, e.g. year
        // 2024 month 0 comes before month 11.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT request_code, name, details, recipe_ids, year,"
                + " month, day, hour, minute, note, meal_type FROM planned_meal"
                + " ORDER BY year, month, day, hour, minute", null)) {
            while (cursor.moveToNext()) {
                // Cursor indexes follow the SELECT column list, and the argument order matches it.
                meals.add(new PlannedMeal(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
                        cursor.getInt(8), cursor.getString(9), cursor.getInt(10)));
            }
        }
        return meals;
    }

    /**
     * Stores a planned meal under its alarm request code: its recipe ids joined with "|", the
     * date (month 0-based) and time, a note and the meal type (1 to 3).
     */
    public void insertPlannedMeal(String name, String details, String recipeIds, int requestCode, int year, int month,
                                  int day, int hour, int minute, String note, int mealType) {
        ContentValues values = new ContentValues();
        values.put("request_code", requestCode);
        values.put("name", name);
        values.put("details", details);
        values.put("recipe_ids", recipeIds);
        values.put("year", year);
        values.put("month", month);
        values.put("day", day);
        values.put("hour", hour);
        values.put("minute", minute);
        values.put("note", note);
        values.put("meal_type", mealType);
        // CONFLICT_REPLACE makes a reused request code overwrite the earlier row instead of
        // failing on the primary key.
        getWritableDatabase().insertWithOnConflict("planned_meal", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Removes the meal with this alarm request code. */
    public void deletePlannedMeal(int requestCode) {
        // The code is bound as text; SQLite converts it for the INTEGER column, so it still
        // matches.
        getWritableDatabase().delete("planned_meal", "request_code = ?", new String[]{String.valueOf(requestCode)});
    }

    /** Removes every planned meal. */
    public void clearAll() {
        getWritableDatabase().delete("planned_meal", null, null);
    }
}
