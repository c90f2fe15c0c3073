/*
 * Builds a new channel: it shows the channel's working name, description and photos, lets the user
 * add posts, and submits the channel for verification. Editing happens in other screens started
 * for a result, each with its own request code. onActivityResult writes what they return into
 * channelName, coverUri, profileUri and the views, which the next editor launch reads again.
 * uploadPost sends a post's media to Firebase Storage and only then adds the post record.
 * submitChannel uploads the chosen photos and only then sends the channel request. In both chains
 * Tasks.whenAll ensures the record is written only after every file upload has succeeded.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ChannelPostAdapter;
import app.databinding.CreateChannelBindingBase;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.pushNotification.FcmIntentService;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;
import com.seltavik.cc.global.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.ReportUserListener;

/**
 * Creates the user's channel: cover and profile photos, the name chosen in the create-channel
 * sheet ("channel_name", else the pref my_channel_name), a description and the first post; then
 * sends it for verification. The name, the description and the photos are changed in the profile
 * editor, which hands them back.
 */
public class NewChannelCreationActivity extends BaseNavigationActivity {

    /**
     * Request codes for the screens this activity starts. Under REQUEST_EDIT_POST, a RESULT_OK
     * reloads the posts and needs no data.
     */
    private static final int REQUEST_DESCRIPTION = 726;
    private static final int REQUEST_ADD_POST = 727;
    private static final int REQUEST_EDIT_PROFILE = 728;
    public static final int REQUEST_EDIT_POST = 729;

