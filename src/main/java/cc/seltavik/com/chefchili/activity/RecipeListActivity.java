package cc.seltavik.com.chefchili.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.SimilarRecipeAdapter;
import app.databinding.SortableListBindingBase;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.RewardAdHelper;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import database.AppDatabase;
import model.Recipe;
import viewmodel.RecipeListViewModel;

/**
 * A sortable list of recipes. What it lists comes from the RecipeFrom in the
 * "recipe_from_parcelable" extra (all recipes or a feature query, the edubank, recent recipes, a
 * course or tag filter, a filter search); "title" names the list.
 */
public class RecipeListActivity extends BaseNavigationActivity {

    /** Request code of the recipe detail screen opened from this list. */
    private static final int REQUEST_RECIPE_DETAIL = 1;

    private SortableListBindingBase binding;
    private RecipeFrom recipeFrom;
    private boolean fromFavourites;
    private boolean fromMenuFeature;
    private SharedPreferences prefs;
    /** The keto phase when the list was loaded; a change is reported to the caller. */
    private int ketoPhase;
    private ArrayList<Recipe> recipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // A session state of 0 restarts the app and closes the list before any view or extra is
        // read.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_list);
        Bundle extras = getIntent().getExtras();
        // With no extras, the title is empty and recipeFrom stays null.
        String title = extras != null ? extras.getString("title", "") : "";
        setUpActionBar(title, true, binding.drawerLayout, binding.toolbar);
        binding.nv.setNavigationItemSelectedListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The sort panel and its dim layer both start closed.
        binding.sortingLayout.setVisibility(View.GONE);
        binding.transparentLayout.setVisibility(View.GONE);
        binding.sortingButton.setOnClickListener(view -> toggleSortingPanel());
        binding.transparentLayout.setOnClickListener(view -> toggleSortingPanel());
        // A change to either the sort key or the order sorts the list again.
        binding.sortingByGroup.setOnCheckedChangeListener((group, checkedId) -> sortRecipes());
        binding.sortingOrderGroup.setOnCheckedChangeListener((group, checkedId) -> sortRecipes());
        setUpAdBanner();
        recipeFrom = extras != null ? extras.getParcelable("recipe_from_parcelable") : null;
        fromFavourites = extras != null && extras.getBoolean("fromFavorites");
        fromMenuFeature = extras != null && extras.getBoolean("bk_for_menu_feature");
        prefs = getPrefs(this);
        // The phase is recorded at load time so onResume can detect a change.
        ketoPhase = GlobalApplication.getKetoPhase(prefs);
        getListLiveDataAndObserve();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a changed keto phase reloads the list. The result tells the caller that the phase
        // changed.
        if (prefs != null && GlobalApplication.getKetoPhase(prefs) != ketoPhase) {
            ketoPhase = GlobalApplication.getKetoPhase(prefs);
            setResult(RESULT_OK, new Intent().putExtra("bk_is_keto_phase_changed", true));
            getListLiveDataAndObserve();
        }
    }


    /** A changed favourite empties or fills the edubank, so it is read again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a list opened from the favourites reloads after the detail screen reports a change.
        if (requestCode == REQUEST_RECIPE_DETAIL && resultCode == RESULT_OK && fromFavourites) {
            getListLiveDataAndObserve();
        }
    }

    /** The sort button opens the sort choices over a dimmed list; a tap outside closes them. */
    private void toggleSortingPanel() {
        // The panel and the dim layer always share one visibility.
        int visibility = binding.sortingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.sortingLayout.setVisibility(visibility);
        binding.transparentLayout.setVisibility(visibility);
    }

    /**
     * Loads the recipes the "recipe_from_parcelable" RecipeFrom names and shows them; also rerun
     * after the edubank sync of a login.
     */
    public void getListLiveDataAndObserve() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The observer is bound to this activity's lifecycle.
        new ViewModelProvider(this).get(RecipeListViewModel.class).getRecipes(recipeFrom)
                .observe(this, this::showRecipes);
    }

    private void showRecipes(ArrayList<Recipe> list) {
        binding.progressBar.setVisibility(View.GONE);
        // The list is kept so that a later change to the sort panel re-sorts the loaded recipes in
        // place.
        recipes = list;
        sortRecipes();
        if (list.isEmpty()) {
            AppUtils.showToast(this, R.string.no_recipes_found);
        }
    }

    /**
     * Shows the recipes in the order the sort panel says, once a key is chosen: by popularity,
     * calories per serving or name, ascending or descending.
     */
    private void sortRecipes() {
        int key = binding.sortingByGroup.getCheckedRadioButtonId();
        // Until a key is chosen, the load order is kept.
        if (key != View.NO_ID) {
            // Calories are read again on every sort. A recipe with no entry counts as 0, so it
            // comes first in ascending order.
            Map<Integer, Float> calories = AppDatabase.getInstance(this).getRecipeCalories();
            Comparator<Recipe> order = key == R.id.popularity_radio_button
                    ? Comparator.comparingInt(Recipe::getFavouriteCount)
                    : key == R.id.calorie_radio_button
                    ? Comparator.comparing((Recipe recipe) -> calories.getOrDefault(recipe.getId(), 0f))
                    : Comparator.comparing(Recipe::getName, String.CASE_INSENSITIVE_ORDER);
            recipes.sort(binding.descendingRadioButton.isChecked() ? order.reversed() : order);
        }
        // A new adapter is set after every sort, so list positions follow the new order.
        binding.recyclerView.setAdapter(
                new SimilarRecipeAdapter(recipes, true, (view, position) -> openRecipeAt(position)));
    }

    /**
     * Opens the tapped recipe with the whole list, under the rules of the detail screen: a recipe
     * that is not free is locked for a free user (unless opened from the favourites or unlocked
     * for the day), and an alcoholic one shows the age notice until it is confirmed.
     */
    private void openRecipeAt(int position) {
        Recipe recipe = recipes.get(position);
        // The lock applies only when all of these hold: not opened from the favourites, the 30/70
        // flag on, the daily unlock past, a free user and a recipe that is not free.
        if (!fromFavourites && getResources().getBoolean(R.bool.recipeEnable30_70)
                && System.currentTimeMillis() > prefs.getLong("recipes_unlocked_till_time", 0L)
                && !GlobalApplication.isPremiumUser(prefs) && !recipe.isFree()) {
            // The rewarded video starts loading before the dialog offers it.
            HomeActivity.onDailyLimitReached(this);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.lock_recipes_click_premium_msg)
                    .setTitle(R.string.sub_title_get_premium_version)
                    .setPositiveButton(R.string.go_premium_alert_txt, (dialog, which) -> openPremium())
                    .setNegativeButton(R.string.watch_video, (dialog, which) -> watchVideoToUnlock())
                    .show();
        } else if (!prefs.getBoolean("age_above_alcohol_usage_rights", false) && recipe.isAlcoholic()) {
            // This dialog cannot be dismissed by back or an outside tap. Confirming stores the
            // answer, so the notice never shows again.
            new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.app_leavel_alcohol_msg)
                    .setPositiveButton(R.string.continue_text, (dialog, which) -> {
                        prefs.edit().putBoolean("age_above_alcohol_usage_rights", true).apply();
                        openRecipe(position);
                    })
                    .setNegativeButton(R.string.cancel_button_alert_text, null)
                    .show();
        } else {
            openRecipe(position);
        }
    }

    private void openRecipe(int position) {
        // Ids are collected in the shown, sorted order, so the position passed along indexes the
        // same recipe.
        ArrayList<Integer> recipeIds = new ArrayList<>();
        for (Recipe recipe : recipes) {
            recipeIds.add(recipe.getId());
        }
        Intent intent = new Intent(this, RecipeDetailActivity.class);
        intent.putIntegerArrayListExtra("recipe_id_list", recipeIds);
        intent.putExtra("selectedRecipePos", position);
        intent.putExtra("recipe_count", recipeIds.size());
        intent.putExtra("fromFavorites", fromFavourites);
        intent.putExtra("bk_for_menu_feature", fromMenuFeature);
        // The request code lets onActivityResult recognise this detail screen.
        startActivityForResult(intent, REQUEST_RECIPE_DETAIL);
    }

    private void openPremium() {
        if (AppUtils.checkInternet(this, true)) {
            startActivity(AppUtils.getPremiumIntent(this, "com.ma.chefchili.premium"));
        }
    }

    /** A watched rewarded video unlocks the locked recipes for 24 hours. */
    private void watchVideoToUnlock() {
        RewardAdHelper rewardAdHelper = HomeActivity.rewardAdHelper;
        // The helper is null until some screen has loaded a rewarded ad. In that case nothing
        // happens.
        if (AppUtils.checkInternet(this, true) && rewardAdHelper != null) {
            rewardAdHelper.showRewardedAd(this, () -> prefs.edit()
                    .putLong("recipes_unlocked_till_time", System.currentTimeMillis() + 86400000L).apply());
        }
    }
}
