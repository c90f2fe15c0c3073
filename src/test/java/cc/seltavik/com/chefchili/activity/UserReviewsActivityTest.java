/*
 * Checks the user's own reviews screen against reviews seeded on the server through
 * ReviewsAndPlannerSupport, whose waitFor, rows and text helpers poll and read the lists and
 * fields. setUp starts each test from a fresh process state and tearDown has TestDatabases forget
 * the databases. The test clicks a row to open recipe details, swipes right to edit in
 * RecipeReviewsActivity and feeds that screen's result back to the list, then swipes left and
 * confirms to delete, checking the list, the server document and the local user_review table.
 */
package cc.seltavik.com.chefchili.activity;

import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.rows;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.serverDocument;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.serverReview;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.signIn;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.text;
import static cc.seltavik.com.chefchili.activity.ReviewsAndPlannerSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import database.AppDatabase;
import database.TestDatabases;

/** My reviews, from the drawer: open a recipe, swipe right to edit, swipe left to delete. */
@RunWith(RobolectricTestRunner.class)
public class UserReviewsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so no state is left over from an earlier test.
        ReviewsAndPlannerSupport.freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test so the next one does not see this test's database.
        TestDatabases.forget();
    }

    @Test
    public void opensEditsAndDeletesTheUsersReviews() {
        // The returned id is used as the reviewer id and in the server document id checked at the
        // end.
        String me = signIn("Ann");
        serverReview(4, "Pancakes", me, "Ann", 4, "Nice and crisp");
        serverReview(5, "Soup", me, "Ann", 3, "A bit thin");
        // The drawer starts the screen without extras.
        UserReviewsActivity activity = Robolectric.buildActivity(UserReviewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReviewsActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.userRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Term 5 comes before term 4, so adapter position 1 is Pancakes.
        assertEquals(List.of("Soup", "Pancakes"), rows(activity, R.id.userRecycler, R.id.review_recipe_name));
        // Gives the list a size and lays it out so view holders exist for
        // findViewHolderForAdapterPosition.
        layOut(list);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets every listed recipe id in row order, plus the clicked position,
        // 1.
        assertEquals(List.of(5, 4), detail.getIntegerArrayListExtra("recipe_id_list"));
        assertEquals(1, detail.getIntExtra("selectedRecipePos", -1));

        // Swipe right: the review opens for editing, and the list shows the edit on return.
        activity.createSwipeCallback().onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.RIGHT);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Position 1 is Pancakes, so the edit targets term 4.
        assertEquals(4, edit.getIntExtra("term_id", 0));
        RecipeReviewsActivity editor = Robolectric.buildActivity(RecipeReviewsActivity.class, edit).setup().get();
        waitFor(() -> editor.findViewById(R.id.edit_review_layout).getVisibility() == View.VISIBLE
                && "Nice and crisp".equals(text(editor, R.id.edit_user_review)));
        ((EditText) editor.findViewById(R.id.edit_user_review)).setText("Crisp and golden");
        editor.findViewById(R.id.submit_button).performClick();
        waitFor(() -> shadowOf(editor).getResultIntent() != null);
        // Hands the editor's result to the list screen under the intent that started the editor,
        // as the system would on return.
        shadowOf(activity).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> rows(activity, R.id.userRecycler, R.id.review_text).contains("Crisp and golden"));

        // Swipe left: confirmed, the review leaves the list, the device and (blanked) the server.
        layOut(list);
        // The position is looked up by name so the swipe does not depend on the row order after
        // the edit.
        int soup = rows(activity, R.id.userRecycler, R.id.review_recipe_name).indexOf("Soup");
        activity.createSwipeCallback().onSwiped(list.findViewHolderForAdapterPosition(soup), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the confirmed delete before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Pancakes"), rows(activity, R.id.userRecycler, R.id.review_recipe_name));
        // The server document id is the term id, an underscore and the user id; its review_text is
        // read back as null.
        assertNull(serverDocument("5_" + me).getString("review_text"));
        // The local delete may finish later than the list update, so it is polled.
        waitFor(() -> count("SELECT * FROM user_review WHERE term_id = 5", activity) == 0);
        assertEquals(1, count("SELECT * FROM user_review WHERE term_id = 4", activity));
    }

    /**
     * 720 by 1280 with EXACTLY specs fixes the list's size whatever its contents.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * Returns the number of rows the query matches; try-with-resources closes the cursor.
     */
    private static int count(String sql, UserReviewsActivity activity) {
        try (Cursor cursor = AppDatabase.getInstance(activity).getReadableDatabase().rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }
}
