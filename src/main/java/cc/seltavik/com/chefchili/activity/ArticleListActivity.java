/*
 * Lists articles from the local database in a single-column list and opens one in
 * ArticleRecipesActivity when tapped. onCreate checks the session, binds the layout, and starts a
 * background load. That load fills the shared articles list and then attaches the adapter. A
 * guarded card click passes the tapped article's fields to the next screen as intent extras.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.ArticleAdapter;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import com.seltavik.cc.global.R;
import database.AppDatabase;
import app.databinding.BaseArticleListBinding;
import listeners.ReviewSwipeListener;
import model.ArticleItem;
import tasks.BackgroundTask;

import java.util.ArrayList;

public class ArticleListActivity extends BaseNavigationActivity {

    private BaseArticleListBinding binding;
    private ArrayList articles;

    /**
     * Reads the article at the adapter position from the shared list, so it assumes the list still
     * matches what the adapter shows.
     */
    final void openArticle(int position) {
        ArticleItem article = (ArticleItem) articles.get(position);

        Intent recipeDetailIntent = new Intent(ArticleListActivity.this, ArticleRecipesActivity.class);
        recipeDetailIntent.putExtra("bk_article_id", article.getId());
        recipeDetailIntent.putExtra("bk_article_date", article.getDate());
        recipeDetailIntent.putExtra("bk_article_title", article.getTitle());
        recipeDetailIntent.putExtra("bk_article_image", article.getImage());
        // Every newline is doubled so paragraphs appear spaced; for example, "a\nb" becomes
        // "a\n\nb". A null description stays null.
        recipeDetailIntent.putExtra("bk_article_description", article.getDescription() == null ? null : article.getDescription().replaceAll("\n", "\n\n"));
        startActivity(recipeDetailIntent);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_list);
    }

    private void onArticleClicked(View view, int position) {
        // The card click goes through a guard before opening the article.
        AppUtils.guardCardClick(view, () -> openArticle(position));
    }

    private void loadArticles() {
        setActionBarTitle(getString(R.string.home_article_text));
        setUpAdBanner();

        new BackgroundTask() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void doInBackground() {
                // The category name and the vegetarian and vegan flags all come from resources, so
                // the query can change per build configuration without code changes.
                articles = AppDatabase.getInstance(ArticleListActivity.this).getArticles(getResources().getString(R.string.article_category), getResources().getBoolean(R.bool.articleVegFilter), getResources().getBoolean(R.bool.articleVeganFilter));
            }

            @Override
            protected void onPostExecute() {
                // The adapter is attached only after the query finishes, so it never sees a
                // half-filled list.
                setupRecycler();
            }

        }.execute();
    }

    private boolean handleGuestAccess() {
        AppSession.refresh();
        // State 0 restarts the session and finishes this screen; returning true makes onCreate
        // skip binding and loading.
        if (AppSession.state == 0) {
            AppSession.restart(ArticleListActivity.this);
            finish();
            return true;
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen("Article List Page");
        return false;
    }

    private void setupRecycler() {
        final ReviewSwipeListener articlesListListener = this::onArticleClicked;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        binding.articleList.setLayoutManager(gridLayoutManager);
        binding.articleList.setAdapter(new ArticleAdapter(R.layout.article_cardview, this, articles, articlesListListener));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleGuestAccess()) return;
        initBinding();
        loadArticles();
    }
}
