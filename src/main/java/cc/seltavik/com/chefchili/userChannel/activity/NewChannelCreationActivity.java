package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.CreateChannelBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

/**
 * Creates the user's channel: cover and profile photos, the name chosen in the create-channel
 * sheet ("channel_name", else the pref my_channel_name), a description and the first post; then
 * sends it for verification.
 */
public class NewChannelCreationActivity extends BaseNavigationActivity {

    private static final int REQUEST_DESCRIPTION = 726;
    private static final int REQUEST_ADD_POST = 727;

    private CreateChannelBindingBase binding;
    private SharedPreferences prefs;
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_channel_creation);
        prefs = getPrefs(this);
        channelName = getIntent().getStringExtra("channel_name");
        if (channelName == null || channelName.isEmpty()) {
            channelName = prefs.getString("my_channel_name", "");
        }
        setUpActionBar(getString(R.string.text_your_channel), true, null, binding.toolbar);
        binding.tvCreateChannelChannelName.setText(channelName);
        String userName = UserSession.getUserName(this);
        binding.tvCreateChannelUserName.setText(userName);
        binding.tvOwnerName.setText(userName);
        binding.tvDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvCounter.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.rvPostData.setLayoutManager(new LinearLayoutManager(this));
        binding.ivExpandDescription.setOnClickListener(view -> openDescriptionEditor());
        binding.ivEditDescription.setOnClickListener(view -> openDescriptionEditor());
        binding.tvEditProfile.setOnClickListener(view -> openProfileEditor());
        binding.cvWriteFirstPost.setOnClickListener(view -> openAddPost(true));
        binding.cvWritePost.setOnClickListener(view -> openAddPost(false));
        binding.cvSaveChanges.setOnClickListener(view -> submitChannel());
        setUpAdBanner();
    }

    private void openDescriptionEditor() {
        Intent intent = new Intent(this, ActivityDescription.class);
        intent.putExtra("channel_description", binding.tvDescription.getText().toString());
        startActivityForResult(intent, REQUEST_DESCRIPTION);
    }

    private void openProfileEditor() {
        Intent intent = new Intent(this, ActivityEditChannelProfile.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("channel_description", binding.tvDescription.getText().toString());
        startActivity(intent);
    }

    private void openAddPost(boolean isFirstPost) {
        Intent intent = new Intent(this, AddChannelPost.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("is_first_post", isFirstPost);
        intent.putExtra("channel_profile_picture_path", prefs.getString("channel_profile_picture_path", ""));
        startActivityForResult(intent, REQUEST_ADD_POST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DESCRIPTION && data != null) {
            binding.tvDescription.setText(data.getStringExtra("channel_description"));
        } else if (requestCode == REQUEST_ADD_POST && resultCode == RESULT_OK && data != null) {
            uploadPost(data);
        }
    }

    /**
     * Uploads the post the compose screen returned (its media lists, time, caption and video
     * paths) to the channel's media.
     */
    private void uploadPost(Intent data) {
        throw new UnsupportedOperationException("unfinished");
    }

    /**
     * Sends the new channel (name, description, photos) for verification and marks it as in
     * verification.
     */
    private void submitChannel() {
        throw new UnsupportedOperationException("unfinished");
    }
}
