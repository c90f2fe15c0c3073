/*
 * Checks that a push carrying a dataquery patch schedules job 1032, and that the patch work then
 * changes the local recipe table. The body holds records split by ^^, each a list of key and value
 * pairs. Its four records update a name, delete a row, change an image and blank a column. The
 * test then reads the rows back by SQL and checks that the old image file is gone and a
 * notification was posted.
 */
package cc.seltavik.com.chefchili.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import database.AppDatabase;
import database.TestDatabases;

@RunWith(RobolectricTestRunner.class)
public class FcmUpdateDbIntentServiceTest {

    @Before
    @After
    public void forgetDatabases() throws Exception {
        TestDatabases.forget();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the name of the recipe with that id, or null when no row has it; the cursor is
     * closed through try-with-resources.
     */
    private String recipeName(int id) {
        try (Cursor cursor = AppDatabase.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT name FROM recipe WHERE id = ?", new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** A push carrying a data query queues the patch job, which updates, deletes and drops an old image. */
    @Test
    public void patchByPushChangesTheContentDatabase() throws Exception {
        // The image is created before the push so that its deletion can be seen afterwards.
        File oldImage = new File(GlobalApplication.getImagesPath(context), "pancakes.jpg");
        oldImage.getParentFile().mkdirs();
        assertTrue(oldImage.createNewFile());
        String body = "entity_id#$#1#@#table_name#$#recipe#@#column_name#$#name#@#value#$#Tomato bisque#@#action#$#update"
                + "^^entity_id#$#2#@#table_name#$#recipe#@#action#$#delete"
                + "^^entity_id#$#3#@#table_name#$#recipe#@#action#$#imagechange"
                + "^^entity_id#$#4#@#table_name#$#recipe#@#column_name#$#video_url#@#value#$##@#action#$#update";

        Robolectric.buildService(FcmIntentService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("/topics/1025.1.0").addData("gcmdata",
                        "{\"message\":\"Recipes updated\",\"dataquery\":\"" + body + "\"}").build());
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1032));

        // The work intent is built by hand with the same message and body the push carried, then
        // handed to onHandleWork directly.
        Intent work = new Intent().putExtra("intent_fcm_message_str", "Recipes updated")
                .putExtra("intent_fcm_update_data_body_str", body);
        Robolectric.buildService(FcmUpdateDbIntentService.class).create().get().onHandleWork(work);

        assertEquals("Tomato bisque", recipeName(1));
        assertEquals(null, recipeName(2));
        // The imagechange record leaves recipe 3's name as it was; its effect is checked on the
        // image file below.
        assertEquals("Pancakes", recipeName(3));
        // An attribute with an empty value clears the column.
        try (Cursor cursor = AppDatabase.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT video_url FROM recipe WHERE id = 4", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("", cursor.getString(0));
        }
        assertFalse(oldImage.exists());
        // The push message is expected to show up as notification 1025 once the work ends.
        assertNotNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1025));
    }
}
