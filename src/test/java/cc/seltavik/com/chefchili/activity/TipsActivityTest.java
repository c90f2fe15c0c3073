/*
 * Builds the tips screen with AppSession.state set to 1, then uses ScreenWait.until to wait, first
 * for two tabs and then for the first pager page to be bound, checking the tab titles and the
 * first tip's description.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @Test
    public void showsTheTipsOneTabEach() throws Exception {
        // Set before the screen is built so onCreate reads it.
        AppSession.state = 1;
        TipsActivity activity = Robolectric.buildActivity(TipsActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_title);
        ScreenWait.until(() -> tabs.getTabCount() == 2);
        assertEquals("Salt pasta water", tabs.getTabAt(0).getText().toString());
        assertEquals("Keep herbs fresh", tabs.getTabAt(1).getText().toString());
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; a child count
        // above zero means the first page has been bound.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ScreenWait.until(() -> pages.getChildCount() > 0);
        assertEquals("Salt the water once it boils; it should taste pleasantly salty.",
                ((TextView) pages.getChildAt(0).findViewById(R.id.title_description)).getText().toString());
    }
}
