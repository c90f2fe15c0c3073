package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ShoppingListLayoutBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * The shopping list, by recipe or by ingredient.
 */
public class ShoppingListActivity extends BaseNavigationActivity {

    private ShoppingListLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_list);
        setActionBarTitle(getString(R.string.nav_shopping_list));
        setUpAdBanner();
    }
}
