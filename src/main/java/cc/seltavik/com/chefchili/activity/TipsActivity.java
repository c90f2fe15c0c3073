package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.BaseMainPagerBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * Cooking tips, one tab per group of tips.
 */
public class TipsActivity extends BaseNavigationActivity {

    private BaseMainPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tips);
        setActionBarTitle(getString(R.string.nav_tips));
        setUpAdBanner();
    }
}
