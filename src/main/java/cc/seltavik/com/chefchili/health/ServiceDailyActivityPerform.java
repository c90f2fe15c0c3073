/*
 * Bound service that gives same-process clients its running instance through a local binder, and
 * tells a registered stop listener when the app's task is removed; being not sticky, it is not
 * recreated after the system kills it.
 */
package cc.seltavik.com.chefchili.health;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import model.TrackingStopListener;

public class ServiceDailyActivityPerform extends Service {
    private final IBinder binder = new LocalBinder();
    /**
     * Null until a bound client calls setCallback; onTaskRemoved then only logs.
     */
    private TrackingStopListener callback;

    public void setCallback(TrackingStopListener callback) {
        this.callback = callback;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("Daily perform activity service onTaskRemoved called");
        if (callback != null) {
            callback.onTrackingStopped();
        }
        super.onTaskRemoved(rootIntent);
    }

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only callers in this package can reach the instance.
         */
        ServiceDailyActivityPerform getService() {
            return ServiceDailyActivityPerform.this;
        }
    }
}
