/*
 * Writes a JSON feed of four yoga categories to a file in the cache directory and points the app's
 * update URL at that file, with a last-check time of 0 so the weekly check runs when the screen
 * opens. The screen splits the categories by type into the daily and body-focus lists. Clicking a
 * body-focus category opens YogaListActivity, built here from the started intent, and clicking its
 * one video starts a screen with the video's URL. ScreenWait.until waits for each list to fill,
 * since loading runs off the main thread.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class YogaActivityTest {

    @Test
    public void weeklyCheckSyncsTheCategoriesAndACategoryOpensItsVideos() throws Exception {
        AppSession.state = 1;
        // Two categories have type 1 with subtitle Daily and two have type 2 with subtitle Body
        // Focus; Hip opening holds a single video.
        File feed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "yoga.json");
        Files.write(feed.toPath(), ("[{\"type\":1,\"title\":\"Morning flow\",\"subtitle\":\"Daily\",\"videos\":"
                + "[{\"name\":\"Sun salutation\",\"url\":\"https://media.example/yoga/sun_salutation.mp4\"}]},"
                + "{\"type\":1,\"title\":\"Evening stretch\",\"subtitle\":\"Daily\",\"videos\":[]},"
                + "{\"type\":2,\"title\":\"Back care\",\"subtitle\":\"Body Focus\",\"videos\":"
                + "[{\"name\":\"Cat and cow\",\"url\":\"https://media.example/yoga/cat_cow.mp4\"}]},"
                + "{\"type\":2,\"title\":\"Hip opening\",\"subtitle\":\"Body Focus\",\"videos\":"
                + "[{\"name\":\"Low lunge\",\"url\":\"https://media.example/yoga/low_lunge.mp4\"}]}]")
                .getBytes(StandardCharsets.UTF_8));
        // freshPrefs sets the screens' static preferences before the screen is built; commit
        // writes synchronously, so the values are in place before setup.
        ScreenWait.freshPrefs().edit()
                .putLong("sp_yoga_last_check_time_log", 0)
                .putString("sp_yoga_update_url", feed.toURI().toString()).commit();

        YogaActivity yoga = Robolectric.buildActivity(YogaActivity.class).setup().get();
        RecyclerView body = yoga.findViewById(R.id.body_list);
        // Only the two type-2 categories go in the body list; Back care is at index 0 and Hip
        // opening at index 1.
        ScreenWait.until(() -> body.getChildCount() == 2);
        assertEquals(yoga.getString(R.string.yoga_body_focus), ((TextView) yoga.findViewById(R.id.body_subtitle)).getText().toString());
        assertEquals("Hip opening", ((TextView) body.getChildAt(1).findViewById(R.id.yoga_title)).getText().toString());
        RecyclerView daily = yoga.findViewById(R.id.daily_list);
        // Daily sessions are sorted by title, last first.
        assertEquals("Morning flow", ((TextView) daily.getChildAt(0).findViewById(R.id.yoga_title)).getText().toString());

        body.getChildAt(1).performClick();
        // Polls with peek so the intent stays queued for the next line to take.
        ScreenWait.until(() -> shadowOf(yoga).peekNextStartedActivity() != null);
        Intent open = shadowOf(yoga).getNextStartedActivity();
        assertEquals("Hip opening", open.getStringExtra("title"));
        YogaListActivity list = Robolectric.buildActivity(YogaListActivity.class, open).setup().get();
        RecyclerView videos = list.findViewById(R.id.recyclerView);
        // Hip opening has one video, Low lunge, so one row is expected.
        ScreenWait.until(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).performClick();
        // The URL is passed under bk_media_url, the extra VideoPlayer reads.
        assertEquals("https://media.example/yoga/low_lunge.mp4",
                shadowOf(list).getNextStartedActivity().getStringExtra("bk_media_url"));
    }
}
