/*
 * Drives the recipe list screen through its drawer entries and checks what it shows and what a row
 * tap starts. Tests seed extra rows into the catalogue and user databases, then open screens with
 * intents built by the shared list helpers. They read back the rendered names, and an intent
 * caught from one screen is fed into the next.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addRecipe;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.drawer;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.home;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.recipeNames;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.rowTexts;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.start;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.tapRow;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dao.RecipeDao;
import database.AppDatabase;
import database.UserDatabase;
import model.RecentRecipe;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest {

    @Test
    public void drawerListsShowTheirRecipes() throws Exception {
        // Course 900 exists so the two recipes below can point at it with "course:900"; OR REPLACE
        // keeps a repeated insert of the same id from failing.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO course (id, name, display_order) VALUES (900, 'Midnight snacks', 0)");
        addRecipe(901, "Cheese toast", true, 1L, "course:900");
        addRecipe(902, "Hot cocoa", true, 2L, "course:900");
        HomeActivity home = home();

        // containsAll ignores order and extra rows, so this only checks that the two new recipes
        // and two built-in ones are present.
        List<String> all = recipeNames(start(RecipeListActivity.class, drawer(home, R.id.nav_all_recipes)));
        assertTrue(all.containsAll(asList("Cheese toast", "Hot cocoa", "Tomato soup", "Beef tacos")));

        CourseListActivity courses = start(CourseListActivity.class, drawer(home, R.id.nav_course));
        // Tapping the course row starts the filtered list; its intent is captured rather than
        // launched, then used to build the list screen directly.
        tapRow(courses, R.id.type_list, R.id.title_text, "Midnight snacks");
        Intent courseList = shadowOf(courses).getNextStartedActivity();
        // Only the two recipes tagged course:900 appear, with Hot cocoa (added with 2L) before
        // Cheese toast (added with 1L).
        assertEquals(asList("Hot cocoa", "Cheese toast"), recipeNames(start(RecipeListActivity.class, courseList)));

        RecipeDao dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).recipeDao();
        // Only recipe 901 is marked favourite, so the favourites list (the nav_edubank entry) must
        // lead with it and leave 902 out.
        dao.updateFavourite(901, true, 0L);
        List<String> favourites = recipeNames(start(RecipeListActivity.class, drawer(home, R.id.nav_edubank)));
        assertEquals("Cheese toast", favourites.get(0));
        assertFalse(favourites.contains("Hot cocoa"));

        // Recents start empty so that only the three inserts below count.
        dao.clearRecentRecipes();
        for (int id : new int[]{902, 1, 901}) {
            RecentRecipe recent = new RecentRecipe();
            recent.setRecipeId(id);
            dao.insertRecentRecipe(recent);
            // A short pause between inserts gives each recent entry a distinct moment; the
            // expected list is the reverse of insert order, so 901, inserted last, comes first and
            // 902, inserted first, comes last.
            Thread.sleep(5);
        }
        Intent recents = drawer(home, R.id.nav_recent_recipes);
        assertEquals(asList("Cheese toast", "Tomato soup", "Hot cocoa"), recipeNames(start(RecipeListActivity.class, recents)));
    }

    @Test
    public void openingARecipeFollowsTheLockRules() {
        // Recipe 912 is added with false where 911 has true; the taps below show that 912 is the
        // locked one.
        addRecipe(911, "Free crumble", true, 3L);
        addRecipe(912, "Locked pie", false, 4L);
        HomeActivity home = home();
        RecipeListActivity all = start(RecipeListActivity.class, drawer(home, R.id.nav_all_recipes));
        // Names are read before any tap, to compare with the count that the detail intent carries.
        List<String> names = recipeNames(all);

        tapRow(all, R.id.recycler_view, R.id.similar_recipe_name, "Locked pie");
        // A locked recipe starts nothing and shows the premium message in an alert instead.
        assertNull(shadowOf(all).getNextStartedActivity());
        assertEquals(all.getString(R.string.lock_recipes_click_premium_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        tapRow(all, R.id.recycler_view, R.id.similar_recipe_name, "Free crumble");
        Intent detail = shadowOf(all).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole id list plus a position into it; the id at
        // selectedRecipePos must be 911, the tapped row.
        ArrayList<Integer> ids = detail.getIntegerArrayListExtra("recipe_id_list");
        assertEquals(names.size(), detail.getIntExtra("recipe_count", 0));
        assertEquals(911, (int) ids.get(detail.getIntExtra("selectedRecipePos", -1)));
        // The default true makes this check fail if the extra is missing.
        assertFalse(detail.getBooleanExtra("fromFavorites", true));

        // Once favourited, the locked recipe opens from the favourites list, and that intent sets
        // fromFavorites.
        UserDatabase.getInstance(RuntimeEnvironment.getApplication()).recipeDao().updateFavourite(912, true, 0L);
        RecipeListActivity favourites = start(RecipeListActivity.class, drawer(home, R.id.nav_edubank));
        tapRow(favourites, R.id.recycler_view, R.id.similar_recipe_name, "Locked pie");
        detail = shadowOf(favourites).getNextStartedActivity();
        assertTrue(detail.getBooleanExtra("fromFavorites", false));
        assertEquals(912, (int) detail.getIntegerArrayListExtra("recipe_id_list").get(detail.getIntExtra("selectedRecipePos", -1)));
    }

    @Test
    public void sortChoicesOrderTheShownRecipes() {
        RecipeListActivity all = start(RecipeListActivity.class, drawer(home(), R.id.nav_all_recipes));
        recipeNames(all);
        // Opens the sort controls; each tap below re-sorts the shown list at once.
        all.findViewById(R.id.sorting_button).performClick();
        int[] taps = {R.id.popularity_radio_button, R.id.descending_radio_button, R.id.calorie_radio_button,
                R.id.ascending_radio_button, R.id.alphabet_radio_button, R.id.descending_radio_button};
        // Entry i holds the first three names expected after tap i. A field tap keeps the last
        // chosen direction: after the alphabet tap the list is still ascending from the tap before
        // it, so it starts with Baked salmon, and the next descending tap puts Vegetable stir fry
        // first.
        List<List<String>> firstRows = asList(
                asList("Pork and bean stew", "Vegetable stir fry", "Grilled chicken salad"),
                asList("Chocolate mug cake", "Pancakes", "Baked salmon with lemon"),
                asList("Lentil curry", "Beef tacos", "Pork and bean stew"),
                asList("Tomato soup", "Pancakes", "Banana walnut bread"),
                asList("Baked salmon with lemon", "Banana walnut bread", "Beef tacos"),
                asList("Vegetable stir fry", "Tomato soup", "Pork and bean stew"));
        for (int i = 0; i < taps.length; i++) {
            all.findViewById(taps[i]).performClick();
            // Only the first three names of each ordering are compared.
            assertEquals(firstRows.get(i), recipeNames(all).subList(0, 3));
        }
    }
}
