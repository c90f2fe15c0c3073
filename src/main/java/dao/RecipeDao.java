package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import entities.BlockedUserEntity;
import entities.FavouriteEntity;
import entities.RecentRecipeEntity;
import entities.ReportedReviewEntity;
import model.RecentRecipe;
import model.ReportedReview;
import model.UserBlockRecord;

/** Recently viewed recipes, favourites, reported reviews and blocked users. */
@Dao
public abstract class RecipeDao {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertRecent(RecentRecipeEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertFavourite(FavouriteEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertReported(ReportedReviewEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertBlocked(BlockedUserEntity entity);

    /** Records that a recipe was opened now; opening it again moves it to the front. */
    public void insertRecentRecipe(RecentRecipe recentRecipe) {
        // Milliseconds since the epoch; viewed_at orders getRecentRecipeIds.
        insertRecent(new RecentRecipeEntity(recentRecipe.getRecipeId(), System.currentTimeMillis()));
    }

    /** How many recipes the recent list holds. */
    @Query("SELECT COUNT(*) FROM recent_recipe")
    public abstract int getRecentRecipeCount();

    /** The recently viewed recipe ids, newest first. */
    @Query("SELECT recipe_id FROM recent_recipe ORDER BY viewed_at DESC")
    public abstract List<Integer> getRecentRecipeIds();

    /** Forgets every recently viewed recipe. */
    @Query("DELETE FROM recent_recipe")
    public abstract void clearRecentRecipes();

    /**
     * Runs a statement given as a query (the recent list's cleanup); the result is the first
     * column of the first row, or 0 when the statement returns no rows.
     */
    @RawQuery
    public abstract int deleteByQuery(SupportSQLiteQuery query);

    /** Marks or unmarks a recipe as a favourite, with the recipe's last-updated stamp. */
    public void updateFavourite(int recipeId, boolean favourite, long lastUpdated) {
        // Unmarking keeps a row with favourite false, which is why getFavouriteRecipeIds filters
        // on favourite = 1. changed_at is the current time and orders that list.
        insertFavourite(new FavouriteEntity(recipeId, favourite, lastUpdated, System.currentTimeMillis()));
    }

    /** The ids of the favourite recipes, most recently marked first. */
    @Query("SELECT recipe_id FROM favourite WHERE favourite = 1 ORDER BY changed_at DESC")
    public abstract List<Integer> getFavouriteRecipeIds();

    /** Remembers a reported review; one without an id is not stored. */
    public void insertReportedReview(ReportedReview review) {
        if (review.getReviewId() != null) {
            insertReported(new ReportedReviewEntity(review.getReviewId(), review.getStatus(), review.getTime(),
                    review.getUserId()));
        }
    }

    /** The keys ("termId_userId") of the reviews this user reported. */
    @Query("SELECT review_id FROM reported_review WHERE status = 1")
    public abstract List<String> getReportedReviewIds();

    /** The ids (and names) of the users this user blocked. */
    @Query("SELECT id FROM blocked_user WHERE status = 1")
    public abstract List<String> getBlockedUserIds();

    /** Remembers a blocked user; one without an id or name is not stored. */
    public void insertBlockedUser(UserBlockRecord record) {
        if (record.getId() != null) {
            insertBlocked(new BlockedUserEntity(record.getId(), record.getStatus(), record.getTime()));
        }
    }
}
