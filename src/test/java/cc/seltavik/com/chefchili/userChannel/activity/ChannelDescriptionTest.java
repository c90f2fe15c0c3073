/*
 * Walks two description flows through real activities, passing each screen's result back by hand
 * through the Robolectric shadows. On the owner's existing channel, UserChannel opens
 * ActivitySeeDescription; the edit is saved as a request under channel_edit_requests with one
 * notification posted, and the returned result updates the channel screen. For a channel being
 * created, NewChannelCreationActivity gets a description from ActivityDescription and a new name
 * and cover from ActivityEditChannelProfile. Its save then writes a channel_requests document
 * naming the uploaded cover.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.idle;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.prefs;
import static cc.seltavik.com.chefchili.userChannel.activity.ChannelTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelDescriptionTest {

    @Test
    public void ownerEditsTheDescriptionThenTheNewChannelsDescriptionAndProfile() throws Exception {
        String uid = signIn("owner@example.com");
        // The channel prefs the screens read are set before any screen starts.
        prefs().edit().putBoolean("channel_status", true).putString("my_channel_name", "Spice Lab").commit();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The channel document is keyed by the user's id and holds the description the
        // see-description screen shows below.
        db.collection("channels").document(uid).set(Map.of("channel_name", "Spice Lab", "description", "Spices we love"));

        // My channel: see the description, edit it, and the edit goes for verification.
        UserChannel mine = Robolectric.buildActivity(UserChannel.class, new Intent().putExtra("channel_name", "")).setup().get();
        // Advances the main looper so the channel data loads before its views are used.
        idle();
        mine.findViewById(R.id.iv_expand_description).performClick();
        // The started intent is kept so the result can be handed back to this screen at the end.
        Intent see = shadowOf(mine).getNextStartedActivityForResult().intent;
        ActivitySeeDescription description = Robolectric.buildActivity(ActivitySeeDescription.class, see).setup().get();
        assertEquals("Spices we love", ((TextView) description.findViewById(R.id.tv_description)).getText().toString());
        description.findViewById(R.id.iv_edit_description).performClick();
        ((EditText) description.findViewById(R.id.et_description)).setText("Spices from every kitchen we visit");
        description.findViewById(R.id.cv_save_changes).performClick();
        idle();
        // The edit is stored as a request keyed by the user's id.
        assertEquals("Spices from every kitchen we visit",
                db.collection("channel_edit_requests").document(uid).get().getResult().getString("description"));
        NotificationManager notifications = (NotificationManager) description.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected from the save.
        assertEquals(1, shadowOf(notifications).size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric does not route a finished activity's result back by itself, so the code and
        // intent set by the description screen are delivered here by hand.
        shadowOf(mine).receiveResult(see, shadowOf(description).getResultCode(), shadowOf(description).getResultIntent());
        assertEquals("Spices from every kitchen we visit",
                ((TextView) mine.findViewById(R.id.tv_channel_description)).getText().toString());

        // A channel being made: its description editor, then the profile editor with a new cover.
        NewChannelCreationActivity creation = Robolectric.buildActivity(NewChannelCreationActivity.class,
                new Intent().putExtra("channel_name", "Spice Lab")).setup().get();
        ShadowActivity creationShadow = shadowOf(creation);
        creation.findViewById(R.id.iv_edit_description).performClick();
        // Kept so the writer's result can be delivered back, as is done with the profile editor
        // below.
        Intent write = creationShadow.getNextStartedActivityForResult().intent;
        ActivityDescription writer = Robolectric.buildActivity(ActivityDescription.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.et_description)).setText("Home spice blends");
        writer.findViewById(R.id.btn_save).performClick();
        creationShadow.receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        assertEquals("Home spice blends", ((TextView) creation.findViewById(R.id.tv_description)).getText().toString());

        // A real 40 by 30 JPEG is written so the cover the editor receives points at an actual
        // image file.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        creation.findViewById(R.id.tv_edit_profile).performClick();
        Intent profile = creationShadow.getNextStartedActivityForResult().intent;
        ActivityEditChannelProfile editor = Robolectric.buildActivity(ActivityEditChannelProfile.class, profile).setup().get();
        ShadowActivity editorShadow = shadowOf(editor);
        // Opens the image picker; its intent is answered with RESULT_OK and the cover file's Uri.
        editor.findViewById(R.id.iv_change_cover_pic).performClick();
        editorShadow.receiveResult(editorShadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(cover)));
        ((EditText) editor.findViewById(R.id.et_edit_channel_name)).setText("Spice Lab Kitchen");
        editor.findViewById(R.id.cv_save_changes).performClick();
        // The editor's result carries the new name back to the creation screen.
        creationShadow.receiveResult(profile, editorShadow.getResultCode(), editorShadow.getResultIntent());
        assertEquals("Spice Lab Kitchen",
                ((TextView) creation.findViewById(R.id.tv_create_channel_channel_name)).getText().toString());

        // Saves the new channel with the description, name and cover gathered above.
        creation.findViewById(R.id.cv_save_changes).performClick();
        idle();
        DocumentSnapshot request = db.collection("channel_requests").document(uid).get().getResult();
        assertEquals("Spice Lab Kitchen", request.getString("channel_name"));
        assertEquals("Home spice blends", request.getString("description"));
        // The uploaded cover is expected as a file under the app's files dir, at the channel_media
        // path named by the request's cover_picture field.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "firebase-storage/user_contribution/channel_media/" + request.getString("cover_picture")).isFile());
    }
}
