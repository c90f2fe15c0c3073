/*
 * From the settings screen, opens the know-how pages and checks that there are three of them, that
 * tapping a page moves to the next and that skip closes them. It also checks that the disclaimer
 * opens in an HTML viewer whose loaded data contains the disclaimer text.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class KnowHowAppActivityTest {

    @Test
    public void settingsOpenTheKnowHowPagesAndTheDisclaimer() throws Exception {
        AppSession.state = 1;
        // Called before the settings screen is built, so the screen starts from the preferences it
        // leaves.
        ScreenWait.freshPrefs();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.app_info_in_know_how).performClick();
        Intent knowHow = shadowOf(settings).getNextStartedActivity();
        KnowHowAppActivity pages = Robolectric.buildActivity(KnowHowAppActivity.class, knowHow).setup().get();
        ViewPager pager = pages.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping the first page advances the pager to the page at index 1.
        pager.getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());
        pages.findViewById(R.id.textview_skip).performClick();
        assertTrue(pages.isFinishing());

        settings.findViewById(R.id.disclaimer).performClick();
        Intent disclaimer = shadowOf(settings).getNextStartedActivity();
        HtmlOpener page = Robolectric.buildActivity(HtmlOpener.class, disclaimer).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The page is loaded with loadDataWithBaseURL, so its data string is searched for the
        // disclaimer text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page.getString(R.string.disclaimer_text)));
    }
}
