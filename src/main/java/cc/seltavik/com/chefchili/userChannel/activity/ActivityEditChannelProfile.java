package cc.seltavik.com.chefchili.userChannel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractChannelEditBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

/**
 * Edits the own channel's profile: cover and profile photos, name ("channel_name") and description
 * ("channel_description").
 */
public class ActivityEditChannelProfile extends BaseNavigationActivity {

    private AbstractChannelEditBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_channel_profile);
        String channelName = getIntent().getStringExtra("channel_name");
        setUpGradientActionBar(channelName, true, null, binding.toolbar);
        binding.tvCreateChannelChannelName.setText(channelName);
        binding.etEditChannelName.setText(channelName);
        binding.tvOwnerName.setText(UserSession.getUserName(this));
        binding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvCounterDescription.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        String description = getIntent().getStringExtra("channel_description");
        binding.tvDescription.setText(description);
        binding.etDescription.setText(description);
        binding.cvSaveChanges.setOnClickListener(view -> saveChanges());
        setUpAdBanner();
    }

    /** Sends the changed name, description and photos of the channel. */
    private void saveChanges() {
        throw new UnsupportedOperationException("unfinished");
    }
}
