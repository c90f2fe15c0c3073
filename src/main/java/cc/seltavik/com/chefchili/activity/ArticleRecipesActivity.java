/*
 * Shows one article as a header row followed by the recipes linked to it, and handles likes,
 * recipe taps and promo or ad prompts. The data comes from intent extras, read in
 * handleIntentData. loadRecipes builds the shared recipes list in the background, with the article
 * at index 0 and then the renamed recipes, after which setupRecycler attaches the adapter and
 * starts loading the like count for row 0. Taps are sent either to the like path or to the recipe
 * path. Shared preference counters decide when the review prompt, the page promo and the
 * interstitial on Back appear.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.BaseArticleListBinding;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import model.ArticleItem;
import model.ArticleLikeRequest;
import model.RecipeItem;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;
import com.seltavik.cc.global.R;

import listeners.RecipeItemClickListener;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapters.RecipeAdapter;
import tasks.BackgroundTask;
import database.AppDatabase;

public class ArticleRecipesActivity extends BaseNavigationActivity {

    /**
     * The article header is added at index 0 and the recipes follow it; like updates always target
     * index 0.
     */
    final ArrayList recipes = new ArrayList();
    RecipeAdapter adapter;
    private int articleId;
    private String articleDate;
    private String articleTitle;
    private String articleDescription;
    private SharedPreferences preferences;
    private BaseArticleListBinding binding;
    private String articleImage;

    final void showGuestLoginDialog() {
        // The positive button opens the account-linking dialog; the cancel button only dismisses.
        new AlertDialog.Builder(this)
                .setMessage(R.string.cannot_perform_guest_user)
                .setPositiveButton(R.string.login_with_email, this::onLoginClicked)
                .setNegativeButton(R.string.cancel_button_alert_text, ArticleRecipesActivity::onCancelClicked).show();
    }

    private void trackArticleLike() {
        // A missing value reads as -1, and the first like turns it into 1. Example: stored -1
        // becomes 1 (prompt), then 2 (no prompt), then 3 (prompt). The new value is saved every
        // time.
        int counter = preferences.getInt("sp_inapp_review_on_article_like_counter", -1);
        boolean firstTime = false;
        if (counter == -1) {
            firstTime = true;
            counter = 0;
        }
        counter++;

        // Review prompt on the first like and on every odd-numbered like after it
        if (firstTime || counter % 2 != 0) {
            showInAppReviewPrompt(this, "Article Like");
        }

        preferences.edit().putInt("sp_inapp_review_on_article_like_counter", counter).apply();
    }

    final void onLikeClicked(int position) {
        RecipeItem article = (RecipeItem) recipes.get(position);
        // The like count is raised locally and the row redrawn right away, without waiting for the
        // server.
        article.setLikeCount(article.getLikeCount() + 1);
        if (adapter != null) adapter.notifyItemChanged(position);
        // Queuing the like request runs on its own single-thread executor, away from the main
        // thread.
        Executors.newSingleThreadExecutor().execute(this::saveArticleRead);
        UserSession.setArticleLike(articleId, 1, 1);
        trackArticleLike();
    }

    final void onRecipeClicked(int position) {
        RecipeItem recipe = (RecipeItem) recipes.get(position);
        // Only a positive recipe id opens the in-app detail screen; any other id opens a store
        // listing page instead.
        if (recipe.getRecipeId() > 0) {

            Intent recipeDetailIntent = new Intent(ArticleRecipesActivity.this, ArticleRecipesDetailActivity.class);
            recipeDetailIntent.putExtra("recipe_id", recipe.getRecipeId());
            recipeDetailIntent.putExtra("recipe_name", recipe.getName());
            recipeDetailIntent.putExtra("recipe_date", recipe.getDate());
            recipeDetailIntent.putExtra("recipe_image", recipe.getImage());
            recipeDetailIntent.putExtra("recipe_description", recipe.getDescription());
            startActivity(recipeDetailIntent);

        } else {
            Intent playIntent = new Intent(Intent.ACTION_VIEW);
            playIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.recipes"));
            startActivity(playIntent);
        }
    }

    private void maybeShowDetailPromo() {
        // The interstitial is preloaded only when onBackPressed would show it, that is, once the
        // Back counter has reached 1.
        if (preferences.getInt("sp_article_detail_count", 0) < 1) return;
        loadInterstitialAd();
    }

    /**
     * Matches titles whose first character is a digit. The default "." does not match line
     * terminators, so a title containing a newline does not match.
     */
    private static boolean startsWithDigit(String str) {
        Pattern pattern = Pattern.compile("^[0-9].*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    private void showPagePromo() {
        // Counts page views and shows the promo on every third view. Example: stored 0 becomes 1,
        // then 2, then 3, which shows the promo and resets the counter to 0.
        int counter = preferences.getInt("sp_article_page_promo_counter", 0);
        counter++;

        if (counter >= 3) {
            showChefchiliPromo(this, binding.promoCard, binding.adContainer, binding.promoImage, 3);
            preferences.edit().putInt("sp_article_page_promo_counter", 0).apply();
        } else {
            preferences.edit().putInt("sp_article_page_promo_counter", counter).apply();
        }
    }

    /**
     * Returns true when the session state is 0, after restarting the session and finishing;
     * onCreate then stops. Otherwise it loads preferences before anything that reads them runs.
     */
    private boolean handleIntentData() {

        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(ArticleRecipesActivity.this);
            finish();
            return true;
        }

        preferences = getPrefs(this);

        // An id missing from the intent becomes 0.
        articleId = getIntent().getIntExtra("bk_article_id", 0);
        articleDate = getIntent().getStringExtra("bk_article_date");
        articleTitle = getIntent().getStringExtra("bk_article_title");
        articleImage = getIntent().getStringExtra("bk_article_image");
        articleDescription = getIntent().getStringExtra("bk_article_description");

        maybeShowDetailPromo();

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen("Article Recipe Page");
        return false;
    }

    private void loadLikeStatus(int articleId, int index) {
        // A new single-thread executor runs the fetch, so the cache lookup happens off the main
        // thread.
        Executors.newSingleThreadExecutor().execute(() -> fetchLikeCount(articleId, index));
    }

    private void setupRecycler() {
        RecipeItemClickListener listener = this::onRecipeItemClicked;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        binding.articleList.setLayoutManager(gridLayoutManager);
        adapter = new RecipeAdapter(R.layout.article_recipe_cardview, this, recipes, listener);
        binding.articleList.setAdapter(adapter);
        // Row 0 is the article header, so the list opens showing it.
        binding.articleList.scrollToPosition(0);
        // The like count belongs to the article row at index 0.
        loadLikeStatus(articleId, 0);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_recipes_list);
    }

    private void fetchLikeCount(int articleId, int index) {

        Integer likeCountFromCache = GlobalApplication.getInstance().getCachedLikeCount(articleId);
        // Null and zero both count as "not cached", so the remote fetch also runs when the cached
        // count is 0.
        if (likeCountFromCache == null || likeCountFromCache == 0) {
            UserSession.fetchLikeCount(articleId, new UserSession.LikeCountCallback() {
                @Override
                public void onLikeCountReceived(int likeCount) {
                    // A received count of 0 does not overwrite the row, and the row is redrawn
                    // only when the value actually changes.
                    if (likeCount != 0) {
                        if (((RecipeItem) recipes.get(index)).getLikeCount() != likeCount) {
                            ((RecipeItem) recipes.get(index)).setLikeCount(likeCount);
                            if (adapter != null) adapter.notifyItemChanged(index);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    // When the fetch completes, the row is set to whatever the cache now holds for
                    // this article.
                    if (((RecipeItem) recipes.get(index)).getLikeCount() != Objects.requireNonNull(GlobalApplication.getInstance().getCachedLikeCount(articleId))) {
                        ((RecipeItem) recipes.get(index)).setLikeCount(Objects.requireNonNull(GlobalApplication.getInstance().getCachedLikeCount(articleId)));
                        if (adapter != null) adapter.notifyItemChanged(index);
                    }
                }
            });
        } else {
            // This runs on loadLikeStatus's worker thread; the row changes on the main thread.
            runOnUiThread(() -> {
                if (likeCountFromCache != ((RecipeItem) recipes.get(index)).getLikeCount()) {
                    ((RecipeItem) recipes.get(index)).setLikeCount(likeCountFromCache);
                    if (adapter != null) adapter.notifyItemChanged(index);
                }
            });
        }
    }

    private void exitAfterPromo(boolean isPromoFinishedCompletely) {
        // The Back counter resets only when the promo reports it finished completely; otherwise
        // the next Back tries the interstitial again.
        if (isPromoFinishedCompletely) {
            preferences.edit().putInt("sp_article_detail_count", 0).apply();
        }
        // super is used so the screen closes without running this class's onBackPressed, which
        // would show the interstitial again.
        super.onBackPressed();
    }

    private void onRecipeItemClicked(View view, int position, boolean isArticle) {
        // The adapter's isArticle flag decides the action: true means the header's like button,
        // false means a recipe card.
        AppUtils.guardCardClick(view, () -> recipeClicked(isArticle, position));
    }

    private void onLoginClicked(DialogInterface dialog, int which) {
        showLinkAccountDialog(null);
        dialog.dismiss();
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void recipeClicked(boolean isArticle, int position) {
        if (isArticle) onLikeClicked(position);
        else onRecipeClicked(position);
    }

    private void saveArticleRead() {
        // The like is queued on the application object rather than sent from this screen.
        ArticleLikeRequest likeRequest = new ArticleLikeRequest(articleId, 1);
        GlobalApplication.getInstance().enqueueLike(likeRequest);
    }

    private void loadRecipes() {
        setActionBarTitle(getString(R.string.home_article_text));
        // Ad-free users get no banner. Any exception while setting up the banner is caught, so the
        // rest of the page still loads.
        if (!GlobalApplication.isAdFree(preferences)) {

            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The page promo runs 800 ms after loading starts, independent of when the data arrives.
        new Handler().postDelayed(this::showPagePromo, 800);

        new BackgroundTask() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void doInBackground() {
                // The article itself becomes the header row, with a recipe id and like count of 0;
                // the like count is filled in later by fetchLikeCount.
                RecipeItem article = new RecipeItem(articleTitle, articleDate, articleImage, articleDescription, 0, 0);
                article.setLikeCount(0);
                article.setLikeStatus(0);
                recipes.add(article);
                ArrayList articleRecipes = AppDatabase.getInstance(ArticleRecipesActivity.this).getArticleRecipes(articleId);

                ArrayList recipesMinusArticle = new ArrayList();
                int counter = 0;
                for (ArticleItem recipeobject : (ArrayList<ArticleItem>) articleRecipes) {
                    String recipeName = recipeobject.getTitle();
                    if (recipeName != null) {
                        try {
                            // Replace a leading numeric prefix with a running number
                            if (startsWithDigit(recipeName)) {
                                counter++;
                                recipeName = counter + ". " + recipeName.substring(3).trim();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each recipe row shows the article's date rather than its own.
                    RecipeItem recipe = new RecipeItem(recipeName, articleDate, recipeobject.getImage(), recipeobject.getDescription(), recipeobject.getRecipeId(), recipeobject.getLikeCount());
                    recipesMinusArticle.add(recipe);
                }

                // All renamed recipes are added in one call after the header row, keeping the
                // header at index 0.
                recipes.addAll(recipesMinusArticle);
            }

            @Override
            protected void onPostExecute() {
                setupRecycler();
            }

        }.execute();
    }

    @Override
    public void onBackPressed() {
        // Ad-free users always leave at once. Otherwise the first Back only raises the counter
        // from 0 to 1, and any later Back shows the interstitial, which closes the screen through
        // exitAfterPromo.
        if (!GlobalApplication.isAdFree(preferences)) {
            int count = preferences.getInt("sp_article_detail_count", 0);
            if (count >= 1) {
                showInterstitialAd(this::exitAfterPromo);
            } else {
                preferences.edit().putInt("sp_article_detail_count", count + 1).apply();
                super.onBackPressed();
            }
        } else super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntentData must run first, because it sets the preferences and article fields that
        // loadRecipes uses.
        if (handleIntentData()) return;
        initBinding();
        loadRecipes();
    }
}
