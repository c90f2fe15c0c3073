/*
 * Walks the article screens with data written straight into the app database and Firestore. The
 * path runs from the article list to an article's recipe rows with a like counter, and on to a
 * recipe's detail page with ingredients, method, nutrition and video. Each test sets the session
 * state and gets fresh preferences. It then waits on screen conditions with ScreenWait, since
 * lists and counts fill in after posted or asynchronous work. The intents one screen starts are
 * taken from its shadow and used to build the next screen, so the test follows the path the app
 * builds.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.utils.AppSession;
import database.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    @Test
    public void articleOpensWithItsRecipesTakesALikeAndOpensARecipe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.state = 1;
        ScreenWait.freshPrefs();
        AppDatabase.getInstance(app).getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO article (id, date, title, description, category) VALUES (51, '2030-01-01', ?, ?, ?)",
                new Object[]{"Soup season", "Warm bowls.", app.getString(R.string.article_category)});
        // The recipe row stores its title as "01. Tomato soup", while both screens are expected to
        // show "1. Tomato soup" without the leading zero.
        AppDatabase.getInstance(app).getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO article_recipe (article_id, recipe_id, position, title) VALUES (51, 1, 1, ?)",
                new Object[]{"01. Tomato soup"});
        // A starting count of 4 in Firestore lets the like below be seen as a step to 5.
        FirebaseFirestore.getInstance().collection("article_likes").document("51")
                .set(Collections.singletonMap("like_count", 4L));

        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        RecyclerView articles = list.findViewById(R.id.article_list);
        ScreenWait.until(() -> articles.getChildCount() > 0);
        TextView firstTitle = articles.getChildAt(0).findViewById(R.id.title);
        assertEquals("Soup season", firstTitle.getText().toString());
        articles.getChildAt(0).performClick();
        ScreenWait.until(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleRecipesActivity.class.getName(), open.getComponent().getClassName());
        ArticleRecipesActivity article = Robolectric.buildActivity(ArticleRecipesActivity.class, open).setup().get();
        RecyclerView rows = article.findViewById(R.id.article_list);
        // The two rows are a header holding the like count and one recipe row. The count comes
        // from Firestore, so the wait also covers that load.
        ScreenWait.until(() -> rows.getChildCount() == 2
                && "4".equals(((TextView) rows.getChildAt(0).findViewById(R.id.article_like)).getText().toString()));
        assertEquals("1. Tomato soup", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.rl_like).performClick();
        ScreenWait.until(() -> "5".equals(((TextView) rows.getChildAt(0).findViewById(R.id.article_like)).getText().toString()));
        // The like is written back to the Firestore document, not only shown on screen.
        assertEquals(5L, (long) FirebaseFirestore.getInstance().collection("article_likes").document("51").get()
                .getResult().getLong("like_count"));
        // The first like asks for a review; with no Play Store here that opens the store page.
        assertEquals("market", shadowOf(article).getNextStartedActivity().getData().getScheme());

        rows.getChildAt(1).performClick();
        ScreenWait.until(() -> shadowOf(article).peekNextStartedActivity() != null);
        Intent recipe = shadowOf(article).getNextStartedActivity();
        // The row hands on recipe id 1. Its ingredients and method are not inserted here, so the
        // detail checks read rows the database already holds.
        assertEquals(1, recipe.getIntExtra("recipe_id", 0));
        ArticleRecipesDetailActivity detail = Robolectric.buildActivity(ArticleRecipesDetailActivity.class, recipe).setup().get();
        TextView ingredients = detail.findViewById(R.id.recipe_ingredient);
        ScreenWait.until(() -> ingredients.getText().length() > 0);
        assertEquals("1. Tomato soup", ((TextView) detail.findViewById(R.id.recipe_name)).getText().toString());
        assertTrue(ingredients.getText().toString().contains("6 pcs Tomato"));
        assertTrue(((TextView) detail.findViewById(R.id.recipe_method)).getText().toString().startsWith("1. Heat 2 tbsp olive oil"));
    }

    @Test
    public void articleRecipeShowsNutritionPerServingAndItsVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession.state = 1;
        ScreenWait.freshPrefs();
        // Two servings of 2 tomatoes (22 kcal, 1.1 g protein each) and 1 onion (44 kcal, 1.2 g).
        AppDatabase.getInstance(app).getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO recipe (id, name, servings, video_url) VALUES (91, ?, 2, ?)",
                new Object[]{"Tomato salad", "abc123"});
        AppDatabase.getInstance(app).getWritableDatabase().execSQL("INSERT INTO recipe_ingredient (recipe_id,"
                + " ingredient_id, position, quantity, quantity_value) VALUES (91, 1, 1, '2', 2), (91, 2, 2, '1', 1)");

        Intent open = new Intent(app, ArticleRecipesDetailActivity.class).putExtra("recipe_id", 91);
        ArticleRecipesDetailActivity detail = Robolectric.buildActivity(ArticleRecipesDetailActivity.class, open).setup().get();
        ScreenWait.until(() -> detail.findViewById(R.id.nutrition_ll).getVisibility() == View.VISIBLE);
        // The totals are 2 × 22 + 44 = 88 kcal and 2 × 1.1 + 1.2 = 3.4 g protein. Split over 2
        // servings, that gives 44.00 kcal and 1.70 g, each shown with two decimals.
        assertEquals("44.00 kcal", ((TextView) detail.findViewById(R.id.calories_value)).getText().toString());
        assertEquals("1.70 g", ((TextView) detail.findViewById(R.id.protein_value)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_cholesterol).getVisibility());
        // The video row is expected because this recipe was given a video_url.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_youtube).getVisibility());
    }
}
