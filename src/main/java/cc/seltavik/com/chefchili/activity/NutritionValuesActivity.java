/*
 * Shows nutrition values for a whole recipe or for a single ingredient, chosen by the
 * isRecipeImageClick extra. Recipe mode uses the ingredient list and serving count from the
 * launching intent; ingredient mode uses an ingredient id. setupViews asks a NutritionViewModel
 * for the matching LiveData and renders each result in showNutritionResults, and recipe mode also
 * lists the ingredients left out of the totals. Each non-empty result raises a daily view counter,
 * and non-premium users see how many of two free views remain. Tapping the image opens a detail
 * screen, and back presses follow a counter-driven interstitial scheme.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.AbstractRecipeDriBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seltavik.cc.global.R;

import viewmodel.NutritionViewModel;
import adapter.NutritionAdapter;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import java.util.List;

import static cc.seltavik.com.chefchili.activity.NutritionDetailsActivity.BK_IMAGE_NAME;
import static cc.seltavik.com.chefchili.activity.NutritionDetailsActivity.BK_INGREDIENT_ID;
import static cc.seltavik.com.chefchili.activity.NutritionDetailsActivity.BK_SOURCE_ID;

public class NutritionValuesActivity extends BaseNavigationActivity {

    /**
     * Set only in ingredient mode; in recipe mode it stays 0 and is sent as 0 to the detail
     * screen.
     */
    private int baseIngredientId;
    /**
     * Parcelable ingredients for recipe mode. When they are absent, no recipe nutrition is
     * requested and the progress bar stays visible.
     */
    private List ingredientList;
    private int servingCount;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Read from bk_image_name; used to load the recipe image and passed on to the detail screen.
     */
    String imageName="";

    AbstractRecipeDriBinding binding;

    /**
     * Loads the interstitial ad after the user has opened this screen once.
     */
    private void showInterstitialIfNeeded() {
        // Loads only when the next back press will show an ad, that is, when the counter is
        // already 1 or more.
        if (prefs.getInt("nutrient_values_interstitial_count", 0) >= 1) {
            loadInterstitialAd();
        }
    }

    /**
     * Binds the default layout and defers actual UI construction to {@link #setupViews}.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.nutrition_footer_layout);
    }

    /**
     * Finishes the screen once the interstitial decision is resolved.
     */
    private void finishAfterInterstitial(boolean adLoaded) {
        // The counter resets only when an ad was shown; otherwise the next exit tries again.
        if (adLoaded) {
            prefsEditor.putInt("nutrient_values_interstitial_count", 0).apply();
        }
        super.onBackPressed();
    }

    /**
     * Renders the nutrition list results and updates the daily quota banner.
     */
    private void showNutritionResults(List nutritionList) {
        // A null result and an empty result are handled alike: a toast is shown and the screen
        // closes.
        if (nutritionList != null && nutritionList.size() > 0) {
            NutritionAdapter nutritionAdapter = new NutritionAdapter(this, nutritionList);
            binding.nutritionList.setAdapter(nutritionAdapter);
            binding.progressBar.setVisibility(View.GONE);
            // The counter is raised on each non-empty result before the remaining views are worked
            // out.
            prefsEditor.putInt("nutrition_view_daily_value", prefs.getInt("nutrition_view_daily_value", 0) + 1).apply();
            if (!GlobalApplication.isPremiumUser(prefs)) {
                // Two free views per counter period. After the first view the counter is 1, which
                // gives "1" followed by the chances message; after the second it is 2, which gives
                // the no-more-chances text.
                int chancesValue = 2 - prefs.getInt("nutrition_view_daily_value", 0);
                String printMsg;
                if (chancesValue == 0) {
                    printMsg = getString(R.string.no_more_chances_left);
                } else {
                    // The number is placed directly before the localized text; no space is added
                    // here.
                    printMsg = chancesValue + getString(R.string.nutrition_free_chances_left_msg);
                }
                AppUtils.showToastText(this, printMsg);

            }
        } else {
            AppUtils.showToast(this, R.string.no_nutrition_information_available_for_recipe_msg);
            finish();
        }
    }

    /**
     * Displays which ingredients were excluded from the nutrition calculation.
     */
    private void showIngredientsNotIncluded(List notUsedIngredientList) {
        if (notUsedIngredientList != null && notUsedIngredientList.size() > 0) {

            StringBuilder occurrence = new StringBuilder();
            // Items are joined with ", " and no separator comes before the first, so two items
            // give "A, B", with each item passed through capitalizeWords.
            for (int i = 0; i < notUsedIngredientList.size(); i++) {
                if (i > 0) {
                    occurrence.append(", ");
                }
                occurrence.append(AppUtils.capitalizeWords((String) notUsedIngredientList.get(i), " "));
            }

            String footer;
            // One item and several items share the opening msg1 but end with different strings,
            // msg2 and msg3.
            if (notUsedIngredientList.size() == 1) {
                footer = getString(R.string.nutrition_not_used_msg1) + " " + occurrence.toString() + " " + getString(R.string.nutrition_not_used_msg2);
                binding.notUsedIngredientsText.setText(footer);
            } else if (notUsedIngredientList.size() > 1) {
                footer = getString(R.string.nutrition_not_used_msg1) + " " + occurrence.toString() + " " + getString(R.string.nutrition_not_used_msg3);
                binding.notUsedIngredientsText.setText(footer);
            }
        } else {
            // A height of zero hides the footer while keeping the view in the layout.
            binding.notUsedIngredientsText.setHeight(0);
        }
    }

    /**
     * Passed to AppUtils.animateClick along with the tapped view. onPositive opens
     * NutritionDetailsActivity with the image name, the ingredient id and the page source,
     * launched from that view; onNegative does nothing.
     */
    private class ImageClickHandler implements DialogHelper.DialogListener {
        final View clickedView;

        ImageClickHandler(final View v) {
            this.clickedView = v;
        }
        @Override
        public void onPositive() {
            Intent intent = new Intent(NutritionValuesActivity.this, NutritionDetailsActivity.class);
            intent.putExtra(BK_IMAGE_NAME, NutritionValuesActivity.this.imageName);
            intent.putExtra(BK_INGREDIENT_ID, NutritionValuesActivity.this.baseIngredientId);
            intent.putExtra(BK_SOURCE_ID, NutritionValuesActivity.this.getSource().toString());
            BaseActivityLauncher.INSTANCE.launchWithClickInit(NutritionValuesActivity.this, intent, clickedView);
        }

        @Override
        public void onNegative() {

        }

    }

    private void onDetailClick(final View v) {
        AppUtils.animateClick(v, 300, new ImageClickHandler(v));
    }

    private static void onInfoDialogNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Explains the DRI figures; its single button dismisses the dialog.
     */
    private void showDriDialog(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(R.string.dri_text_msg)
                .setPositiveButton(R.string.ok_title_case, (dialog, which) -> NutritionValuesActivity.onInfoDialogNegative(dialog, which))
                .show();
    }

    /**
     * Sets up the result list, labels, imagery, and subscribes to the view model updates.
     */
    private void setupViews() {
        // Without a bundle nothing is requested and the progress bar stays visible.
        Bundle bundle = getIntent().getExtras();
        setUpAdBanner();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.nutritionList.setLayoutManager(new LinearLayoutManager(this));
        binding.headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.headerImage.setVisibility(View.GONE);
        if (bundle != null) {
            // This flag sets the mode for the whole screen: true for a recipe and false for one
            // ingredient. getSource reads the same extra.
            boolean isImageClick = bundle.getBoolean("isRecipeImageClick");
            String screenName = "Nutrition ingredient page";
            if (isImageClick) {
                screenName = "Nutrition recipe page";
            }
            AnalyticsTracker.get(this).logEvent(screenName);
            String recipeTitle = bundle.getString("title");
            setUpActionBar(getString(R.string.nutrition_title_prefix), true, null, binding.toolbar);
            if (isImageClick) {
                binding.titleText.setText(recipeTitle);
                ingredientList = bundle.getParcelableArrayList("ingredient_list");
                servingCount = bundle.getInt("bk_recipe_serving_count");
            } else {
                binding.titleText.setText(AppUtils.formatTitle(recipeTitle));
                baseIngredientId = bundle.getInt("baseIngredientId");
            }
            imageName = bundle.getString("bk_image_name");
            // ViewModelProvider ties the NutritionViewModel to this activity, so the observers
            // below follow its lifecycle.
            NutritionViewModel nutritionViewModel = new ViewModelProvider(this).get(NutritionViewModel.class);
            if (isImageClick) {
                if (ingredientList != null) {
                    nutritionViewModel.getRecipeNutrition(ingredientList, servingCount, false).observe(this, this::showNutritionResults);
                }
                // notUsedIngredients is observed only in recipe mode; ingredient mode hides that
                // footer instead.
                nutritionViewModel.notUsedIngredients.observe(this, this::showIngredientsNotIncluded);
                binding.quantityHeader.setText(R.string.qty);

            } else {
                nutritionViewModel.getIngredientNutrition(baseIngredientId).observe(this, this::showNutritionResults);
                binding.quantityHeader.setText(R.string.quantity_title_msg);
                int margin = 0;
                binding.notUsedIngredientsText.setHeight(margin);
            }
            // The recipe image loads in both modes, while headerImage stays hidden.
            AppUtils.loadImage(this, imageName, binding.recipeImage, true);
        }



    }

    /**
     * Checks the session state and seeds preferences and ad state.
     */
    private boolean checkAuth() {
        AppSession.refresh();
        // State 0 means there is no valid session: the app restarts, this screen finishes, and
        // returning true makes onCreate stop before the layout is bound.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        prefs = getPrefs(this);
        prefsEditor = prefs.edit();
        // Runs before the layout is bound and loads the interstitial when the counter says the
        // next back press will show it.
        showInterstitialIfNeeded();

        return false;
    }

    /**
     * Attaches click listeners for detail navigation and DRI info.
     */
    private void setListeners() {
        binding.recipeImage.setOnClickListener(this::onDetailClick);
        binding.driInfoButton.setOnClickListener(this::showDriDialog);
    }

    @Override
    public void onBackPressed() {
        // Ad-free users leave at once. For others, a count of 0 is raised to 1 and the screen
        // closes, while a count of 1 or more shows the interstitial and leaves through
        // finishAfterInterstitial.
        if (!GlobalApplication.isAdFreeUser(prefs)) {
            try {
                int historyInterstisticCount = prefs.getInt("nutrient_values_interstitial_count", 0);
                if (historyInterstisticCount >= 1) {

                    showInterstitialAd(this::finishAfterInterstitial);
                } else {
                    prefsEditor.putInt("nutrient_values_interstitial_count", historyInterstisticCount + 1).apply();
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkAuth()) {
            return;
        }
        setupBinding();
        setupViews();
        setListeners();
    }

    /** Which nutrition page this is: of a whole recipe or of one ingredient. */
    private Object getSource() {
        // Returns "recipe" or "ingredient" based on the same extra that setupViews reads; the
        // detail intent receives its toString.
        return getIntent().getBooleanExtra("isRecipeImageClick", false) ? "recipe" : "ingredient";
    }
}
