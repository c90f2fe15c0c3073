/*
 * Drives the settings screen under Robolectric and judges each row by its effects: the intent it
 * starts and that intent's extras, the values written to the preferences, the job left in the
 * JobScheduler, and the dialogs it shows. Both tests begin from the app state that setUp puts in
 * place, and read results from the same preferences object that GlobalApplication.getPreferences
 * returns for this test's application. The deletion test first creates a user with Firebase Auth
 * so there is an account to remove, then reads the Firestore user document back to check what the
 * screen wrote. The main looper is idled after each step that posts work.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import scheduler.RecipeOfTheDayScheduler;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built per test instance from the application Robolectric created for that test; prefs is
     * read after clicks to see what the screen stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = GlobalApplication.getPreferences(app);

    @Before
    public void setUp() {
        // Called before each test, so both tests build the screen from the same starting app
        // state.
        AppStateForTest.startedThroughSplash();
    }

    /**
     * Advances the paused main looper by ms of simulated time, running posted and delayed work
     * that falls due in that window.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rowsOpenTheirScreensAndStoreTheChoices() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets work posted during setup run before any row is clicked.
        idle(100);

        settings.findViewById(R.id.change_language_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so each check reads only the
        // intent started by the row just clicked.
        Intent language = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());
        // With true as the default, a missing extra would fail the check, so the screen must set
        // it to false.
        assertFalse(language.getBooleanExtra("is_from_splash", true));

        settings.findViewById(R.id.change_food_preferences_layout).performClick();
        Intent food = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeFilterAllergyCuisineActivity.class.getName(), food.getComponent().getClassName());
        assertEquals("bk_from_Settings_page", food.getStringExtra("intentFromPage"));

        // The system is light, so the disclaimer page is light too.
        settings.findViewById(R.id.disclaimer).performClick();
        Intent disclaimer = shadowOf(settings).getNextStartedActivity();
        assertEquals(HtmlOpener.class.getName(), disclaimer.getComponent().getClassName());
        assertTrue(disclaimer.getStringExtra("url").contains("background-color:#F8F9F9;color:black"));

        // Recipe of the day: turned on at the default 8:00, then moved to 19:30.
        settings.findViewById(R.id.rl_notification_group).performClick();
        assertTrue(prefs.getBoolean("showRecipeOfTheDayNotification", false));
        TextView time = settings.findViewById(R.id.tv_time_notification);
        assertEquals("8:00 AM", time.getText().toString());
        time.performClick();
        // The time row shows a TimePickerDialog; getLatestDialog returns the one shown most
        // recently, and updateTime plus the positive button stand in for the user choosing 19:30.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(19, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 19:30 is shown in 12-hour form as 7:30 PM, and the hour and minute are stored as two
        // separate ints.
        assertEquals("7:30 PM", time.getText().toString());
        assertEquals(19, prefs.getInt("notification_rod_hour", 0));
        assertEquals(30, prefs.getInt("notification_rod_minute", 0));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Confirming the time leaves a pending job under the scheduler's id.
        assertNotNull(jobs.getPendingJob(RecipeOfTheDayScheduler.JOB_ID));

        // The main app's image package row only reports the download.
        TextView imagePackage = settings.findViewById(R.id.download_image_packages);
        assertEquals(settings.getString(R.string.image_packages_downloading), imagePackage.getText().toString());
        imagePackage.performClick();
        assertTrue(prefs.getBoolean("sp_first_time_image_pack_alert_shown", false));

        // A new unit system restarts the app through the splash.
        settings.findViewById(R.id.radio_mks).performClick();
        assertTrue(prefs.getBoolean("mks_system_enabled", false));
        // The screen finishes with result code 1001 and starts the splash.
        assertEquals(1001, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountRemovesTheUserAndSignsOut() {
        // idle(10) lets the account creation complete, so getCurrentUser is non-null on the next
        // line.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@mail.example", "secret123");
        idle(10);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(100);

        settings.findViewById(R.id.user_app_privacy).performClick();
        // The privacy row opens a dialog holding the delete button, which then shows a
        // confirmation AlertDialog; its negative button is the one that goes ahead with deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Gives the sign-out and the Firestore write time to finish before the success dialog is
        // read.
        idle(500);

        AlertDialog deleted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.user_account_delete_success_message), shadowOf(deleted).getMessage());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // getBoolean returns a Boolean, so a missing field gives null and fails this check.
        assertEquals(Boolean.TRUE, FirebaseFirestore.getInstance().collection("users").document(uid)
                .get().getResult().getBoolean("account_deleted"));

        // Confirming the success dialog leads back to the splash.
        deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
