// Stand-in for Firebase's FirebaseApp: the running app, so each stand-in keeps one state per app.
package com.google.firebase;

import android.content.Context;

/**
 * Finds the running Application. A stand-in service (auth, store, storage, messaging) keeps its
 * state for one FirebaseApp and starts afresh when a new Application is running (each
 * Robolectric test has its own).
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Uses the given context's application from now on. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** The app of the running Application; outside Android, one app without a context. */
    public static FirebaseApp getInstance() {
        // Looked up outside the lock: the look-up may wait on the app's start on another thread.
        Context app = currentApplication();
        synchronized (FirebaseApp.class) {
            // An app is made when none exists; Firebase throws IllegalStateException when the
            // default app was never initialized.
            if (instance == null || (app != null && instance.applicationContext != app)) {
                instance = new FirebaseApp(app);
            }
            return instance;
        }
    }

    /** The Application, or null when none runs (a plain JVM). */
    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Throwable e) {
            return null;
        }
    }
}
