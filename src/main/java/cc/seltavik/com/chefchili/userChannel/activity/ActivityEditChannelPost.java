/*
 * Reuses the compose-post layout with its add-media button hidden and fills the channel name, user
 * name and caption from the intent. Each media path is turned into a Storage download URL, and
 * once all of them resolve they are shown in the list. Saving sends only the trimmed caption under
 * the intent's post id. Success returns RESULT_OK and closes the screen, while failure shows a
 * toast and leaves the screen open so the user can try again.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import adapter.MediaItemAdapter;
import app.databinding.CreatePostLayoutBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;

import listeners.ReportUserListener;

/**
 * Edits the caption of one of the own channel's posts ("post_id", "channel_name", "caption") on
 * the compose-post layout; the post's media ("media": paths below the channel media folder) are
 * shown and stay as they are.
 */
public class ActivityEditChannelPost extends BaseNavigationActivity {

    private CreatePostLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // With session state 0 the screen closes before its layout exists, so nothing below runs.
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
        // Hidden because an edit keeps the post's media as it is.
        binding.addMediaButton.setVisibility(View.GONE);
        binding.saveButton.setOnClickListener(view -> savePost());
        showMedia(getIntent().getStringArrayListExtra("media"));
        setUpAdBanner();
    }

    private void showMedia(ArrayList<String> media) {
        // Without a "media" extra no list is set up.
        if (media == null) {
            return;
        }
        // One download-URL lookup per path, in the order of the list.
        List<Task<Uri>> urls = new ArrayList<>();
        for (String path : media) {
            urls.add(GlobalApplication.getFirebaseStorage().getReference()
                    .child("user_contribution/channel_media/" + path).getDownloadUrl());
        }
        // The URLs arrive in task order, so each URL lines up with its path in media. If any
        // lookup fails this listener never runs and no media are shown. Tying the listener to the
        // activity drops it once the activity stops.
        Tasks.whenAllSuccess(urls).addOnSuccessListener(this, found -> binding.mediaList.setAdapter(
                new MediaItemAdapter(null, media, null, new ArrayList<>(found), null, false, this, false)));
    }

    /** Sends the edited caption of the post, then closes. */
    private void savePost() {
        // Without a connection nothing is sent and the screen stays as it is.
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        UserSession.updatePostCaption(getIntent().getStringExtra("post_id"),
                binding.captionEditText.getText().toString().trim(), new ReportUserListener() {
                    @Override
                    public void onSuccess() {
                        // Tells the caller the caption changed before the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The screen stays open with the edited caption, so the user can save
                        // again.
                        AppUtils.showToast(ActivityEditChannelPost.this, R.string.upload_failed_msg);
                    }
                });
    }
}
