package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.BaseChannelProfileBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

/**
 * A channel's profile and posts. An empty "channel_name" is the user's own channel, whose name is
 * kept in the pref my_channel_name; its description opens in the description screen.
 */
public class UserChannel extends BaseNavigationActivity {

    private static final int REQUEST_SEE_DESCRIPTION = 725;

    private BaseChannelProfileBinding binding;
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_channel);
        channelName = getIntent().getStringExtra("channel_name");
        if (channelName == null || channelName.isEmpty()) {
            channelName = getPrefs(this).getString("my_channel_name", "");
            binding.tvUserChannelUserName.setText(UserSession.getUserName(this));
            binding.ivExpandDescription.setOnClickListener(view -> openOwnDescription());
        }
        setUpActionBar(channelName, true, null, binding.toolbar);
        binding.tvUserChannelChannelName.setText(channelName);
        binding.rvPostData.setLayoutManager(new LinearLayoutManager(this));
        setUpAdBanner();
    }

    /** Shows the own channel's description, which the owner may edit there. */
    private void openOwnDescription() {
        Intent intent = new Intent(this, ActivitySeeDescription.class);
        intent.putExtra("other_users_user_id", UserSession.getUserId());
        intent.putExtra("channel_name", channelName);
        intent.putExtra("other_users_user_name", UserSession.getUserName(this));
        intent.putExtra("channel_description", binding.tvChannelDescription.getText().toString());
        startActivityForResult(intent, REQUEST_SEE_DESCRIPTION);
    }

    /** The description screen always returns the description it ends with. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEE_DESCRIPTION && data != null) {
            binding.tvChannelDescription.setText(data.getStringExtra("channel_description"));
        }
    }
}
