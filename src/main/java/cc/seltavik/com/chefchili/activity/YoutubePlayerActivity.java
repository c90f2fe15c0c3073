package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseYoutubePlayerLayoutBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import com.seltavik.cc.global.R;

/**
 * Plays one YouTube video: "bk_image_name" holds the video id, "recipe_name" what it shows and
 * "bk_auto_play" whether it starts at once or waits for a tap.
 */
public class YoutubePlayerActivity extends BaseNavigationActivity {

    private BaseYoutubePlayerLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_youtube_player);
        setTitle(getIntent().getStringExtra("recipe_name"));
        // The video id travels under bk_image_name.
        String videoId = getIntent().getStringExtra("bk_image_name");
        // Without the extra the video does not start on its own.
        boolean autoPlay = getIntent().getBooleanExtra("bk_auto_play", false);
        // The view follows the screen's lifecycle: it pauses and releases the player itself.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // loadVideo starts playback at 0 s. cueVideo only shows the video and waits for a
                // tap.
                if (autoPlay) {
                    youTubePlayer.loadVideo(videoId, 0f);
                } else {
                    youTubePlayer.cueVideo(videoId, 0f);
                }
            }
        });
    }
}
