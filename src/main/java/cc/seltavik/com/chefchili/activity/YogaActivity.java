/*
 * Shows yoga categories as two grids: type 1 items in the daily section and type 2 items in the
 * body section, each headed by a localized subtitle taken from its first item. Data comes from the
 * view model's observed list. When the stored last-check time is missing or more than a week old,
 * a sync through UserSession is started and, on success, the list is observed again. Tapping a
 * category opens YogaListActivity with its title and localized subtitle, and further taps on that
 * grid are ignored for two seconds.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.YogaBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.YogaCategory;
import models.YogaUpdateInfo;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import listeners.ReportUserListener;

import java.util.ArrayList;
import java.util.Collections;

import viewmodels.YogaViewModel;

import adapters.YogaSectionAdapter;

public class YogaActivity extends BaseNavigationActivity {
    private YogaBinding binding;
    private SharedPreferences prefs;
    private YogaViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handleLoginRedirect()) return;
        initBinding();
        initViewModel();
        setupUi();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.yoga_activity);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(YogaViewModel.class);
    }

    private void setupUi() {
        setUpActionBar(getString(R.string.yoga_title), true, null, binding.toolbar);

        binding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.text_color_black_white), PorterDuff.Mode.SRC_ATOP);
        setUpAdBanner();
        AppUtils.applyBannerBackground(this, binding.topBanner, R.drawable.icn_yoga_top_banner_bg);
        observeYogaData();
        checkYogaUpdates();
    }

    private void observeYogaData() {
        // Called again after a successful sync, which registers another observation of the view
        // model's list.
        Observer yogaListObserver = yogaList -> populateSections((ArrayList) yogaList);
        if (viewModel != null)
            viewModel.getYogaList().observe(this, yogaListObserver);
    }

    private void populateSections(ArrayList yogaList) {
        ArrayList<YogaCategory> dailySectionItems = new ArrayList<>();
        ArrayList<YogaCategory> bodySectionItems = new ArrayList<>();
        // Items of any type other than 1 or 2 are dropped.
        for (YogaCategory item : (ArrayList<YogaCategory>) yogaList) {
            if (1 == item.getType()) {
                dailySectionItems.add(item);
                // The daily list is re-sorted after each addition; compareByTitle reverses the
                // natural order, so titles A, C, B end as C, B, A. The body list keeps the
                // incoming order.
                Collections.sort(dailySectionItems, (o1, o2) -> compareByTitle(o1, o2));
                continue;
            }

            if (2 == item.getType()) {
                bodySectionItems.add(item);
            }
        }

        // An empty section gets no subtitle and no adapter, keeping whatever the layout shows.
        if (dailySectionItems.size() > 0) {
            binding.dailySubtitle.setText(localizeSubtitle(((YogaCategory) dailySectionItems.get(0)).getSubtitle()));
            setupSectionList(binding.dailyList, 1, dailySectionItems);
        }

        if (bodySectionItems.size() > 0) {
            binding.bodySubtitle.setText(localizeSubtitle(((YogaCategory) bodySectionItems.get(0)).getSubtitle()));
            setupSectionList(binding.bodyList, 2, bodySectionItems);
        }
    }

    /**
     * Matching ignores case and surrounding spaces, so " Daily " maps to the yoga_daily string;
     * any other value is returned exactly as given, spaces included.
     */
    private String localizeSubtitle(String subtitle) {
        String localizedSubtitle = subtitle;

        String normalized = localizedSubtitle.trim().toLowerCase();
        switch (normalized) {
            case "daily":
                localizedSubtitle = getString(R.string.yoga_daily);
                break;
            case "body focus":
                localizedSubtitle = getString(R.string.yoga_body_focus);
                break;
        }
        return localizedSubtitle;
    }


    private static int compareByTitle(YogaCategory o1, YogaCategory o2) {
        // The arguments are compared in reverse, giving descending title order.
        return o2.getTitle().compareTo(o1.getTitle());
    }

    private void setupSectionList(RecyclerView recyclerView, int sectionType, ArrayList sectionList) {
        if (1 == sectionType || 2 == sectionType) {
            // The column count comes from an integer resource, so it can differ by device
            // configuration.
            recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.home_health_wellness_grid_items_row)));
            recyclerView.setHasFixedSize(true);
        }
        recyclerView.setAdapter(new YogaSectionAdapter(this, sectionType, sectionList, (view, position) -> onCategoryClick(recyclerView, sectionList, view, position)));
    }

    private void onCategoryClick(RecyclerView recyclerView, ArrayList sectionList, View view, int position) {
        // The enabled flag works as a gate checked here: the first tap opens the category after
        // the click animation, and taps within the next 2000 ms find the grid disabled and are
        // ignored.
        if (recyclerView.isEnabled()) {
            AppUtils.animateClick(view, () -> openYogaList((YogaCategory) sectionList.get(position)));
        }
        // Ignore further clicks for two seconds
        recyclerView.setEnabled(false);
        (new Handler()).postDelayed(() -> enableView(recyclerView), 2000L);
    }

    private static void enableView(RecyclerView recyclerView) {
        recyclerView.setEnabled(true);
    }

    final void openYogaList(YogaCategory item) {
        Bundle dataSet = new Bundle();
        dataSet.putString("title", item.getTitle());
        dataSet.putString("subtitle", localizeSubtitle(item.getSubtitle()));
        Intent listIntent = new Intent(this, YogaListActivity.class);
        listIntent.putExtras(dataSet);
        startActivity(listIntent);
    }

    private boolean handleLoginRedirect() {
        AppSession.refresh();

        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        } else {

            // prefs is assigned only on this path; checkYogaUpdates reads it, which works because
            // onCreate returns before setupUi when the session restarts.
            prefs = getPrefs(this);
            AnalyticsTracker.getInstance(this).trackScreen("Yoga page");

            return false;
        }
    }


    /**
     * 604800000 ms is 7 × 24 × 60 × 60 × 1000, and a stored 0 means no check yet; for example, a
     * check three days ago gives 259200000 ms, below the limit, so nothing runs.
     */
    private void checkYogaUpdates() {
        // Check for new yoga data at most once a week
        if (prefs.getLong("sp_yoga_last_check_time_log", 0) == 0 || (System.currentTimeMillis() - prefs.getLong("sp_yoga_last_check_time_log", 0)) > 604800000) {
            // The time is stored before the sync is tried, so missing update info or a failed sync
            // still waits a full week for the next attempt.
            prefs.edit().putLong("sp_yoga_last_check_time_log", System.currentTimeMillis()).apply();
            YogaUpdateInfo yogaUpdateInfo = AppUtils.getYogaUpdateInfo(prefs);

            if (yogaUpdateInfo != null) {
                UserSession.syncYogaData(this, yogaUpdateInfo.getUrl(), new ReportUserListener() {
                    @Override
                    public void onSuccess() {
                        observeYogaData();
                    }

                    // A failed sync is ignored and the screen keeps its current data.
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }
        } else {
            System.out.println("Yoga Video is up to date with firebase");
        }
    }
}
