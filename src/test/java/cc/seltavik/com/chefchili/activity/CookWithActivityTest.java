/*
 * Checks the two ways of finding recipes by ingredient: picking ingredients by category on the
 * cook-with screen, and typing them into the search screen, which shows a live recipe count.
 * Before each test, a Zucchini ingredient and two recipes that use it are written to the app
 * database. Both flows must end in a recipe list holding only the recipe that uses every chosen
 * ingredient.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addIngredients;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addRecipe;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.drawer;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.home;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.idleUntil;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.items;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.recipeNames;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.start;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.tapItem;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class CookWithActivityTest {

    @Before
    public void addZucchiniRecipes() {
        // INSERT OR REPLACE keeps the fixed id 900 from clashing when the row already exists.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT OR REPLACE INTO ingredient (id, name, type) VALUES (900, 'Zucchini', 'squash')");
        // Fritters use ingredients 900 and 9, soup uses only 900, so any second ingredient that
        // matches 9 narrows the result to the fritters.
        addRecipe(931, "Zucchini fritters", true, 7L);
        addRecipe(932, "Zucchini soup", true, 8L);
        addIngredients(931, 900, 9);
        addIngredients(932, 900);
    }

    @Test
    public void pickedIngredientsOpenTheRecipesUsingThemAll() {
        CookWithActivity cookWith = start(CookWithActivity.class, drawer(home(), R.id.nav_cook_with));
        // The category list shows the lower-case type 'squash' as Squash, and picking it fills the
        // sub-category list with its ingredients.
        tapItem(cookWith.findViewById(R.id.category_list), "Squash");
        tapItem(cookWith.findViewById(R.id.sub_category_list), "Zucchini");
        tapItem(cookWith.findViewById(R.id.category_list), "Dairy");
        tapItem(cookWith.findViewById(R.id.sub_category_list), "Egg");
        // Chosen ingredients collect in the grid in the order they were picked.
        assertEquals(asList("Zucchini", "Egg"), items((GridView) cookWith.findViewById(R.id.gridViewSelectedSubCategories)));

        cookWith.findViewById(R.id.go_turbo_search).performClick();
        // The search runs off the main thread, so the test polls until it has started the result
        // screen.
        idleUntil(() -> shadowOf(cookWith).peekNextStartedActivity() != null);
        Intent found = shadowOf(cookWith).getNextStartedActivity();
        assertEquals(asList("Zucchini fritters"), recipeNames(start(RecipeListActivity.class, found)));
    }

    @Test
    public void turboSearchCountsAndOpensTheRecipesOfTheChosenIngredients() {
        SearchActivity search = start(SearchActivity.class, drawer(home(), R.id.nav_search));
        SearchView searchView = search.findViewById(R.id.search_view);
        ListView suggestions = search.findViewById(R.id.ingredients_list_view);
        TextView count = search.findViewById(R.id.no_of_recipes);
        searchView.setQuery("zucc", false);
        tapItem(suggestions, "Zucchini");
        // Zucchini alone matches both recipes; adding Egg cuts the count to one, and the label
        // switches from plural to singular.
        idleUntil(() -> count.getText().toString().equals("2 recipes"));
        searchView.setQuery("eg", false);
        tapItem(suggestions, "Egg");
        idleUntil(() -> count.getText().toString().equals("1 recipe"));

        search.findViewById(R.id.go_button).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(asList("Zucchini fritters"), recipeNames(start(RecipeListActivity.class, found)));
    }
}
