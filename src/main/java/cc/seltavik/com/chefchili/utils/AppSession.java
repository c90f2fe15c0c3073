package cc.seltavik.com.chefchili.utils;

import android.app.Activity;
import android.content.Intent;

import cc.seltavik.com.chefchili.activity.SplashActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;

/**
 * Whether this process was started through the splash. A screen opened in a process that Android
 * recreated on its own (after it was killed in the background) finds {@link #state} at 0, because
 * the splash never ran to load the app's state; it then calls {@link #restart(Activity)} and
 * finishes:
 *
 * <pre>
 * AppSession.refresh();
 * if (AppSession.state == 0) { AppSession.restart(this); finish(); return; }
 * </pre>
 */
public final class AppSession {

    /** 0 until the splash has initialised this process, then 1. Setting it to 0 forces a restart. */
    public static int state;

    private AppSession() {
    }

    /** Re-reads the state: without a running application object nothing has been initialised. */
    public static void refresh() {
        // This only ever lowers the state to 0; setting it to 1 is left to the splash.
        if (GlobalApplication.getInstance() == null) {
            state = 0;
        }
    }

    /**
     * Starts the app again from the splash, as a new task in place of the current one. The caller
     * finishes itself afterwards.
     */
    public static void restart(Activity activity) {
        // Reset first, so a screen that checks the state before the splash has run also restarts.
        state = 0;
        Intent intent = new Intent(activity, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every screen of the old task, so no recreated screen
        // stays under the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
