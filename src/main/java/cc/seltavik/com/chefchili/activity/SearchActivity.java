package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.RecipeSearchBindingBase;
import app.databinding.SearchLayoutBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * Recipe search. With "bk_for_turbo_search" it is the turbo search (pick ingredients, see how many
 * recipes use them, go); otherwise the plain search by recipe name or by ingredient.
 */
public class SearchActivity extends BaseNavigationActivity {

    private SearchLayoutBinding turboBinding;
    private RecipeSearchBindingBase searchBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("bk_for_turbo_search", false)) {
            turboBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
            setUpAdBanner();
        } else {
            searchBinding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_search);
        }
        setActionBarTitle(getString(R.string.nav_search));
    }
}
