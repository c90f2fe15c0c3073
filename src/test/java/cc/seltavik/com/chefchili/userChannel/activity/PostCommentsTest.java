/*
 * Drives the comment screen of a channel post end to end under Robolectric. It signs in a reader,
 * then seeds Firestore with one post and one comment written by another user. It opens that post
 * from the channel list, adds a comment, replies to the seeded comment and edits its own comment.
 * The assertions check both the comment texts the list shows, in order, and the counter stored on
 * the post document.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.idle;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.post;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostCommentsTest {

    @Test
    public void addReplyAndEditComments() {
        signIn("reader@example.com");
        // The display name set here is the name the screen puts on this account's comments, as the
        // expected "Rita: ..." texts show.
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(
                new UserProfileChangeRequest.Builder().setDisplayName("Rita").build());
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("channel_posts").document("p1").set(post("o1", "Bakes", "Fresh bread", 2, 2000L));
        db.collection("channel_posts").document("p1").collection("comments").document("c0").set(Map.of(
                "user_id", "o1", "user_name", "Ann", "text", "Thanks for reading", "parent_id", "", "time", 1L));

        // A post in the channel list opens its comments.
        Channel channel = Robolectric.buildActivity(Channel.class).setup().get();
        idle();
        RecyclerView posts = channel.findViewById(R.id.recyclerView);
        // Its returned captions are unused; the call is made only for its effect on the list
        // before the first row is clicked.
        ChannelTestSupport.captions(posts);
        posts.getChildAt(0).performClick();
        // Robolectric records the Intent the click started instead of opening the screen, so the
        // comments activity is built here from that Intent.
        ActivityPostComments comments = Robolectric.buildActivity(ActivityPostComments.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Fresh bread", ((TextView) comments.findViewById(R.id.tv_post_caption)).getText().toString());
        RecyclerView list = comments.findViewById(R.id.rv_post_comments);

        type(comments, R.id.et_add_comment, "Lovely crust");
        comments.findViewById(R.id.tv_post_comment).performClick();
        idle();
        row(list, 0).findViewById(R.id.comment_reply).performClick();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.cv_comment_reply).getVisibility());
        type(comments, R.id.et_comment_reply, "Which flour?");
        comments.findViewById(R.id.tv_post_comment_reply).performClick();
        idle();
        // A reply sits directly under its parent rather than at the end: "Which flour?" was sent
        // after "Lovely crust" yet is listed second, marked with the arrow.
        assertEquals(List.of("Ann: Thanks for reading", "\u21b3 Rita: Which flour?", "Rita: Lovely crust"), texts(list));

        // Row 0 is the seeded comment by another user, so it offers no edit control; the reader's
        // own comment at row 2 does.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.comment_edit).getVisibility());
        row(list, 2).findViewById(R.id.comment_edit).performClick();
        assertEquals("Lovely crust", ((EditText) comments.findViewById(R.id.et_edit_comment)).getText().toString());
        type(comments, R.id.et_edit_comment, "Lovely crust and crumb");
        comments.findViewById(R.id.tv_post_edit_comment).performClick();
        idle();
        assertEquals("Rita: Lovely crust and crumb", texts(list).get(2));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.cv_add_comment).getVisibility());
        // The comment and the reply added here are counted on the post.
        assertEquals(2L, db.collection("channel_posts").document("p1").get().getResult().getLong("comments_count").longValue());
    }

    private static void type(ActivityPostComments activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View row(RecyclerView list, int position) {
        // Called only for its effect on the list before a child is read; the texts it returns are
        // dropped.
        texts(list);
        return list.getChildAt(position);
    }

    private static List<String> texts(RecyclerView list) {
        return ChannelTestSupport.texts(list, R.id.comment_text);
    }
}
