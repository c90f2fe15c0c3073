/*
 * Builds a channel post through the UI and then edits it. A small JPEG and a four-byte file
 * flagged as video are prepared, and the creation screen opens AddChannelPost. The pick helper
 * feeds three selections through the notice dialog and the picker result: too many items and two
 * videos are each refused with a toast, and one photo plus one video are accepted. The post is
 * checked in Firestore and local storage; then the creation screen's list opens
 * ActivityEditChannelPost, whose save updates the caption of the same document.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.captions;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.idle;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelPostTest {

    @Test
    public void addAPostWithAPhotoAndAVideoThenEditIt() throws Exception {
        String uid = signIn("poster@example.com");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(cache, "soup.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File video = new File(cache, "stir.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only four bytes, not a playable video; the metadata below is what marks it as one.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Registers HAS_VIDEO for this exact path, so a MediaMetadataRetriever reading it reports
        // video.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");

        NewChannelCreationActivity creation = Robolectric.buildActivity(NewChannelCreationActivity.class,
                new Intent().putExtra("channel_name", "Spice Lab")).setup().get();
        idle();
        creation.findViewById(R.id.cv_write_first_post).performClick();
        ShadowActivity creationShadow = shadowOf(creation);
        // Kept so the composer's result can be delivered to the creation screen by hand.
        Intent compose = creationShadow.getNextStartedActivityForResult().intent;
        AddChannelPost add = Robolectric.buildActivity(AddChannelPost.class, compose).setup().get();
        ShadowActivity addShadow = shadowOf(add);

        // Six items, or two videos, are refused; one photo and one video are taken.
        pick(add, Uri.parse("file:///a1.jpg"), Uri.parse("file:///a2.jpg"), Uri.parse("file:///a3.jpg"),
                Uri.parse("file:///a4.jpg"), Uri.parse("file:///a5.jpg"), Uri.parse("file:///a6.jpg"));
        assertEquals(add.getString(R.string.msg_cannot_select_more_than_five_media), ShadowToast.getTextOfLatestToast());
        // Two .mp4 items are refused even though only the first file exists.
        pick(add, Uri.fromFile(video), Uri.parse("file:///other.mp4"));
        assertEquals(add.getString(R.string.video_select_limit_exceed_msg), ShadowToast.getTextOfLatestToast());
        // The order here is video first, photo second, yet the stored list below puts the photo
        // first.
        pick(add, Uri.fromFile(video), Uri.fromFile(photo));
        ((EditText) add.findViewById(R.id.et_post_caption)).setText("Saffron broth");
        add.findViewById(R.id.btn_post).performClick();
        // The composer sets RESULT_OK itself, and its result intent is then passed on to the
        // creation screen as the framework would.
        assertEquals(Activity.RESULT_OK, addShadow.getResultCode());
        creationShadow.receiveResult(compose, Activity.RESULT_OK, addShadow.getResultIntent());
        idle();

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        List<DocumentSnapshot> posts = db.collection("channel_posts").get().getResult().getDocuments();
        assertEquals(1, posts.size());
        assertEquals("Saffron broth", posts.get(0).getString("caption"));
        List<String> media = (List<String>) posts.get(0).get("media");
        assertEquals(2, media.size());
        // Media paths are relative, starting with the user's id and a posts folder.
        assertTrue(media.get(0).startsWith(uid + "/posts/") && media.get(0).endsWith(".jpg"));
        assertTrue(media.get(1).endsWith(".mp4"));
        // The stored video has the same four-byte length as the local file.
        assertEquals(video.length(), new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "firebase-storage/user_contribution/channel_media/" + media.get(1)).length());
        // With a post present, the first-post prompt is hidden.
        assertEquals(View.GONE, creation.findViewById(R.id.ll_write_first_post_layout).getVisibility());

        // Edit: the own post's edit button.
        RecyclerView list = creation.findViewById(R.id.rv_post_data);
        assertEquals(List.of("Saffron broth"), captions(list));
        list.getChildAt(0).findViewById(R.id.post_edit).performClick();
        // The edit screen is started plainly, not for a result, so its intent comes from
        // getNextStartedActivity.
        ActivityEditChannelPost edit = Robolectric.buildActivity(ActivityEditChannelPost.class,
                creationShadow.getNextStartedActivity()).setup().get();
        idle();
        EditText caption = edit.findViewById(R.id.et_post_caption);
        assertEquals("Saffron broth", caption.getText().toString());
        caption.setText("Saffron broth, slow cooked");
        edit.findViewById(R.id.btn_post).performClick();
        idle();
        // The edit screen finishes once the save has gone through.
        assertTrue(edit.isFinishing());
        // The same document id now holds the new caption, so the edit updated the post rather than
        // adding one.
        assertEquals("Saffron broth, slow cooked",
                db.collection("channel_posts").document(posts.get(0).getId()).get().getResult().getString("caption"));
    }

    /** Add media, OK on the notice, and the picker answers with these items. */
    private static void pick(AddChannelPost add, Uri... uris) {
        add.findViewById(R.id.iv_select_photos).performClick();
        // The notice dialog is shown through the main looper, so idling lets it appear before its
        // OK button is pressed.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // The first Uri seeds the ClipData with a null label; uris must hold at least one item or
        // this index fails.
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        // The picker's answer is a clip with every Uri and no single data Uri.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }
}
