/*
 * Runs as a WorkManager job that posts two notifications for an activity in progress and then asks
 * ReminderScheduler to schedule the stop. The constructor copies the "title" and "title_english"
 * input values into one extras bundle, and every intent built later carries that bundle. A tap
 * opens DailyPerformActivity, the Stop button goes to NotificationReceiver and the OK button goes
 * to DelayNotificationReceiver. The first notification, id 1251, is a plain reminder; the second,
 * id 1250, carries the two action buttons. Both use the channel built by createChannel, whose id
 * string must match the builders' id exactly.
 */
package cc.seltavik.com.chefchili.health.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cc.seltavik.com.chefchili.health.DailyPerformActivity;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import reminder.ReminderScheduler;

public class NotificationWorkManager extends Worker {
    /**
     * Posts the second notification; the first goes through the platform NotificationManager
     * instead.
     */
    private NotificationManagerCompat compatManager;
    /**
     * Filled once in the constructor and shared by every intent and by the scheduler call; an
     * input key that is missing stores null under that key, because Data.getString returns null.
     */
    private final Bundle extras = new Bundle();
    private Context context;

    public NotificationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        compatManager = NotificationManagerCompat.from(context);
        extras.putString("title", workerParams.getInputData().getString("title"));
        extras.putString("title_english", workerParams.getInputData().getString("title_english"));
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // Reminder notification for the activity in progress
            final NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, " chefchili_activity_tracker_notifications");

            // Sets the title for the Notification.
            String activityNotificationTitle = context.getString(R.string.activity_tracker_activity_reminder_title);
            String activityNotificationMessage = context.getString(R.string.activity_tracker_activity_reminder_message);

            // Auto-cancel removes the reminder once it is tapped, and the big-text style shows the
            // whole message when the notification is expanded.
            mNotifyBuilder.setSmallIcon(AppUtils.getNotificationIcon())
                    .setTicker(activityNotificationTitle)
                    .setContentTitle(activityNotificationTitle)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(activityNotificationMessage))
                    .setContentText(activityNotificationMessage)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            Intent okIntent = new Intent(context, DailyPerformActivity.class);
            okIntent.putExtras(extras);
            // CLEAR_TOP closes the activities above a DailyPerformActivity already in the task
            // instead of stacking another copy on top.
            okIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent okPendingIntent = PendingIntent.getActivity(context, 0, okIntent, AppUtils.getPendingIntentFlags());
            mNotifyBuilder.setContentIntent(okPendingIntent);

            // The annotation only silences a lint check on the service-name constant and has no
            // effect at runtime.
            @SuppressLint("WrongConstant")
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O (API 26); on older versions the builder's channel
            // id is ignored, so nothing needs creating.
            if (AppUtils.isOreoOrAbove()) {
                mNotificationManager.createNotificationChannel(createChannel());
            }

            // Builds the notification and issues it.
            mNotificationManager.notify(1251, mNotifyBuilder.build());

            // Target of the Stop button: NotificationReceiver rebroadcasts these extras as
            // STOP_ACTIVITY.
            Intent stopIntent = new Intent(context, NotificationReceiver.class);
            stopIntent.putExtras(extras);
            PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, AppUtils.getPendingIntentFlags());

            // Target of the OK button: DelayNotificationReceiver hands these extras to
            // ReminderScheduler.scheduleDelay.
            Intent delayIntent = new Intent(context, DelayNotificationReceiver.class);
            delayIntent.putExtras(extras);
            PendingIntent delayPendingIntent = PendingIntent.getBroadcast(context, 0, delayIntent, AppUtils.getPendingIntentFlags());

            String activityContinueTitle = context.getString(R.string.activity_tracker_activity_continue_title);

            String activityContinueMessage = context.getString(R.string.activity_tracker_activity_continue_message);


            // Second notification on the same channel, with Stop and OK buttons; icon 0 shows each
            // action without an icon.
            final NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, " chefchili_activity_tracker_notifications")
                    .setSmallIcon(AppUtils.getNotificationIcon())
                    .setContentTitle(activityContinueTitle)
                    .setTicker(activityContinueTitle)
                    .setContentText(activityContinueMessage)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(activityContinueMessage))
                    .setAutoCancel(true)
                    .addAction(0, context.getString(R.string.stop), stopPendingIntent)
                    .addAction(0, context.getString(R.string.ok_all_caps), delayPendingIntent);

            // Tapping the body of the second notification also opens DailyPerformActivity with the
            // titles, but without CLEAR_TOP.
            Intent notificationIntent = new Intent(context, DailyPerformActivity.class);
            notificationIntent.putExtras(extras);
            PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, AppUtils.getPendingIntentFlags());
            notifyBuilder.setContentIntent(notificationPendingIntent);

            // Creating the channel a second time does no harm, because re-creating an existing
            // channel id keeps its settings and only updates the name and description.
            if (AppUtils.isOreoOrAbove()) {
                compatManager.createNotificationChannel(createChannel());
            }

            // Uses id 1250, distinct from the reminder's 1251 and from the ongoing tracking
            // notification's 1249 (re-posted every second), so all of them show at once.
            compatManager.notify(1250, notifyBuilder.build());

            // The stop follows ten minutes after posting unless OK calls it off.
            scheduleStopReminder();


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from building, posting or scheduling ends the work as a failure;
            // notifications posted before the exception stay on screen.
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Schedules the stop with the extras captured in the constructor.
     */
    private void scheduleStopReminder() {
        new ReminderScheduler(context, extras).scheduleStop();
    }

    /**
     * NotificationChannel exists only from API 26, which matches the isOreoOrAbove check at both
     * call sites.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel createChannel() {
        // This id, leading space included, must equal the id passed to both builders; on Android O
        // and above a notification posted to a channel that was never created is not shown.
        NotificationChannel mChannel = new NotificationChannel(" chefchili_activity_tracker_notifications",
                context.getResources().getString(R.string.app_name) + " Activity Tracker",
                NotificationManager.IMPORTANCE_DEFAULT);

        // Configure the notification channel.
        mChannel.setDescription("Activity Tracker Notifications");
        // Lights and vibration apply only when the channel is first created, because the app can't
        // change these settings on an existing channel.
        mChannel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        mChannel.setLightColor(Color.BLUE);
        mChannel.enableVibration(true);

        return mChannel;
    }

}
