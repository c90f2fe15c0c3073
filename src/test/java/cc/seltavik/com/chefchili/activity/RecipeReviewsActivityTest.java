/*
 * Exercises the reviews screen against the review store and the local database. The tests list
 * others' reviews for one recipe, write, edit and delete the signed-in user's own review, edit a
 * rating that has no text, and add a missing display name. Each test starts from freshProcess and
 * signs in a new account. open builds the screen with the detail screen's extras, and submit fills
 * the form and waits until the posted review is shown; server documents are read back by term id,
 * underscore, user id.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.rows;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.serverDocument;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.serverReview;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.signIn;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.text;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.seltavik.cc.global.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import database.AppDatabase;
import database.TestDatabases;

/** The reviews of a recipe, opened from its detail screen: everyone's, and the user's own. */
@RunWith(RobolectricTestRunner.class)
public class RecipeReviewsActivityTest {

    /**
     * Statics and databases left by an earlier test would otherwise leak login state into this
     * one.
     */
    @Before
    public void setUp() throws Exception {
        ReviewsAndPlannerSupport.freshProcess();
    }

    /**
     * Drops the database instances so the next test opens new ones.
     */
    @After
    public void tearDown() throws Exception {
        TestDatabases.forget();
    }

    @Test
    public void listsEveryonesReviewsAndWritesEditsAndDeletesOwn() {
        String me = signIn("Ann");
        serverReview(4, "Pancakes", "bob1", "Bob", 4, "Nice and crisp");
        // This review of recipe 5 must not show, since the screen is opened for recipe 4.
        serverReview(5, "Soup", "bob1", "Bob", 2, "Other recipe");
        RecipeReviewsActivity activity = open();
        assertEquals("Ann", text(activity, R.id.current_user_name));
        // Reviews load off the main thread; the progress bar hiding marks the list as filled.
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(List.of("Bob"), rows(activity, R.id.other_reviews_list, R.id.reviewer_name));
        assertEquals(List.of("Nice and crisp"), rows(activity, R.id.other_reviews_list, R.id.review_comment));

        // The review lands on screen and on the server under 4_ plus the user id, carrying the
        // signed-in display name.
        submit(activity, 5, "Loved it");
        assertEquals("Loved it", text(activity, R.id.current_user_review));
        assertEquals("Loved it", serverDocument("4_" + me).getString("review_text"));
        assertEquals("Ann", serverDocument("4_" + me).getString("user_name"));

        // Edit refills the form with the current text, so the next submit overwrites the review.
        activity.findViewById(R.id.edit).performClick();
        assertEquals("Loved it", text(activity, R.id.edit_user_review));
        submit(activity, 4, "Loved it, twice");
        assertEquals("Loved it, twice", text(activity, R.id.current_user_review));
        // The new star count replaces the earlier 5.
        assertEquals(4.0, serverDocument("4_" + me).getDouble("rating"), 0.01);

        activity.findViewById(R.id.delete).performClick();
        // Delete shows the empty form again right away, before the server call has finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_review_layout).getVisibility());
        waitFor(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // The server document is still readable but has no text and a rating of zero, while the
        // local user_review row is gone; the cursor dump becomes the failure message if any rows
        // remain.
        assertNull(serverDocument("4_" + me).getString("review_text"));
        assertEquals(0.0, serverDocument("4_" + me).getDouble("rating"), 0.01);
        try (Cursor rows = AppDatabase.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT * FROM user_review WHERE term_id = 4 AND user_id = ?", new String[]{me})) {
            assertEquals(DatabaseUtils.dumpCursorToString(rows), 0, rows.getCount());
        }

        // Back on the detail screen, the flags tell it what changed.
        activity.onBackPressed();
        // Each default is the opposite of the expected value, so a missing extra fails the test.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("is_recipe_review_deleted", false));
        assertFalse(result.getBooleanExtra("is_recipe_refreshed", true));
        assertFalse(result.getBooleanExtra("is_review_reported", true));
    }

    @Test
    public void aRatingWithoutTextCanBeEditedAndResent() {
        String me = signIn("Ann");
        // A rating-only row in the local database, with no review text.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO user_review (term_id, user_id, rating) VALUES (4, ?, 3)", new Object[]{me});
        RecipeReviewsActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.view_review_layout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.edit).performClick();
        // The counter reads zero over the configured maximum, so editing a text-less rating starts
        // with an empty text box.
        assertEquals("0/" + activity.getResources().getInteger(R.integer.addExperienceLineMaxCount),
                text(activity, R.id.tv_counter_description));
        submit(activity, 4, "Now with words");
        assertEquals("Now with words", serverDocument("4_" + me).getString("review_text"));
    }

    @Test
    public void aUserWithoutANameAddsOneBeforeWriting() {
        // With no display name, the screen falls back to the generic user label and offers to add
        // a name.
        signIn(null);
        RecipeReviewsActivity activity = open();
        assertEquals(activity.getString(R.string.chefchili_user_text), text(activity, R.id.current_user_name));
        activity.findViewById(R.id.rate_app_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Carla");
        // Saving the name finishes later; the test waits for it to appear and then checks that the
        // prompt is hidden.
        dialog.findViewById(R.id.btn_ok_link).performClick();
        waitFor(() -> "Carla".equals(text(activity, R.id.current_user_name)));
        assertEquals(View.GONE, activity.findViewById(R.id.rate_app_text).getVisibility());
    }

    /** Opened as the recipe detail screen opens it. */
    private static RecipeReviewsActivity open() {
        // term_id 4 must match the key prefix used with serverReview and serverDocument in the
        // tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeReviewsActivity.class)
                .putExtra("term_id", 4).putExtra("term_name", "Pancakes").putExtra("imageName", "recipe4.jpg")
                .putExtra("free_status", true).putExtra("intent_for_review_edit", false);
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(RecipeReviewsActivity.class, intent).setup().get();
    }

    private static void submit(RecipeReviewsActivity activity, int stars, String text) {
        ((RatingBar) activity.findViewById(R.id.edit_user_rate)).setRating(stars);
        ((EditText) activity.findViewById(R.id.edit_user_review)).setText(text);
        activity.findViewById(R.id.submit_button).performClick();
        // Both conditions are needed because after an edit the view layout may already be visible
        // with the old text.
        waitFor(() -> activity.findViewById(R.id.view_review_layout).getVisibility() == View.VISIBLE
                && text.equals(text(activity, R.id.current_user_review)));
    }
}
