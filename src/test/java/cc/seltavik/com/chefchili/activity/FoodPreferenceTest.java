/*
 * Runs three preference flows and checks what each one stores and restarts. Food preferences
 * changed from the drawer are stored with the signed-in account and passed back to the pages on a
 * second visit. Choosing vegan from settings hides every non-vegan recipe and restarts through the
 * splash screen. A language picked from the drawer is stored and the app restarts in it. The build
 * helper turns a started intent into a running activity. The waitFor helper polls the main looper
 * until background work produces a value.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;

import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.global.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Food preferences changed after the start, the vegetarian/vegan choice, and the language. */
@RunWith(RobolectricTestRunner.class)
public class FoodPreferenceTest {

    /**
     * All three tests read and write the running application's shared preferences.
     */
    private final SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void preferencesChangedFromTheDrawerAreKeptWithTheAccountAndShownAgain() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret1");
        // Marks the session as signed in, so the choices are stored with the account.
        prefs.edit().putBoolean("is_firebase_login", true).apply();
        HomeActivity home = DrawerTest.openHome();
        Activity allergyPage = build(DrawerTest.select(home, R.id.nav_change_food_preferences));
        // Selects the nut allergy before going on to the diet page.
        allergyPage.findViewById(R.id.rl_allergies_nut).performClick();
        allergyPage.findViewById(R.id.next_ll).performClick();
        Activity dietPage = build(shadowOf(allergyPage).getNextStartedActivity());
        RecyclerView diets = dietPage.findViewById(R.id.diet_recycler_view);
        // Diet rows load asynchronously, so the test waits until the list has children.
        waitFor(() -> diets.getChildCount() > 0 ? diets : null);
        for (int i = 0; i < diets.getChildCount(); i++) {
            if ("Keto".equals(((TextView) diets.getChildAt(i).findViewById(R.id.diet_name)).getText().toString())) {
                diets.getChildAt(i).performClick();
            }
        }
        dietPage.findViewById(R.id.submit_button).performClick();
        assertEquals(HomeActivity.class.getName(), waitFor(() -> shadowOf(dietPage).getNextStartedActivity()).getComponent().getClassName());
        // The submitted Keto choice must be in the database under type_of_diet.
        assertTrue(names(GlobalApplication.getDatabase().getFilterSelections("type_of_diet")).contains("Keto"));

        Activity againPage = build(DrawerTest.select(home, R.id.nav_change_food_preferences));
        againPage.findViewById(R.id.next_ll).performClick();
        Intent toDietPage = shadowOf(againPage).getNextStartedActivity();
        // On the second visit, the earlier choices travel to the diet page as parcelable lists;
        // the first kept allergy is expected to have id 52.
        ArrayList<FilterSelection> allergies = toDietPage.getParcelableArrayListExtra("bk_home_filter_allergy_list");
        ArrayList<FilterSelection> dietsKept = toDietPage.getParcelableArrayListExtra("bk_home_filter_diet_list");
        assertEquals(52, allergies.get(0).getId());
        assertTrue(names(dietsKept).contains("Keto"));
    }

    @Test
    public void choosingVeganFromTheSettingsHidesTheOtherRecipesAndRestarts() throws Exception {
        // Running the splash screen first sets up the app state the preference screen relies on.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The extra marks the settings page as the origin, which makes the choice restart the app.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferenceActivity.class)
                .putExtra("intentFromPage", "bk_from_Settings_page");
        PreferenceActivity screen = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.vegan_pref).performClick();
        Intent restart = waitFor(() -> shadowOf(screen).getNextStartedActivity());

        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("foodPrefVegan", GlobalApplication.getFoodPreference(prefs));
        try (Cursor shown = GlobalApplication.getDatabase().getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM recipe WHERE visible = 1 AND is_vegan = 0", null)) {
            shown.moveToFirst();
            assertEquals(0, shown.getInt(0));
        }
    }

    @Test
    public void aLanguageChosenFromTheDrawerRestartsTheAppInIt() {
        HomeActivity home = DrawerTest.openHome();
        LanguageSelectionActivity languages = Robolectric.buildActivity(LanguageSelectionActivity.class,
                DrawerTest.select(home, R.id.nav_change_language)).setup().get();
        ListView list = languages.findViewById(R.id.selection_list);
        // Position 1 in the language list is expected to be Spanish, stored as both locale and
        // path part.
        list.performItemClick(list.getChildAt(1), 1, 1);

        assertEquals("es", prefs.getString("sp_selected_app_language_locale", null));
        assertEquals("spanish", prefs.getString("sp_selected_app_language_path_part", null));
        assertTrue(languages.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(languages).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity build(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits, running the main looper, until the value is there (background work included). */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Up to 200 rounds of 50 ms of looper time plus a 10 ms real sleep, so background threads
        // can finish, before failing with timed out.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private static ArrayList<String> names(ArrayList<FilterSelection> selections) {
        ArrayList<String> names = new ArrayList<>();
        for (FilterSelection selection : selections) {
            names.add(selection.getName());
        }
        return names;
    }
}
