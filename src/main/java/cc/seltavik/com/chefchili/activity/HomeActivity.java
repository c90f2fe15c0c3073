package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseHomeDrawerBinding;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.RewardAdHelper;

import com.seltavik.cc.global.R;

/**
 * The hub: home sections with the navigation drawer. The drawer's cross-app slots are synced from
 * here. Other screens mark it for a reload through refreshRequired.
 */
public class HomeActivity extends BaseNavigationActivity {

    /** Set by screens whose results change what home shows; home reloads on its next resume. */
    public static boolean refreshRequired;
    /** Set by the filter screen when the diet-type usage counts change. */
    public static boolean filterCountsChanged;
    /** The rewarded video that lifts a daily limit, shared by all screens. */
    public static RewardAdHelper rewardAdHelper;

    private BaseHomeDrawerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        setUpActionBar(getString(R.string.app_name), true, binding.drawerLayout, binding.toolbar);
        binding.nv.setNavigationItemSelectedListener(this);
        setUpAdBanner();
        initViewModelAndSync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshRequired) {
            refreshRequired = false;
            loadHomeUiData();
        }
    }

    /**
     * Starts loading the rewarded video, creating the shared helper on first use.
     */
    public static void loadRewardedAd(Activity activity) {
        if (rewardAdHelper == null) {
            rewardAdHelper = new RewardAdHelper(activity);
        }
        rewardAdHelper.loadAd();
    }

    /**
     * Called before a daily-limit dialog, which offers the rewarded video, so the video loads
     * while the dialog is shown.
     */
    public static void onDailyLimitReached(Activity activity) {
        loadRewardedAd(activity);
    }

    /** Reloads the healthy-diet section once the diet preferences are synced after a login. */
    public void onDietPrefSynced() {
        throw new UnsupportedOperationException("unfinished");
    }

    /** Loads the home sections: categories, recipes, health, articles, channels, yoga. */
    public void loadHomeUiData() {
        throw new UnsupportedOperationException("unfinished");
    }
}
