package entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One recently opened recipe: its id and when it was last opened. */
@Entity(tableName = "recent_recipe")
public class RecentRecipeEntity {

    /**
     * Keyed by recipe, so reopening a recipe reuses its row rather than adding one.
     */
    @PrimaryKey
    @ColumnInfo(name = "recipe_id")
    public int recipeId;

    /**
     * The time it was last opened; the ordering of the recent list depends on it.
     */
    @ColumnInfo(name = "viewed_at")
    public long viewedAt;

    public RecentRecipeEntity(int recipeId, long viewedAt) {
        this.recipeId = recipeId;
        this.viewedAt = viewedAt;
    }
}
