/*
 * Checks the recent activities screen, which groups saved activities by their English title in an
 * expandable list. Four activities are saved at 0, 1, 3 and 20 days back. The default view is
 * expected to show only the recent yoga and walking groups, and a custom range from 25 to 2 days
 * back is expected to show zumba and yoga instead.
 */
package cc.seltavik.com.chefchili.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppSession;
import model.ActivityItem;

@RunWith(RobolectricTestRunner.class)
public class DailyRecentActivitiesTest {

    private static void pick(DailyRecentActivities activity, int field, int picker, int ok, LocalDate day) {
        activity.findViewById(field).performClick();
        ((DatePicker) activity.findViewById(picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        activity.findViewById(ok).performClick();
    }

    @Test
    public void groupsTheLastDaysAndAChosenRangeByActivity() {
        AppSession.state = 1;
        FirebaseAuth.getInstance().signInAnonymously();
        LocalDate today = LocalDate.now();
        ActivityRepository.saveActivity(new ActivityItem("Walking", "walking", today + " 08:00:00", 100f, 600f), null);
        ActivityRepository.saveActivity(new ActivityItem("Walking", "walking", today.minusDays(1) + " 18:00:00", 80f, 900f), null);
        ActivityRepository.saveActivity(new ActivityItem("Yoga", "yoga", today.minusDays(3) + " 09:00:00", 50f, 1200f), null);
        ActivityRepository.saveActivity(new ActivityItem("Zumba", "zumba", today.minusDays(20) + " 09:00:00", 70f, 1200f), null);
        shadowOf(Looper.getMainLooper()).idle();

        DailyRecentActivities activity = Robolectric.buildActivity(DailyRecentActivities.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = activity.findViewById(R.id.rv_daily_recent_activities);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        // Zumba, 20 days back, is left out of the default view, and walking holds its two entries
        // from today and yesterday.
        assertEquals(2, groups.getGroupCount());
        assertEquals("yoga", groups.getGroup(0));
        // In both views, the expected order puts the group with the older record first.
        assertEquals("walking", groups.getGroup(1));
        assertEquals(2, groups.getChildrenCount(1));

        activity.findViewById(R.id.iv_calories_change_duration).performClick();
        pick(activity, R.id.ll_start_date, R.id.date_picker_start_date, R.id.tv_ok_start_date, today.minusDays(25));
        // The range ends two days back, so both walks drop out while yoga and zumba fall inside
        // it.
        pick(activity, R.id.ll_end_date, R.id.date_picker_end_date, R.id.tv_ok_end_date, today.minusDays(2));
        activity.findViewById(R.id.tv_go_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is read again after Go, since the screen is expected to set a new one for
        // the range.
        groups = list.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals("zumba", groups.getGroup(0));
        assertEquals("yoga", groups.getGroup(1));
    }
}
