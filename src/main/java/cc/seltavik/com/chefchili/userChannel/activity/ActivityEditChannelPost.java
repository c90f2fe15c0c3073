package cc.seltavik.com.chefchili.userChannel.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.CreatePostLayoutBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

/**
 * Edits one of the own channel's posts ("channel_name", "caption") on the compose-post layout.
 */
public class ActivityEditChannelPost extends BaseNavigationActivity {

    private CreatePostLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_channel_post);
        setUpActionBar(getString(R.string.edit_post_text), true, null, binding.toolbar);
        binding.channelNameText.setText(getIntent().getStringExtra("channel_name"));
        binding.userNameText.setText(UserSession.getUserName(this));
        binding.captionEditText.setText(getIntent().getStringExtra("caption"));
        binding.saveButton.setOnClickListener(view -> savePost());
        setUpAdBanner();
    }

    /** Sends the edited caption and media of the post. */
    private void savePost() {
        throw new UnsupportedOperationException("unfinished");
    }
}
