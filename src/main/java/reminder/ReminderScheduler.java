package reminder;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.health.notification.NotificationWorkManager;
import cc.seltavik.com.chefchili.health.notification.StopActivityInTenMinutesWorkManager;

import java.util.concurrent.TimeUnit;

import scheduler.RecipeOfTheDayScheduler;

/**
 * Schedules reminders. Made with only a context, it schedules (or, when turned off, cancels)
 * the daily recipe-of-the-day reminder at the time chosen in the settings. Made with the extras of an activity being
 * tracked ("title", "title_english"), it schedules the "still going?" reminder of that activity,
 * its snooze, and the stop that follows when the reminder gets no answer.
 */
public class ReminderScheduler {

    /** Minutes from the start of tracking, or from a snooze, to the next "still going?" reminder. */
    private static final long REMINDER_DELAY_MINUTES = 20;
    /** Minutes from an unanswered reminder to the automatic stop. */
    private static final long STOP_DELAY_MINUTES = 10;

    /**
     * These unique work names let enqueueUniqueWork replace a pending reminder or stop instead of
     * stacking another.
     */
    private static final String REMINDER_WORK = "activity_tracker_reminder";
    private static final String STOP_WORK = "activity_tracker_stop";
    /**
     * scheduleDelay clears these notifications by these ids.
     */
    private static final int REMINDER_NOTIFICATION_ID = 1251;
    private static final int CONTINUE_NOTIFICATION_ID = 1250;

    private final Context context;
    private final Bundle extras;

    /** A scheduler of the daily recipe-of-the-day reminder. */
    public ReminderScheduler(Context context) {
        // null extras is what makes schedule() handle the recipe-of-the-day job instead of an
        // activity reminder.
        this(context, null);
    }

    /** A scheduler of the reminders of the tracked activity these extras describe. */
    public ReminderScheduler(Context context, Bundle extras) {
        this.context = context.getApplicationContext();
        this.extras = extras;
    }

    /**
     * Without extras: (re)schedules the daily recipe-of-the-day job at the chosen time, or
     * cancels it when the recipe-of-the-day notification is turned off (pref
     * showRecipeOfTheDayNotification). With extras: schedules the activity's reminder
     * {@link #REMINDER_DELAY_MINUTES} minutes from now, replacing one already scheduled.
     */
    public void schedule() {
        if (extras == null) {
            // Defaults to true, so the daily reminder is on until the user turns it off.
            if (GlobalApplication.getSharedPrefs(context).getBoolean("showRecipeOfTheDayNotification", true)) {
                new RecipeOfTheDayScheduler(context).schedule();
            } else {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    // Cancels by the same id RecipeOfTheDayScheduler schedules with, so it removes
                    // exactly that job.
                    jobScheduler.cancel(RecipeOfTheDayScheduler.JOB_ID);
                }
            }
            return;
        }
        // REPLACE restarts the full 20-minute wait from now.
        enqueue(REMINDER_WORK, NotificationWorkManager.class, REMINDER_DELAY_MINUTES);
    }

    /**
     * The user answered the reminder that the activity goes on: the pending stop is called off,
     * the reminder and its prompt are cleared, and the next reminder is scheduled.
     */
    public void scheduleDelay() {
        // The stop is called off first, so it cannot fire after the user has answered.
        workManager().cancelUniqueWork(STOP_WORK);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(REMINDER_NOTIFICATION_ID);
            notificationManager.cancel(CONTINUE_NOTIFICATION_ID);
        }
        // Without extras, schedule() would reschedule the recipe-of-the-day job instead. There is
        // no activity to remind about.
        if (extras != null) {
            schedule();
        }
    }

    /**
     * The reminder got no answer: the tracked activity is stopped {@link #STOP_DELAY_MINUTES}
     * minutes from now by the ten-minute stop worker, unless {@link #scheduleDelay()} calls it
     * off first.
     */
    public void scheduleStop() {
        // Requires extras, because enqueue reads the titles from them; with null extras it throws
        // NullPointerException.
        enqueue(STOP_WORK, StopActivityInTenMinutesWorkManager.class, STOP_DELAY_MINUTES);
    }

    /** Runs the worker once after the delay with the activity's titles, replacing a pending one. */
    private void enqueue(String name, Class<? extends ListenableWorker> worker, long delayMinutes) {
        Data input = new Data.Builder()
                .putString("title", extras.getString("title"))
                .putString("title_english", extras.getString("title_english"))
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .setInputData(input)
                .build();
        // REPLACE cancels a pending request of the same name, so at most one reminder and one stop
        // are pending at a time.
        workManager().enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request);
    }

    /** The app's WorkManager, set up with the default configuration if nothing has set it up yet. */
    private WorkManager workManager() {
        try {
            return WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialised) {
            WorkManager.initialize(context, new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }
}
