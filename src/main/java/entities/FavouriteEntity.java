/*
 * Room row holding the favourite mark for one recipe, keyed by recipe id so the table keeps at
 * most one row per recipe; the constructor copies each argument into its column.
 */
package entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The user's favourite (edubank) mark on one recipe, with the recipe's last-updated stamp. */
@Entity(tableName = "favourite")
public class FavouriteEntity {

    /**
     * The recipe id alone is the key, so there is no separate row id.
     */
    @PrimaryKey
    @ColumnInfo(name = "recipe_id")
    public int recipeId;

    public boolean favourite;

    @ColumnInfo(name = "last_updated")
    public long lastUpdated;

    @ColumnInfo(name = "changed_at")
    public long changedAt;

    public FavouriteEntity(int recipeId, boolean favourite, long lastUpdated, long changedAt) {
        this.recipeId = recipeId;
        this.favourite = favourite;
        this.lastUpdated = lastUpdated;
        this.changedAt = changedAt;
    }
}
