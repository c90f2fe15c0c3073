/*
 * Checks the download-retry prompt with a saved download in preferences. The get button enqueues
 * it with the system download manager and stores the new id, and the not-now button clears the
 * saved entry; both buttons close the screen.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class RestartDownloadActivityTest {

    @Test
    public void retryEnqueuesTheSavedDownloadAndCancelForgetsIt() {
        // Sets the same session state that freshProcess sets, before any activity is built.
        AppSession.state = 1;
        String url = "https://storage.example/image_packages/recipe_images.zip";
        SharedPreferences prefs = ScreenWait.freshPrefs();
        // downLoadId starts at 0; after the retry it holds the id of the new request, which is
        // then used to look that request up.
        prefs.edit().putLong("downLoadId", 0).putString("url", url).putString("fileName", "recipe_images.zip")
                .putString("notificationText", "Recipe images").putInt("packageNumber", 2).commit();

        RestartDownloadActivity retry = Robolectric.buildActivity(RestartDownloadActivity.class).setup().get();
        retry.findViewById(R.id.alert_get_button).performClick();
        assertTrue(retry.isFinishing());
        DownloadManager service = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(service);
        // Exactly one request is enqueued, with the saved url as its uri and the notification text
        // as its title.
        assertEquals(1, downloads.getRequestCount());
        long id = prefs.getLong("downLoadId", 0);
        assertEquals(url, shadowOf(downloads.getRequest(id)).getUri().toString());
        assertEquals("Recipe images", shadowOf(downloads.getRequest(id)).getTitle().toString());
        // The package number survives the retry unchanged.
        assertEquals(2, prefs.getInt("packageNumber", 0));

        RestartDownloadActivity cancel = Robolectric.buildActivity(RestartDownloadActivity.class).setup().get();
        cancel.findViewById(R.id.alert_not_now_button).performClick();
        assertTrue(cancel.isFinishing());
        // The defaults differ from the expected values, showing that the id is reset to 0 and the
        // url is set to an empty string rather than removed.
        assertEquals(0, prefs.getLong("downLoadId", -1));
        assertEquals("", prefs.getString("url", null));
    }
}
