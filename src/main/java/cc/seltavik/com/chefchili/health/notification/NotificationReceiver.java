/*
 * Rebroadcasts the received extras under the implicit action "STOP_ACTIVITY", so any receiver
 * registered for that action gets the same titles the notification carried.
 */
package cc.seltavik.com.chefchili.health.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationReceivedIntent = new Intent("STOP_ACTIVITY");
        notificationReceivedIntent.putExtras(intent.getExtras());
        context.sendBroadcast(notificationReceivedIntent);
    }
}
