/*
 * Tests the recipe detail screen on recipe 900, which each test writes straight into the content
 * database with three ingredients, two tags and a method whose scalable quantities carry a @#@
 * marker. The screen is opened with the same extras a recipe list sends. Each test then works
 * through one group of features: servings and units, favourites, the shopping list, unit and
 * nutrition screens, sharing, printing and read-aloud, video and photos, reviews and reporting,
 * keto phases, and the menu planner. Screens that the detail screen starts are built from its
 * recorded intents. The helpers advance the main looper between short real sleeps so that
 * background threads can post back.
 */
package cc.seltavik.com.chefchili.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.utils.AppSession;
import database.AppDatabase;
import database.UserDatabase;
import entities.ShoppingEntity;

/** The recipe detail screen and the screens it opens, on a recipe the test puts in the database. */
@RunWith(RobolectricTestRunner.class)
public class RecipeDetailActivityTest {

    /**
     * Id of the recipe each test writes; INSERT OR REPLACE lets every test rewrite the same row.
     */
    private static final int ID = 900;
    private Application app;

    @Before
    public void putRecipe() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppSession.state = 1; // the splash has run
        // A new process: the base screen's process-wide caches start empty.
        BaseNavigationActivity.prefs = null;
        BaseNavigationActivity.prefsEditor = null;
        // The field is private, so reflection clears it, and a sign-in state cached by an earlier
        // test does not reach this one.
        Field loggedIn = BaseNavigationActivity.class.getDeclaredField("firebaseLoggedIn");
        loggedIn.setAccessible(true);
        loggedIn.set(null, null);
        SQLiteDatabase db = AppDatabase.getInstance(app).getWritableDatabase();
        // Rating is stored as the text "4.5", and each scalable number in the method is prefixed
        // with the @#@ marker, which the shown method text must not contain.
        db.execSQL("INSERT OR REPLACE INTO recipe (id, name, description, image_name, video_url, rating, servings,"
                + " cooking_time, method, appliances, is_free) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1)", new Object[]{
                ID, "Test pancakes", "Thin pancakes.", "test.jpg", "vid123", "4.5", 2, 25,
                "1. Whisk @#@200 g flour and @#@2 eggs.\n2. Add milk, enough for @#@2", "Stove"});
        // Old ingredient rows are cleared first because the plain INSERT below would otherwise add
        // rows again in every test.
        db.execSQL("DELETE FROM recipe_ingredient WHERE recipe_id = " + ID);
        // Ingredients 8, 9 and 10 appear as Flour, Egg and Milk at positions 1 to 3, and
        // quantity_value is the number that servings scale, here for the recipe's 2 servings.
        db.execSQL("INSERT INTO recipe_ingredient (recipe_id, ingredient_id, position, quantity, quantity_value, unit)"
                + " VALUES (900, 8, 1, '200', 200, 'g'), (900, 9, 2, '2', 2, 'pcs'), (900, 10, 3, '1', 1, 'cup')");
        db.execSQL("INSERT OR REPLACE INTO recipe_tag (recipe_id, tag_key, tag_id) VALUES (900, 'course', 1),"
                + " (900, 'appliance', 4)");
        // Clears the recipe's shopping items and favourite flag in the user database, so each test
        // starts with the recipe in neither.
        UserDatabase.getInstance(app).shoppingDao().deleteRecipeItems(ID);
        UserDatabase.getInstance(app).recipeDao().updateFavourite(ID, false, 0);
    }

    @Test
    public void showsTheRecipeAndKeepsALockedOneClosed() {
        RecipeDetailActivity activity = open(ID);
        assertEquals("Test pancakes", text(activity, R.id.recipe_name));
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.recipe_image)).getDrawable());
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.recipe_rating)).getRating(), 0.01f);
        // The spinner holds serving counts as integers, so its selected item equals the recipe's
        // 2.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.serving_count)).getSelectedItem());
        assertTrue(text(activity, R.id.total_time).startsWith("25"));
        assertEquals(List.of("Flour", "Egg", "Milk"), rows(activity, R.id.ingredients_recycler_view, R.id.ingredient_name));
        assertEquals("1. Whisk 200 g flour and 2 eggs.\n2. Add milk, enough for 2", text(activity, R.id.method_text));
        assertTrue(rows(activity, R.id.tags_recycler_view, R.id.recipe_tag_text).containsAll(List.of("Breakfast", "Stove")));
        assertEquals(List.of("Stove"), rows(activity, R.id.appliance_recycler_view, R.id.appliance_name));
        // Similar recipes come from the rest of the content database, where a recipe named
        // Pancakes is expected among them.
        assertTrue(rows(activity, R.id.similar_recipes_recycler_view, R.id.similar_recipe_name).contains("Pancakes"));

        // Recipe 7 is not free: without premium or a day's unlock only its name is shown.
        RecipeDetailActivity locked = open(7);
        assertEquals("Baked salmon with lemon", text(locked, R.id.recipe_name));
        // A locked recipe gets no serving adapter, which shows the rest of the screen was left
        // unfilled.
        assertNull(((Spinner) locked.findViewById(R.id.serving_count)).getAdapter());
    }

    @Test
    public void rescalesServingsAndSwitchesToMetricUnits() {
        RecipeDetailActivity activity = open(ID);
        ((Spinner) activity.findViewById(R.id.serving_count)).setSelection(3); // 4 servings
        // Settling gives the rescale time to redraw the ingredient list and the method.
        settle();
        // Going from 2 to 4 servings doubles each quantity_value: 200 g becomes 400 g, 2 pcs
        // becomes 4 and 1 cup becomes 2.
        assertEquals(List.of("400 g", "4 pcs", "2 cup"),
                rows(activity, R.id.ingredients_recycler_view, R.id.ingredient_quantity));
        // The last marked quantity ends the text: it is scaled once, with nothing repeated.
        assertEquals("1. Whisk 400 g flour and 4 eggs.\n2. Add milk, enough for 4 ", text(activity, R.id.method_text));

        // The first opening asked for the unit system; metric converts the cup.
        clickPositive();
        settle();
        // 2 cups at 240 ml each give 480 ml; grams and pieces are left as they are.
        assertEquals(List.of("400 g", "4 pcs", "480 ml"),
                rows(activity, R.id.ingredients_recycler_view, R.id.ingredient_quantity));
    }

    @Test
    public void favouritesAndUnfavouritesWithinTheFreeLimit() {
        RecipeDetailActivity activity = open(ID);
        // Tapping the favourites area adds the recipe locally and raises favourite_count in the
        // recipe's stats document to 1.
        activity.findViewById(R.id.edubank_layout).performClick();
        waitFor(() -> favourites().contains(ID));
        assertEquals(1L, favouriteCount());

        // The same toggle, tapped through its icon, removes the recipe and brings the count back
        // to 0.
        activity.findViewById(R.id.edubank).performClick();
        waitFor(() -> !favourites().contains(ID));
        assertEquals(0L, favouriteCount());

        // Free users have three additions; the fourth asks for premium or a video.
        prefs().edit().putInt("edubank_daily_value", 3).commit();
        // With the daily counter already at 3, the tap shows the limit dialog rather than adding.
        activity.findViewById(R.id.edubank).performClick();
        assertEquals(app.getString(R.string.daily_limit_over), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        settle();
        // While the dialog is left unanswered, the recipe is not added.
        assertTrue(!favourites().contains(ID));
    }

    @Test
    public void addsAllToTheShoppingListWhichShowsAndEditsThem() {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.add_all_ingredient_to_shopping_list).performClick();
        shadowOf(getMainLooper()).idle();
        // Add-all shows a snackbar, and the test taps its action; it then waits for the three rows
        // in the user database and finds the shopping list screen among the started intents.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> shoppingItems().size() == 3);
        // Once the ingredients are added, the button's label reads remove-all, and pressing it at
        // the end of the test empties the recipe's items.
        assertEquals(app.getString(R.string.remove_all_from_shopping_list), text(activity, R.id.text_add_all_ingredient));
        ShoppingListActivity list = Robolectric.buildActivity(ShoppingListActivity.class,
                started(activity, ShoppingListActivity.class)).setup().get();
        ExpandableListView view = list.findViewById(R.id.expandable_shopping_list);
        waitFor(() -> view.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = view.getExpandableListAdapter();
        // Groups are first named by recipe, so the recipe's name finds its group, which holds all
        // three ingredients.
        int group = groups(adapter).indexOf("Test pancakes");
        assertEquals(3, adapter.getChildrenCount(group));

        // A tap marks the ingredient bought.
        int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // An expandable list clicks by flat row index, so child 0 of the group is turned from a
        // packed position into that index first.
        view.performItemClick(null, flat, 0);
        // Status 1 in the stored row marks the first item bought.
        waitFor(() -> shoppingItems().get(0).status == 1);

        // Grouping by ingredient regroups the same items under the ingredient names.
        list.findViewById(R.id.ll_by_ingredients).performClick();
        assertTrue(groups(view.getExpandableListAdapter()).containsAll(List.of("Egg", "Flour", "Milk")));

        activity.findViewById(R.id.add_all_ingredient_to_shopping_list).performClick();
        waitFor(() -> shoppingItems().isEmpty());
    }

    @Test
    public void opensTheUnitConversions() {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.unit_detail).performClick();
        UnitConversionActivity units = Robolectric.buildActivity(UnitConversionActivity.class,
                started(activity, UnitConversionActivity.class)).setup().get();
        // Text id 0 makes rows use each row view itself as the text view, because these rows are
        // plain text views.
        assertTrue(rows(units, R.id.recycler_view, 0).contains("1 cup = 240 ml"));
    }

    @Test
    public void showsNutritionOfTheRecipeAndOfAnIngredient() {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.nutrition_layout).performClick();
        Intent recipeIntent = started(activity, NutritionValuesActivity.class);
        // The recipe's three ingredients travel as a parcelable list extra.
        ArrayList<Ingredient> sent = recipeIntent.getParcelableArrayListExtra("ingredient_list");
        assertEquals(3, sent.size());
        NutritionValuesActivity recipeValues = Robolectric.buildActivity(NutritionValuesActivity.class, recipeIntent)
                .setup().get();
        // Opening the recipe's values counts one use toward the daily nutrition limit.
        waitFor(() -> prefs().getInt("nutrition_view_daily_value", 0) == 1);
        assertTrue(rows(recipeValues, R.id.recycler_view, R.id.sub_nutrition_name).contains("Calories"));

        RecyclerView ingredients = activity.findViewById(R.id.ingredients_recycler_view);
        // Tapping an ingredient name opens nutrition for that ingredient alone, keyed by its base
        // id; the first row is flour, id 8.
        ingredients.getChildAt(0).findViewById(R.id.ingredient_name).performClick();
        Intent ingredientIntent = started(activity, NutritionValuesActivity.class);
        assertEquals(8, ingredientIntent.getIntExtra("baseIngredientId", 0));
        NutritionValuesActivity flour = Robolectric.buildActivity(NutritionValuesActivity.class, ingredientIntent)
                .setup().get();
        waitFor(() -> ((RecyclerView) flour.findViewById(R.id.recycler_view)).getAdapter() != null);

        // The image on the ingredient screen starts the details screen, which the test builds from
        // the recorded intent.
        flour.findViewById(R.id.recipe_image).performClick();
        settle();
        Robolectric.buildActivity(NutritionDetailsActivity.class, started(flour, NutritionDetailsActivity.class))
                .setup();
    }

    @Test
    public void sharesPrintsOnceForFreeAndReadsTheMethodAloud() {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.share_layout).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Sharing starts a chooser, so the send intent is taken from the chooser's EXTRA_INTENT
        // extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text holds the name, the numbered ingredients and the method with its markers
        // removed.
        assertTrue(shared, shared.contains("Test pancakes") && shared.contains("1. Flour")
                && shared.contains("Whisk 200 g flour"));

        activity.findViewById(R.id.print_layout).performClick();
        clickPositive();
        // The print dialog's positive button uses the one free print of the day, counted in
        // recipe_print_use_value.
        assertEquals(1, prefs().getInt("recipe_print_use_value", 0));
        settle();
        activity.findViewById(R.id.print_layout).performClick();
        clickPositive();
        // A second print on the same day meets the limit dialog.
        assertEquals(app.getString(R.string.daily_limit_over), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        activity.findViewById(R.id.handsfree_layout).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        // Declining voice commands in the intro still reads the method aloud, and the text spoken
        // is the first step without its "1." prefix.
        intro.findViewById(R.id.voice_command_no).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Whisk 200 g flour and 2 eggs.", shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void playsTheVideoAndSharesAUsersPhoto() throws Exception {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.video_layout).performClick();
        settle();
        Intent video = started(activity, YoutubePlayerActivity.class);
        // The video id from the recipe row reaches the player in the bk_image_name extra, and the
        // player takes the recipe name as its title.
        assertEquals("vid123", video.getStringExtra("bk_image_name"));
        assertEquals("Test pancakes", Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup().get().getTitle());

        // Sharing photos needs a signed-in user, so an anonymous one is created first.
        FirebaseAuth.getInstance().signInAnonymously();
        activity.findViewById(R.id.photo_video_share_layout).performClick();
        settle();
        RecipePhotoVideoActivity media = Robolectric.buildActivity(RecipePhotoVideoActivity.class,
                started(activity, RecipePhotoVideoActivity.class)).setup().get();
        assertEquals("Test pancakes", text(media, R.id.recipe_name));
        media.findViewById(R.id.add_photo_layout).performClick();
        File photo = File.createTempFile("dish", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file comes back as the result of the picker request the screen made,
        // as a gallery would return a chosen image.
        shadowOf(media).receiveResult(shadowOf(media).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        media.findViewById(R.id.upload_photo).performClick();
        settle();
        // Uploading adds the photo to the screen's list, which then holds one item.
        assertEquals(1, ((RecyclerView) media.findViewById(R.id.photo_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void reportsAReviewAndAUserWhoIsThenBlocked() {
        // Anonymous sign-in gives the uid whose own review the screen must leave out.
        String me = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        prefs().edit().putBoolean("is_firebase_login", true).commit();
        // Others' reviews come from the server; this user's own and blank ones are not shown there.
        serverReview("cook42", "Too sweet", 2, 1700000000000L);
        serverReview("cook7", "Lovely", 5, 1700000500000L);
        // cook9's review has empty text and a rating of 0, so it is one of the blank reviews that
        // stay hidden.
        serverReview("cook9", "", 0, 1700000900000L);
        serverReview(me, "Mine", 4, 1700000999999L);
        RecipeDetailActivity activity = open(ID);
        // Of the two reviews shown, the later one, "Lovely", is displayed first.
        assertEquals("Lovely", text(activity, R.id.tv_review_description));

        // The reported review is kept as reported and no longer shown.
        report(activity, R.id.option_report_item);
        waitFor(() -> text(activity, R.id.tv_review_description).equals("Too sweet"));
        // Reported reviews are stored under their server document id, which is the recipe id and
        // the user id joined by an underscore.
        assertTrue(userRows("SELECT review_id FROM reported_review").contains("900_cook7"));

        report(activity, R.id.option_report_user);
        clickPositive();
        waitFor(() -> userRows("SELECT id FROM blocked_user").contains("cook42"));
        settle();
        // After cook42 is blocked, no review is left to show, so the whole review block is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.user_review_detail_layout_group).getVisibility());
    }

    @Test
    public void ketoPhaseChosenInTheDialogReachesTheScreen() {
        SharedPreferences prefs = prefs();
        GlobalApplication.setKetoPhase(prefs, 1);
        // Phase 1 is dated 15 days back, so the screen opens with a phase dialog whose positive
        // button leads to the phase chooser.
        prefs.edit().putLong("sp_keto_phase_recipe_first_open_date", System.currentTimeMillis() - 15 * 86400000L)
                .commit();
        RecipeDetailActivity activity = open(ID);
        clickPositive();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.phase_2_card).performClick();
        settle();
        dialog.findViewById(R.id.phase_start).performClick();
        settle();
        // Choosing the phase 2 card and starting it stores phase 2 and restarts the app through
        // the splash.
        assertEquals(2, GlobalApplication.getKetoPhase(prefs));
        assertNotNull(started(activity, SplashActivity.class));
    }

    @Test
    public void opensTheMenuPlannerForTheRecipe() {
        RecipeDetailActivity activity = open(ID);
        activity.findViewById(R.id.menu_planner_layout).performClick();
        settle();
        Intent planner = started(activity, MenuPlannerActivity.class);
        // The planner gets the recipe ids and, under recipePositionList, the recipe names in the
        // same order.
        assertEquals(List.of(ID), planner.getIntegerArrayListExtra("recipeIdList"));
        assertEquals(List.of("Test pancakes"), planner.getStringArrayListExtra("recipePositionList"));
        // On the first use of the planner, the screen also shows a hint toast.
        assertEquals(app.getString(R.string.first_time_menu_planner_msg), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private RecipeDetailActivity open(int recipeId) {
        // The extras are a one-item id list and position 0 within it, as a recipe list sends them.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(recipeId);
        Intent intent = new Intent(app, RecipeDetailActivity.class).putIntegerArrayListExtra("recipe_id_list", ids)
                .putExtra("selectedRecipePos", 0);
        RecipeDetailActivity activity = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        // Settling runs the screen's background loads before any test looks at it.
        settle();
        return activity;
    }

    /**
     * Writes a review straight to Firestore under the document id recipeId_userId, the form the
     * report step later stores.
     */
    private static void serverReview(String userId, String text, int rating, long timestamp) {
        Map<String, Object> review = new HashMap<>();
        review.put("term_id", ID);
        review.put("user_id", userId);
        review.put("review_text", text);
        review.put("rating", rating);
        review.put("timestamp", timestamp);
        FirebaseFirestore.getInstance().collection("reviews").document(ID + "_" + userId).set(review);
    }

    /**
     * Presses the positive button of the latest alert dialog, then runs the work that press posts.
     */
    private static void clickPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void report(RecipeDetailActivity activity, int option) {
        activity.findViewById(R.id.option_item).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the chosen item instead of tapping a
        // menu view.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(option));
    }

    /** Runs the posted work and gives the background reads time to post theirs. */
    private static void settle() {
        // Always runs all 25 rounds of 200 ms of looper time plus 20 ms of real sleep, so
        // background threads get about half a second of wall time to post back.
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            sleep();
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 100 rounds of 100 ms of looper time plus a 20 ms sleep, and fails if the
        // condition is still false after them.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than being ignored.
            throw new AssertionError(e);
        }
    }

    private static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent intent;
        // Takes the recorded starts in order and drops each one that is not the wanted screen, so
        // a later call cannot see them; intents without a component never match.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (screen.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of one view of every row of a list, each row bound afresh. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(android.app.Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Each position is bound into a new view holder instead of reading attached children, so
        // rows outside the visible area are read as well.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View view = textId == 0 ? holder.itemView : holder.itemView.findViewById(textId);
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static List<String> groups(ExpandableListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Group objects are cast to String, so a group of any other type fails here.
            names.add((String) adapter.getGroup(i));
        }
        return names;
    }

    private SharedPreferences prefs() {
        return GlobalApplication.getPreferences(app);
    }

    private List<Integer> favourites() {
        return UserDatabase.getInstance(app).recipeDao().getFavouriteRecipeIds();
    }

    private long favouriteCount() {
        Long count = FirebaseFirestore.getInstance().collection("recipe_stats").document(String.valueOf(ID)).get()
                .getResult().getLong("favourite_count");
        // A missing favourite_count field is read as 0.
        return count == null ? 0 : count;
    }

    private List<ShoppingEntity> shoppingItems() {
        List<ShoppingEntity> items = new ArrayList<>();
        for (ShoppingEntity item : UserDatabase.getInstance(app).shoppingDao().getShoppingItems()) {
            // Only this recipe's items count, so rows of other recipes in the user database are
            // ignored.
            if (item.recipeId == ID) {
                items.add(item);
            }
        }
        return items;
    }

    private List<String> userRows(String sql) {
        List<String> values = new ArrayList<>();
        // Runs raw SQL through the user database's open helper and returns the first column of
        // each row as text; try-with-resources closes the cursor.
        try (Cursor cursor = UserDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(sql)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
