/*
 * Receives the intent sent by a notification action and passes its extras, such as the activity
 * titles, to ReminderScheduler to schedule a delay.
 */
package cc.seltavik.com.chefchili.health.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import reminder.ReminderScheduler;

public class DelayNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new ReminderScheduler(context, intent.getExtras()).scheduleDelay();
    }
}
