package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.CategoryListLayoutBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * Cook with what you have: ingredient categories and their ingredients, with the picked ones in a
 * grid, leading to the recipe search. "title" names the screen.
 */
public class CookWithActivity extends BaseNavigationActivity {

    private CategoryListLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cook_with);
        setActionBarTitle(getIntent().getStringExtra("title"));
    }
}
