/*
 * Tests the keto-phase chooser opened from SettingsActivity, covering both the full choice flow
 * and a dialog that closes before its recipe counts arrive. Each test clicks a settings row, lets
 * the main looper and the background queue run, and then reads the dialog's views. Background work
 * is controlled by queuing BackgroundTask jobs around the app's own count query. A slow job holds
 * the count query back, and a marker job shows when the query has run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.activity.AppStateForTest;
import cc.seltavik.com.chefchili.activity.SettingsActivity;
import cc.seltavik.com.chefchili.activity.SplashActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import database.AppDatabase;
import tasks.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class KetoPhaseDialogTest {

    @Before
    public void setUp() {
        // Runs before every test method, so both tests build SettingsActivity after it.
        AppStateForTest.startedThroughSplash();
    }

    private static void idle(long ms) {
        // The main looper is paused, so this moves its clock forward by ms and runs every task due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsThePhaseCountsAndReturnsTheChoiceToSettings() throws Exception {
        // One more recipe in phase 2: the seed has one recipe in each phase.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE recipe SET keto_phase = ? WHERE id = ?", new Object[]{2, 1});
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.rl_keto_phase).performClick();
        idle(500);
        // The dialog's count query runs in the background, so its results reach the views only
        // after this.
        finishBackgroundWork();
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("keto_fragment_tag");
        View view = dialog.getView();
        String prefix = settings.getString(R.string.all_recipes_subtitle) + ": ";
        assertEquals(settings.getString(R.string.keto_phase_title_first_time), text(view, R.id.phase_title));
        assertEquals(prefix + 1, text(view, R.id.phase_1_count));
        assertEquals(prefix + 2, text(view, R.id.phase_2_count));
        assertEquals(prefix + 1, text(view, R.id.phase_3_count));
        // The all-recipes count is the sum of the three phase rows for this seed: 1 + 2 + 1 = 4.
        assertEquals(prefix + 4, text(view, R.id.phase_all_count));
        // Start stays disabled until a phase card is chosen.
        assertFalse(view.findViewById(R.id.phase_start).isEnabled());

        view.findViewById(R.id.phase_2_card).performClick();
        idle(500);
        view.findViewById(R.id.phase_start).performClick();
        idle(500);

        SharedPreferences prefs = GlobalApplication.getPreferences(settings);
        assertEquals(2, GlobalApplication.getKetoPhase(prefs));
        // The default of 0 stands for a missing key, so any positive value shows the date was
        // written.
        assertTrue(prefs.getLong("sp_keto_phase_recipe_first_open_date", 0) > 0);
        // Confirming the phase finishes settings and starts SplashActivity, as the next assertion
        // checks.
        assertTrue(settings.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheDialogBeforeTheCountsArriveLeavesSettingsRunning() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The count query waits behind a slow task until the dialog is closed.
        CountDownLatch slow = new CountDownLatch(1);
        // Queued before the click, so the count query waits behind this job until the latch is
        // released.
        runInBackground(slow::await);
        settings.findViewById(R.id.rl_keto_phase).performClick();
        idle(500);
        ((DialogFragment) settings.getFragmentManager().findFragmentByTag("keto_fragment_tag")).dismiss();
        // Lets the dismissal take effect before the count query can finish.
        idle(500);
        slow.countDown();
        finishBackgroundWork();
        // The late count result must not close settings once the dialog is gone.
        assertFalse(settings.isFinishing());
    }

    /** Waits for the tasks queued so far, then delivers their results. */
    private static void finishBackgroundWork() throws InterruptedException {
        // A marker job queued behind earlier ones; its countDown runs only after they finish,
        // assuming the queue runs in order.
        CountDownLatch done = new CountDownLatch(1);
        runInBackground(done::countDown);
        done.await();
        // Results are posted to the main looper, so it must run before the views change.
        idle(500);
    }

    /**
     * Lets a job throw InterruptedException, so a latch's await can be passed as a method
     * reference.
     */
    private interface Work {
        void run() throws InterruptedException;
    }

    private static void runInBackground(Work work) {
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                try {
                    work.run();
                } catch (InterruptedException e) {
                    // doInBackground cannot throw the checked exception, so the interrupt flag is
                    // restored instead.
                    Thread.currentThread().interrupt();
                }
            }
        }.execute();
    }

    private static String text(View root, int id) {
        // Assumes the id belongs to a TextView; any other view type throws ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
