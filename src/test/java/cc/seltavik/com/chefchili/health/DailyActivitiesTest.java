/*
 * Drives the activity picker screen end to end under Robolectric. It seeds one stored usage count
 * and two saved activities, builds the screen, waits for its grid adapter, and lays both lists out
 * by hand so their rows exist. It then checks the tiles, the dropdown and the history row before
 * clicking the first tile. That click is expected to open DailyPerformActivity for the activity
 * and to raise its stored count.
 */
package cc.seltavik.com.chefchili.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppSession;
import entities.ActivityRecord;
import model.ActivityItem;

@RunWith(RobolectricTestRunner.class)
public class DailyActivitiesTest {

    /**
     * Reads a row's text by child index, which matches the adapter position only while the list is
     * laid out and unscrolled; without the measure and layout calls below, getChildAt has no views
     * to return.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsMostUsedActivitiesAllActivitiesAndThisWeekAndOpensOne() throws Exception {
        AppSession.state = 1;
        FirebaseAuth.getInstance().signInAnonymously();
        // A usage count of 3 for zumba is expected to put Zumba first among the most used tiles,
        // ahead of Walking; the click later must raise it to 4.
        GlobalApplication.getActivityStore().saveActivityRecord(new ActivityRecord("zumba", 3));
        LocalDate today = LocalDate.now();
        ActivityRepository.saveActivity(new ActivityItem("Walking", "walking", today + " 08:00:00", 100.5f, 600f), null);
        // Yoga is dated nine days back, so of the two saves only today's walk is expected in the
        // weekly history list.
        ActivityRepository.saveActivity(new ActivityItem("Yoga", "yoga", today.minusDays(9) + " 08:00:00", 50f, 600f), null);
        shadowOf(Looper.getMainLooper()).idle();

        DailyActivities activity = Robolectric.buildActivity(DailyActivities.class, new Intent().putExtra("title", "Tracker")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.activities_recycler_view);
        // Waits up to 50 × 20 ms, one second in all, for the adapter, idling the main looper each
        // round so that posted callbacks run.
        for (int wait = 0; wait < 50 && grid.getAdapter() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.measure(2000, 400);
        grid.layout(0, 0, 2000, 400);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Zumba", title(grid, 0, R.id.activity_title));
        assertEquals("Walking", title(grid, 1, R.id.activity_title));
        assertEquals(25, ((AutoCompleteTextView) activity.findViewById(R.id.activity_dropdown)).getAdapter().getCount());
        RecyclerView history = activity.findViewById(R.id.history_recycler_view);
        history.measure(1000, 1000);
        history.layout(0, 0, 1000, 1000);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("100.5 " + activity.getString(R.string.calorie_text_sort), title(history, 0, R.id.tv_item_calories_burned));

        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent perform = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyPerformActivity.class.getName(), perform.getComponent().getClassName());
        assertEquals("zumba", perform.getStringExtra("title_english"));
        // Polls the stored count for up to a second, without idling the looper, until it leaves 3.
        for (int wait = 0; wait < 50 && GlobalApplication.getActivityStore().getActivityCount("zumba") == 3; wait++) {
            Thread.sleep(20);
        }
        assertEquals(4, GlobalApplication.getActivityStore().getActivityCount("zumba"));
    }
}
