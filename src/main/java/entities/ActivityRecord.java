package entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** How many times the user picked one tracked activity, keyed by its English name. */
@Entity(tableName = "activity_record")
public class ActivityRecord {

    /**
     * One row per activity name; count holds how many times it was picked.
     */
    @PrimaryKey
    @NonNull
    public String name;

    public int count;

    public ActivityRecord(@NonNull String name, int count) {
        this.name = name;
        this.count = count;
    }
}
