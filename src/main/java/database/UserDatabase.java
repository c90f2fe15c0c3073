package database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.RecipeDao;
import dao.ShoppingDao;
import entities.ActivityRecord;
import entities.BlockedUserEntity;
import entities.DietTypeCount;
import entities.FavouriteEntity;
import entities.RecentRecipeEntity;
import entities.ReportedReviewEntity;
import entities.ShoppingEntity;
import storage.ActivityStore;

/**
 * The user's own records, kept with Room: recently viewed recipes, favourites, the shopping list,
 * reported reviews, blocked users, tracked-activity counts and diet-type filter counts. Main-thread
 * queries are allowed because some screens read the shopping list on the UI thread.
 */
@Database(entities = {RecentRecipeEntity.class, FavouriteEntity.class, ShoppingEntity.class,
        ReportedReviewEntity.class, BlockedUserEntity.class, ActivityRecord.class, DietTypeCount.class},
        version = 1, exportSchema = false)
public abstract class UserDatabase extends RoomDatabase {

    /** File name of the user database. */
    public static final String NAME = "user_data.db";

    private static UserDatabase instance;

    /** The one shared instance for the application. */
    public static synchronized UserDatabase getInstance(Context context) {
        // Synchronized so that concurrent first calls build only one Room database.
        if (instance == null) {
            // The application context avoids holding an Activity. allowMainThreadQueries stops
            // Room from throwing when UI-thread callers run queries.
            instance = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /** Recents, favourites, reported reviews and blocked users. */
    public abstract RecipeDao recipeDao();

    /** The shopping list. */
    public abstract ShoppingDao shoppingDao();

    /** Tracked-activity and diet-type counts. */
    public abstract ActivityStore activityStore();
}
