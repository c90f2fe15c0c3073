/*
 * Sends push messages straight to the messaging service's onMessageReceived and inspects the
 * notification it posts under id 1025, whose tap intent must carry the fromGcm flag. New-item
 * messages open the splash screen with an entityId extra. JSON payloads in the gcmdata key open
 * either the store page of a named package or the splash screen with an entity extra.
 */
package cc.seltavik.com.chefchili.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class FcmIntentServiceTest {

    /**
     * One service instance takes every message of a test, so the first message reaches a freshly
     * created service.
     */
    private final FcmIntentService service = Robolectric.buildService(FcmIntentService.class).create().get();
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    private Intent tapOfPosted(String text) {
        // Each message reuses id 1025, so this reads only the latest notification.
        Notification notification = shadowOf(manager).getNotification(1025);
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("fromGcm", false));
        return tap;
    }

    private void receive(String gcmdata) {
        // Wraps a JSON string as the gcmdata value of a topic message.
        service.onMessageReceived(new RemoteMessage.Builder("/topics/1025.1.0").addData("gcmdata", gcmdata).build());
    }

    /** The first message of a fresh service is a new-item one; each message's tap is its own. */
    @Test
    public void messagesPostNotificationsOpeningTheScreenTheyName() {
        service.onMessageReceived(new RemoteMessage.Builder("/topics/1025.1.0")
                .addData("newentity", "42").setNotification(null, "A new recipe is in").build());
        Intent tap = tapOfPosted("A new recipe is in");
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("42", tap.getStringExtra("entityId"));
        // A data-only new-item message has no notification block and posts without a text.
        service.onMessageReceived(new RemoteMessage.Builder("/topics/1025.1.0").addData("newentity", "43").build());
        assertEquals("43", tapOfPosted(null).getStringExtra("entityId"));

        receive("{\"message\":\"Try our baking app\",\"package\":\"com.example.baking\",\"entity\":\"7\"}");
        tap = tapOfPosted("Try our baking app");
        // A payload naming a package opens a view intent on that package's store page rather than
        // a screen of this app.
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.baking", tap.getDataString());

        receive("{\"message\":\"Soup of the week\",\"entity\":\"9\"}");
        tap = tapOfPosted("Soup of the week");
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Without a package, the entity goes to the splash screen under the key entity, not
        // entityId.
        assertEquals("9", tap.getStringExtra("entity"));
    }
}
