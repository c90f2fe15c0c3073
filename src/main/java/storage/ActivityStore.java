package storage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import entities.ActivityRecord;
import entities.DietTypeCount;
import models.FilterItem;

/**
 * How often the user picked each tracked activity, and the running include/exclude count of each
 * type of diet in the recipe filter.
 */
@Dao
public abstract class ActivityStore {

    /**
     * Ties on count fall back to name order, so the list comes back in the same order on every
     * call.
     */
    @Query("SELECT name FROM activity_record ORDER BY count DESC, name")
    abstract List<String> queryActivityNames();

    /**
     * REPLACE overwrites a row with the same primary key, so saving a type of diet again updates
     * its row instead of adding one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertDietTypeCount(DietTypeCount entity);

    /** The picked activities' names, most picked first. */
    public List<String> getActivityNames() {
        // Returned as a new ArrayList, so callers can change the list freely.
        return new ArrayList<>(queryActivityNames());
    }

    /** How often an activity was picked; 0 when never. */
    @Query("SELECT count FROM activity_record WHERE name = :name")
    public abstract int getActivityCount(String name);

    /** Stores an activity's count. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveActivityRecord(ActivityRecord record);

    /** The stored count of a type of diet; 0 when none. */
    @Query("SELECT count FROM type_of_diet_count WHERE id = :id")
    public abstract int getTypeOfDietCount(int id);

    /** Stores the count (and code and selection state) of a type of diet. */
    public void saveTypeOfDietCount(FilterItem item) {
        // The row is rebuilt whole from the item's current state; nothing from the stored row is
        // kept.
        insertDietTypeCount(new DietTypeCount(item.getId(), item.getCode(), item.getSelectionState(), item.getCount()));
    }
}
