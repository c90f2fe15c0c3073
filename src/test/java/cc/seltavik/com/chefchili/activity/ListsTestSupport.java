package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.seltavik.cc.global.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.utils.AppSession;
import database.AppDatabase;
import s1.IngredientSuggestion;

/** Shared steps of the recipe list tests: the home drawer, waiting for background work, own recipes. */
final class ListsTestSupport {

    private ListsTestSupport() {
    }

    /** Home, as the splash leaves it. */
    static HomeActivity home() {
        // The state the splash leaves; home would not open as usual without it.
        AppSession.state = 1;
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Picks a drawer item of the host and returns the screen it started. */
    static Intent drawer(BaseNavigationActivity host, int itemId) {
        NavigationView navigationView = host.findViewById(R.id.nv);
        host.onNavigationItemSelected(navigationView.getMenu().findItem(itemId));
        // peek waits without taking the intent; get below takes it, so the next call sees the next
        // start.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as Android would. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper, with the background threads, until the condition holds (at most 5 s). */
    static void idleUntil(BooleanSupplier condition) {
        // A 5 s limit on wall time; the background threads run on real time, not looper time.
        long end = System.currentTimeMillis() + 5000;
        // Runs at least once, so a condition already true costs one 20 ms idle.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and goes on waiting.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // Checks once more, so a condition met during the last sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The texts of one view in each shown row of a list, once the list has rows. */
    static List<String> rowTexts(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        // Waits for both an adapter and at least one attached row.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        // Only attached children count, so rows scrolled out of view are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The recipe names a recipe list shows. */
    static List<String> recipeNames(RecipeListActivity activity) {
        return rowTexts(activity, R.id.recycler_view, R.id.similar_recipe_name);
    }

    /** Taps the row of a list that shows the given text. */
    static void tapRow(Activity activity, int listId, int textId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A text not shown gives index -1, and the tap fails.
        list.getChildAt(rowTexts(activity, listId, textId).indexOf(text)).performClick();
    }

    /** Puts a shown recipe in the content database with the given tags ("course:4", ...). */
    static void addRecipe(int id, String name, boolean free, long updated, String... tags) {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = database.getWritableDatabase();
        // OR REPLACE lets a test put a recipe again under the same id.
        db.execSQL("INSERT OR REPLACE INTO recipe (id, name, image_name, is_free, last_updated) VALUES (?, ?, ?, ?, ?)",
                new Object[]{id, name, "own.jpg", free ? 1 : 0, updated});
        for (String tag : tags) {
            // "course:4" gives key "course" and id 4; a tag without a colon or a number throws.
            String[] parts = tag.split(":");
            db.execSQL("INSERT OR REPLACE INTO recipe_tag (recipe_id, tag_key, tag_id) VALUES (?, ?, ?)",
                    new Object[]{id, parts[0], Integer.parseInt(parts[1])});
        }
        // Runs after the tags are in, so the counts include them.
        database.updateCounts(db);
    }

    /** Puts ingredients (by id) in a recipe. */
    static void addIngredients(int recipeId, int... ingredientIds) {
        SQLiteDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int ingredientId : ingredientIds) {
            db.execSQL("INSERT INTO recipe_ingredient (recipe_id, ingredient_id) VALUES (?, ?)",
                    new Object[]{recipeId, ingredientId});
        }
    }

    /** The items an adapter view (list or grid) holds. */
    static List<String> items(AdapterView<?> view) {
        List<String> items = new ArrayList<>();
        // A view without an adapter gives an empty list.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            // Suggestions show their name; other items are matched by their string form.
            items.add(item instanceof IngredientSuggestion ? ((IngredientSuggestion) item).getName() : String.valueOf(item));
        }
        return items;
    }

    /** Taps the item of an adapter view that shows the given text, once it is there. */
    static void tapItem(AdapterView<?> view, String text) {
        idleUntil(() -> items(view).contains(text));
        int position = items(view).indexOf(text);
        // No row view is passed; the position doubles as the item id.
        view.performItemClick(null, position, position);
    }
}
