/*
 * Walks the app from the launcher screen by screen: launch builds the splash, and each call to
 * next waits for the screen that the given one starts and builds it from that intent, so calls
 * must follow the order in which the screens start one another. Both append simple class names to
 * the shared screens list, which show prints and which is cleared before the second start.
 * returnResult covers a screen that finishes with a result instead of starting the next one. show
 * gathers the visible texts by walking the view tree and can draw the window into a PNG file.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, from the launcher: the first run goes through the language choice, the login (as a
 * guest) and both food-preference pages to home; a later start goes straight home. Also README's
 * start command: it prints the screens passed and the texts of the one reached, and with
 * -Dstart.png=FILE draws that screen into FILE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    /**
     * Simple class names of the screens built, in order; launch and next append, show prints, and
     * the test clears the list between the two starts.
     */
    private final List<String> screens = new ArrayList<>();

    @Test
    public void firstRunLeadsHomeAndALaterStartGoesStraightThere() throws Exception {
        Activity splash = launch();
        Activity language = next(splash);
        ListView languages = language.findViewById(R.id.selection_list);
        // Picks the first language row; the stored locale checked below is "en".
        languages.performItemClick(languages.getChildAt(0), 0, 0);
        // The language screen finishes with a result instead of starting a screen, so the splash
        // must receive it before it starts the login.
        returnResult(splash, language);
        Activity login = next(splash);
        // Signs in as a guest, which UserSession.isGuest confirms below.
        login.findViewById(R.id.login_guest_ll).performClick();
        Activity cuisineAllergyPage = next(login);
        cuisineAllergyPage.findViewById(R.id.next_ll).performClick();
        Activity courseDietPage = next(cuisineAllergyPage);
        courseDietPage.findViewById(R.id.submit_button).performClick();
        Activity home = next(courseDietPage);

        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("Recipes", ((TextView) home.findViewById(R.id.title)).getText().toString());
        SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());
        assertEquals("en", prefs.getString("sp_selected_app_language_locale", null));
        assertTrue(prefs.getBoolean("sp_home_filter_applied", false));
        assertTrue(UserSession.isGuest());
        show(home);

        // Cleared so the second printout lists only the later start's screens.
        screens.clear();
        Activity secondSplash = launch();
        // On a later start the splash reaches home in two hops, with no language, login or
        // preference pages.
        Activity secondHome = next(next(secondSplash));
        assertEquals(HomeActivity.class, secondHome.getClass());
        System.out.println("Later start: " + String.join(" -> ", screens));
    }

    private Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screens.add(splash.getClass().getSimpleName());
        return splash;
    }

    /** The screen that {@code from} starts, once started; background work is waited for. */
    private Activity next(Activity from) throws InterruptedException {
        // Up to 100 rounds of 100 ms of simulated time plus 10 ms of real sleep, about 10 s of
        // looper time before the screen is taken to have started nothing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                // Built from the intent itself so its extras reach the new screen; setup takes it
                // through create, start and resume.
                Activity started = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                // Runs what the new screen posted during setup before the caller uses it.
                shadowOf(Looper.getMainLooper()).idle();
                screens.add(started.getClass().getSimpleName());
                return started;
            }
            // idleFor moves only the looper's clock, so this real sleep gives background threads
            // time to post their results.
            Thread.sleep(10);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The cast is unchecked; the component's class name is loaded as the activity class to
            // build.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Rethrown as an AssertionError so callers fail the test without declaring a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        // Only a finishing screen has its final result set.
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's result code and data to the caller's onActivityResult,
        // matched by the intent that started it.
        shadowOf(caller).receiveResult(finished.getIntent(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Prints the screens passed and the visible texts of the last; draws it when asked to. */
    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screens: " + String.join(" -> ", screens));
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("start.png");
        if (png != null && !png.isEmpty()) {
            // Sized to the laid-out window: with w360dp-h640dp at xhdpi (2 px per dp) that is 720
            // by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The window over the white of the screen: screens without a window background show so.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG of the screen: " + png);
        }
    }

    /**
     * Depth-first in child order; a view that is not shown is skipped along with its subtree, and
     * empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
