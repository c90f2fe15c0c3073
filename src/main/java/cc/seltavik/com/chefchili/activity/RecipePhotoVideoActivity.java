/*
 * Shows the photos and videos users shared for one recipe in two switchable tabs, and lets the
 * signed-in user pick and upload one of each kind. Picking only stores the Uri and reveals that
 * tab's upload button. Upload chains three asynchronous steps: it stores the file in Firebase
 * Storage, asks for its download URL, then adds a Firestore document to the shared collection. On
 * success it resets the tab and reloads. Loading queries every document for the recipe and splits
 * them by type into two list adapters. The recipe id read at creation is the key used by both
 * upload and loading, so new items reappear under the same recipe.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.RecipeMediaBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.seltavik.cc.global.R;

/**
 * Users' photos and videos of one recipe ("term_id", "term_name", "imageName"), one tab each: the
 * ones shared so far, and a picked photo or video that the signed-in user uploads. Opened for a
 * result: "is_review_reported" tells the recipe page to reload its reviews.
 */
public class RecipePhotoVideoActivity extends BaseNavigationActivity {

    /** The shared media of all recipes, one document each: term_id, type, url, user_id, time. */
    static final String RECIPE_MEDIA = "recipe_media";

    private RecipeMediaBindingBase binding;
    /**
     * Taken from the "term_id" extra, 0 when it is absent. Used as the Storage folder, as the
     * stored term_id and as the query key.
     */
    private int recipeId;
    private Uri pickedPhoto;
    private Uri pickedVideo;

    /**
     * Both launchers are registered in field initializers, so registration happens while the
     * activity is being constructed, before it starts, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), uri -> onPicked(uri, true));
    private final ActivityResultLauncher<PickVisualMediaRequest> videoPicker = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), uri -> onPicked(uri, false));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the session state is 0 the screen restarts the app and closes; the return keeps the
        // rest of onCreate from running without a layout.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_photo_video);
        recipeId = getIntent().getIntExtra("term_id", 0);
        String recipeName = getIntent().getStringExtra("term_name");
        setActionBarTitle(recipeName);
        binding.recipeName.setText(recipeName);
        binding.photoRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.photoTitleSelector.setOnClickListener(view -> showPhotos(true));
        binding.videoTitleSelector.setOnClickListener(view -> showPhotos(false));
        // The picker is limited to images here and to videos below. Its result comes back through
        // onPicked.
        binding.addPhotoLayout.setOnClickListener(view -> photoPicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        binding.addVideoLayout.setOnClickListener(view -> videoPicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build()));
        binding.uploadPhoto.setOnClickListener(view -> upload(pickedPhoto, "photo"));
        binding.uploadVideo.setOnClickListener(view -> upload(pickedVideo, "video"));
        // The photos tab is shown first. The media query then runs asynchronously and fills both
        // tabs when it answers.
        showPhotos(true);
        loadMedia();
        setUpAdBanner();
    }

    /** Switches between the photos tab and the videos tab. */
    private void showPhotos(boolean photos) {
        binding.photoLayout.setVisibility(photos ? View.VISIBLE : View.GONE);
        binding.videoLayout.setVisibility(photos ? View.GONE : View.VISIBLE);
    }

    /** A picked photo or video waits for its upload button. */
    private void onPicked(Uri uri, boolean photo) {
        // The picker hands back null when the user leaves without choosing; the earlier pick, if
        // any, is kept.
        if (uri == null) {
            return;
        }
        if (photo) {
            pickedPhoto = uri;
            // The label is the Uri's last path segment, not a name read from the file.
            binding.addPhotoText.setText(uri.getLastPathSegment());
            binding.uploadPhoto.setVisibility(View.VISIBLE);
        } else {
            pickedVideo = uri;
            binding.addVideoText.setText(uri.getLastPathSegment());
            binding.uploadVideo.setVisibility(View.VISIBLE);
        }
    }

