package cc.seltavik.com.chefchili.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records screens, events and user properties. The app ships no analytics service, so each record
 * is written to the log under the tag {@value #TAG}.
 */
public final class AnalyticsTracker {

    static final String TAG = "AnalyticsTracker";

    /**
     * Created on first use and kept for the life of the process; the context is not used.
     */
    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    /** The one tracker of the app. */
    public static synchronized AnalyticsTracker getInstance(Context context) {
        // Synchronized so that two threads asking at once get the same tracker.
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Same as {@link #getInstance(Context)}. */
    public static AnalyticsTracker get(Context context) {
        return getInstance(context);
    }

    /** A screen was shown. */
    public void logScreen(String screenName) {
        // Every record goes only to the system log at info level.
        Log.i(TAG, "screen: " + screenName);
    }

    /** Same as {@link #logScreen(String)}. */
    public void logScreenView(String screenName) {
        logScreen(screenName);
    }

    /** Same as {@link #logScreen(String)}. */
    public void trackScreen(String screenName) {
        logScreen(screenName);
    }

    /** Something happened, named by one text. */
    public void logEvent(String eventName) {
        Log.i(TAG, "event: " + eventName);
    }

    /** Something happened: its category, the action and a label. */
    public void logEvent(String category, String action, String label) {
        // A null part is written as "null" by the string joining.
        Log.i(TAG, "event: " + category + " / " + action + " / " + label);
    }

    /** Same as {@link #logEvent(String)}. */
    public void trackEvent(String eventName) {
        logEvent(eventName);
    }

    /** Same as {@link #logEvent(String, String, String)}. */
    public void trackEvent(String category, String action, String label) {
        logEvent(category, action, label);
    }

    /** Same as {@link #logEvent(String, String, String)}. */
    public void trackAction(String category, String action, String label) {
        logEvent(category, action, label);
    }

    /** A property of the user, such as how they signed in. */
    public void trackProperty(String name, String value) {
        // Nothing is stored: the property is only written to the log like the events.
        Log.i(TAG, "user property: " + name + " = " + value);
    }
}
