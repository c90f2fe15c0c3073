package cc.seltavik.com.chefchili.userChannel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;
import com.seltavik.cc.global.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.activity.FreshPrefs;
import cc.seltavik.com.chefchili.utils.AppSession;

/** Shared set-up of the channel tests: a signed-in user, clean prefs, and reading post lists. */
final class ChannelTestSupport {

    private ChannelTestSupport() {
    }

    /**
     * Signs in a new email user and returns its id; the prefs the screens use start empty. Picasso's
     * provider is installed as Android does at start (Robolectric installs none by itself).
     */
    static String signIn(String email) {
        // The authority is the application id followed by .com.squareup.picasso, which is the form
        // Picasso's provider is declared with.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.seltavik.cc.global.com.squareup.picasso");
        AppSession.state = 1;
        FreshPrefs.get();
        // The id is read right after the call without waiting on its task, so this relies on the
        // user being signed in by the time the call returns. The password has six characters, the
        // least Firebase Auth accepts.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    static SharedPreferences prefs() {
        return BaseNavigationActivity.getPrefs(RuntimeEnvironment.getApplication());
    }

    static Map<String, Object> post(String owner, String channel, String caption, int likes, long time) {
        Map<String, Object> post = new HashMap<>();
        post.put("user_id", owner);
        post.put("channel_name", channel);
        post.put("caption", caption);
        post.put("likes", likes);
        // Every post starts with no comments, and PostCommentsTest counts up from this 0.
        post.put("comments_count", 0);
        post.put("time", time);
        return post;
    }

    static void idle() {
        // Moves the main looper's clock 100 ms ahead and runs every task due by then, so work
        // posted with a short delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The captions the list shows, top to bottom. */
    static List<String> captions(RecyclerView list) {
        return texts(list, R.id.post_caption);
    }

    /** The texts of one view of each row, top to bottom, after laying the list out. */
    static List<String> texts(RecyclerView list, int id) {
        // A list that has not been laid out has no child rows. Only the rows that fit in the 3000
        // px height are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