    private void upload(Uri uri, String type) {
        String userId = UserSession.getUserId();
        // Returns silently when nothing was picked, no user is signed in, or the internet check
        // fails.
        if (uri == null || userId == null || !AppUtils.checkInternet(this, true)) {
            return;
        }
        // The path is recipe_media/<recipeId>/<userId>_<millis>, for example
        // recipe_media/12/u1_<millis>. The millisecond suffix keeps one user's later uploads for a
        // recipe from overwriting earlier ones.
        StorageReference file = FirebaseStorage.getInstance().getReference()
                .child(RECIPE_MEDIA + "/" + recipeId + "/" + userId + "_" + System.currentTimeMillis());
        file.putFile(uri)
                .addOnSuccessListener(snapshot -> file.getDownloadUrl().addOnSuccessListener(url -> {
                    Map<String, Object> data = new HashMap<>();
                    data.put("term_id", recipeId);
                    data.put("type", type);
                    data.put("url", url.toString());
                    data.put("user_id", userId);
                    // Read again after the upload and URL lookup finish, so it is later than the
                    // file name's suffix.
                    data.put("time", System.currentTimeMillis());
                    FirebaseFirestore.getInstance().collection(RECIPE_MEDIA).add(data)
                            .addOnSuccessListener(reference -> onUploaded(type))
                            .addOnFailureListener(e -> AppUtils.showToast(this, R.string.media_upload_failed));
                }).addOnFailureListener(e -> AppUtils.showToast(this, R.string.media_upload_failed)))
                .addOnFailureListener(e -> AppUtils.showToast(this, R.string.media_upload_failed));
    }

    /**
     * Hides the upload button and restores the hint text of the uploaded kind. The picked Uri
     * field itself is left as it was.
     */
    private void onUploaded(String type) {
        boolean photo = "photo".equals(type);
        (photo ? binding.uploadPhoto : binding.uploadVideo).setVisibility(View.GONE);
        (photo ? binding.addPhotoText : binding.addVideoText).setText(photo ? R.string.add_photo_msg : R.string.add_video_msg);
        loadMedia();
    }

    /** Reads the recipe's shared photos and videos into their tabs. */
    private void loadMedia() {
        // term_id is matched as a number, the same form upload stores, so documents written here
        // are found again.
        FirebaseFirestore.getInstance().collection(RECIPE_MEDIA).whereEqualTo("term_id", recipeId).get()
                .addOnSuccessListener(result -> {
                    List<String> photos = new ArrayList<>();
                    List<String> videos = new ArrayList<>();
                    // Any type other than "video", including a missing one, lands in the photos
                    // list.
                    for (DocumentSnapshot document : result.getDocuments()) {
                        ("video".equals(document.getString("type")) ? videos : photos).add(document.getString("url"));
                    }
                    show(photos, binding.photoRecycler, binding.emptyPhotoLayout, false);
                    show(videos, binding.videoRecycler, binding.emptyVideoLayout, true);
                });
    }

    /**
     * Each call builds a fresh adapter over the given list. The empty-state view shows only when
     * that list has no URLs.
     */
    private void show(List<String> urls, RecyclerView list, View empty, boolean videos) {
        empty.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new MediaAdapter(urls, videos));
    }

    /** One row per photo (shown) or video (a tap plays it). */
    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;
        private final boolean videos;

        MediaAdapter(List<String> urls, boolean videos) {
            this.urls = urls;
            this.videos = videos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain full-width ImageView, 200 dp high, built in code rather than
            // inflated.
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(parent.getContext(), 200)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ViewHolder is abstract, so an empty anonymous subclass is what lets it wrap the
            // ImageView.
            return new RecyclerView.ViewHolder(image) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            String url = urls.get(position);
            if (videos) {
                image.setImageResource(R.drawable.placeholder_image);
                image.setOnClickListener(view -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"), null)));
            } else {
                AppUtils.loadImage(RecipePhotoVideoActivity.this, url, image, R.drawable.placeholder_image, false);
            }
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
