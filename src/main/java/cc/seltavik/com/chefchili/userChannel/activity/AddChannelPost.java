/*
 * Builds a channel post from a caption and up to five picked images or videos, of which at most
 * one may be a video, and hands it back to the calling screen as the activity result. onCreate
 * reads the extras, binds the layout, fills the channel header (name, author, and a profile
 * picture fetched from Firebase Storage through Picasso) and wires the add-media and save buttons.
 * Add-media shows a limit notice, checks storage permission (or requests it and resumes in
 * onRequestPermissionsResult), then opens the system photo picker or an ACTION_OPEN_DOCUMENT
 * chooser. Picked Uris pass through handleMediaList or handlePickedIntent, which sort them into
 * four lists that refreshMediaAdapter shows with the video last. Save packs the lists, caption,
 * video paths and a timestamp into the result intent and finishes.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.CreatePostLayoutBinding;

import adapter.MediaItemAdapter;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.UriPathResolver;
import cc.seltavik.com.chefchili.utils.UserSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddChannelPost extends BaseNavigationActivity {
    /**
     * Created in bindLayout, so every step after bindLayout in onCreate, and every later callback,
     * can rely on it being set.
     */
    private CreatePostLayoutBinding binding;
    /**
     * The launching intent's extras; loadChannelData reads channel_name, is_first_post and
     * channel_profile_picture_path from it, so the activity expects to be started with extras.
     */
    private Bundle bundle;
    /**
     * Source path of the last video a branch looked at and a fresh temporary .mp4 in the cache
     * directory made for each accepted video; both go back to the caller as they stand.
     */
    private String videoInputPath, videoOutputPath;
    private MediaItemAdapter mediaAdapter;
    /**
     * Raw lists holding Uris (names hold Strings), null until the first pick. The three Uri lists
     * are filled in the same order per accepted item, so one index refers to the same item in
     * each; the delete handler and the video move in refreshMediaAdapter rely on that. For an
     * image mediaUris and encodedImageUris both hold the picked Uri; for a video mediaUris holds a
     * Uri parsed from the resolved file path while encodedImageUris keeps the picked Uri.
     */
    private ArrayList mediaNames, encodedImageUris, mediaUris;
    /**
     * Per item: for images the Uri of a copy re-saved through resolveImagePath, or the picked Uri
     * if that fails; for videos the picked Uri.
     */
    private ArrayList imagePaths;
    private int selectedIndex = 0;

    /**
     * Relative name appended to user_contribution/channel_media/ to locate the profile picture in
     * Firebase Storage.
     */
    private String channelProfilePicturePath;
    //Adapter
    private MediaItemAdapter.OnMediaDeleteListener deleteListener;
    /**
     * Set to true as soon as an item starts being checked, even if it is then rejected; set to
     * false when nothing was picked or a limit was exceeded.
     */
    private boolean mediaSelected = false;
    private String postTime;

    //Firebase Storage
    private StorageReference storageRef;
    private FirebaseStorage firebaseStorage;
    private String channelName, userName;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private boolean pendingUpload = false, mediaLoading = false;
    /**
     * Built once in loadChannelData and reused on every save; non-cancelable, so each exit path of
     * onSaveClicked and returnResultToCaller has to dismiss it.
     */
    private ProgressDialog uploadProgressDialog;
    /**
     * Read from the is_first_post extra; only when true does onBackPressed ask before leaving with
     * unsaved input.
     */
    private boolean isFirstPost = false;
    /**
     * Used only in createVideoOutputFile to put the current time into the temporary video file's
     * prefix.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    private boolean pickerLimitHit = false;

    // Photo picker limited to five items
    ActivityResultLauncher pickMediaLauncher =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(5), media -> {

                onMediaPicked((List) media);});

    /**
     * Fallback for devices without the photo picker. A single choice arrives in the intent's data
     * with no ClipData; several choices arrive as ClipData items. Each Uri gets a persistable read
     * grant so it stays readable after this result is handled.
     */
    private ActivityResultLauncher pickDocumentLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                            System.out.println ( "ActivityCommunity : Activity result : " + result.getResultCode());

                            // Any result other than RESULT_OK, such as cancel, changes nothing and
                            // keeps the earlier selection.
                            if (result.getResultCode() == RESULT_OK) {

                                Intent intent = result.getData();

                                if (intent != null) {

                                    // No ClipData means one item: handlePickedIntent checks it
                                    // alone. Otherwise every ClipData Uri is collected and checked
                                    // together, so the five-item and one-video limits apply.
                                    if (intent.getClipData () == null) {

                                        // The grant only succeeds because openMediaPicker asked
                                        // for FLAG_GRANT_PERSISTABLE_URI_PERMISSION on the chooser
                                        // intent.
                                        getContentResolver().takePersistableUriPermission(Uri.parse ( intent.getDataString()),
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        handlePickedIntent(intent);

                                    } else {

                                        // This local list shadows the field of the same name; it
                                        // only feeds handleMediaList, which replaces the field's
                                        // contents itself.
                                        List<Uri> mediaUris = new ArrayList<>();

                                        for (int i = 0; i < intent.getClipData ().getItemCount(); i++) {

                                            getContentResolver().takePersistableUriPermission(intent.getClipData ().getItemAt ( i ).getUri(),
                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                            mediaUris.add(intent.getClipData ().getItemAt ( i ).getUri() );
                                        }

                                        handleMediaList(mediaUris);

                                    }

                                } else {

                                    // RESULT_OK with no data intent is treated like an empty pick.
                                    AppUtils.showMessage(AddChannelPost.this, R.string.msg_have_not_picked_media);
                                    mediaSelected = false;
                                }

                            }

                        }
                    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar colour is set before super.onCreate, ahead of any layout being inflated.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.all_channel_tab_color));
        super.onCreate(savedInstanceState);

        // Order matters: readIntentExtras sets bundle and preferences, bindLayout creates binding,
        // loadChannelData needs all three, and setupListeners needs binding.
        readIntentExtras();
        bindLayout();
        loadChannelData();
        setupListeners();
    }

    private void bindLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_channel_post);
    }

    private void bindAddMediaClick() {

        binding.addMediaButton.setOnClickListener ( v -> onAddMediaClicked(v));
    }

    private void bindSendClick() {

        binding.saveButton.setOnClickListener ( v -> onSaveClicked(v));
    }

    private void setupListeners() {

        bindAddMediaClick();
        bindSendClick();
    }

    @Override
    public void onBackPressed() {

        if (isFirstPost) {

            // A caption of only spaces counts as empty, and mediaUris is null before the first
            // pick, hence the null check. With neither caption nor media the screen closes without
            // asking.
            if (!binding.captionEditText.getText().toString().trim().equalsIgnoreCase("") ||

                    (mediaUris != null && mediaUris.size() > 0)) {

                AlertDialog alertDialog;

                AlertDialog.Builder builder = new AlertDialog.Builder ( this );
                //Setting message manually and performing action on button click
                builder.setMessage ( getResources ().getString ( R.string.first_post_back_press_msg ) )
                        .setTitle ( getResources ().getString ( R.string.alert_title_channel_creation_in_progress ) )
                        .setCancelable ( false )
                        .setPositiveButton ( getResources ().getString ( R.string.quit_camel_case ), new DialogInterface.OnClickListener () {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.dismiss();
                                finish ();
                            }
                        } )
                        .setNegativeButton ( getResources ().getString (R.string.wait_camel_case) , new DialogInterface.OnClickListener () {
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.dismiss();
                            }
                        } );
                //Creating dialog box
                alertDialog = builder.create ();

                alertDialog.show ();

            } else {

                // First post but nothing entered: normal back handling.
                super.onBackPressed();
            }

        } else {

            super.onBackPressed();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

        // The toolbar title and back arrow are set on every resume, after the base class has run
        // its own onResume.
        setUpActionBar(getResources ().getString ( R.string.create_post_text ), true, null, binding.toolbar);
    }

    @Override
    protected void onPause() {

        super.onPause();

        // mediaAdapter is null until the first pick reaches refreshMediaAdapter, so pauseAdapter
        // checks it first.
        pauseAdapter();
    }

    private void readIntentExtras() {

        bundle = getIntent().getExtras();
        preferences = getPrefs ( this );
        preferencesEditor = preferences.edit ();

        // Logs the screen view once per creation, together with reading extras and preferences.
        AnalyticsTracker.getInstance ( this ).logScreen ( "Add Channel post page" );
    }

    private void loadChannelData() {

        // The banner is only set up for users who are not ad-free; a failure there is printed so
        // the rest of the header still loads.
        if (GlobalApplication.isAdFree ( preferences ) == false) {

            try {
                setUpAdBanner ();
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }

        // A missing channel_name shows as empty text; the profile picture path has no default and
        // is null when absent.
        channelName = bundle.getString ( "channel_name", "" );
        userName = UserSession.getUserName ( this );
        isFirstPost = bundle.getBoolean ( "is_first_post", false );

        channelProfilePicturePath = bundle.getString ( "channel_profile_picture_path" );

        binding.channelNameText.setText ( channelName );
        binding.userNameText.setText ( getResources ().getString ( R.string.text_by_small_case ) + " " + userName );

        // Built here rather than on save so onSaveClicked can just show it.
        uploadProgressDialog = new ProgressDialog ( AddChannelPost.this );
        uploadProgressDialog.setCancelable ( false );
        // The custom progress layout is only used when AppUtils reports scoped storage; otherwise
        // the plain dialog shows the uploading message.
        if (AppUtils.isScopedStorage()) {
            uploadProgressDialog.setContentView ( R.layout.post_upload_progress_bar );
        }
        uploadProgressDialog.setMessage ( getResources ().getString ( R.string.uploading_post ) );

        firebaseStorage = GlobalApplication.getFirebaseStorage ();
        storageRef = firebaseStorage.getReference ();

        // The download URL request is asynchronous: success passes the Uri to loadProfileImage,
        // failure goes to logDownloadError. The surrounding try only catches errors thrown while
        // starting the request.
        StorageReference profilePictureRef = storageRef.child ( "user_contribution/channel_media/" + channelProfilePicturePath );

        try {

            profilePictureRef.getDownloadUrl ().addOnSuccessListener ( v -> loadProfileImage ( v ) ).addOnFailureListener ( e -> logDownloadError ( e ) );
        } catch (Exception e) {

            e.printStackTrace ();
        }
    }

    /**
     * Shows the media limit notice before any permission check; only OK continues, through
     * onMediaPermissionConfirmed.
     */
    private void onAddMediaClicked(View v) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddChannelPost.this);
        alertDialog.setMessage ( R.string.media_fetch_limit_dialog);
        alertDialog.setTitle ( R.string.alert_title );
        alertDialog.setCancelable ( false );

        alertDialog.setPositiveButton ( R.string.ok_all_caps, (dialogInterface, i) -> onMediaPermissionConfirmed(dialogInterface, i) );
        alertDialog.setNegativeButton ( R.string.cancel_title_case, (dialogInterface, i) -> dismissDialog(dialogInterface, i) );

        alertDialog.show();
    }

    /**
     * With the system photo picker available, one request covers images and videos and caps the
     * pick at five. Otherwise an ACTION_OPEN_DOCUMENT chooser is used, which has no count cap of
     * its own, so the five-item limit there comes only from handleMediaList.
     */
    private void openMediaPicker(boolean selectMultiple) {

        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {

            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build());
        } else {

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType ( "*/*" );
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String [] {"image/*", "video/*"});
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Without this flag the takePersistableUriPermission calls in pickDocumentLauncher
            // would be refused.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            pickDocumentLauncher.launch(intent);
        }
    }

    // Shows the emptied lists in place of any earlier selection
    private void clearMediaState(boolean reset) {

        // On the first pick there is no adapter to clear. Callers have just replaced the lists
        // with new empty ones, so the refresh binds an empty adapter and the old items disappear
        // from the screen.
        if (reset && mediaAdapter != null) {

            refreshMediaAdapter();
        }
    }

    /**
     * Entry point for the photo picker result: an empty list means the picker was dismissed
     * without a choice.
     */
    private void onMediaPicked(List media) {

        if (!media.isEmpty()) {

            System.out.println ( "VideoPicker: Selected URI: " + media );

            for (int i = 0; i < media.size(); i++) {

                // Takes a persistable read grant for each picked Uri before any of them is
                // checked.
                getContentResolver().takePersistableUriPermission((Uri) media.get(i),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            handleMediaList(media);

        } else {

            System.out.println ( "VideoPicker: No media selected" );
            AppUtils.showMessage(this, R.string.msg_have_not_picked_media);
            mediaSelected = false;
        }
    }

    /**
     * Works in two passes. The first only counts videos; the second, run only when the limits
     * pass, rebuilds all four lists from scratch. Example: four images and two videos give
     * videoCount 2, so the video limit message shows and the previous selection stays untouched.
     * Six items, possible only through the document chooser, are refused before counting.
     */
    private void handleMediaList(List mediaList) {

        if (mediaList.size() <= 5) {

            System.out.println ( "AddChannelPostOutput : MM : 0" );
            System.out.println ( "AddChannelPostOutput : MM : 1 : Media Count : " + mediaList.size() );

            int videoCount = 0;

            for (Uri uri : (List<Uri>) mediaList) {

                // For Downloads, photo picker and Photos Uris the type is judged from the display
                // name by building a path of external storage root, /Download/ and the name
                // (clip.mp4 gives root/Download/clip.mp4) and passing it to isVideoFile; other
                // Uris are judged by isVideoUri.
                if ( AppUtils.isDownloadsUri ( uri ) ||
                        uri.toString ().contains( "com.android.providers.media.photopicker" ) ||
                        uri.toString ().contains( "com.google.android.apps.photos.contentprovider" ) ) {

                    String mediaName = getDisplayName(uri);

                    if ( AppUtils.isVideoFile ( Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName ) ) {

                        videoCount++;
                    }

                } else if ( AppUtils.isVideoUri ( uri ) ) {

                    videoCount++;
                }
            }

            System.out.println ( "AddChannelPostOutput : MM : 2 : Video Count : " + videoCount );

            // The lists are only replaced once both limits pass, so a refused selection keeps what
            // was shown before.
            if (videoCount <= 1) {

                mediaNames = new ArrayList ();
                pickerLimitHit = false;
                imagePaths = new ArrayList ();
                encodedImageUris = new ArrayList ();
                mediaUris = new ArrayList ();

                clearMediaState(true);

                if (!mediaList.isEmpty()) {

                    System.out.println ( "AddChannelPostOutput : MM : 3 : clip data not null" );

                    int size = mediaList.size();
                    // Every accepted item ends its branch with continue, so reaching the end of
                    // the loop body means the item was dropped, and the flag is set. Branches that
                    // show their own message before continue, or swallow an exception and
                    // continue, never set it.
                    boolean hasUnsupportedMedia = false;

                    for (int i = 0; i < size; i++) {

                        Uri mediaUri = (Uri) mediaList.get(i);
                        String mediaName = getDisplayName(mediaUri);
                        // The same Download-based path the first pass built; for non-Downloads
                        // Uris it is used only to judge the type from the name.
                        String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;

                        System.out.println ( "AddChannelPostOutput : MM : 4 : MediaUri : " + mediaUri );
                        System.out.println ( "AddChannelPostOutput : MM : 5 : MediaPath : " + mediaPath );

                        mediaSelected = true;

                        // Branches: Downloads Uris are judged by name; other video Uris go through
                        // UriPathResolver; other providers, except the photo picker and Photos,
                        // are treated as images, with Drive refused; photo picker and Photos Uris
                        // are judged by name as video or image.
                        if ( AppUtils.isDownloadsUri ( mediaUri ) == true ) {

                            System.out.println ( "AddChannelPostOutput : MM : 6 : Download Directory" );

                            if ( AppUtils.isImageFile( mediaPath ) == true ) {

                                System.out.println ( "AddChannelPostOutput : MM : 7 : isImage" );

                                // Only images that AppUtils does not report as corrupted are kept;
                                // a corrupted one falls through and sets hasUnsupportedMedia.
                                if (AppUtils.isImageCorrupted ( this, mediaUri ) == false) {

                                    mediaNames.add ( mediaName );
                                    encodedImageUris.add ( mediaUri );
                                    mediaUris.add ( mediaUri );

                                    try {

                                        // resolveImagePath can return null; Uri.parse then throws,
                                        // which lands in the catch below and keeps the picked Uri
                                        // instead.
                                        imagePaths.add(Uri.parse(resolveImagePath(this, mediaUri)));

                                    } catch (Exception e) {

                                        System.out.println("getImageUrlWithAuthority exception:" + e);
                                        imagePaths.add(mediaUri);
                                    }
                                    continue;
                                }

                            } else {

                                // A Downloads item that is neither an image nor a video by name
                                // gets its own message and is skipped without setting the flag.
                                if ( AppUtils.isVideoFile ( mediaPath ) == false ) {

                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    continue;
                                }

                                System.out.println ( "AddChannelPostOutput : MM : 8 : isVideo" );

                                try {

                                    // Stored before the support check, so videoInputPath keeps
                                    // this path even if the video is then dropped.
                                    videoInputPath = mediaPath;

                                    if ( AppUtils.isVideoSupported ( this, mediaPath ) == true ) {

                                        if (videoInputPath != null) {

                                            mediaNames.add ( mediaName );
                                            // Each accepted video gets a new temporary output
                                            // file; with at most one video allowed there is at
                                            // most one per pick.
                                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                            // mediaUris gets the file path as a Uri, not the
                                            // content Uri, so for videos mediaUris and
                                            // encodedImageUris differ at the same index.
                                            mediaUris.add ( Uri.parse(videoInputPath) );
                                            encodedImageUris.add ( mediaUri );
                                            imagePaths.add(mediaUri);
                                            continue;
                                        }

                                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                        continue;
                                    }

                                } catch (NumberFormatException e) {

                                    e.printStackTrace();
                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    continue;
                                }
                            }

                        } else {

                            System.out.println ( "AddChannelPostOutput : MM : 9 : Not from downloads" );

                            if ( AppUtils.isVideoUri ( mediaUri ) == true ) {

                                System.out.println ( "AddChannelPostOutput : MM : 10 : isVideo" );

                                try {

                                    // The path comes from UriPathResolver rather than the Download
                                    // directory, since this Uri is not under Downloads.
                                    videoInputPath = "";
                                    videoInputPath = UriPathResolver.getPath( this, mediaUri );

                                    if ( AppUtils.isVideoSupported ( this, videoInputPath ) == true ) {

                                        if (videoInputPath != null) {

                                            mediaNames.add ( mediaName );
                                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                            mediaUris.add ( Uri.parse(videoInputPath) );
                                            encodedImageUris.add ( mediaUri );
                                            imagePaths.add(mediaUri);
                                            continue;
                                        }

                                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                        continue;
                                    }

                                } catch (NumberFormatException | URISyntaxException e) {

                                    e.printStackTrace();
                                    continue;
                                }

                            } else if ( !mediaUri.toString ().contains( "com.android.providers.media.photopicker" ) &&
                                    !mediaUri.toString ().contains( "com.google.android.apps.photos.contentprovider" ) ) {

                                if ( mediaUri.toString ().contains( "com.google.android.apps.docs.storage" ) ) {

                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    continue;
                                }

                                System.out.println ( "AddChannelPostOutput : MM : 11 : Others" );

                                if (AppUtils.isImageCorrupted ( this, mediaUri ) == false) {

                                    mediaNames.add ( mediaName );
                                    encodedImageUris.add ( mediaUri );
                                    mediaUris.add ( mediaUri );

                                    try {

                                        imagePaths.add(Uri.parse(resolveImagePath(this, mediaUri)));

                                    } catch (Exception e) {

                                        System.out.println("getImageUrlWithAuthority exception:" + e);
                                        imagePaths.add(mediaUri);
                                    }
                                    continue;
                                }

                            } else if ( AppUtils.isVideoFile ( mediaPath ) == true ) {

                                System.out.println ( "AddChannelPostOutput : MM : 12 : isVideo" );

                                try {

                                    videoInputPath = UriPathResolver.getPath( this, mediaUri );

                                    if ( AppUtils.isVideoSupported ( this, videoInputPath ) == true ) {

                                        if (videoInputPath != null) {

                                            mediaNames.add ( mediaName );
                                            videoOutputPath = createVideoOutputFile().getAbsolutePath();
                                            encodedImageUris.add ( mediaUri );
                                            mediaUris.add ( Uri.parse(videoInputPath) );
                                            imagePaths.add(mediaUri);
                                            // This branch rebuilds the adapter straight away; the
                                            // rebuild after the loop redraws it again with the
                                            // full set.
                                            refreshMediaAdapter();
                                            continue;
                                        }

                                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                        continue;
                                    }

                                } catch (NumberFormatException | URISyntaxException e) {

                                    e.printStackTrace();
                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    continue;
                                }

                            } else {

                                // The last branch keeps only photo picker and Photos items whose
                                // name looks like an image; others get a message and are skipped
                                // without the flag.
                                if ( AppUtils.isImageFile( mediaPath ) == false ) {

                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                    continue;
                                }

                                System.out.println ( "AddChannelPostOutput : MM : 13 : isImage" );

                                if (AppUtils.isImageCorrupted ( this, mediaUri ) == false) {

                                    System.out.println ( "AddChannelPostOutput : not : isImageCorrupted" );

                                    mediaNames.add ( mediaName );
                                    encodedImageUris.add ( mediaUri );
                                    mediaUris.add ( mediaUri );

                                    try {

                                        imagePaths.add(Uri.parse(resolveImagePath(this, mediaUri)));

                                    } catch (Exception e) {

                                        System.out.println("getImageUrlWithAuthority exception:" + e);
                                        imagePaths.add(mediaUri);
                                    }
                                    continue;
                                }

                                System.out.println ( "AddChannelPostOutput : isImageCorrupted" );
                            }
                        }

                        hasUnsupportedMedia = true;
                    }

                    // One combined message for all silently dropped items, shown after the loop
                    // rather than once per item.
                    if (hasUnsupportedMedia) {

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    }

                    // The adapter is built only if at least one item survived. An all-rejected
                    // selection leaves the lists empty, shown by the adapter cleared earlier.
                    if (imagePaths != null && imagePaths.size() > 0) {

                        refreshMediaAdapter();
                        selectedIndex = 0;
                    }
                }

            } else {

                AppUtils.showMessage(this, R.string.video_select_limit_exceed_msg);
                mediaSelected = false;
            }

        } else {

            AppUtils.showMessage(this, R.string.msg_cannot_select_more_than_five_media);
        }
    }

    /**
     * Checks a single document-chooser pick with the same rules as handleMediaList, but each
     * branch shows its own error and rebuilds the adapter itself. The lists are cleared before the
     * check, so a refused item leaves an empty selection.
     */
    private void handlePickedIntent(Intent data) {

        if (data != null) {

            mediaNames = new ArrayList ();
            encodedImageUris = new ArrayList ();
            mediaUris = new ArrayList ();
            imagePaths = new ArrayList ();

            System.out.println ( "AddChannelPostOutput : SM : 0" );

            clearMediaState(true);

            // Built from the data string; later branches use data.getData(), which is the same
            // Uri.
            Uri mediaUri = Uri.parse(data.getDataString());
            String mediaName = getDisplayName(mediaUri);

            System.out.println ( "AddChannelPostOutput : SM : 1 : mediaUri : " + mediaUri );
            System.out.println ( "AddChannelPostOutput : SM : length : mediaUri : " + mediaUri.getPath().getBytes () );

            mediaSelected = true;

            // Downloads item: the type is judged from the display name placed under the public
            // Download directory.
            if (AppUtils.isDownloadsUri ( mediaUri ) == true) {

                String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;

                System.out.println ( "AddChannelPostOutput : SM : 2 : mediaPath : " + mediaPath );

                if ( AppUtils.isImageFile( mediaPath ) == true ) {

                    System.out.println ( "AddChannelPostOutput : SM : 3 : isImage" );

                    if (AppUtils.isImageCorrupted ( this, mediaUri ) == true) {

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                    } else {

                        mediaNames.add ( mediaName );
                        encodedImageUris.add ( mediaUri );

                        mediaUris.add ( mediaUri );

                        try {

                            // Same fallback as in handleMediaList: a null or failing
                            // resolveImagePath leaves the picked Uri in imagePaths.
                            imagePaths.add(Uri.parse(resolveImagePath(this, data.getData())));

                        } catch (Exception e) {

                            System.out.println("getImageUrlWithAuthority exception:" + e);

                            imagePaths.add(data.getData());

                        }

                        refreshMediaAdapter();
                    }

                } else if (AppUtils.isVideoFile ( mediaPath ) == true) {

                    System.out.println ( "AddChannelPostOutput : SM : 4 : isVideo" );

                    try {

                        System.out.println ( "AddChannelPost : Single : video file check : 1" );

                        // videoInputPath is set to the Download-based path before the support
                        // check and keeps it if the check fails.
                        videoInputPath = mediaPath;

                        if ( AppUtils.isVideoSupported ( this, videoInputPath ) == true) {

                            if (videoInputPath != null) {

                                mediaNames.add ( mediaName );

                                // A new temporary .mp4 output file is created for this accepted
                                // video.
                                videoOutputPath = createVideoOutputFile().getAbsolutePath();

                                encodedImageUris.add ( mediaUri );
                                mediaUris.add (Uri.parse(videoInputPath));
                                imagePaths.add(data.getData());
                                refreshMediaAdapter();

                            } else {

                                AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                            }

                        } else {

                            AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                        }

                    } catch (NumberFormatException e) {

                        e.printStackTrace ();

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                    }
                } else {

                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                }

            } else {

                // Non-Downloads video Uris have their file path worked out by UriPathResolver.
                if ( AppUtils.isVideoUri ( mediaUri ) == true ) {

                    System.out.println ( "AddChannelPostOutput : SM 5 : video from Url" );

                    try {
                        System.out.println ( "AddChannelPost : Single : video file check : 2" );

                        videoInputPath = UriPathResolver.getPath( this, data.getData() );

                        if ( AppUtils.isVideoSupported ( this, videoInputPath ) == true ) {

                            if (videoInputPath != null) {

                                mediaNames.add ( mediaName );

                                videoOutputPath = createVideoOutputFile().getAbsolutePath();

                                encodedImageUris.add ( mediaUri );

                                mediaUris.add ( Uri.parse(videoInputPath) );

                                imagePaths.add(data.getData());

                                refreshMediaAdapter();

                            } else {

                                AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                            }

                        } else {

                            AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                        }

                    } catch (NumberFormatException | URISyntaxException e) {

                        e.printStackTrace();

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                    }

                } else if ( mediaUri.toString ().contains( "com.android.providers.media.photopicker" ) ||
                        mediaUri.toString ().contains( "com.google.android.apps.photos.contentprovider" ) ) {//Device support for new media picker

                    String mediaPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + mediaName;

                    if ( AppUtils.isVideoFile ( mediaPath ) == true ) {

                        System.out.println ( "AddChannelPostOutput : SM : 6 : isVideo" );

                        try {
                            System.out.println ( "AddChannelPost : Single : video file check : 3" );

                            videoInputPath = UriPathResolver.getPath( this, data.getData() );

                            if ( AppUtils.isVideoSupported ( this, videoInputPath ) == true ) {

                                if (videoInputPath != null) {

                                    mediaNames.add ( mediaName );

                                    videoOutputPath = createVideoOutputFile().getAbsolutePath();

                                    encodedImageUris.add ( mediaUri );

                                    mediaUris.add ( Uri.parse(videoInputPath) );

                                    imagePaths.add(data.getData());

                                    refreshMediaAdapter();

                                } else {

                                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                                }

                            } else {

                                AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                            }

                        } catch (NumberFormatException | URISyntaxException e) {

                            e.printStackTrace();

                            AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                        }

                    }

                    else if (AppUtils.isImageFile( mediaPath ) == true ) {
                        System.out.println ( "AddChannelPostOutput : SM : 7 : isImage" );

                        if (AppUtils.isImageCorrupted ( this, mediaUri ) == true) {

                            AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                        } else {

                            mediaNames.add ( mediaName );
                            encodedImageUris.add ( mediaUri );

                            mediaUris.add ( mediaUri );

                            try {

                                imagePaths.add(Uri.parse(resolveImagePath(this, data.getData())));

                            } catch (Exception e) {

                                System.out.println("getImageUrlWithAuthority exception:" + e);

                                imagePaths.add(data.getData());

                            }

                            refreshMediaAdapter();
                        }

                    }

                    else {

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                    }
                }

                // Google Drive media is not supported
                else if ( mediaUri.toString ().contains( "com.google.android.apps.docs.storage" ) ) {

                    AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));
                }
                else{

                    // Any other provider is treated as an image and kept unless AppUtils reports
                    // it as corrupted.
                    if (AppUtils.isImageCorrupted ( this, mediaUri ) == true) {

                        AppUtils.showErrorMessage(this, getResources().getString(R.string.msg_unsupported_media_format));

                    } else {

                        mediaNames.add ( mediaName );
                        encodedImageUris.add ( mediaUri );

                        mediaUris.add ( mediaUri );

                        try {

                            imagePaths.add(Uri.parse(resolveImagePath(this, data.getData())));

                        } catch (Exception e) {

                            System.out.println("getImageUrlWithAuthority exception:" + e);

                            imagePaths.add(data.getData());

                        }

                        refreshMediaAdapter();
                    }

                }
            }

        }
    }

    /**
     * Returns a string Uri for an image to store in imagePaths. Uris without an authority, and
     * opening failures (FileNotFoundException) or path failures (URISyntaxException), give null.
     * If the file decodes, a copy is saved through saveBitmapToUri and that copy's Uri is
     * returned; if it doesn't decode, or the save gives an empty Uri, the original Uri is
     * returned.
     */
    private static String resolveImagePath(Context context, Uri uri) {

        String mediaPath = null;
        InputStream iStream = null;

        if(uri.getAuthority() != null) {

            try {

                System.out.println("File Uri Uri : " + uri);
                // Opening the stream throws FileNotFoundException for an unreadable Uri, which
                // ends the method with null; the stream itself is only closed in the finally
                // block.
                iStream = context.getContentResolver().openInputStream(uri);

                // decodeFile returns null when the resolved path cannot be decoded, which leads to
                // the original-Uri branch.
                Bitmap bitmap = BitmapFactory.decodeFile(UriPathResolver.getPath(context, uri));

                if(bitmap != null
                        && !bitmap.toString().equalsIgnoreCase(""))
                {
                    Uri imageUri = saveBitmapToUri(context, bitmap);

                    if(imageUri == null || imageUri.toString().equalsIgnoreCase("")){

                        mediaPath = String.valueOf(uri);
                    } else{

                        mediaPath = String.valueOf(imageUri);
                    }
                } else{

                    mediaPath = String.valueOf(uri);
                }

            } catch (FileNotFoundException | URISyntaxException e) {

                e.printStackTrace();

            } finally {

                if (iStream != null) {

                    try {
                        iStream.close ();
                    } catch (IOException e) {

                        e.printStackTrace ();
                    }

                }
            }
        }

        return mediaPath;
    }

    /**
     * Inserts the bitmap into MediaStore Images with a title of Title plus the current
     * milliseconds and returns the Uri of the new entry. insertImage returns null on failure,
     * Uri.parse(null) then throws NullPointerException, which is caught, and the method returns
     * Uri.parse(""), which resolveImagePath treats as failure.
     */
    private static Uri saveBitmapToUri(Context context, Bitmap inImage) {

        System.out.println("File Uri Uri : inImage : " + inImage);

        Uri uri = null;

        try {
            if (!inImage.toString().equalsIgnoreCase("")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                System.out.println("File Uri Uri : inImage : inside : " + inImage);

                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage, "Title" + System.currentTimeMillis(), null);
                System.out.println("File Uri Uri : inImage : path : " + path);
                uri = Uri.parse(path);

            }
        } catch (NullPointerException e) {

            e.printStackTrace();
        }

        // Never returns null: failure is signalled by an empty Uri instead.
        if (uri == null) {
            uri = Uri.parse("");
        }

        return uri;
    }

    /**
     * Reads the _data column of the first row the query returns; gives null when the query yields
     * no cursor or no rows. The cursor is closed in finally on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if(cursor != null && cursor.moveToFirst()){
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Rebuilds the delete listener and a new adapter on every call, after moving the video, if
     * any, to the end of each list.
     */
    private void refreshMediaAdapter() {

        deleteListener = new MediaItemAdapter.OnMediaDeleteListener() {
            @Override
            public void onDeleteClicked(View view, int position, Uri mArrayUri) {

                AlertDialog alertDialog;

                AlertDialog.Builder builder = new AlertDialog.Builder ( AddChannelPost.this );
                //Setting message manually and performing action on button click
                builder.setMessage ( getResources ().getString ( R.string.media_delete_dialog ) )
                        .setTitle ( getResources ().getString ( R.string.alert_title ) )
                        .setCancelable ( false )
                        .setPositiveButton (getResources().getString(R.string.delete_text), new DialogInterface.OnClickListener () {
                            public void onClick(DialogInterface dialog, int id) {
                                // position indexes all lists alike; removing the same index from
                                // the three Uri lists and the names keeps them aligned, and the
                                // rebuild shows the shorter lists.
                                encodedImageUris.remove(position);

                                mediaUris.remove(position);
                                imagePaths.remove(position);

                                if (mediaNames != null){

                                    mediaNames.remove(position);
                                }
                                refreshMediaAdapter();
                            }
                        } )

                        .setNegativeButton (getResources().getString( R.string.cancel_title_case) , new DialogInterface.OnClickListener () {
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.dismiss();
                            }
                        } );
                //Creating dialog box
                alertDialog = builder.create ();

                alertDialog.show ();

            }
        };

        // The loop keeps the last video Uri found in mediaUris; since at most one video is
        // accepted per pick, there is at most one to move.
        Uri videoUri = null;
        String videoMediaName = null;

        // Keep the video item at the end of the lists.

        for (int i = 0; i < mediaUris.size (); i++) {

            if (AppUtils.isVideoUri((Uri) mediaUris.get(i))) {

                videoUri = (Uri) mediaUris.get(i);
            }
        }

        // The item at the video's index is moved to the end of mediaUris, encodedImageUris and
        // imagePaths alike. Example: [image, video, image] has videoIndex 1 and becomes [image,
        // image, video] in all three.
        if(videoUri != null){

            //For Uri
            int videoIndex = mediaUris.indexOf(videoUri);
            mediaUris.remove(videoIndex);
            mediaUris.add(videoUri);

            //For Encoded Uri
            videoUri = (Uri) encodedImageUris.get(videoIndex);
            encodedImageUris.remove(videoIndex);
            encodedImageUris.add(videoUri);

            //For Paths
            videoUri = (Uri) imagePaths.get(videoIndex);
            imagePaths.remove(videoIndex);
            imagePaths.add(videoUri);
        }


        // Names are moved separately, by matching extensions case-insensitively (clip.MP4
        // lowercases to match .mp4) and path markers case-sensitively. The names stay aligned with
        // the Uris when both checks pick the same item.
        for (int i = 0; i < mediaNames.size(); i++) {

            if (((String) mediaNames.get(i)).toString().toLowerCase().contains(".mp4") ||
                    ((String) mediaNames.get(i)).toString().contains("video/media")||
                    ((String) mediaNames.get(i)).toString().contains("document/video") ||
                    ((String) mediaNames.get(i)).toString().contains("Camera/video") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".mov") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".3gp") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".mkv") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".webm") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".avi") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".divx") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".f4v") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".flv") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".mpeg") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".vob") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".wmv") ||
                    ((String) mediaNames.get(i)).toString().toLowerCase().contains(".xvid")) {

                videoMediaName = (String) mediaNames.get(i);

            }

        }

        if(videoMediaName != null){

            int videoNameIndex = mediaNames.indexOf(videoMediaName);
            mediaNames.remove(videoNameIndex);
            mediaNames.add(videoMediaName);
        }

        // A fresh adapter replaces the old one, reading the names and the reordered mediaUris.
        mediaAdapter = new MediaItemAdapter( mediaNames, null, mediaUris,  null, deleteListener, true, this, false);

        binding.mediaList.setAdapter(mediaAdapter);

        mediaAdapter.refreshMedia();
    }

    /**
     * The progress dialog is shown first and dismissed on each branch that does not finish the
     * activity.
     */
    private void onSaveClicked(View view) {

        hideKeyboard();

        uploadProgressDialog.show();

        if (AppUtils.isNetworkAvailable(AddChannelPost.this, true)) {

            // Only encodedImageUris is checked for emptiness (it is null until the first pick). The
            // caption alone is not enough to post.
            if (encodedImageUris != null && encodedImageUris.size () > 0) {

                // Milliseconds since the epoch as a string, sent back as post_time.
                postTime = String.valueOf(System.currentTimeMillis());
                returnResultToCaller();
                AnalyticsTracker.getInstance ( this ).logScreen ( "Add Channel post page saved" );

            } else {
                if(uploadProgressDialog.isShowing()){
                    uploadProgressDialog.dismiss();
                }
                AppUtils.showMessage(AddChannelPost.this, R.string.please_select_media_files_for_post_msg);
            }
        } else {
            if(uploadProgressDialog.isShowing()){
                uploadProgressDialog.dismiss();
            }
        }
    }

    /**
     * Cleans the three Uri lists through AppUtils.cleanUriList and puts them, the caption, the
     * video paths and post_time into the result intent. The caller must read them under these
     * keys: imagesEncodedList, mArrayUri, imagesPathList, post_time, videoInputPath,
     * videoOutputPath, caption.
     */
    private void returnResultToCaller() {

        Intent data = new Intent();

        mediaUris = AppUtils.cleanUriList ( mediaUris );

        encodedImageUris = AppUtils.cleanUriList ( encodedImageUris );

        imagePaths = AppUtils.cleanUriList ( imagePaths );

        data.putExtra ( "imagesEncodedList", encodedImageUris );
        data.putExtra ( "mArrayUri", mediaUris );
        data.putExtra("imagesPathList", imagePaths);
        data.putExtra ( "post_time", postTime );

        // These hold whatever the last video branch stored, and stay null if no video branch ever
        // ran.
        data.putExtra ( "videoInputPath", videoInputPath );
        data.putExtra ( "videoOutputPath", videoOutputPath );
        data.putExtra("caption", binding.captionEditText.getText().toString());

        System.out.println("Passed Data through intent : Edit Post Activity");

        System.out.println("Passed Data through intent : videoInputPath : " + videoInputPath);
        System.out.println("Passed Data through intent : videoOutputPath : " + videoOutputPath);

        for (Uri mArrUri : (ArrayList<Uri>) mediaUris) {
            System.out.println ( "Passed Data through intent : mArrayUri : " + mArrUri.toString () );
        }

        for (Uri imgPaths : (ArrayList<Uri>) imagePaths) {
            System.out.println("Passed Data through intent : imagesPathList : " + imgPaths.toString());
        }
        for (Uri imgUris : (ArrayList<Uri>) encodedImageUris) {
            System.out.println ( "Passed Data through intent : imagesEncodedList : " + imgUris.toString () );
        }

        // The result is set before finish so it is delivered to the caller.
        setResult ( RESULT_OK, data );

        if(uploadProgressDialog.isShowing()){
            uploadProgressDialog.dismiss();
        }

        finish ();
    }

    private void loadProfileImage (Uri uri) {

        // If the download URL cannot be loaded, the channel_profile_icon drawable is shown
        // instead.
        Picasso.get()
                .load(uri)
                .error(R.drawable.channel_profile_icon)
                .into(binding.channelProfileImage);
    }

    private static void logDownloadError (Exception exception) {

        System.out.println ( "Channels : Image file download fail : " + exception.toString () );
        exception.printStackTrace ();
    }

    /**
     * Permission codes 1 and 2 from AppUtils open the picker; any other code requests storage
     * permission with request code 3257, which onRequestPermissionsResult matches.
     */
    private void onMediaPermissionConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        int permissionCode = AppUtils.getStoragePermissionStatus(this);

        if (permissionCode == 1 || permissionCode == 2) {

            openMediaPicker(permissionCode == 2);

        } else {

            AppUtils.requestStoragePermission(this, 3257);
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public String getDisplayName(Uri uri) {

        String result = null;

        if (uri.getScheme().equals("content")) {

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {

                try {

                    if (cursor.moveToFirst()) {

                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }

                } finally {

                    // The cursor is closed in finally whether or not a row was found.
                    cursor.close();
                }

            }
        }

        if (result == null) {

            result = uri.getPath();

            int cut = result.lastIndexOf('/');

            if (cut != -1) {

                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    private void hideKeyboard() {

        // Only a focused view has a window token to hide the keyboard from; with none focused
        // nothing happens.
        View view = this.getCurrentFocus();

        if(view != null){

            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void pauseAdapter() {

        if (mediaAdapter != null) {

            mediaAdapter.pause();
        }
    }

    /**
     * Uses the app's external cache when external storage is mounted, otherwise the internal
     * cache, and creates the directory if it is missing.
     */
    private File getCacheDirectory() {

        boolean isMountedCheck = Environment.getExternalStorageState ().equals (Environment.MEDIA_MOUNTED);

        File mediaStorageDir;
        if(isMountedCheck){
            mediaStorageDir = new File(this.getExternalCacheDir().getAbsolutePath());
        } else {
            mediaStorageDir = this.getCacheDir();
        }

        if (mediaStorageDir != null && !mediaStorageDir.exists() ) {

            mediaStorageDir.mkdirs();
        }

        return mediaStorageDir;

    }

    /**
     * createTempFile adds random characters between the VID_ and timestamp prefix and the .mp4
     * suffix, so two calls in the same second still get different files. Returns null if the file
     * cannot be created.
     */
    private File createVideoOutputFile() {

        File videoFile = null;

        try {

            videoFile = File.createTempFile("VID_" + dateFormat.format(new Date()) + "_", ".mp4", getCacheDirectory());
        } catch (IOException e) {

            e.printStackTrace();
        }

        System.out.println("AddChannelPostOutput : getOutputVideoPath : file : " + videoFile);

        return videoFile;
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the 3257 request started by onMediaPermissionConfirmed is handled here.
        if (requestCode == 3257) {

            int permissionCode = AppUtils.getPermissionStatus(grantResults);

            // The same codes 1 and 2 as in onMediaPermissionConfirmed open the picker, here worked
            // out from the grant results.
            if (permissionCode == 1 ||
                    permissionCode == 2) {

                openMediaPicker(permissionCode == 2);
            } else {

                // On a denial the explanation dialog is shown only under scoped storage, with the
                // storage_permission_deny_count preference key, the storage message and icon.
                if (AppUtils.isScopedStorage()) {

                    AppUtils.showPermissionDeniedDialog(this, "storage_permission_deny_count", R.string.permission_storage_msg, R.drawable.icn_storage_icon);
                }

            }
        }
    }
}
