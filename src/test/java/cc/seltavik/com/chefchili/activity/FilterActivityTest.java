/*
 * Checks the filter screen opened from the all-recipes list: diet tiles switch between include and
 * exclude, and a typed ingredient is added to the included list. The search then starts a recipe
 * list whose intent carries both diet lists, and the diet choice count is expected to be stored
 * for the seeded recipe's diet.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addIngredients;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addRecipe;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.drawer;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.home;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.idleUntil;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.recipeNames;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.start;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.tapItem;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.seltavik.com.chefchili.application.GlobalApplication;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void dietsAndIngredientsFilterTheListAndCountTheDietChoices() {
        // The recipe is tagged with diet 15 and uses ingredients 3 and 12.
        addRecipe(941, "Garlic butter toast", true, 9L, "type_of_diet:15");
        addIngredients(941, 3, 12);
        RecipeListActivity all = start(RecipeListActivity.class, drawer(home(), R.id.nav_all_recipes));
        // The filter receives the list's own extras, so it searches within the same list.
        FilterActivity filter = start(FilterActivity.class, new Intent(all, FilterActivity.class).putExtras(all.getIntent()));

        GridView diets = filter.findViewById(R.id.type_of_diet_grid);
        idleUntil(() -> diets.getChildCount() > 0);
        // Vegan tapped twice ends in the exclude list, while Vegetarian tapped once is included,
        // as the intent extras checked below show.
        clickDiet(diets, "Vegan");
        clickDiet(diets, "Vegan");
        clickDiet(diets, "Vegetarian");
        ((SearchView) filter.findViewById(R.id.search_ingredient_name)).setQuery("garl", false);
        tapItem(filter.findViewById(R.id.ingredients_list_view), "Garlic");
        // Moves the picked ingredient into the included list, shown in lower case.
        filter.findViewById(R.id.iv_included_ing).performClick();
        assertEquals("garlic", ((TextView) filter.findViewById(R.id.txt_include_ing)).getText().toString());

        filter.findViewById(R.id.go_simple_search).performClick();
        idleUntil(() -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent found = shadowOf(filter).getNextStartedActivity();
        assertEquals(asList("vegetarian"), found.getStringArrayListExtra("typeOfDietIdList"));
        assertEquals(asList("vegan"), found.getStringArrayListExtra("typeOfDietIdListExclude"));
        assertEquals(asList("Garlic butter toast"), recipeNames(start(RecipeListActivity.class, found)));
        // The count is stored in the background, so it is polled; diet 16 was never chosen and
        // reads -1.
        idleUntil(() -> GlobalApplication.getActivityStore().getTypeOfDietCount(15) == 1);
        assertEquals(-1, GlobalApplication.getActivityStore().getTypeOfDietCount(16));
    }

    /**
     * Scans only the grid's laid-out children, throwing an AssertionError naming the diet when it
     * is not among them.
     */
    private static void clickDiet(GridView diets, String name) {
        for (int i = 0; i < diets.getChildCount(); i++) {
            if (((TextView) diets.getChildAt(i).findViewById(R.id.filter_item_name)).getText().toString().equals(name)) {
                diets.performItemClick(diets.getChildAt(i), i, diets.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError(name);
    }
}
