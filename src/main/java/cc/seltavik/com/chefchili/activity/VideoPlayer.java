/*
 * Plays a video full screen from the URL in the bk_media_url intent extra, at full window
 * brightness and without a title bar. After the session check the URI is set, and a progress bar
 * shows until the player reports it is prepared. Then a custom media controller is moved into the
 * video frame and playback starts. onPause records whether the video was playing and where, and
 * onResume seeks back and resumes only in that case.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.VideoPlayerBinding;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

public class VideoPlayer extends BaseNavigationActivity {

    private VideoPlayerBinding binding;
    private int savedPosition;
    private boolean wasPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and brightness are set before super.onCreate and before any content view,
        // since window features must be requested before content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 1.0 is the top of the brightness attribute's range and affects only this window.
        attributes.screenBrightness = 1.0f;
        getWindow().setAttributes(attributes);
        super.onCreate(savedInstanceState);
        if (handleLoginRedirect()) return;
        initBinding();
        loadVideo();
        setupListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.videoView.isPlaying()) {
            // The position is saved only while playing; a paused video leaves the flag false, so
            // onResume does nothing.
            wasPlaying = true;
            savedPosition = binding.videoView.getCurrentPosition();
            binding.videoView.pause();
        } else {
            wasPlaying = false;
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_video_player);
    }

    private boolean handleLoginRedirect() {
        AppSession.refresh();

        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }

        AnalyticsTracker.getInstance(this).trackScreen("Video player page");
        return false;
    }

    private void loadVideo() {
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        String videoUrl = getIntent().getStringExtra("bk_media_url");
        binding.videoView.requestFocus();
        Uri videoUri = Uri.parse(videoUrl);
        binding.videoView.setVideoURI(videoUri);
    }

    private void setupListeners() {
        binding.videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
        binding.closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        binding.progressBar.setVisibility(View.GONE);
        VideoMediaController mediaController = new VideoMediaController(this, binding.videoView.getContext());
        binding.videoView.setMediaController(mediaController);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM;

        // Move the controller from its own window into the video frame
        mediaController.setLayoutParams(params);
        ((ViewGroup) mediaController.getParent()).removeView(mediaController);
        ((FrameLayout) findViewById(R.id.video_view_fm)).addView(mediaController);
        // Playback starts only once the player is prepared and the controller is in place.
        binding.videoView.start();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            // The flag is cleared first so a later resume without a new pause does not seek again.
            wasPlaying = false;
            binding.videoView.seekTo(savedPosition);

            binding.videoView.start();
        }
    }
}
