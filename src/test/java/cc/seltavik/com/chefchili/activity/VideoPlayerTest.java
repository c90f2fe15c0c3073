/*
 * Builds the video player from an intent carrying a media URL under bk_media_url and checks
 * through ShadowVideoView that the view was given that URI. It then fires the prepared listener by
 * hand, after which playback is started, the progress bar is gone and a VideoMediaController is
 * the frame's last child; the close button finishes the screen.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playsTheGivenUrlWithItsControls() {
        // Set before the screen is built so onCreate reads it.
        AppSession.state = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
                .putExtra("bk_media_url", "https://media.example/yoga/cat_cow.mp4");
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("https://media.example/yoga/cat_cow.mp4", shadow.getVideoURIString());

        // Robolectric's VideoView never prepares on its own, so the test calls the registered
        // listener with a new MediaPlayer.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
        FrameLayout frame = player.findViewById(R.id.video_view_fm);
        // The controller is the last child of the frame, that is, the one added last.
        assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof VideoMediaController);

        player.findViewById(R.id.close_button).performClick();
        assertTrue(player.isFinishing());
    }
}
