/*
 * Shared static helpers for the review and meal-planner tests, on a class that cannot be
 * instantiated. freshProcess clears databases and static login and ad state, and signIn creates a
 * uniquely named account in the Firebase auth instance. serverReview and serverDocument write and
 * read the reviews collection under the key term id, underscore, user id. waitFor pumps the main
 * looper until a condition holds, plan drives the planner form, and rows reads list rows.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import database.TestDatabases;

/** What the review and meal-planner tests share: a fresh process, a signed-in user, waiting. */
final class ReviewsAndPlannerSupport {

    private ReviewsAndPlannerSupport() {
    }

    /** A new process after the splash: fresh databases and no cached login state. */
    static void freshProcess() throws Exception {
        // Static fields outlive a single test, so each one is cleared here.
        TestDatabases.forget();
        AppSession.state = 1;
        BaseNavigationActivity.prefs = null;
        BaseNavigationActivity.prefsEditor = null;
        // firebaseLoggedIn is reached by reflection, so it need not be visible here; the null
        // target works because the field is static.
        Field loggedIn = BaseNavigationActivity.class.getDeclaredField("firebaseLoggedIn");
        loggedIn.setAccessible(true);
        loggedIn.set(null, null);
        HomeActivity.rewardAdHelper = null;
    }

    /** Signs in an email account (with the display name, when given); returns its id. */
    static String signIn(String displayName) {
        // The nanoTime part makes each address new, so repeated sign-ins never hit an existing
        // account; getResult is read at once, so the task must already be complete.
        FirebaseUser user = FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword("cook" + System.nanoTime() + "@example.com", "secret12").getResult().getUser();
        if (displayName != null) {
            user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(displayName).build());
        }
        // Marks the login in the app's own preferences as well as in the auth instance.
        GlobalApplication.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_firebase_login", true).apply();
        return user.getUid();
    }

    /** A review as the server keeps it. */
    static void serverReview(int termId, String termName, String userId, String userName, double rating, String text) {
        Map<String, Object> review = new HashMap<>();
        review.put("term_id", termId);
        review.put("term_name", termName);
        review.put("image_name", "recipe" + termId + ".jpg");
        review.put("user_id", userId);
        review.put("user_name", userName);
        review.put("rating", rating);
        review.put("review_text", text);
        // A fixed base plus the term id, so reviews of different terms get different timestamps:
        // term 4 gives 1700000000004.
        review.put("timestamp", 1700000000000L + termId);
        // The key matches the one serverDocument reads, so a test can read back what it wrote.
        FirebaseFirestore.getInstance().collection("reviews").document(termId + "_" + userId).set(review);
    }

    static DocumentSnapshot serverDocument(String key) {
        return FirebaseFirestore.getInstance().collection("reviews").document(key).get().getResult();
    }

    /** Runs the main looper (and lets the worker threads run) until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds; each advances the main looper by 50 ms of virtual time and sleeps 10
        // ms of real time so worker threads can run. The final check fails the test if the
        // condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the planner as the recipe detail screen does (recipes 4 and 7), fills in the name,
     * the meal (its option's id) and the date (month 0-based), and taps save.
     */
    static MenuPlannerActivity plan(String name, int mealOption, int year, int month, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuPlannerActivity.class)
                .putIntegerArrayListExtra("recipeIdList", new ArrayList<>(List.of(4, 7)))
                .putStringArrayListExtra("recipePositionList", new ArrayList<>(List.of("pancakes", "baked salmon")));
        MenuPlannerActivity planner = Robolectric.buildActivity(MenuPlannerActivity.class, intent).setup().get();
        ((EditText) planner.findViewById(R.id.name_edit_text)).setText(name);
        // The meal is chosen by clicking the view with the given id.
        planner.findViewById(mealOption).performClick();
        planner.findViewById(R.id.date_edit_text).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based, as DatePickerDialog expects, so month 0 is the first month of the
        // year.
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date listener before save is tapped, and the second idle runs the
        // work that save posts.
        shadowOf(Looper.getMainLooper()).idle();
        planner.findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return planner;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of one view of every row of a list, each row bound afresh. */
    @SuppressWarnings("unchecked")
    static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each row gets a new holder bound directly through the adapter, so rows outside the
            // visible area are read too; a missing adapter yields an empty list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
