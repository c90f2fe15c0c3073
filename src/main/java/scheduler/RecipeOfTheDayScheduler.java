package scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.services.RecipeOfTheDayJobService;

import java.util.Calendar;

/**
 * Schedules the daily job (id 1006) that resets the free users' daily counters and posts the
 * recipe of the day: at the next reminder time chosen in the settings (prefs
 * notification_rod_hour, default 8, and notification_rod_minute, default 0).
 */
public class RecipeOfTheDayScheduler {

    /** The id of the daily job; the job service looks for it to reschedule. */
    public static final int JOB_ID = 1006;

    /** How late after the chosen time the job may still start. */
    private static final long WINDOW_MS = 15 * 60 * 1000L;

    private final Context context;

    public RecipeOfTheDayScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Replaces any scheduled daily job with one at the next reminder time. */
    public void schedule() {
        SharedPreferences prefs = GlobalApplication.getSharedPrefs(context);
        int hour = prefs.getInt("notification_rod_hour", 8);
        int minute = prefs.getInt("notification_rod_minute", 0);
        // Example: at 21:30 with the default 8:00, the delay is 10.5 h = 37,800,000 ms.
        long delay = delayUntil(hour, minute, System.currentTimeMillis());
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, RecipeOfTheDayJobService.class))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + WINDOW_MS)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // Cancelling first leaves at most one daily job. If schedule then fails (result 0), no
            // daily job remains.
            scheduler.cancel(JOB_ID);
            int result = scheduler.schedule(job);
            System.out.println("Recipe of the day job scheduled in " + delay / 60000 + " min, result " + result);
        }
    }

    /** Milliseconds from now to the next hour:minute of the device's clock (tomorrow if passed). */
    private static long delayUntil(int hour, int minute, long now) {
        // Uses the device's default time zone, so the job follows the local wall clock.
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(now);
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // "<=" moves an exact match to tomorrow, so the delay is never 0. Adding a calendar day
        // keeps the wall-clock time, so across a daylight-saving change the delay can be 23 or 25
        // hours.
        if (next.getTimeInMillis() <= now) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis() - now;
    }
}
