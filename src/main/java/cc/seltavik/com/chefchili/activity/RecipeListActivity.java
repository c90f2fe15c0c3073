package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SortableListBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * A sortable list of recipes. What it lists comes from the RecipeFrom in the
 * "recipe_from_parcelable" extra (all recipes or a feature query, the edubank, recent recipes, a
 * course or tag filter, a filter search); "title" names the list.
 */
public class RecipeListActivity extends BaseNavigationActivity {

    private SortableListBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_list);
        Bundle extras = getIntent().getExtras();
        String title = extras != null ? extras.getString("title", "") : "";
        setUpActionBar(title, true, binding.drawerLayout, binding.toolbar);
        binding.nv.setNavigationItemSelectedListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.sortingLayout.setVisibility(View.GONE);
        binding.transparentLayout.setVisibility(View.GONE);
        binding.sortingButton.setOnClickListener(view -> toggleSortingPanel());
        binding.transparentLayout.setOnClickListener(view -> toggleSortingPanel());
        setUpAdBanner();
    }

    /** The sort button opens the sort choices over a dimmed list; a tap outside closes them. */
    private void toggleSortingPanel() {
        int visibility = binding.sortingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.sortingLayout.setVisibility(visibility);
        binding.transparentLayout.setVisibility(visibility);
    }

    /**
     * Loads the recipes the "recipe_from_parcelable" RecipeFrom names and shows them; also rerun
     * after the edubank sync of a login.
     */
    public void getListLiveDataAndObserve() {
        throw new UnsupportedOperationException("unfinished");
    }
}
