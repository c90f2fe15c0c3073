/*
 * Checks the daily reset path in Robolectric. The recipe-of-the-day alarm receiver zeroes one
 * free-use counter, and the reminder scheduler registers job 1006. Running that job service then
 * zeroes the other counters, posts notification 1006 with the recipe title and some text, and
 * leaves job 1006 pending again. The prefs field and the app context are shared by both steps, so
 * the values written before each step are the ones that step must reset.
 */
package cc.seltavik.com.chefchili.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import com.seltavik.cc.global.R;
import reminder.ReminderScheduler;

@RunWith(RobolectricTestRunner.class)
public class RecipeOfTheDayJobServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = GlobalApplication.getPrefs(context);

    /** The alarm and the daily job that the settings schedule reset the free user's counters; the job posts the recipe and schedules the next day. */
    @Test
    public void dailyJobResetsCountersAndPostsTheRecipeOfTheDay() {
        prefs.edit().putInt("nutrition_view_daily_value", 3).putInt("cook_with_daily_value", 2).apply();
        new RecipeOfTheDayAlarmReceiver().onReceive(context, new Intent());
        // A default of -1 makes a missing key fail the check, so only a stored 0 proves the reset.
        assertEquals(0, prefs.getInt("nutrition_view_daily_value", -1));

        prefs.edit().putInt("handsfree_daily_value", 1).putInt("view_tips_daily_use_value", 4).apply();
        new ReminderScheduler(context).schedule();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job id 1006 is also the notification id read below.
        assertNotNull(scheduler.getPendingJob(1006));

        // The job is started directly on a freshly created service, with null in place of
        // JobParameters.
        Robolectric.buildService(RecipeOfTheDayJobService.class).create().get().onStartJob(null);

        assertEquals(0, prefs.getInt("handsfree_daily_value", -1));
        assertEquals(0, prefs.getInt("view_tips_daily_use_value", -1));
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1006);
        assertEquals(context.getString(R.string.recipe_of_the_day_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(scheduler.getPendingJob(1006));
    }
}
