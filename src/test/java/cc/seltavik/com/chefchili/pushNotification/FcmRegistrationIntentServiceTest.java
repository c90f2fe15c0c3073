/*
 * Checks how push topics follow the token and content patches. A new token schedules registration
 * work, which stores the token and subscribes a pair of topics. A patch job that names the next
 * ready version moves both topics to it, and a later registration keeps the moved version.
 */
package cc.seltavik.com.chefchili.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import database.TestDatabases;

@RunWith(RobolectricTestRunner.class)
public class FcmRegistrationIntentServiceTest {

    /**
     * Runs before and after each test so that database state does not carry over from one test to
     * the next.
     */
    @Before
    @After
    public void forgetDatabases() throws Exception {
        TestDatabases.forget();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private void register() {
        Robolectric.buildService(FcmIntentService.class).create().get().onNewToken("new-token");
        // The new token must only schedule job 1031; the registration work is then run directly
        // rather than through the scheduler.
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1031));
        Robolectric.buildService(FcmRegistrationIntentService.class).create().get().onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new token registers the topics; a patch naming the next topic moves them, and so does the next registration. */
    @Test
    public void tokenRegistersTopicsAndAPatchSwitchesThem() {
        register();
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        // The stored REG_ID must equal the token that FirebaseMessaging reports.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), prefs.getString("REG_ID", null));
        assertEquals(Arrays.asList("1025.1.0", "and.1025.1.0"),
                new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));

        Robolectric.buildService(FcmUpdateDbIntentService.class).create().get().onHandleWork(new Intent()
                .putExtra("intent_fcm_update_data_body_str",
                        "entity_id#$#1#@#table_name#$#recipe#@#column_name#$#rating#@#value#$#4.9#@#action#$#update")
                .putExtra("intent_fcm_next_ready_topic", "2.0"));
        // Only the part after 1025. changes: version 1.0 becomes 2.0 in both topics.
        assertEquals(Arrays.asList("1025.2.0", "and.1025.2.0"),
                new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));

        register();
        assertEquals(Arrays.asList("1025.2.0", "and.1025.2.0"),
                new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));
    }
}
