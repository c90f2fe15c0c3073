/*
 * Drives two screens under Robolectric. The first is the get-in-touch sheet, where each row starts
 * a view intent for a social page. The second is the promo pages shown on the article screen. Each
 * test first resets process state through the splash helper. It then advances the main looper by a
 * fixed time, so posted work such as showing a fragment has run before any view is looked up.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.seltavik.cc.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.activity.AppStateForTest;
import cc.seltavik.com.chefchili.activity.ArticleRecipesActivity;
import cc.seltavik.com.chefchili.activity.SettingsActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import ui.PromoFiveFragment;
import ui.PromoFourFragment;
import ui.PromoThreeFragment;

@RunWith(RobolectricTestRunner.class)
public class GetInTouchDialogTest {

    @Before
    public void setUp() {
        // Resets statics left by earlier tests in the same process, so the activities start as if
        // opened after the splash.
        AppStateForTest.startedThroughSplash();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void eachRowOpensItsPage() {
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        GetInTouchDialog.newInstance().show(host.getSupportFragmentManager(), "GET_IN_TOUCH_DIALOG");
        // Showing a dialog fragment is posted, so its view exists only after the looper has run.
        idle(100);
        View sheet = host.getSupportFragmentManager().findFragmentByTag("GET_IN_TOUCH_DIALOG").getView();

        // Each click is checked before the next one, because opened takes the oldest started
        // intent off the queue; an unread intent would be matched against the wrong row.
        sheet.findViewById(R.id.fbBtn).performClick();
        assertEquals("https://www.facebook.com/ExampleCookingPage/", opened(host));
        sheet.findViewById(R.id.youtubeBtn).performClick();
        assertEquals("https://www.youtube.com/@example_cooking", opened(host));
        sheet.findViewById(R.id.tiktokBtn).performClick();
        assertEquals("https://www.tiktok.com/@example_cooking", opened(host));
    }

    private static String opened(SettingsActivity host) {
        // Returns null when the click started nothing, and the action check on the next line then
        // fails.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void theArticlePageShowsAPromoOnItsThirdVisitAndEveryPageHasItsTexts() {
        // With the counter already at 2, this opening is the third visit, the one on which the
        // article screen adds its promo fragment under the tag "promo frag".
        GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("sp_article_page_promo_counter", 2).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleRecipesActivity.class)
                .putExtra("bk_article_id", 1);
        ArticleRecipesActivity page = Robolectric.buildActivity(ArticleRecipesActivity.class, intent).setup().get();
        // One second of looper time lets the work the screen posted while opening run before the
        // fragment is looked for.
        idle(1000);
        FragmentManager fragments = page.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentByTag("promo frag"));

        Fragment[] pages = {new PromoOneFragment(), new PromoTwoFragment(), new PromoThreeFragment(),
                new PromoFourFragment(), new PromoFiveFragment()};
        // Pages one and two pick one of their titles at random.
        int[][] titles = {{R.string.promo1_title1, R.string.promo1_title1a, R.string.promo1_title1b,
                R.string.promo1_title1c, R.string.promo1_title1d},
                {R.string.promo2_title1, R.string.promo2_title1a, R.string.promo2_title1b},
                {R.string.promo3_title2}, {R.string.promo4_title1}, {R.string.promo5_title1}};
        for (int i = 0; i < pages.length; i++) {
            // commitNow puts the page in place at once, so its view exists on the next line.
            // Replacing under the same tag keeps one promo page in the container at a time.
            fragments.beginTransaction().replace(R.id.chefchili_promo, pages[i], "promo frag").commitNow();
            List<String> shown = texts(pages[i].getView(), new ArrayList<>());
            boolean found = false;
            for (int title : titles[i]) {
                // A page passes if any one of its listed titles is among the visible texts.
                found |= shown.contains(page.getString(title));
            }
            assertTrue(shown.toString(), found);
        }
    }

    /**
     * Collects, depth first, the text of every TextView whose own visibility is VISIBLE, and
     * buttons count because they are TextViews. A ViewGroup is walked whatever its own visibility.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
