/*
 * Plans meals through the planner screen for recipes 4 and 7, using the shared plan helper. The
 * first plan is checked in three places: the stored meal row, the result handed back to the
 * caller, and the alarm scheduled for the meal time. A second plan on the same day meets the free
 * user's daily limit. The dialog's video option then stores nothing, while going premium opens the
 * purchase screen. Each test starts from fresh process state, and the test databases are dropped
 * afterwards so plans do not carry over.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.plan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.seltavik.cc.global.R;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cc.seltavik.com.chefchili.services.AlarmReceivedBroadcastReceiver;
import database.PlannedMealStore;
import database.TestDatabases;
import model.PlannedMeal;

/** Planning a meal from a recipe: stored, with an alarm; a free user plans one a day. */
@RunWith(RobolectricTestRunner.class)
public class MenuPlannerActivityTest {

    @Before
    public void setUp() throws Exception {
        ReviewsAndPlannerSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        TestDatabases.forget();
    }

    @Test
    public void plansAMealWithItsAlarmAndAFreeUserPlansOneADay() {
        // Plans "sunday lunch" as lunch on 2030, month 4, day 12; the same 4 is later given to
        // Calendar.set, where months count from zero.
        MenuPlannerActivity planner = plan("sunday lunch", R.id.lunch, 2030, 4, 12);
        assertTrue(planner.isFinishing());
        assertTrue(shadowOf(planner).getResultIntent().getBooleanExtra("bk_is_menu_planned", false));
        List<PlannedMeal> meals = PlannedMealStore.getInstance(planner).getPlannedMeals();
        assertEquals(1, meals.size());
        PlannedMeal meal = meals.get(0);
        // The recipe ids are joined by a pipe, and the details text lists both recipe names, then
        // the plan name in title case, then the lunch choice text.
        assertEquals("4|7", meal.getRecipeIds());
        assertEquals("Pancakes, Baked Salmon, of Sunday Lunch for " + planner.getString(R.string.lunch_planner_choice),
                meal.getDetails());
        // Lunch is stored at 12:00 with meal type 2, and that type travels in the alarm intent
        // below.
        assertEquals(List.of(2030, 4, 12, 12, 0, 2), List.of(meal.getYear(), meal.getMonth(), meal.getDay(),
                meal.getHour(), meal.getMinute(), meal.getMealType()));

        AlarmManager alarms = (AlarmManager) planner.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // A cleared Calendar zeroes seconds and milliseconds, so the expected trigger time is
        // exactly 12:00 in the default time zone.
        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(2030, 4, 12, 12, 0);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        // The alarm's pending intent targets the broadcast receiver and carries the meal's request
        // code, the key that ties the alarm to the stored plan.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceivedBroadcastReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(meal.getRequestCode(), fired.getIntExtra("requestCode", 0));
        assertEquals("4|7", fired.getStringExtra("recipeIds"));
        assertEquals(2, fired.getIntExtra("bk_menu_planner_type", 0));

        // A second plan the same day: the free plan is used up. The video never fills, so nothing is
        // saved; going premium opens the purchase screen.
        MenuPlannerActivity second = plan("sunday dinner", R.id.dinner, 2030, 4, 12);
        // The limit dialog appears in place of saving, and its negative button asks for a reward
        // video.
        AlertDialog limit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(second.getString(R.string.menu_planner_per_day_limit_over),
                shadowOf(limit).getMessage().toString());
        limit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no video available, a toast says so, the screen stays open and the store still
        // holds only the first plan.
        assertEquals(second.getString(R.string.reward_video_not_available_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(1, PlannedMealStore.getInstance(second).getPlannedMeals().size());

        // Tapping add again brings the limit dialog back, and this time its positive button takes
        // the premium route.
        second.findViewById(R.id.add_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
