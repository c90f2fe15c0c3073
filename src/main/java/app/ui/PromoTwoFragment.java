/*
 * Plays a muted, looping background video under randomly chosen promotional text.
 * setupPromoContent styles the accent text, hides the subtitle area and reveals it with an
 * animation after a short delay. It picks one of five title and subtitle pairs, then points the
 * video view at a packaged resource and starts playback once the player is prepared. onPause and
 * onResume share savedPosition and wasPlaying so a video that was playing resumes from the same
 * place.
 */
package app.ui;

import app.databinding.BaseVideoAdBinding;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

public class PromoTwoFragment extends Fragment {
    private BaseVideoAdBinding binding;
    /**
     * Both are written in onPause and read in onResume; savedPosition is used only while
     * wasPlaying is true.
     */
    private int savedPosition;
    private boolean wasPlaying;

    private void revealSubtitle() {
        // Runs 800 ms after setup, so the fragment may have been detached by then; without a
        // context the animation is skipped.
        if (getContext() != null) {
            AppUtils.startAnimation(getContext(), binding.revealView, R.anim.slide_in_up);
            binding.revealView.setVisibility(View.VISIBLE);
        }
    }

    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        // Each time the video is prepared it is set to loop without sound before playback begins.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0, 0);
        binding.videoView.start();
    }

    private void setupPromoContent() {
        Typeface berkshire = AppUtils.getTypeface(getContext(), R.string.font_berkshire_swash);
        binding.accentText.setTypeface(berkshire);

        binding.revealView.setVisibility(View.INVISIBLE);
        // A Handler made with no arguments uses the current thread's looper, so the reveal runs on
        // the thread that built the view.
        new Handler().postDelayed(this::revealSubtitle, 800);
        AppUtils.animateScale(binding.pulseView, 0, 1000, 0.85f);
        // Values 1 to 3 keep the default title and change only the subtitle; 4 and any other value
        // change both.
        int random = AppUtils.randomInt(1, 5);

        String title = getString(R.string.promo2_title1);
        String subtitle = getString(R.string.promo2_title2);
        if (random == 1) {
            subtitle = getString(R.string.promo2_title2);
        } else if (random == 2) {
            subtitle = getString(R.string.promo2_title2a);
        } else if (random == 3) {
            subtitle = getString(R.string.promo2_title2b);
        } else if (random == 4) {
            title = getString(R.string.promo2_title1a);
            subtitle = getString(R.string.promo2_title2c);
        } else {
            title = getString(R.string.promo2_title1b);
            subtitle = getString(R.string.promo2_title2d);
        }

        binding.titleText.setText(title);
        binding.subtitleText.setText(subtitle);
        // The same strings are passed to applyStyledText right after plain setText, so the styled
        // result is what stays on screen.
        AppUtils.applyStyledText(binding.titleText, title);
        AppUtils.applyStyledText(binding.subtitleText, subtitle);

        // background video shipped as a raw resource
        Uri uri = null;
        try {
            // If getContext() is null here, the exception is caught and uri stays null, so no
            // video source is set.
            uri = Uri.parse("android.resource://" + getContext().getApplicationContext().getPackageName() + "/2131820545");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            binding.videoView.requestFocus();
            binding.videoView.setVideoURI(uri);
        }
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chefchili_promo2_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved only when the video is actually playing, so a video that never
        // started is not started on resume.
        if (binding.videoView.isPlaying()) {
            wasPlaying = true;
            savedPosition = binding.videoView.getCurrentPosition();
            binding.videoView.pause();
        } else {
            wasPlaying = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPlaying) {
            // Clearing the flag first means a later onResume with no onPause in between does not
            // seek and restart again.
            wasPlaying = false;
            binding.videoView.seekTo(savedPosition);
            binding.videoView.start();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getContext() != null) {
                setupPromoContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
