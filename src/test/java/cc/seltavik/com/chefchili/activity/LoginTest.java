/*
 * Drives the login screen along two paths and expects both to end on the allergy and cuisine
 * filter screen. The email path builds the sign-in screen the login screen started, fills and
 * submits it, and hands its result back. The skip path goes through a dialog that continues as a
 * guest. Each test first builds the splash screen, then clears the login screen's recorded starts
 * so that the next start seen is the one a tap caused.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.firebase.ui.auth.EmailSignInActivity;
import com.seltavik.cc.global.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login screen: email sign-in through the sign-in screen, with the syncs that follow, or skip. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emailSignInSyncsTheAccountAndGoesOnToTheFoodPreferences() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeLoginActivity login = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        // Drops the starts recorded while the screen was being set up, so getNextStartedActivity
        // returns the tap's start.
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.login_email_ll).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals(EmailSignInActivity.class.getName(), signIn.getComponent().getClassName());

        // The form is built from the exact intent the login screen started, and its fields are
        // found by view tag rather than by id.
        Activity form = Robolectric.buildActivity(EmailSignInActivity.class, signIn).setup().get();
        View root = form.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("email")).setText("cook@example.com");
        ((EditText) root.findViewWithTag("password")).setText("secret1");
        ((EditText) root.findViewWithTag("name")).setText("Ann");
        root.findViewWithTag("submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
        // Robolectric does not route results by itself, so the form's result code and data are
        // delivered to the login screen as the reply to its request.
        shadowOf(login).receiveResult(signIn, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        Intent next = null;
        // Polls up to 200 rounds of 10 ms real sleep plus 50 ms of looper time, so that account
        // syncs on background threads can post back; if nothing starts, next stays null and the
        // check below fails.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(HomeFilterAllergyCuisineActivity.class.getName(), next.getComponent().getClassName());
        for (int id : new int[]{R.id.review_yes, R.id.edubank_yes, R.id.diet_yes}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertEquals("cook@example.com", UserSession.getCurrentUser().getEmail());
        assertTrue(GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_firebase_login", false));
    }

    @Test
    public void skippingSignsInAsAGuest() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        HomeLoginActivity login = Robolectric.buildActivity(HomeLoginActivity.class).setup().get();
        shadowOf(login).clearNextStartedActivities();
        login.findViewById(R.id.login_skip_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_later_ll).performClick();
        // Half a second of looper time lets the dialog's posted work set up the guest session and
        // start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(UserSession.isGuest());
        assertEquals(HomeFilterAllergyCuisineActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
