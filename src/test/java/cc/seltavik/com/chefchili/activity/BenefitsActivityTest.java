/*
 * Opens the benefits screen with an intent carrying an ingredient, a title, a video id and a list
 * of benefits. It checks the header, the benefit rows, the free-views toast and the two buttons
 * that start other screens. Each started intent is waited for and then taken from the activity's
 * shadow.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class BenefitsActivityTest {

    @Test
    public void showsTheBenefitsPlaysTheVideoAndOpensTheSocialPage() throws Exception {
        AppSession.state = 1;
        // The daily counter starts at 0, and for that state the toast below is expected to report
        // 1 free view left.
        ScreenWait.freshPrefs().edit().putInt("view_tips_daily_use_value", 0).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BenefitsActivity.class)
                .putExtra("baseIngredientName", "tomato")
                .putExtra("title", "cherry tomato")
                .putExtra("bk_media_url", "vid42")
                .putStringArrayListExtra("benefit_list", new ArrayList<>(Arrays.asList("Rich in vitamin C", "Low in calories")));
        BenefitsActivity activity = Robolectric.buildActivity(BenefitsActivity.class, intent).setup().get();

        // Both names are capitalized and joined as "Title (Base)", so "cherry tomato" with
        // "tomato" gives "Cherry tomato (Tomato)".
        assertEquals("Cherry tomato (Tomato)", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView benefits = activity.findViewById(R.id.benefits_list);
        // The rows exist only once the list has laid out both benefits.
        ScreenWait.until(() -> benefits.getChildCount() == 2);
        assertEquals("Low in calories", ((TextView) benefits.getChildAt(1).findViewById(R.id.value)).getText().toString());
        // A free user sees how many free views are left today.
        assertEquals("1" + activity.getString(R.string.tips_free_chances_left_msg), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.youtube_play_button_ll).performClick();
        ScreenWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The video id passed as bk_media_url reaches the player under bk_image_name.
        assertEquals("vid42", player.getStringExtra("bk_image_name"));

        // The social icon starts a view intent whose data is that page's address.
        activity.findViewById(R.id.instagram_icon).performClick();
        ScreenWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://www.instagram.com/sample_cooking_app/",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
