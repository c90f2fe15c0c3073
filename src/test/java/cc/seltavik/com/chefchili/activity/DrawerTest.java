/*
 * Walks the home screen's navigation drawer, checking that each item starts the expected screen,
 * shows its dialog or toast, or is blocked by a gate. Each test opens home through openHome, and
 * select taps one item and returns whatever was started. Without a stored height, the health items
 * start AboutYouActivity first. The channel needs an active network. The numbered app and feature
 * slots are filled from Firestore documents once the queued sync work has run.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.health.AboutYouActivity;
import cc.seltavik.com.chefchili.health.DailyActivities;
import cc.seltavik.com.chefchili.services.QueuedWorkScheduler;
import cc.seltavik.com.chefchili.userChannel.activity.Channel;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer of the home screen: each destination, and the gates in front of some. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void everyDestinationOpensItsScreenOrDialog() throws Exception {
        // These flags turn on the optional drawer sections and record a submitted height, so
        // calories and the activity tracker open directly instead of asking for the height first.
        GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_course", true).putBoolean("show_food_type", true)
                .putBoolean("show_cooking_type", true).putBoolean("show_tase_buds", true)
                .putBoolean("show_appliance", true).putBoolean("is_user_height_submitted", true).apply();
        HomeActivity home = openHome();
        // Pairs each drawer item id with the activity class its tap must start.
        Object[][] screens = {
                {R.id.nav_all_recipes, RecipeListActivity.class}, {R.id.nav_edubank, RecipeListActivity.class},
                {R.id.nav_course, CourseListActivity.class}, {R.id.nav_food_type, CourseListActivity.class},
                {R.id.nav_cooking_type, CourseListActivity.class}, {R.id.nav_taste_bud, CourseListActivity.class},
                {R.id.nav_appliance, AppliancesList.class}, {R.id.nav_article, ArticleListActivity.class},
                {R.id.nav_cook_with, CookWithActivity.class}, {R.id.nav_search, SearchActivity.class},
                {R.id.nav_menu_planner, MenuPlannerListActivity.class}, {R.id.nav_shopping_list, ShoppingListActivity.class},
                {R.id.nav_tips, TipsActivity.class}, {R.id.nav_yoga, YogaActivity.class},
                {R.id.nav_bmi_calc, BmiCalculator.class}, {R.id.nav_calories, CaloriesActivity.class},
                {R.id.nav_activity_tracker, DailyActivities.class},
                {R.id.nav_change_food_preferences, HomeFilterAllergyCuisineActivity.class},
                {R.id.nav_change_language, LanguageSelectionActivity.class}, {R.id.nav_contribute, ContributeActivity.class},
                {R.id.nav_food_channel, Channel.class}, {R.id.nav_settings, SettingsActivity.class},
                {R.id.nav_upgrade_to_premium, PremiumActivity.class}, {R.id.nav_home, HomeActivity.class},
        };
        for (Object[] screen : screens) {
            Intent started = select(home, (Integer) screen[0]);
            // Only explicit intents have a component, so an item that starts an implicit intent
            // would fail here with a NullPointerException.
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
        }
        assertEquals("course", select(home, R.id.nav_course).getStringExtra("tableName"));
        // Rate, share and more apps start implicit intents, so only their actions are checked.
        assertEquals(Intent.ACTION_VIEW, select(home, R.id.nav_rate).getAction());
        assertEquals(Intent.ACTION_CHOOSER, select(home, R.id.nav_share).getAction());
        assertEquals(Intent.ACTION_VIEW, select(home, R.id.nav_more_apps).getAction());

        // Reviews without a signed-in account start nothing and show a sign-in dialog instead.
        assertNull(select(home, R.id.nav_user_reviews));
        assertEquals(home.getString(R.string.sign_in_msg_review),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.login_msg)).getText().toString());
        select(home, R.id.nav_get_in_touch);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("GET_IN_TOUCH_DIALOG"));
        select(home, R.id.nav_theme_setting);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("bottomSheetThemeDialog"));
        // Recent recipes looks them up off the main thread; the loop polls for the toast for up to
        // about a second, 100 rounds of 10 ms.
        select(home, R.id.nav_recent_recipes);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(home.getString(R.string.no_recipes_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthScreensAskForTheHeightFirstAndTheChannelNeedsANetwork() {
        HomeActivity home = openHome();
        // The height was never stored in this test, so calories goes to AboutYouActivity.
        Intent aboutYou = select(home, R.id.nav_calories);
        assertEquals(AboutYouActivity.class.getName(), aboutYou.getComponent().getClassName());
        // Returning RESULT_OK from that screen makes home go on to the calories screen.
        shadowOf(home).receiveResult(aboutYou, Activity.RESULT_OK, null);
        assertEquals(CaloriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the channel item show a toast instead of starting a
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(select(home, R.id.nav_food_channel));
        assertEquals(home.getString(R.string.no_internet_connection_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSlotsSharedWithTheOtherAppsOpenWhatTheSyncBrought() throws Exception {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        Map<String, Object> app = new HashMap<>();
        app.put("title", "Baking app");
        app.put("appLink", "https://apps.example/baking");
        app.put("featured", true);
        // Documents are written under cross_app, then english, then featured_items or
        // nav_feature_items; the sync is expected to read them from there.
        store.collection("cross_app").document("english").collection("featured_items").document("1").set(app);
        Map<String, Object> feature = new HashMap<>();
        feature.put("title", "Quick dinners");
        feature.put("query", "SELECT * FROM recipe WHERE cooking_time <= 30");
        store.collection("cross_app").document("english").collection("nav_feature_items").document("1").set(feature);
        HomeActivity home = openHome();
        // Runs the queued sync so the slots get their titles before the menu is checked.
        QueuedWorkScheduler.runQueuedWork();
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = ((NavigationView) home.findViewById(R.id.nv)).getMenu();
        assertEquals("Baking app", menu.findItem(R.id.nav_more_apps1).getTitle().toString());
        assertEquals("https://apps.example/baking", select(home, R.id.nav_more_apps1).getDataString());
        // The feature slot passes its query to the recipe list in a RecipeFrom parcelable.
        RecipeFrom collection = select(home, R.id.nav_feature1).getParcelableExtra("recipe_from_parcelable");
        assertEquals("SELECT * FROM recipe WHERE cooking_time <= 30", collection.getQuery());
    }

    /** The home screen, started after the splash as a later start would. */
    static HomeActivity openHome() {
        // Running the splash screen first sets up the app state that home relies on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears whatever home started on its own, so the next getNextStartedActivity returns only
        // what select started.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Taps the drawer item and returns the screen it started, if any. */
    static Intent select(FragmentActivity activity, int itemId) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nv)).getMenu();
        menu.performIdentifierAction(itemId, 0);
        // Advances the looper clock by 100 ms so that drawer handling posted with a delay also
        // runs; the result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(activity).getNextStartedActivity();
    }
}
