/*
 * Turns the ten-minute stop trigger into an implicit STOP_ACTIVITY_IN_TEN broadcast; the incoming
 * intent's extras are not forwarded, so listeners get no titles.
 */
package cc.seltavik.com.chefchili.health.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TenMinuteStopActivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationReceivedIntent = new Intent("STOP_ACTIVITY_IN_TEN");
        context.sendBroadcast(notificationReceivedIntent);
    }
}
