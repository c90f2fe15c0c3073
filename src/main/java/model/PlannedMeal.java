package model;

/**
 * A meal in the meal planner: the alarm request code that identifies it, its name and details,
 * the planned recipe ids ("3|7|9"), the date (month 0-based) and time of its alarm, a free note,
 * and the meal type (1 to 3, the meal period).
 */
public class PlannedMeal {

    /**
     * This code identifies the meal's alarm.
     */
    private final int requestCode;
    private final String name;
    private final String details;
    /**
     * Ids joined by '|': "3|7|9" means three recipes.
     */
    private final String recipeIds;
    private final int year;
    /**
     * 0-based, as in Calendar: 0 is January, 11 is December.
     */
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final String note;
    /**
     * The meal period, from 1 to 3.
     */
    private final int mealType;

    public PlannedMeal(int requestCode, String name, String details, String recipeIds, int year, int month, int day,
                       int hour, int minute, String note, int mealType) {
        this.requestCode = requestCode;
        this.name = name;
        this.details = details;
        this.recipeIds = recipeIds;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.note = note;
        this.mealType = mealType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    public String getRecipeIds() {
        return recipeIds;
    }

    public int getYear() {
        return year;
    }

    /** Month, 0-based as in {@link java.util.Calendar}. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getNote() {
        return note;
    }

    public int getMealType() {
        return mealType;
    }
}
