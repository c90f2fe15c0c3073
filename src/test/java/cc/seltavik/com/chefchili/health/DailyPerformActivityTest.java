/*
 * Tests the activity tracking screen for live GPS tracking, manual entry and the reminder flow.
 * The setup grants location permissions, swaps in a WorkManager that runs work on the calling
 * thread, and binds the real tracking service, so the screen, the service and their notifications
 * run together inside one test. Live runs feed simulated fixes and stop the session. They then
 * check the ongoing notification, the started result screen, the Firestore record and the
 * calories, which the test recomputes from the measured duration. The reminder test drives the
 * queued works by hand rather than waiting for their delays.
 */
package cc.seltavik.com.chefchili.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class DailyPerformActivityTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void signedInWithLocationAndWork() {
        app = RuntimeEnvironment.getApplication();
        AppSession.state = 1;
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // WorkManager as the app would have it, running each worker on the calling thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(Runnable::run), true));
        // The service is built here and its binder is handed to Robolectric, so the screen's
        // bindService call connects to this instance; the stop assertions later check that this
        // connection is gone.
        ServiceDailyActivityPerform service = Robolectric.buildService(ServiceDailyActivityPerform.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceDailyActivityPerform.class), service.onBind(null));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private DailyPerformActivity open(String title, String titleEnglish) {
        Intent intent = new Intent(app, DailyPerformActivity.class).putExtra("title", title).putExtra("title_english", titleEnglish);
        DailyPerformActivity activity = Robolectric.buildActivity(DailyPerformActivity.class, intent).setup().get();
        // The 70 kg weight is written after the screen is set up; every calorie figure below uses
        // it.
        BaseNavigationActivity.getPrefs(activity).edit().putFloat("sp_user_weight", 70f).commit();
        return activity;
    }

    /**
     * Starts live tracking of a walk and feeds ten GPS fixes, each about 11.7 m from the last. The
     * screen times the session by the wall clock, so at least a real second passes.
     */
    private DailyPerformActivity walkTenFixes() throws InterruptedException {
        DailyPerformActivity activity = open("Walking", "walking");
        activity.findViewById(R.id.ll_live_tracking).performClick();
        activity.findViewById(R.id.button_start).performClick();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 10; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix moves 0.00009 degrees in both latitude and longitude; over the ten fixes
            // the test expects 0.099 km in all.
            fix.setLatitude(52 + i * 0.00009);
            fix.setLongitude(13 + i * 0.00009);
            // Both timestamps are current, so every fix is stamped as fresh when it is simulated.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // Three seconds of looper time pass between fixes, letting delayed main-thread work
            // run before the next fix arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static double round2(double value) {
        // Rounds half up to two places through Math.round; for example, 1.234 gives 123.4, then
        // 123, then 1.23.
        return Math.round(100 * value) / 100.0;
    }

    @Test
    public void tracksAWalkLiveSavesItAndShowsTheResult() throws Exception {
        DailyPerformActivity activity = walkTenFixes();
        assertEquals("0.099", text(activity, R.id.tv_distance_travelled));
        // The ongoing notification is read by its id 1249; it must show the distance and reopen
        // this screen when tapped.
        Notification ongoing = shadowOf(notifications).getNotification(1249);
        assertTrue(shadowOf(ongoing).getContentText().toString().contains("0.099 " + activity.getString(R.string.kilometer_short)));
        assertEquals(DailyPerformActivity.class.getName(),
                shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());

        activity.findViewById(R.id.button_stop).performClick();
        assertNull(shadowOf(notifications).getNotification(1249));
        // Stop also ends and lets go of the tracking service.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals(ServiceDailyActivityPerform.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyPerformResult.class.getName(), result.getComponent().getClassName());
        // The duration extra is parsed as seconds and is at least 1 because of the real sleep in
        // walkTenFixes.
        double seconds = Double.parseDouble(result.getStringExtra("bk_result_duration"));
        assertTrue(seconds >= 1);
        // 70 kg at the speed's MET (0.099 km in under a minute is over 6 km/h: MET 15.8 from 20 km/h).
        double speed = 0.099 / (seconds / 3600);
        // Worked case: 20 s gives 0.099 / (20 / 3600) = 17.82 km/h, so MET 12.0 and 70 × 12 ×
        // 0.0175 × 20 / 60 = 4.9 kcal; the two pound factors cancel to nearly 1.
        double met = speed >= 20 ? 15.8 : speed >= 16 ? 12.0 : 10.0;
        double calories = round2(70 * 2.20462262185 / 2.20462 * met * 0.0175 * seconds / 60);
        // The intent value must match exactly, while the stored Firestore value is allowed 0.01 of
        // drift.
        assertEquals(calories, Double.parseDouble(result.getStringExtra("bk_result_calories_burned")), 0);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        List<DocumentSnapshot> records = FirebaseFirestore.getInstance().collection("users/" + uid + "/activity_records")
                .get().getResult().getDocuments();
        // Exactly one record is expected under the signed-in user's activity_records, so the stop
        // must save once.
        assertEquals(1, records.size());
        assertEquals("walking", records.get(0).getString("title_english"));
        assertEquals(calories, records.get(0).getDouble("calories"), 0.01);

        // The result screen is built from the very intent the stop started, so it shows the same
        // name, calories and distance.
        DailyPerformResult screen = Robolectric.buildActivity(DailyPerformResult.class, result).setup().get();
        assertEquals("Walking", text(screen, R.id.tv_activity_name));
        assertEquals(calories + " " + screen.getString(R.string.calorie_text_sort), text(screen, R.id.tv_calories_burned));
        assertEquals("0.099 " + screen.getString(R.string.kilometer_short), text(screen, R.id.tv_distance_value));
    }

    @Test
    public void manualEntryNeedsATimeAndSavesIt() {
        DailyPerformActivity activity = open("Yoga", "yoga");
        activity.findViewById(R.id.ll_already_recorded).performClick();
        ((EditText) activity.findViewById(R.id.tv_enter_calories_burned_directly)).setText("300");
        // With calories filled in but no time, the button must refuse with a toast and start
        // nothing.
        activity.findViewById(R.id.button_track_bicycling_calories).performClick();
        assertEquals(activity.getString(R.string.enter_correct_detial_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.tv_enter_time)).setText("30");
        activity.findViewById(R.id.button_track_bicycling_calories).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        // 70 kg x MET 4.7 x 0.0175 x 30 min.
        assertEquals("172.73", result.getStringExtra("bk_result_calories_burned"));
        // Thirty minutes come back as 1800 seconds, written with a grouping comma.
        assertEquals("1,800", result.getStringExtra("bk_result_duration"));
    }

    private static WorkInfo pending(WorkManager work, String name) throws Exception {
        // Returns the first unfinished work under the unique name, or null when none is queued or
        // all have finished.
        for (WorkInfo info : work.getWorkInfosForUniqueWork(name).get()) {
            if (!info.getState().isFinished()) {
                return info;
            }
        }
        return null;
    }

    /** What WorkManager does once a work's delay has passed. */
    private void runPending(String name) throws Exception {
        // Starts the pending work by its id at once, skipping its delay; this throws a
        // NullPointerException when nothing is pending.
        WorkManagerImpl.getInstance(app).startWork(pending(WorkManager.getInstance(app), name).getId().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderPromptSnoozesAndAnUnansweredOneStopsTracking() throws Exception {
        DailyPerformActivity activity = walkTenFixes();
        WorkManager work = WorkManager.getInstance(app);
        // Firing the reminder is expected to post notifications 1251 and 1250 and to queue a stop
        // work.
        runPending("activity_tracker_reminder");
        assertNotNull(shadowOf(notifications).getNotification(1251));
        Notification prompt = shadowOf(notifications).getNotification(1250);
        assertEquals(activity.getString(R.string.activity_tracker_activity_continue_title), shadowOf(prompt).getContentTitle());
        assertNotNull(pending(work, "activity_tracker_stop"));

        // Sends the prompt's second action, which must cancel the queued stop, remove the prompt
        // and queue a fresh reminder.
        prompt.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pending(work, "activity_tracker_stop"));
        assertNull(shadowOf(notifications).getNotification(1250));
        assertNotNull(pending(work, "activity_tracker_reminder"));

        runPending("activity_tracker_reminder");
        // An unanswered second reminder leaves its stop work pending; running that work must end
        // tracking, clear the ongoing notification and open the result screen.
        runPending("activity_tracker_stop");
        assertNull(shadowOf(notifications).getNotification(1249));
        assertEquals(DailyPerformResult.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
