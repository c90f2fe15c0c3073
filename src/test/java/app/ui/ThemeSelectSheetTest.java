/*
 * Opens the theme sheet on the settings screen and taps each of its three choices in turn. After
 * each tap it checks the night mode the app applies and the values it stores in shared
 * preferences. The choices run in one test in a fixed order: light, then system default, then
 * dark. The night mode is reset after the test because it is process-wide.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import com.seltavik.cc.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cc.seltavik.com.chefchili.activity.AppStateForTest;
import cc.seltavik.com.chefchili.activity.SettingsActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectSheetTest {

    /**
     * The application's preferences, read here to see what each choice wrote.
     */
    private final SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<SettingsActivity> screen;

    @Before
    public void setUp() {
        AppStateForTest.startedThroughSplash();
        // setup takes the screen through create, start and resume, so its fragment manager can
        // show the sheet.
        screen = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    @After
    public void followTheSystemAgain() {
        // The default night mode is a static setting in AppCompatDelegate, so without this reset
        // the dark choice would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Opens the sheet on the screen as the drawer's theme item does, and taps a choice. The dark
     * choice comes last: it recreates the screen on the next pass of the main looper, and under
     * Robolectric the framework cannot inflate the recreated sheet's radio buttons at night.
     */
    private void choose(int choice) {
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        new ThemeSelectSheet().show(fragments, "bottomSheetThemeDialog");
        idle();
        ThemeSelectSheet sheet = (ThemeSelectSheet) fragments.findFragmentByTag("bottomSheetThemeDialog");
        sheet.getView().findViewById(choice).performClick();
        // Dismissing frees the tag, so the next choose call shows a new sheet under it.
        sheet.dismiss();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void eachChoiceIsStoredAndApplied() {
        choose(R.id.theme_lite);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Light is stored as 1, system default as 0 and dark as 2, as the three checks below show.
        assertEquals(1, prefs.getInt("sp_theme_mode", -1));
        assertFalse(GlobalApplication.getInstance().isDarkMode());

        choose(R.id.theme_system_default);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0, prefs.getInt("sp_theme_mode", -1));
        assertTrue(prefs.getBoolean("is_theme_system_default", false));

        choose(R.id.theme_dark);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, prefs.getInt("sp_theme_mode", -1));
        assertFalse(prefs.getBoolean("is_theme_system_default", true));
        assertTrue(GlobalApplication.getInstance().isDarkMode());
    }
}
