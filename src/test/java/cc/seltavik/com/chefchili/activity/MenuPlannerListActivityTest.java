/*
 * Follows one planned meal from its alarm to its removal. After planning through the shared
 * helper, the test fires the scheduled pending intent itself. It then checks the notification
 * posted under the meal's request code and the recipe screen that notification opens. Next it
 * builds the planned meal list, deletes the only row and confirms. It expects the stored plan, its
 * alarm and the list rows all gone.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.plan;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import database.PlannedMealStore;
import database.TestDatabases;

/** The planned meals: the alarm's notification, the list, and deleting a plan with its alarm. */
@RunWith(RobolectricTestRunner.class)
public class MenuPlannerListActivityTest {

    @Before
    public void setUp() throws Exception {
        ReviewsAndPlannerSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        TestDatabases.forget();
    }

    @Test
    public void theAlarmNotifiesAndDeletingAPlanCancelsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        plan("sunday lunch", R.id.lunch, 2030, 4, 12);
        // The request code is read back from the store because the notification is looked up under
        // that same id.
        int requestCode = PlannedMealStore.getInstance(app).getPlannedMeals().get(0).getRequestCode();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // The alarm goes off: the receiver posts the reminder, which opens the planned recipes.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(requestCode);
        assertEquals("sunday lunch", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RecipeDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The pipe-joined ids "4|7" of the plan arrive as the integer list extra the detail screen
        // reads.
        assertEquals(List.of(4, 7), opens.getIntegerArrayListExtra("recipe_id_list"));

        // The drawer opens the list; deleting the plan cancels its alarm.
        MenuPlannerListActivity list = Robolectric.buildActivity(MenuPlannerListActivity.class).setup().get();
        assertEquals(List.of("sunday lunch"), rows(list, R.id.plan_list_view, R.id.planned_meal_name));
        RecyclerView meals = list.findViewById(R.id.plan_list_view);
        // The list is measured and laid out by hand so that a view holder exists for position 0;
        // without a layout, findViewHolderForAdapterPosition finds nothing.
        meals.measure(0, 0);
        meals.layout(0, 0, 720, 1280);
        meals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planned_meal_delete_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlannedMealStore.getInstance(app).getPlannedMeals().isEmpty());
        // Deleting must also cancel the plan's alarm, so no scheduled alarm is left.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // With no rows left, the empty-state layout is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_items_layout).getVisibility());
    }
}
