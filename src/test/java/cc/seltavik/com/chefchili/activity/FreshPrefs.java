package cc.seltavik.com.chefchili.activity;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;

/**
 * The screens keep their prefs in statics of BaseNavigationActivity, which outlive a Robolectric
 * test: this points them at the running app's prefs, emptied.
 */
public final class FreshPrefs {

    /**
     * Holds only static steps.
     */
    private FreshPrefs() {
    }

    public static SharedPreferences get() {
        // Points the statics at this test's app; without it they keep the prefs of an earlier
        // test.
        BaseNavigationActivity.prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());
        BaseNavigationActivity.prefsEditor = BaseNavigationActivity.prefs.edit();
        // commit, unlike apply, clears synchronously, so the screens start from empty prefs.
        BaseNavigationActivity.prefsEditor.clear().commit();
        return BaseNavigationActivity.prefs;
    }
}