    private CreateChannelBindingBase binding;
    private SharedPreferences prefs;
    private String channelName;
    private Uri coverUri;
    /**
     * Photos chosen in the profile editor. They stay null until it returns one, and only non-null
     * ones are uploaded on submit.
     */
    private Uri profileUri;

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
        // A missing or empty extra falls back to the saved name, or an empty string when none is
        // saved.
        if (channelName == null || channelName.isEmpty()) {
            channelName = prefs.getString("my_channel_name", "");
        }
        setUpActionBar(getString(R.string.text_your_channel), true, null, binding.toolbar);
        binding.tvCreateChannelChannelName.setText(channelName);
        String userName = UserSession.getUserName(this);
        binding.tvCreateChannelUserName.setText(userName);
        binding.tvOwnerName.setText(userName);
        // Shows the description length over 1000. It is registered before any description is set,
        // so text returned by the editors also updates the counter.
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
        // The two description buttons open the description editor, while the edit-profile text and
        // both photo buttons open the profile editor.
        binding.ivExpandDescription.setOnClickListener(view -> openDescriptionEditor());
        binding.ivEditDescription.setOnClickListener(view -> openDescriptionEditor());
        binding.tvEditProfile.setOnClickListener(view -> openProfileEditor());
        binding.ivChangeCoverPic.setOnClickListener(view -> openProfileEditor());
        binding.ivChangeProfilePic.setOnClickListener(view -> openProfileEditor());
        // Both post buttons open the same compose screen; only the is_first_post flag differs.
        binding.cvWriteFirstPost.setOnClickListener(view -> openAddPost(true));
        binding.cvWritePost.setOnClickListener(view -> openAddPost(false));
        binding.cvSaveChanges.setOnClickListener(view -> submitChannel());
        setUpAdBanner();
        loadPosts();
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
        intent.putExtra("cover_uri", coverUri);
        intent.putExtra("profile_uri", profileUri);
        startActivityForResult(intent, REQUEST_EDIT_PROFILE);
    }

    private void openAddPost(boolean isFirstPost) {
        Intent intent = new Intent(this, AddChannelPost.class);
        intent.putExtra("channel_name", channelName);
        intent.putExtra("is_first_post", isFirstPost);
        // Passes the stored profile picture path, or an empty string before a channel has been
        // submitted.
        intent.putExtra("channel_profile_picture_path", prefs.getString("channel_profile_picture_path", ""));
        startActivityForResult(intent, REQUEST_ADD_POST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The description editor's result is applied whenever it returns data, whatever the result
        // code. The other screens must also return RESULT_OK.
        if (requestCode == REQUEST_DESCRIPTION && data != null) {
            binding.tvDescription.setText(data.getStringExtra("channel_description"));
        } else if (requestCode == REQUEST_ADD_POST && resultCode == RESULT_OK && data != null) {
            uploadPost(data);
        } else if (requestCode == REQUEST_EDIT_PROFILE && resultCode == RESULT_OK && data != null) {
            // The profile editor returns all four values; both uris are replaced even when null,
            // and only a non-null one is redrawn.
            channelName = data.getStringExtra("channel_name");
            binding.tvCreateChannelChannelName.setText(channelName);
            binding.tvDescription.setText(data.getStringExtra("channel_description"));
            coverUri = data.getParcelableExtra("cover_uri");
            profileUri = data.getParcelableExtra("profile_uri");
            showPhoto(coverUri, binding.ivCreateChannelCover);
            showPhoto(profileUri, binding.ivCreateChannelProfile);
        } else if (requestCode == REQUEST_EDIT_POST && resultCode == RESULT_OK) {
            loadPosts();
        }
    }

    /**
     * Uploads the post the compose screen returned: each of its media ("mArrayUri": a picked
     * picture's uri, or the picked video's file path) goes to Storage under
     * user_contribution/channel_media/<uid>/posts/, then the post (channel name, caption, media
     * paths, time) is added to the channel. While it runs, the pref is_channel_media_uploading is
     * set and the upload progress shows.
     */
    private void uploadPost(Intent data) {
        String uid = UserSession.getUserId();
        ArrayList<Uri> media = data.getParcelableArrayListExtra("mArrayUri");
        String postTime = data.getStringExtra("post_time");
        // A missing user id or an empty media list stops here, before the uploading flag is set.
        if (uid == null || media == null || media.isEmpty()) {
            return;
        }
        // The flag stays true until onPostUploadEnded clears it on either outcome.
        prefs.edit().putBoolean("is_channel_media_uploading", true).apply();
        binding.llPostUploading.setVisibility(View.VISIBLE);
        ArrayList<String> paths = new ArrayList<>();
        List<Task<?>> uploads = new ArrayList<>();
        for (int i = 0; i < media.size(); i++) {
            Uri uri = media.get(i);
            // The name is post time, index and an extension chosen by AppUtils.isVideoUri. For
            // example, post_time 1700 with a video as the second item gives uid/posts/1700_1.mp4.
            // The same relative path is stored in the post's media list.
            String path = uid + "/posts/" + postTime + "_" + i + (AppUtils.isVideoUri(uri) ? ".mp4" : ".jpg");
            paths.add(path);
            // A uri without a scheme holds a bare file path and is wrapped as a file uri; a uri
            // with a scheme is uploaded as it is.
            uploads.add(mediaFolder().child(path).putFile(uri.getScheme() == null ? Uri.fromFile(new File(uri.getPath())) : uri));
        }
        // whenAll succeeds only if every upload succeeds, and any failure ends the chain without
        // writing the post. The listener is scoped to this activity, so it is dropped once the
        // activity stops.
        Tasks.whenAll(uploads).addOnCompleteListener(this, done -> {
            if (!done.isSuccessful()) {
                onPostUploadEnded(false);
                return;
            }
            Map<String, Object> post = new HashMap<>();
            post.put("channel_name", channelName);
            post.put("user_name", UserSession.getUserName(this));
            post.put("caption", data.getStringExtra("caption"));
            post.put("media", paths);
            // post_time must parse as a decimal long; it is the same value used in the file names
            // above.
            post.put("time", Long.parseLong(postTime));
            UserSession.addChannelPost(uid, post, new ReportUserListener() {
                @Override
                public void onSuccess() {
                    onPostUploadEnded(true);
                }

                @Override
                public void onFailure(Exception e) {
                    onPostUploadEnded(false);
                }
            });
        });
    }

    /**
     * Shared exit for both outcomes: clears the flag and the progress bar, then reloads the posts
     * on success or shows a toast on failure.
     */
    private void onPostUploadEnded(boolean uploaded) {
        prefs.edit().putBoolean("is_channel_media_uploading", false).apply();
        binding.llPostUploading.setVisibility(View.GONE);
        if (uploaded) {
            loadPosts();
        } else {
            AppUtils.showToast(this, R.string.upload_failed_msg);
        }
    }

    /** The channel's posts so far; the first-post prompt shows while there is none. */
    private void loadPosts() {
        // Fetches the signed-in user's posts and sets a new adapter on each call.
        UserSession.fetchChannelPosts(UserSession.getUserId(), false, posts -> {
            binding.tvPostsCount.setText(formatCount(posts.size()));
            binding.llWriteFirstPostLayout.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            binding.rvPostData.setAdapter(new ChannelPostAdapter(this, posts));
        });
    }

    /**
     * Sends the new channel (name, description, photos) for verification and marks it as in
     * verification: the name and the description are needed; the chosen photos are uploaded to
     * user_contribution/channel_media/<uid>/ first.
     */
    private void submitChannel() {
        String description = binding.tvDescription.getText().toString().trim();
        // Both error labels are set before the check, so each empty field is flagged at once; the
        // name counts as empty when it is only spaces.
        binding.tvChannelNameError.setVisibility(channelName.trim().isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvChannelDescriptionError.setVisibility(description.isEmpty() ? View.VISIBLE : View.GONE);
        String uid = UserSession.getUserId();
        // A missing user id or no network returns without an error label. The network check is
        // given true for its second argument.
        if (channelName.trim().isEmpty() || description.isEmpty() || uid == null
                || !AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // One timestamp is used for both file names, so a cover and a profile photo sent together
        // share it.
        long time = System.currentTimeMillis();
        Map<String, Object> channel = new HashMap<>();
        channel.put("channel_name", channelName.trim());
        channel.put("user_name", UserSession.getUserName(this));
        channel.put("description", description);
        List<Task<?>> uploads = new ArrayList<>();
        if (coverUri != null) {
            // The stored path and the upload path are the same string, relative to the channel
            // media folder, such as uid/cover_<time>.jpg.
            channel.put("cover_picture", uid + "/cover_" + time + ".jpg");
            uploads.add(mediaFolder().child(uid + "/cover_" + time + ".jpg").putFile(coverUri));
        }
        if (profileUri != null) {
            channel.put("profile_picture", uid + "/profile_" + time + ".jpg");
            uploads.add(mediaFolder().child(uid + "/profile_" + time + ".jpg").putFile(profileUri));
        }
        // Disabled so a second tap cannot start another submission while this one runs; every
        // failure path enables it again.
        binding.cvSaveChanges.setEnabled(false);
        // With no photos chosen the list is empty, and whenAll completes successfully at once, so
        // the request is still sent.
        Tasks.whenAll(uploads).addOnCompleteListener(this, done -> {
            if (!done.isSuccessful()) {
                binding.cvSaveChanges.setEnabled(true);
                AppUtils.showToast(this, R.string.upload_failed_msg);
                return;
            }
            UserSession.submitChannelRequest(uid, channel,
                new ReportUserListener() {
                    @Override
                    public void onSuccess() {
                        // Saves the submitted state. The profile picture path is null when no
                        // profile photo was chosen.
                        prefs.edit().putBoolean("channel_verification_in_progress", true)
                                .putString("my_channel_name", channelName.trim())
                                .putString("channel_profile_picture_path", (String) channel.get("profile_picture"))
                                .apply();
                        FcmIntentService.sendNotification(NewChannelCreationActivity.this,
                                "New Channel Request : " + channelName.trim(),
                                getString(R.string.channel_new_request_msg), "NewChannelRequest", prefs);
                        AppUtils.showToast(NewChannelCreationActivity.this, R.string.channel_verification_in_progress);
                        // The screen closes only after the request succeeds; on failure the user
                        // stays here to try again.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        binding.cvSaveChanges.setEnabled(true);
                        AppUtils.showToast(NewChannelCreationActivity.this, R.string.upload_failed_msg);
                    }
                });
        });
    }

    /**
     * Root of the channel media in Firebase Storage; every path stored for channels is relative to
     * it.
     */
    private StorageReference mediaFolder() {
        return GlobalApplication.getFirebaseStorage().getReference().child("user_contribution/channel_media");
    }

    /**
     * Loads the uri into the view with the channel icon as fallback; a null uri leaves the view
     * unchanged.
     */
    private void showPhoto(Uri uri, ImageView view) {
        if (uri != null) {
            AppUtils.loadImage(this, uri.toString(), view, R.drawable.channel_profile_icon, false);
        }
    }
}
