package cc.seltavik.com.chefchili.services;

import android.content.Context;
import android.content.Intent;
import android.app.Service;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.UploadListener;
import model.RecipeUpload;

/**
 * Sends recipe contributions for review. For each contribution the chosen video is first copied
 * to the contribution's video file (no re-encoding is done), then the photo and the video go to
 * Storage under {@code user_contribution/recipe_media/<userId>_<timestamp>.jpg|.mp4}, and the
 * recipe itself becomes a new document of the Firestore collection {@code user_contribution}
 * (its fields, with imagePath and videoPath holding the Storage paths). Start it with
 * {@link #startUpload}; the work runs on a background thread and the service stops itself after
 * it; the listener hears every step on the main thread.
 */
public class UploadContributionToFirebaseService extends Service {

    /**
     * Hold only the latest startUpload's values. Each command takes what is there when
     * onStartCommand runs, so a second startUpload before that replaces the first's data.
     */
    private static ArrayList<RecipeUpload> recipes;
    private static byte[] imageBytes;
    private static UploadListener listener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so commands run one after another in arrival order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Queues the upload. The intent may carry the chosen video as "videoInputPathUri" (a Uri, or
     * its text) or as a file path in "videoInputPath"; a contribution's video is sent only when
     * the contribution has a video file ({@link RecipeUpload#getVideoPath()}).
     *
     * @param image the photo as JPEG bytes, or null to send the contribution's image file
     */
    public static void startUpload(Context context, Intent intent, ArrayList<RecipeUpload> recipeList, byte[] image,
                                   UploadListener mListener) {
        recipes = recipeList;
        imageBytes = image;
        listener = mListener;
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<RecipeUpload> uploads = recipes;
        byte[] image = imageBytes;
        UploadListener current = listener;
        worker.execute(() -> {
            handleWork(intent, uploads, image, current);
            // Stopping with startId ends the service only if no later command has arrived, so
            // queued work keeps it alive.
            mainHandler.post(() -> stopSelf(startId));
        });
        // Not restarted after the process is killed; an unfinished upload is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void handleWork(Intent intent, ArrayList<RecipeUpload> uploads, byte[] image, UploadListener current) {
        Uri videoSource = videoSource(intent);
        try {
            // A null list or the first failing contribution ends the loop. Earlier contributions
            // stay sent, later ones are not sent, and the listener hears one failure.
            for (RecipeUpload recipe : uploads) {
                upload(recipe, image, videoSource, current);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // post skips the call when the listener is null, so these lambdas never run on a null
            // listener.
            post(current, () -> current.onUploadFailure(e));
            return;
        }
        post(current, () -> current.onUploadFinished());
    }

    private void upload(RecipeUpload recipe, byte[] image, Uri videoSource, UploadListener current) throws Exception {
        // A video is sent only when there is both a chosen source and a target file path.
        boolean hasVideo = videoSource != null && hasText(recipe.getVideoPath());
        File imageFile = hasText(recipe.getImagePath()) ? new File(recipe.getImagePath()) : null;
        // Photo bytes take precedence over the image file.
        boolean hasImage = image != null || (imageFile != null && imageFile.isFile());
        // The Firestore document is always one stage. With photo and video there are 3 stages,
        // reported as 33, 66 and 100.
        int stages = 1 + (hasImage ? 1 : 0) + (hasVideo ? 1 : 0);
        int done = 0;

        File videoFile = null;
        if (hasVideo) {
            videoFile = new File(recipe.getVideoPath());
            post(current, () -> current.onCompressStarted());
            copyVideo(videoSource, videoFile, current);
            post(current, () -> current.onCompressSuccess());
        }

        StorageReference folder = FirebaseStorage.getInstance().getReference()
                .child("user_contribution").child("recipe_media");
        // e.g. user "u1" and timestamp 1234 give "u1_1234.jpg" and "u1_1234.mp4".
        String name = recipe.getUserId() + "_" + recipe.getTimestamp();
        String imageObject = null;
        if (hasImage) {
            StorageReference imageReference = folder.child(name + ".jpg");
            if (image != null) {
                Tasks.await(imageReference.putBytes(image));
            } else {
                Tasks.await(imageReference.putFile(Uri.fromFile(imageFile)));
            }
            // The object's path in the bucket is stored, not a download URL.
            imageObject = imageReference.getPath();
            reportProgress(current, ++done, stages);
        }
        String videoObject = null;
        if (hasVideo) {
            StorageReference videoReference = folder.child(name + ".mp4");
            Tasks.await(videoReference.putFile(Uri.fromFile(videoFile)));
            videoObject = videoReference.getPath();
            reportProgress(current, ++done, stages);
        }

        Map<String, Object> document = new HashMap<>();
        document.put("appCode", recipe.getAppCode());
        document.put("source", recipe.getSource());
        document.put("timestamp", recipe.getTimestamp());
        document.put("appName", recipe.getAppName());
        document.put("version", recipe.getVersion());
        document.put("userId", recipe.getUserId());
        document.put("status", recipe.getStatus());
        document.put("recipeName", recipe.getRecipeName());
        document.put("servings", recipe.getServings());
        document.put("cookingTime", recipe.getCookingTime());
        document.put("ingredients", recipe.getIngredients());
        document.put("steps", recipe.getSteps());
        document.put("locale", recipe.getLocale());
        document.put("imagePath", imageObject);
        document.put("videoPath", videoObject);
        // add creates a new document with a generated id each time, so sending the same
        // contribution twice gives two documents.
        Tasks.await(FirebaseFirestore.getInstance().collection("user_contribution").add(document));
        reportProgress(current, ++done, stages);
    }

    /** Copies the video into the target file, reporting the share copied in percent. */
    private void copyVideo(Uri source, File target, UploadListener current) throws IOException {
        long total;
        try (AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(source, "r")) {
            // A length of -1 (no descriptor, or length unknown) turns off the progress reports
            // below.
            total = descriptor == null ? -1 : descriptor.getLength();
        }
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + source);
            }
            byte[] buffer = new byte[64 * 1024];
            long copied = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                if (total > 0) {
                    // The multiplication is done in long, so large files do not overflow: 3 MiB
                    // copied of 10 MiB gives 30.
                    int percent = (int) (copied * 100 / total);
                    // Posts only when the percent changes, so there are at most 101 reports per
                    // file.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(current, () -> current.onCompressProgress(percent));
                    }
                }
            }
        }
    }

    /** The chosen video: "videoInputPathUri" (a Uri or its text), else the file "videoInputPath". */
    private static Uri videoSource(Intent intent) {
        Bundle extras = intent.getExtras();
        Object uri = extras == null ? null : extras.get("videoInputPathUri");
        if (uri != null) {
            // toString accepts both a Uri extra and its text.
            return Uri.parse(uri.toString());
        }
        String path = intent.getStringExtra("videoInputPath");
        // A blank path means no video.
        return hasText(path) ? Uri.fromFile(new File(path)) : null;
    }

    private void reportProgress(UploadListener current, int done, int stages) {
        // Integer division rounds down: 1 of 3 stages gives 33.
        int percent = done * 100 / stages;
        post(current, () -> current.onUploadProgress(percent));
    }

    private void post(UploadListener current, Runnable call) {
        if (current != null) {
            mainHandler.post(call);
        }
    }

    private static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
