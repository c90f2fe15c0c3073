/*
 * Shows each cooking tip as a page of a swipeable pager, with a tab carrying its title. onCreate
 * checks the session first, then sets the layout and calls loadTips. The background step of
 * loadTips reads the tip articles from the content database; the follow-up step then either shows
 * the empty message or fills the pager and its tabs.
 */
package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import adapters.ArticleAdapter;
import app.databinding.BaseMainPagerBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

import database.AppDatabase;
import model.ArticleItem;
import tasks.BackgroundTask;

/**
 * Cooking tips, one tab each: the articles of the tips category (R.string.tips_category), with
 * the same veg/vegan choice as the article list.
 */
public class TipsActivity extends BaseNavigationActivity {

    private BaseMainPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // The state is 0 in a fresh process until the splash sets it to 1, so a screen reopened
        // without the splash restarts the app and closes itself before any layout is set.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tips);
        setActionBarTitle(getString(R.string.nav_tips));
        setUpAdBanner();
        loadTips();
    }

    private void loadTips() {
        binding.progressBar.setVisibility(View.VISIBLE);
        new BackgroundTask() {
            // The list is written by doInBackground and read by onPostExecute, so it is the
            // hand-over between the two steps.
            private ArrayList<ArticleItem> tips;

            @Override
            protected void doInBackground() {
                tips = AppDatabase.getInstance(TipsActivity.this).getArticles(getString(R.string.tips_category),
                        getResources().getBoolean(R.bool.articleVegFilter), getResources().getBoolean(R.bool.articleVeganFilter));
            }

            @Override
            protected void onPostExecute() {
                binding.progressBar.setVisibility(View.GONE);
                // A null or empty result leaves the pager without an adapter and shows the no-tips
                // text instead.
                if (tips == null || tips.isEmpty()) {
                    binding.noItemsTextView.setText(R.string.no_tips_found);
                    binding.noItemsTextView.setVisibility(View.VISIBLE);
                    return;
                }
                binding.viewPager.setAdapter(new ArticleAdapter(R.layout.tip_page, TipsActivity.this, tips,
                        (view, position) -> { }));
                // The mediator is attached only after the pager has its adapter, and each tab
                // takes the title of the tip at the same position.
                new TabLayoutMediator(binding.tabTitle, binding.viewPager,
                        (tab, position) -> tab.setText(tips.get(position).getTitle())).attach();
            }
        }.execute();
    }
}
