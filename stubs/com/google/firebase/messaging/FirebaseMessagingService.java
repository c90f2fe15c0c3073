// Stand-in for Firebase Messaging's FirebaseMessagingService: a Service handing push messages to the app.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Started with action ACTION_MESSAGING_EVENT (extras as RemoteMessage reads them) it calls
 * onMessageReceived; with ACTION_NEW_TOKEN (extra "token") it calls onNewToken. Each call runs
 * on the service's own background thread, after which the service stops itself.
 */
public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    private ExecutorService executor;

    /** A message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The app's token changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                handle(intent);
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        if (intent == null) return;
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        } else if (intent.getAction() == null || ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(RemoteMessage.fromIntent(intent));
        }
    }

    @Override
    public void onDestroy() {
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }
}
