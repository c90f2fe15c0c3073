/*
 * Covers the channel feed and the ways out of it for two kinds of user. For a signed-in email
 * user, Firestore is seeded with two posts, a channel document, a stored avatar file and one liked
 * post. The Channel screen is then checked for post order before and after choosing Newest, for
 * what it copies into prefs and the local liked_post table, and for opening the user's own
 * channel. For an anonymous user, starting a channel shows the link-account message instead.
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

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void postsInTheChosenOrderAvatarLikedPostsAndMyChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uid = signIn("chef@example.com");
        prefs().edit().putBoolean("channel_status", true).commit();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // p1 has 9 likes and time 1000; p2 has 2 likes and time 2000.
        db.collection("channel_posts").document("p1").set(post("o1", "Soups", "Old but loved", 9, 1000L));
        db.collection("channel_posts").document("p2").set(post("o2", "Bakes", "Fresh bread", 2, 2000L));
        db.collection("channels").document(uid).set(Map.of("profile_picture", uid + "/profile.jpg"));
        File avatar = new File(app.getFilesDir(), "firebase-storage/user_contribution/channel_media/" + uid + "/profile.jpg");
        avatar.getParentFile().mkdirs();
        // The avatar sits at the local storage path built from the profile_picture value above.
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        db.collection("users").document(uid).collection("liked_posts").document("p1").set(Map.of("liked_at", 5L));

        Channel activity = Robolectric.buildActivity(Channel.class).setup().get();
        idle();
        // The first load lists p1 before p2; Newest then puts p2 first, since its time of 2000 is
        // the larger.
        assertEquals(List.of("Old but loved", "Fresh bread"), captions(activity.findViewById(R.id.recyclerView)));
        activity.findViewById(R.id.tv_newest).performClick();
        idle();
        assertEquals(List.of("Fresh bread", "Old but loved"), captions(activity.findViewById(R.id.recyclerView)));

        assertEquals(uid + "/profile.jpg", prefs().getString("channel_profile_picture_path", null));
        assertTrue(prefs().getBoolean("is_posts_liked_already_synced", false));
        // The liked post from Firestore has to be copied into the app's local liked_post table.
        try (Cursor liked = AppDatabase.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT post_id FROM liked_post", null)) {
            assertTrue(liked.moveToFirst());
            assertEquals("p1", liked.getString(0));
        }

        activity.findViewById(R.id.cv_user_timeline).performClick();
        Intent myChannel = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserChannel.class.getName(), myChannel.getComponent().getClassName());
        // An empty channel_name is the same extra the description test uses to open the user's own
        // channel.
        assertEquals("", myChannel.getStringExtra("channel_name"));
    }

    @Test
    public void aGuestCreatingAChannelIsAskedToLinkAnAccount() {
        signIn("unused@example.com");
        // signIn still does the shared set-up; signing out and back in anonymously then leaves a
        // guest user.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInAnonymously();
        Channel activity = Robolectric.buildActivity(Channel.class).setup().get();
        idle();
        activity.findViewById(R.id.cv_start_channel).performClick();
        idle();
        assertEquals(activity.getString(R.string.sign_in_guest_link_channel_msg),
                shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
