/*
 * Checks the appliances screen against the app database, which the test writes directly through
 * SQL before and during the run. An appliance added to the appliance table appears in the grid.
 * Tapping it opens the recipe list for it for a result. A keto phase change on that list is
 * reported back, and the grid then reloads. Shared list helpers start the screens and read row
 * texts.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ListsTestSupport.addRecipe;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.drawer;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.home;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.idleUntil;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.recipeNames;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.rowTexts;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.start;
import static cc.seltavik.com.chefchili.activity.ListsTestSupport.tapRow;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class AppliancesListTest {

    @Test
    public void applianceOpensItsRecipesAndReloadsAfterAKetoPhaseChange() {
        SQLiteDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // INSERT OR REPLACE lets row 900 be written even if the database already holds that id.
        db.execSQL("INSERT OR REPLACE INTO appliance (id, name, display_order) VALUES (900, 'Air fryer', 0)");
        addRecipe(921, "Crispy fries", true, 5L, "appliance:900");
        AppliancesList appliances = start(AppliancesList.class, drawer(home(), R.id.nav_appliance));
        // "Oven" is not inserted by this test, so it comes from rows already in the database.
        assertTrue(rowTexts(appliances, R.id.recyclerView, R.id.appliance_name).containsAll(asList("Air fryer", "Oven")));
        // The toolbar keeps its title once the grid is filled.
        TextView title = appliances.findViewById(R.id.toolbar).findViewById(R.id.title);
        assertEquals("Appliances", title.getText().toString());
        assertTrue(title.isShown());

        tapRow(appliances, R.id.recyclerView, R.id.appliance_name, "Air fryer");
        idleUntil(() -> shadowOf(appliances).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(appliances).getNextStartedActivityForResult();
        // The list is built from the intent the tap started, so it should show only the recipe
        // linked by "appliance:900".
        ActivityController<RecipeListActivity> list =
                Robolectric.buildActivity(RecipeListActivity.class, started.intent).setup();
        assertEquals(asList("Crispy fries"), recipeNames(list.get()));

        GlobalApplication.setKetoPhase(BaseNavigationActivity.getPrefs(list.get()), 2);
        // Pause and resume make the list pick up the changed phase. It then sets RESULT_OK, which
        // is how the grid learns to reload.
        list.pause().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
        db.execSQL("INSERT OR REPLACE INTO appliance (id, name, display_order) VALUES (901, 'Steam oven', 0)");
        addRecipe(922, "Steamed buns", true, 6L, "appliance:901");
        // An appliance written now is not shown yet, which shows the grid reloads only when the
        // result arrives.
        assertFalse(rowTexts(appliances, R.id.recyclerView, R.id.appliance_name).contains("Steam oven"));
        // Delivering the list's result to the grid triggers the reload that makes the new row
        // appear.
        shadowOf(appliances).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
        idleUntil(() -> rowTexts(appliances, R.id.recyclerView, R.id.appliance_name).contains("Steam oven"));
    }
}
