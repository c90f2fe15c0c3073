/*
 * Follows one user from creating a channel to following another. Firestore is seeded with owner1's
 * channel Bakes and one of its posts. The Channel screen's start button opens a name sheet, whose
 * submit starts NewChannelCreationActivity; a save with no description shows an error, and a
 * filled-in save writes the request and finishes. Back on the Channel list, tapping the post's
 * channel name opens UserChannel for owner1, where following updates the button, the count, the
 * user's following list and the messaging topics.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.captions;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.idle;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.post;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.prefs;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltavik.cc.global.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateAndFollowChannelTest {

    @Test
    public void createAChannelThenFollowAnotherOne() {
        String uid = signIn("maker@example.com");
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // followers_count 3 is the starting number the follow raises to 4.
        db.collection("channels").document("owner1").set(Map.of("channel_name", "Bakes", "user_name", "Ann",
                "description", "Breads of the world", "followers_count", 3));
        db.collection("channel_posts").document("p1").set(post("owner1", "Bakes", "Fresh bread", 2, 2000L));

        // Create: the button, the name sheet, then the creation screen sends the request.
        Channel channel = Robolectric.buildActivity(Channel.class).setup().get();
        idle();
        channel.findViewById(R.id.cv_start_channel).performClick();
        idle();
        // The sheet is found by its fragment tag, and its root view is used so the views inside
        // the dialog can be looked up.
        View sheet = ((DialogFragment) channel.getSupportFragmentManager()
                .findFragmentByTag("CreateChannelBottomSheet")).getDialog().findViewById(R.id.main_layout).getRootView();
        ((EditText) sheet.findViewById(R.id.description)).setText("Spice Lab");
        // The name typed into the sheet is the one the request stores below.
        sheet.findViewById(R.id.submit).performClick();
        Intent create = shadowOf(channel).getNextStartedActivity();
        NewChannelCreationActivity creation = Robolectric.buildActivity(NewChannelCreationActivity.class, create).setup().get();
        idle();
        // Saving with an empty description is refused and shows the error view.
        creation.findViewById(R.id.cv_save_changes).performClick();
        idle();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.tv_channel_description_error).getVisibility());
        ((EditText) creation.findViewById(R.id.tv_description)).setText("Spices from every kitchen");
        creation.findViewById(R.id.cv_save_changes).performClick();
        idle();
        DocumentSnapshot request = db.collection("channel_requests").document(uid).get().getResult();
        assertEquals("Spice Lab", request.getString("channel_name"));
        assertEquals("Spices from every kitchen", request.getString("description"));
        // A pending request is recorded in prefs along with the chosen name.
        assertTrue(prefs().getBoolean("channel_verification_in_progress", false));
        assertEquals("Spice Lab", prefs().getString("my_channel_name", null));
        assertTrue(creation.isFinishing());

        // Follow: the channel name on a post opens that channel.
        RecyclerView posts = channel.findViewById(R.id.recyclerView);
        // The Channel list from before still shows owner1's post.
        assertEquals(List.of("Fresh bread"), captions(posts));
        posts.getChildAt(0).findViewById(R.id.post_channel_name).performClick();
        UserChannel userChannel = Robolectric.buildActivity(UserChannel.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Breads of the world", text(userChannel, R.id.tv_channel_description));
        // The count is shown as text, so the check compares strings.
        assertEquals("3", text(userChannel, R.id.tv_followers_count));
        assertEquals(List.of("Fresh bread"), captions(userChannel.findViewById(R.id.rv_post_data)));
        userChannel.findViewById(R.id.btn_follow_unfollow_top).performClick();
        idle();
        assertEquals(userChannel.getString(R.string.channel_unfollow_text), text(userChannel, R.id.btn_follow_unfollow_top));
        // Following raises the shown count from 3 to 4.
        assertEquals("4", text(userChannel, R.id.tv_followers_count));
        // The user's document now lists owner1 under following.
        assertEquals(List.of("owner1"), db.collection("users").document(uid).get().getResult().get("following"));
        // The messaging topic is Follower_ followed by the channel owner's id.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("Follower_owner1"));
    }

    /**
     * Reads a TextView's text as a plain string.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
