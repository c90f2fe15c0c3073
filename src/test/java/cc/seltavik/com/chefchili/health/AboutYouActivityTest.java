/*
 * Checks that picking the activity tracker in the home drawer, while no height has been submitted,
 * first opens AboutYouActivity for a result. The test sets height and weight on the pickers,
 * submits, and checks the stored preferences, the user's Firestore document and an OK result. It
 * then hands that result back to home, which starts DailyActivities for a result. An anonymous
 * Firebase sign-in supplies the uid whose document is read.
 */
package cc.seltavik.com.chefchili.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.Map;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.activity.HomeActivity;
import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class AboutYouActivityTest {

    @Test
    public void trackerFromTheDrawerAsksHeightAndWeightFirstThenOpens() {
        // Both statics are set before HomeActivity is built so onCreate reads them.
        AppSession.state = 1;
        HomeActivity.refreshRequired = false;
        // An anonymous user gives the screen a uid to write to, read back below.
        FirebaseAuth.getInstance().signInAnonymously();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SharedPreferences prefs = BaseNavigationActivity.getPrefs(home);
        // With this flag false, the tracker item opens About you instead of the tracker.
        prefs.edit().putBoolean("is_user_height_submitted", false).commit();

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_activity_tracker));
        // Started for a result, so it is read with getNextStartedActivityForResult.
        IntentForResult aboutYou = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AboutYouActivity.class.getName(), aboutYou.intent.getComponent().getClassName());

        AboutYouActivity about = Robolectric.buildActivity(AboutYouActivity.class, aboutYou.intent).setup().get();
        about.findViewById(R.id.ll_select_height).performClick();
        ((NumberPicker) about.findViewById(R.id.height_picker)).setValue(180);
        about.findViewById(R.id.select_ok_height_view).performClick();
        about.findViewById(R.id.ll_select_weight).performClick();
        ((NumberPicker) about.findViewById(R.id.weight_picker_kg)).setValue(72);
        ((NumberPicker) about.findViewById(R.id.weight_picker_gram)).setValue(5);
        about.findViewById(R.id.select_ok_weight_view).performClick();
        assertEquals("72.5 " + about.getString(R.string.weight_unit_kg),
                ((TextView) about.findViewById(R.id.tv_enter_weight)).getText().toString());
        about.findViewById(R.id.button_submit).performClick();
        // One second of simulated time lets the submit's posted work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Delta 0 requires the exact stored floats.
        assertEquals(180f, prefs.getFloat("sp_user_height", 0), 0);
        assertEquals(72.5f, prefs.getFloat("sp_user_weight", 0), 0);
        assertTrue(prefs.getBoolean("is_user_height_submitted", false));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().getData();
        // Read through Number so the check holds whichever numeric type Firestore stored.
        assertEquals(180.0, ((Number) user.get("user_height")).doubleValue(), 0);
        assertEquals(72.5, ((Number) user.get("user_weight")).doubleValue(), 0);
        assertTrue(about.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());

        // The OK result is passed to home under the intent that started About you.
        shadowOf(home).receiveResult(aboutYou.intent, Activity.RESULT_OK, shadowOf(about).getResultIntent());
        IntentForResult tracker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DailyActivities.class.getName(), tracker.intent.getComponent().getClassName());
        // Home starts the tracker for a result with request code 1921.
        assertEquals(1921, tracker.requestCode);
        // Cleared again so nothing run after this test sees a value left by it.
        HomeActivity.refreshRequired = false;
    }
}
