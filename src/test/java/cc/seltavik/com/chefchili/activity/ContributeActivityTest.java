/*
 * Drives ContributeActivity's recipe form from start to finish under Robolectric: name,
 * ingredients, free-text steps, a picked photo, then submit. Submit only records a service start,
 * so each test takes the captured intent and runs UploadContributionToFirebaseService itself. It
 * then polls the main looper until the activity finishes or a failure toast appears. The success
 * test reads the Firestore document and the stored photo file back, and the failure test blocks
 * storage and checks that the form becomes usable again. Shared helpers type ingredients, pick a
 * photo through the chooser dialog and drag step rows with synthetic touch events.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.AbstractContributeRecipeBinding;
import cc.seltavik.com.chefchili.services.UploadContributionToFirebaseService;
import cc.seltavik.com.chefchili.utils.AppSession;
import database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class ContributeActivityTest {

    @Test
    public void signedInUserContributesARecipeWithPhotoOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.state = 1;
        FreshPrefs.get();
        // The account is created before setup(), so the activity is built with a signed-in user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret1");
        ActivityController<ContributeActivity> controller = Robolectric.buildActivity(ContributeActivity.class).setup();
        ContributeActivity activity = controller.get();
        // Any view inside the layout leads back to its data binding, so recipe_name is only an
        // anchor.
        AbstractContributeRecipeBinding b = DataBindingUtil.findBinding(activity.findViewById(R.id.recipe_name));
        idle();

        b.recipeNameInput.setText("Lemon rice");
        b.servingsInput.setText("4");
        b.cookingTimeInput.setText("25");
        addIngredient(b, "Rice", "2", "cup");
        addIngredient(b, "Lemon", "1", "piece");
        // "rice " differs from "Rice" only in case and a trailing space, yet it is rejected, so
        // the duplicate check ignores both; the list stays at 2.
        addIngredient(b, "rice ", "1", "cup");
        assertEquals(activity.getString(R.string.can_t_add_duplicate_ingredients), ShadowToast.getTextOfLatestToast());
        assertEquals(2, b.ingredientRecyclerView.getAdapter().getCount());

        // Free-text editor: three steps, the last dragged to the top, then submit.
        b.stepModeButton.performClick();
        for (String step : new String[]{"Boil the rice", "Squeeze the lemon", "Wash the rice"}) {
            b.methodInput.setText(step);
            b.methodAddButton.performClick();
        }
        b.methodInput.setText("Boil the rice");
        b.methodAddButton.performClick();
        // A step with the same text as an existing one is refused with its own toast.
        assertEquals(activity.getString(R.string.already_added), ShadowToast.getTextOfLatestToast());
        idle();
        // Moves the row at index 2 ("Wash the rice") onto index 0.
        drag(b.methodStepList, 2, 0);
        // The new order is saved to the local database as well as shown in the list.
        assertEquals("Wash the rice", AppDatabase.getInstance(activity).getPreparationSteps().get(0).getDescription());

        // A photo from the system picker.
        pickPhoto(activity, b);

        b.submitButton.performClick();
        // Robolectric records started services without running them, so the intent is taken here
        // and run by hand.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(UploadContributionToFirebaseService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadContributionToFirebaseService.class, upload).create().startCommand(0, 1);
        // Up to 100 rounds, each with 20 ms of real sleep for upload threads and 400 ms of looper
        // time, about 2 s and 40 s in total.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.your_contribution_has_been_made_successfully), ShadowToast.getTextOfLatestToast());

        List<DocumentSnapshot> docs = FirebaseFirestore.getInstance().collection("user_contribution").get().getResult().getDocuments();
        assertEquals(1, docs.size());
        DocumentSnapshot doc = docs.get(0);
        assertEquals("Lemon rice", doc.getString("recipeName"));
        // Steps are joined with "|" in their dragged order: Wash, Boil, Squeeze.
        assertEquals("Wash the rice|Boil the rice|Squeeze the lemon", doc.getString("steps"));
        // Each ingredient is stored as name|quantity|unit, and the rejected duplicate is not
        // there.
        assertEquals(List.of("Rice|2|cup", "Lemon|1|piece"), doc.get("ingredients"));
        // The image path is appended as it is to the storage folder name, with no separator added.
        File stored = new File(app.getFilesDir(), "firebase-storage" + doc.getString("imagePath"));
        assertTrue(stored.length() > 0);
        // After a successful upload the local draft steps are cleared.
        assertTrue(AppDatabase.getInstance(activity).getPreparationSteps().isEmpty());
        // The review prompt counter moved once.
        assertEquals(0, activity.getPrefs(activity).getInt("sp_inapp_review_new_contribute_counter", -5));
    }

    @Test
    public void aFailedUploadIsShownAndTheFormCanBeSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.state = 1;
        FreshPrefs.get();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret1");
        ContributeActivity activity = Robolectric.buildActivity(ContributeActivity.class).setup().get();
        AbstractContributeRecipeBinding b = DataBindingUtil.findBinding(activity.findViewById(R.id.recipe_name));
        idle();
        b.recipeNameInput.setText("Plain rice");
        addIngredient(b, "Rice", "1", "cup");
        b.stepModeButton.performClick();
        b.methodInput.setText("Boil the rice");
        b.methodAddButton.performClick();
        pickPhoto(activity, b);
        // Storage cannot take the photo: its folder is a plain file.
        assertTrue(new File(app.getFilesDir(), "firebase-storage").createNewFile());

        // A plain file now sits at the storage folder's path, so saving the photo under it fails.
        b.submitButton.performClick();
        Intent upload = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UploadContributionToFirebaseService.class, upload).create().startCommand(0, 1);
        String failed = activity.getString(R.string.upload_failed_msg);
        // Polls until the failure toast appears, up to 100 rounds of 20 ms.
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // After a failed upload the activity stays open, and submit and both media controls are
        // enabled again.
        assertFalse(activity.isFinishing());
        assertTrue(b.submitButton.isEnabled());
        assertTrue(b.photoButton.isEnabled());
        assertTrue(b.videoThumbnail.isEnabled());
        // A second try that misses the name turns submit back on after its 4 s pause.
        b.recipeNameInput.setText("");
        b.submitButton.performClick();
        // Four seconds of looper time cover the pause before submit is re-enabled.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertTrue(b.submitButton.isEnabled());
    }

    private static void pickPhoto(ContributeActivity activity, AbstractContributeRecipeBinding b) throws Exception {
        // A real 40×30 JPEG at quality 90 is written, so the picked Uri points to a readable
        // image.
        File photo = new File(activity.getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        b.photoButton.performClick();
        // The chooser list opens as a dialog, and clicking its item at position 1 starts the
        // picker activity.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Returns the picker's own intent with RESULT_OK and the file Uri, as the system picker
        // would.
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void addIngredient(AbstractContributeRecipeBinding b, String name, String quantity, String unit) {
        b.ingredientNameInput.setText(name);
        b.ingredientQuantityInput.setText(quantity);
        b.ingredientUnitInput.setText(unit);
        b.addIngredientButton.performClick();
    }

    private static void drag(View list, int from, int to) {
        // Only the row's swap handle starts a drag, so the touch must land on it.
        View handleFrom = ((android.view.ViewGroup) list).getChildAt(from).findViewById(R.id.swap);
        int[] l = new int[2];
        list.getLocationOnScreen(l);
        int[] h = new int[2];
        handleFrom.getLocationOnScreen(h);
        // The handle centre relative to the list: a handle at screen x 300, a list at 20 and a
        // width of 40 give 300 − 20 + 20 = 300.
        float x = h[0] - l[0] + handleFrom.getWidth() / 2f;
        float y = h[1] - l[1] + handleFrom.getHeight() / 2f;
        // One pixel below the target row's top, so the point falls inside that row and not on its
        // edge.
        float toY = ((android.view.ViewGroup) list).getChildAt(to).getTop() + 1;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are spaced 10 ms apart on the same x, so only the vertical position
        // changes.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the looper clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
