/*
 * Lets the user change a channel's name, description, cover photo and profile photo, and hands all
 * four back to the caller. onCreate fills the fields and images from the intent extras. Each photo
 * picker replaces its held uri and redraws the matching image when the user picks something.
 * saveChanges checks the trimmed text and packs the four values into the result intent, so a photo
 * the user did not change goes back as it came in.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractChannelEditBinding;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

/**
 * Edits the profile of the channel being made: cover and profile photos ("cover_uri",
 * "profile_uri", picked with the photo picker), name ("channel_name") and description
 * ("channel_description"). Saving hands the four back with RESULT_OK; the name and the description
 * must not be empty.
 */
public class ActivityEditChannelProfile extends BaseNavigationActivity {

    private AbstractChannelEditBinding binding;
    /**
     * Current photo choices. They start as the caller's extras and are overwritten only when a
     * picker returns a uri, so either may stay null if none was passed or picked.
     */
    private Uri coverUri;
    private Uri profileUri;

    /**
     * Registered while the activity is constructed, before it starts, as registerForActivityResult
     * requires. A null uri means the picker was cancelled, and the previous cover is kept.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> coverPicker =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    coverUri = uri;
                    showPhoto(uri, binding.ivCreateChannelCover);
                }
            });

    /**
     * Works like the cover picker, but writes profileUri and the profile image view.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> profilePicker =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    profileUri = uri;
                    showPhoto(uri, binding.ivCreateChannelProfile);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the session state is 0 after the refresh, the app is restarted and this screen
        // closes before any view is set up.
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
        // Keeps the counter in step with the description as length over 1000; for example, 42
        // characters show "42/1000". It is added before the description is set below, so the
        // initial text also updates the counter.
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
        // Either extra may be absent, which leaves the uri null; showPhoto then leaves the image
        // as the layout has it.
        coverUri = getIntent().getParcelableExtra("cover_uri");
        profileUri = getIntent().getParcelableExtra("profile_uri");
        showPhoto(coverUri, binding.ivCreateChannelCover);
        showPhoto(profileUri, binding.ivCreateChannelProfile);
        binding.ivChangeCoverPic.setOnClickListener(view -> coverPicker.launch(imageRequest()));
        binding.ivChangeProfilePic.setOnClickListener(view -> profilePicker.launch(imageRequest()));
        binding.cvSaveChanges.setOnClickListener(view -> saveChanges());
        setUpAdBanner();
    }

    /**
     * Builds a new request that limits the photo picker to images; both pickers use it.
     */
    private static PickVisualMediaRequest imageRequest() {
        return new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
    }

    /** Hands the name, description and photos back, or shows which of name and description is empty. */
    private void saveChanges() {
        String channelName = binding.etEditChannelName.getText().toString().trim();
        String description = binding.etDescription.getText().toString().trim();
        // Both error labels are set before the early return. Each empty field is flagged at once,
        // and a field that is now filled hides its earlier error.
        binding.tvChannelNameError.setVisibility(channelName.isEmpty() ? View.VISIBLE : View.GONE);
        binding.tvChannelDescriptionError.setVisibility(description.isEmpty() ? View.VISIBLE : View.GONE);
        if (channelName.isEmpty() || description.isEmpty()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("channel_name", channelName);
        result.putExtra("channel_description", description);
        // The uris may be null here when no photo was passed in or picked.
        result.putExtra("cover_uri", coverUri);
        result.putExtra("profile_uri", profileUri);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Loads the uri into the view, with the channel icon as fallback; a null uri leaves the view
     * unchanged.
     */
    private void showPhoto(Uri uri, ImageView view) {
        if (uri != null) {
            AppUtils.loadImage(this, uri.toString(), view, R.drawable.channel_profile_icon, false);
        }
    }
}
