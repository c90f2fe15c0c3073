/*
 * Seeds four activity records through ActivityRepository, opens the calories screen and checks its
 * totals, chart labels and pie entries for today, for yesterday and for a custom 30-day range,
 * then lowers the calorie goal through the goal dialog. The session state, an anonymous sign-in
 * and the static logged-in flag of BaseNavigationActivity are all set before any record is saved.
 * After every save or click that starts work, the main looper is idled so that the screen has read
 * the data before the assertions run.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppSession;
import model.ActivityItem;

@RunWith(RobolectricTestRunner.class)
public class CaloriesActivityTest {

    /**
     * Casts the view to TextView, so an id of any other view type fails with a ClassCastException.
     */
    private static String text(CaloriesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * DatePicker months run from 0 to 11 while LocalDate months run from 1 to 12, hence the minus
     * one.
     */
    private static void pick(CaloriesActivity activity, int picker, LocalDate day) {
        ((DatePicker) activity.findViewById(picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Test
    public void showsTheDaysTotalsChartAndRangeAndKeepsTheGoal() throws Exception {
        AppSession.state = 1;
        FirebaseAuth.getInstance().signInAnonymously();
        // The flag is a private static field, so it is set by reflection with a null receiver.
        Field loggedIn = BaseNavigationActivity.class.getDeclaredField("firebaseLoggedIn");
        loggedIn.setAccessible(true);
        loggedIn.set(null, true);
        LocalDate today = LocalDate.now();
        // Worked totals: today is 100.5 + 50 = 150.50 kcal over 600 + 1200 = 1800 s, shown as 30
        // minutes, from 2 activities; yesterday is 200; the Zumba record 24 days back only falls
        // inside the custom 30-day range, giving 150.5 + 200 + 40 = 390.50.
        ActivityRepository.saveActivity(new ActivityItem("Walking", "walking", today + " 08:00:00", 100.5f, 600f), null);
        ActivityRepository.saveActivity(new ActivityItem("Yoga", "yoga", today + " 18:00:00", 50f, 1200f), null);
        ActivityRepository.saveActivity(new ActivityItem("Yoga", "yoga", today.minusDays(1) + " 09:00:00", 200f, 1800f), null);
        ActivityRepository.saveActivity(new ActivityItem("Zumba", "zumba", today.minusDays(24) + " 09:00:00", 40f, 600f), null);
        // Idles the main looper so the saves have completed before the screen loads its day.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaloriesActivity.class).putExtra("title", "Calories");
        CaloriesActivity activity = Robolectric.buildActivity(CaloriesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both units are compared with a leading space, because the labels are expected to join
        // number and unit with one.
        String kcal = " " + activity.getString(R.string.calorie_text_sort);
        String minutes = " " + activity.getString(R.string.minute_short);
        assertEquals("(150.50" + kcal, text(activity, R.id.tv_calories_burned_on_chart));
        assertEquals(" -- 30" + minutes + ")", text(activity, R.id.tv_move_minutes_on_chart));
        assertEquals("150.50", text(activity, R.id.tv_number_calories_burned));
        assertEquals("30", text(activity, R.id.tv_number_move_minutes));
        assertEquals("2", text(activity, R.id.tv_number_activities_performed));
        PieData pie = (PieData) ((PieChart) activity.findViewById(R.id.pie_chart)).getData();
        // Two entries, one for each of today's two records.
        assertEquals(2, pie.getDataSet().getEntryCount());

        // The back arrow moves the shown day one back, leaving only yesterday's 200 kcal record.
        activity.findViewById(R.id.iv_back_calories_burnt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(200.00" + kcal, text(activity, R.id.tv_calories_burned_on_chart));

        // Each date field opens its picker, the date is set, and OK confirms it; the range only
        // applies once go is tapped.
        activity.findViewById(R.id.ll_start_date).performClick();
        pick(activity, R.id.date_picker_start_date, today.minusDays(30));
        activity.findViewById(R.id.tv_ok_start_date).performClick();
        activity.findViewById(R.id.ll_end_date).performClick();
        pick(activity, R.id.date_picker_end_date, today);
        activity.findViewById(R.id.tv_ok_end_date).performClick();
        activity.findViewById(R.id.tv_go_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(390.50" + kcal, text(activity, R.id.tv_calories_burned_on_chart));

        shadowOf(activity).clickMenuItem(R.id.nav_goal);
        Dialog goal = ShadowDialog.getLatestDialog();
        // One tap on minus from the starting goal is expected to leave 500, which must reach both
        // the stored preference and the progress indicator's maximum.
        goal.findViewById(R.id.calorie_quantity_minus).performClick();
        goal.findViewById(R.id.submit).performClick();
        assertEquals(500, BaseNavigationActivity.getPrefs(activity).getInt("sp_calorie_current_goal", 0));
        assertEquals(500, ((CircularProgressIndicator) activity.findViewById(R.id.cpi_calories)).getMax());
    }
}
