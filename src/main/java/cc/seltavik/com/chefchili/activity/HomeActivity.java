package cc.seltavik.com.chefchili.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseHomeDrawerBinding;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.FilterSelection;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.RewardAdHelper;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.Category;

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

    /** The category tables the home browses, and the title of each. */
    private static final String[] CATEGORY_TABLES = {"course", "food_type", "action", "taste_bud"};
    /**
     * Index-aligned with CATEGORY_TABLES. showCategory reads both arrays at the same position, so
     * an entry added to one must be added to the other at the same index.
     */
    private static final int[] CATEGORY_TITLES = {R.string.home_kind_course, R.string.home_kind_food_type,
            R.string.home_kind_action, R.string.home_kind_taste_bud};

    private BaseHomeDrawerBinding binding;
    /**
     * Starts at 0, the first table. It is kept across reloads, so loadHomeUiData redraws the kind
     * the user last chose.
     */
    private int selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A session state of 0 restarts the app and closes home before any view is built.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        setUpActionBar(getString(R.string.app_name), true, binding.drawerLayout, binding.toolbar);
        // The title TextView inside the toolbar shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.nv.setNavigationItemSelectedListener(this);
        // The links of the sections go where their drawer items go.
        binding.viewAllRecipeLayout.setOnClickListener(view -> openDrawerItem(R.id.nav_all_recipes));
        binding.viewAllArticleLl.setOnClickListener(view -> openDrawerItem(R.id.nav_article));
        binding.viewAllFoodChannelLl.setOnClickListener(view -> openDrawerItem(R.id.nav_food_channel));
        binding.viewAllYogaLl.setOnClickListener(view -> openDrawerItem(R.id.nav_yoga));
        binding.cookWithLl.setOnClickListener(view -> openDrawerItem(R.id.nav_cook_with));
        // All three chip rows scroll horizontally.
        for (RecyclerView list : new RecyclerView[]{binding.catTitleList, binding.catItemList, binding.healthyDietPrefList}) {
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        setUpAdBanner();
        // The view model and sync are set up before the first load of the sections.
        initViewModelAndSync();
        loadHomeUiData();
    }

    private void openDrawerItem(int itemId) {
        // Goes through the drawer's own handler, so a section link and its drawer item always act
        // the same.
        onNavigationItemSelected(binding.nv.getMenu().findItem(itemId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshRequired) {
            // Cleared before the reload, so one request leads to one reload.
            refreshRequired = false;
            loadHomeUiData();
        }
    }

    /**
     * Starts loading the rewarded video, creating the shared helper on first use.
     */
    public static void loadRewardedAd(Activity activity) {
        // The helper is built with the first activity that asks for it. Later calls from other
        // screens reuse that instance.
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
        showDietPreferences();
    }

    /**
     * Loads the home sections that have content in this app: the recipe categories and the
     * user's diets. The links to recipes, articles, channels and yoga are fixed.
     */
    public void loadHomeUiData() {
        showCategory(selectedCategory);
        showDietPreferences();
    }

    /** The category kinds in a row, the chosen one filled, and below them its entries with recipes. */
    private void showCategory(int position) {
        // Stored so that a later loadHomeUiData shows the same kind again.
        selectedCategory = position;
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Runnable> kindActions = new ArrayList<>();
        for (int i = 0; i < CATEGORY_TABLES.length; i++) {
            // A final copy per iteration, because each lambda must capture its own index.
            final int kind = i;
            titles.add(getString(CATEGORY_TITLES[i]));
            kindActions.add(() -> showCategory(kind));
        }
        // The whole kind row is rebuilt on every choice, so only the new position is filled.
        binding.catTitleList.setAdapter(new ChipAdapter(titles, kindActions, position));

        String table = CATEGORY_TABLES[position];
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        // The read runs on the main thread. It passes 1 where the course list screen passes its
        // resource value, so the two lists can differ.
        for (Category category : GlobalApplication.getDatabase().getCategoryItems(table, 1)) {
            names.add(category.getName());
            actions.add(() -> openRecipeList(table, category.getName()));
        }
        // -1 matches no position, so no entry chip is filled.
        binding.catItemList.setAdapter(new ChipAdapter(names, actions, -1));
        // The count is of the entries shown. Twelve entries give the kind title followed by ":
        // 12".
        binding.catDetail.setText(getString(CATEGORY_TITLES[position]) + ": " + names.size());
    }

    /** The diets chosen on the food-preference pages; with none, a link to those pages. */
    private void showDietPreferences() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        for (FilterSelection diet : GlobalApplication.getDatabase().getFilterSelections("type_of_diet")) {
            names.add(diet.getName());
            actions.add(() -> openRecipeList("type_of_diet", diet.getName()));
        }
        // With no diets saved, a single chip links to the food-preference pages.
        if (names.isEmpty()) {
            names.add(getString(R.string.home_diets_none));
            actions.add(() -> openDrawerItem(R.id.nav_change_food_preferences));
        }
        binding.healthyDietPrefList.setAdapter(new ChipAdapter(names, actions, -1));
    }

    /** The recipes of one entry of a category table, as the category screens open them. */
    private void openRecipeList(String table, String name) {
        HashMap<String, ArrayList<String>> filterMap = new HashMap<>();
        ArrayList<String> values = new ArrayList<>();
        values.add(name);
        filterMap.put(table, values);
        Intent intent = new Intent(this, RecipeListActivity.class);
        // Unlike the course list screen, no "tableName" extra is added.
        intent.putExtra("recipe_from_parcelable", new RecipeFrom.Builder("bkFromCourseList").setFilterMap(filterMap).build());
        intent.putExtra("title", name);
        startActivity(intent);
    }

    /** Labels in a row, each running its action when tapped; the one at {@code selected} is filled. */
    private static class ChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> labels;
        private final List<Runnable> actions;
        private final int selected;

        ChipAdapter(List<String> labels, List<Runnable> actions, int selected) {
            this.labels = labels;
            this.actions = actions;
            this.selected = selected;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // 12 dp in pixels. At density 2.0 this gives 24 px side padding, 12 px vertical
            // padding and 8 px margins.
            int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 3, padding / 3, padding / 3, padding / 3);
            label.setLayoutParams(params);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            boolean chosen = position == selected;
            label.setText(labels.get(position));
            label.setBackgroundResource(chosen ? R.drawable.home_chip_selected_background : R.drawable.home_chip_background);
            label.setTextColor(chosen ? Color.WHITE : ContextCompat.getColor(label.getContext(), R.color.headerColor));
            label.setOnClickListener(view -> {
                // The position is read at tap time, not bind time. A tap that lands during a
                // layout change, with NO_POSITION, does nothing.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    actions.get(adapterPosition).run();
                }
            });
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }
    }
}
