package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;

/**
 * Runs the main looper until work started on a background thread has shown its result; gives the
 * screens the preferences of this test's application, as a new process would.
 */
final class ScreenWait {

    private ScreenWait() {
    }

    static SharedPreferences freshPrefs() {
        // The screens read this static field. A value left from an earlier test would belong to
        // another application instance.
        BaseNavigationActivity.prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());
        BaseNavigationActivity.prefsEditor = BaseNavigationActivity.prefs.edit();
        return BaseNavigationActivity.prefs;
    }

    static void until(BooleanSupplier shown) throws InterruptedException {
        // Up to 300 rounds: about 15 s of looper time and at least 3 s real. The sleep comes first
        // so the background thread can post before the looper runs.
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(shown.getAsBoolean());
    }
}
