package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import com.google.android.gms.ads.AdView;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads that never fill: the banner's place is set up, and a screen's back press still leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void withoutAnAdScreensStillOpenAndBackStillLeavesThem() {
        // The health screens show an interstitial on every back press after the first.
        GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("sp_home_health_interstitial_counter", 1).apply();
        HomeActivity home = DrawerTest.openHome();
        // The banner's container holds an AdView as its first child even though no ad ever fills.
        assertTrue(((LinearLayout) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        BmiCalculator bmi = Robolectric.buildActivity(BmiCalculator.class, DrawerTest.select(home, R.id.nav_bmi_calc))
                .setup().get();
        // Runs pending main-looper work, so the screen's start-up work is done before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        bmi.onBackPressed();
        // With no interstitial loaded, the back press still finishes the screen.
        assertTrue(bmi.isFinishing());
    }
}
