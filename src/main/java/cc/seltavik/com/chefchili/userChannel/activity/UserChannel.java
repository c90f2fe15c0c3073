/*
 * Shows a channel's header and posts, for either the signed-in user's own channel or another
 * user's, and lets other users follow or unfollow it. onCreate decides ownership from the owner id
 * extra and takes the name from the extra or the saved pref. loadChannel then replaces the name,
 * owner, description and counts with the stored channel data. loadPosts runs again on every
 * resume. following and followersCount are kept here, so a follow toggle updates the buttons and
 * the count without a refetch. Photos are stored as paths under the channel media folder and
 * resolved to download URLs before Picasso loads them.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ChannelPostAdapter;
import app.databinding.BaseChannelProfileBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.FollowerCallback;
import listeners.DataCallback;
import listeners.ReportUserListener;

/**
 * A channel's profile and posts: the channel of "other_users_user_id", or, when that is missing,
 * the user's own channel (Channel passes an empty "channel_name"; the name is then the one kept in
 * the pref my_channel_name until the channel's own data arrives). Others can follow the channel;
 * its description opens in the description screen, where the owner may edit it.
 */
public class UserChannel extends BaseNavigationActivity {

    /**
     * Request code for the description screen; only its result is handled in onActivityResult.
     */
    private static final int REQUEST_SEE_DESCRIPTION = 725;

    private BaseChannelProfileBinding binding;
    private String channelName;
    private String ownerId;
    private String ownerName;
    /**
     * Set once in onCreate. When true, the follow buttons are hidden and no follow state is
     * fetched.
     */
    private boolean ownChannel;
    private boolean following;
    /**
     * Local copy of the follower count, adjusted by toggleFollow after each successful call.
     */
    private int followersCount;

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
        ownerId = getIntent().getStringExtra("other_users_user_id");
        // A missing, empty or matching id counts as the user's own channel. ownerId is then
        // replaced with the signed-in id so every later fetch uses it.
        ownChannel = ownerId == null || ownerId.isEmpty() || ownerId.equals(UserSession.getUserId());
        if (ownChannel) {
            ownerId = UserSession.getUserId();
            // For another user's channel, ownerName stays null until loadChannel supplies
            // user_name.
            ownerName = UserSession.getUserName(this);
            binding.cvFollowChannel.setVisibility(View.GONE);
            binding.cvFollowChannelBottom.setVisibility(View.GONE);
        } else {
            binding.btnFollowUnfollowTop.setOnClickListener(view -> toggleFollow());
            binding.btnFollowUnfollowBottom.setOnClickListener(view -> toggleFollow());
            // Looks up this owner in the signed-in user's followed list. A failed lookup shows the
            // follow label and leaves following false.
            UserSession.getFollowedInfluencers(UserSession.getUserId(), new FollowerCallback() {
                @Override
                public void onSuccess(ArrayList<String> influencerIds) {
                    showFollowing(influencerIds.contains(ownerId));
                }

                @Override
                public void onFailure(Exception e) {
                    showFollowing(false);
                }
            });
        }
        // The pref fallback is used for any channel opened with an empty or missing name.
        // loadChannel replaces it once a stored name arrives.
        if (channelName == null || channelName.isEmpty()) {
            channelName = getPrefs(this).getString("my_channel_name", "");
        }
        setUpActionBar(channelName, true, null, binding.toolbar);
        binding.tvUserChannelChannelName.setText(channelName);
        binding.tvUserChannelUserName.setText(ownerName);
        binding.ivExpandDescription.setOnClickListener(view -> openDescription());
        binding.rvPostData.setLayoutManager(new LinearLayoutManager(this));
        loadChannel();
        setUpAdBanner();
    }

    /**
     * Runs after onCreate on first start and again on each return, so posts edited elsewhere show
     * up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPosts();
    }

    /** Name, owner, description, counts and photos of the channel. */
    private void loadChannel() {
        UserSession.fetchChannel(ownerId, new DataCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> data) {
                // The name and the owner are overwritten only when present, so the values from the
                // intent or the pref stay otherwise.
                if (data.get("channel_name") != null) {
                    channelName = (String) data.get("channel_name");
                    binding.tvUserChannelChannelName.setText(channelName);
                    setActionBarTitle(channelName);
                }
                if (data.get("user_name") != null) {
                    ownerName = (String) data.get("user_name");
                    binding.tvUserChannelUserName.setText(ownerName);
                }
                binding.tvChannelDescription.setText((String) data.get("description"));
                // Only an Integer is read. A missing value or any other type gives 0.
                followersCount = data.get("followers_count") instanceof Integer ? (Integer) data.get("followers_count") : 0;
                binding.tvFollowersCount.setText(formatCount(followersCount));
                loadImage((String) data.get("cover_picture"), binding.ivUserChannelCover);
                loadImage((String) data.get("profile_picture"), binding.ivUserChannelProfile);
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loadPosts() {
        binding.rlRefreshProgress.setVisibility(View.VISIBLE);
        UserSession.fetchChannelPosts(ownerId, false, posts -> {
            binding.rlRefreshProgress.setVisibility(View.GONE);
            binding.tvPostsCount.setText(formatCount(posts.size()));
            binding.tvNoPostsYet.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            binding.rvPostData.setAdapter(new ChannelPostAdapter(this, posts));
        });
    }

    /** A path below the channel media folder, shown in the view when it is stored. */
    private void loadImage(String path, ImageView view) {
        if (path == null) {
            return;
        }
        // The path is relative to the channel media folder. Only success is handled, so a failed
        // URL lookup leaves the view unchanged.
        GlobalApplication.getFirebaseStorage().getReference().child("user_contribution/channel_media/" + path)
                .getDownloadUrl().addOnSuccessListener(uri ->
                        Picasso.get().load(uri).error(R.drawable.channel_profile_icon).into(view));
    }

    /**
     * Keeps the flag and both button labels in step.
     */
    private void showFollowing(boolean isFollowing) {
        following = isFollowing;
        int text = isFollowing ? R.string.channel_unfollow_text : R.string.channel_follow_text;
        binding.btnFollowUnfollowTop.setText(text);
        binding.btnFollowUnfollowBottom.setText(text);
    }

    private void toggleFollow() {
        // The direction comes from the current flag, and the views change only after success. For
        // example, 10 followers while not following become 11, and the label reads unfollow.
        boolean follow = !following;
        UserSession.followChannel(ownerId, follow, new ReportUserListener() {
            @Override
            public void onSuccess() {
                showFollowing(follow);
                followersCount += follow ? 1 : -1;
                binding.tvFollowersCount.setText(formatCount(followersCount));
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** Shows the channel's description, which the owner may edit there. */
    private void openDescription() {
        Intent intent = new Intent(this, ActivitySeeDescription.class);
        intent.putExtra("other_users_user_id", ownerId);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("other_users_user_name", ownerName);
        // Passes the description currently shown, which may already include earlier edits returned
        // from that screen.
        intent.putExtra("channel_description", binding.tvChannelDescription.getText().toString());
        startActivityForResult(intent, REQUEST_SEE_DESCRIPTION);
    }

    /** The description screen always returns the description it ends with. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data replaces the shown description.
        if (requestCode == REQUEST_SEE_DESCRIPTION && data != null) {
            binding.tvChannelDescription.setText(data.getStringExtra("channel_description"));
        }
    }
}
