package entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The user's running include/exclude count for one type of diet in the recipe filter. */
@Entity(tableName = "type_of_diet_count")
public class DietTypeCount {

    @PrimaryKey
    public int id;

    public String code;

    @ColumnInfo(name = "selection_state")
    public int selectionState;

    public int count;

    public DietTypeCount(int id, String code, int selectionState, int count) {
        // All four values are taken as given; count is not checked against selectionState here.
        this.id = id;
        this.code = code;
        this.selectionState = selectionState;
        this.count = count;
    }
}
