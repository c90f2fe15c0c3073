/*
 * Shows one article recipe. The header fields come straight from the launching intent, while the
 * ingredients, method, video and nutrients come through view models keyed by the recipe id.
 * showRecipe observes the recipe details and, inside that, observes the recipe itself. That inner
 * step cues the video and asks NutritionViewModel for nutrients, which showNutrition spreads over
 * fixed table rows plus a list of leftovers. The binding field is set in onCreate before any
 * observer can fire.
 */
package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.NutritionAdapter;

import app.databinding.RecipeDetailBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Nutrient;
import viewmodel.NutritionViewModel;
import viewmodel.RecipeDetailViewModel;

/**
 * One recipe of an article: its name, date, image and description as the article list passes
 * them ("recipe_name", "recipe_date", "recipe_image", "recipe_description"); "recipe_id" names
 * the recipe whose ingredients, method, video and nutrition per serving belong below.
 */
public class ArticleRecipesDetailActivity extends BaseNavigationActivity {

    private RecipeDetailBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A session state of 0 restarts the session and closes this screen before any layout is
        // set, so no later step runs with a null binding.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_article_recipes_detail);
        String recipeName = getIntent().getStringExtra("recipe_name");
        setActionBarTitle(recipeName);
        binding.recipeName.setText(recipeName);
        binding.recipeDate.setText(getIntent().getStringExtra("recipe_date"));
        binding.recipeDescription.setText(getIntent().getStringExtra("recipe_description"));
        AppUtils.loadImage(this, getIntent().getStringExtra("recipe_image"), binding.recipeImageName,
                R.drawable.placeholder_image, false);
        setUpAdBanner();
        // A missing "recipe_id" extra falls back to 0, which is passed on to the view model
        // unchanged.
        showRecipe(getIntent().getIntExtra("recipe_id", 0));
    }

    /**
     * The recipe's ingredients, one a line, and its method without the rescaling marks; then its
     * video and the nutrients of one serving.
     */
    private void showRecipe(int recipeId) {
        RecipeDetailViewModel recipeModel = new ViewModelProvider(this).get(RecipeDetailViewModel.class);
        recipeModel.getRecipeDetails(recipeId, null)
                .observe(this, details -> {
                    StringBuilder ingredients = new StringBuilder();
                    for (Ingredient ingredient : details.getIngredients()) {
                        // A newline goes before every ingredient but the first, so the text has no
                        // trailing line break.
                        if (ingredients.length() > 0) ingredients.append('\n');
                        // Quantity and unit each get a trailing space only when present. For
                        // example, quantity "2", unit null and name "eggs" give "2 eggs", while
                        // quantity "2", unit "cup" and name "flour" give "2 cup flour".
                        for (String part : new String[]{ingredient.getQuantity(), ingredient.getUnit()}) {
                            if (part != null && !part.isEmpty()) ingredients.append(part).append(' ');
                        }
                        ingredients.append(ingredient.getName());
                    }
                    binding.recipeIngredient.setText(ingredients);
                    // The "@#@" marks are removed. A null method gives empty text instead of a
                    // NullPointerException.
                    binding.recipeMethod.setText(details.getMethod() == null ? null : details.getMethod().replace("@#@", ""));
                    recipeModel.getRecipe(recipeId).observe(this, recipe -> {
                        // A null recipe skips both the video and the nutrition, leaving those
                        // views as they were.
                        if (recipe == null) return;
                        showVideo(recipe.getVideoUrl());
                        // Nutrition needs the ingredients from the details and the servings from
                        // the recipe, which is why it is requested only after both loads.
                        new ViewModelProvider(this).get(NutritionViewModel.class)
                                .getRecipeNutrition(details.getIngredients(), recipe.getServings(), true)
                                .observe(this, this::showNutrition);
                    });
                });
    }

    /** The recipe's video, cued in the player as YoutubePlayerActivity cues it. */
    private void showVideo(String videoId) {
        // A null or blank id leaves llYoutube untouched.
        if (videoId == null || videoId.trim().isEmpty()) return;
        binding.llYoutube.setVisibility(View.VISIBLE);
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // cueVideo prepares the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId, 0f);
            }
        });
    }

    /**
     * Each nutrient in its row of the table, found by the start of its name; a row with no value
     * stays hidden, and the nutrients with no row of their own go to the list at the end.
     */
    private void showNutrition(List<Nutrient> nutrients) {
        // names, rows, separators and values are parallel arrays: index i in each is the same
        // nutrient, so all four must keep one order and length.
        String[] names = {"calorie", "carbohydrate", "sugar", "starch", "protein", "fat", "saturated",
                "monounsaturated", "polyunsaturated", "cholesterol", "ash", "water"};
        View[] rows = {binding.rlCalories, binding.rlCarbohydrate, binding.rlSugar, binding.rlStarch,
                binding.rlProtein, binding.rlFat, binding.rlSaturated, binding.rlMonounsaturated,
                binding.rlPolyunsaturated, binding.rlCholesterol, binding.rlAsh, binding.rlWater};
        View[] separators = {binding.calorieSeparator, binding.carbohydrateSeparator, binding.sugarSeparator,
                binding.starchSeparator, binding.proteinSeparator, binding.fatSeparator,
                binding.saturatedSeparator, binding.monosaturatedSeparator, binding.polyunsaturatedSeparator,
                binding.cholesterolSeparator, binding.ashSeparator, binding.waterSeparator};
        TextView[] values = {binding.caloriesValue, binding.carbohydrateValue, binding.sugarValue,
                binding.starchValue, binding.proteinValue, binding.fatValue, binding.saturatedValue,
                binding.monounsaturatedValue, binding.polyunsaturatedValue, binding.cholesterolValue,
                binding.ashValue, binding.waterValue};
        // Every row and separator is hidden first, so rows set by an earlier call disappear when
        // the new list lacks them.
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(View.GONE);
            separators[i].setVisibility(View.GONE);
        }
        List<Nutrient> others = new ArrayList<>();
        for (Nutrient nutrient : nutrients) {
            String name = nutrient.getName().toLowerCase(Locale.ROOT);
            // A name lower-cased in Locale.ROOT matches the first entry it starts with. "Sugars"
            // stops at row 2 ("sugar"), while "Energy" matches none, leaving row at 12, so it goes
            // to others.
            int row = 0;
            while (row < names.length && !name.startsWith(names[row])) row++;
            if (row == names.length) {
                others.add(nutrient);
                continue;
            }
            String unit = nutrient.getUnit();
            // Value and unit are joined by one space, so "12" and "g" show "12 g". A null or empty
            // unit shows "12" alone.
            values[row].setText(unit == null || unit.isEmpty() ? nutrient.getValue() : nutrient.getValue() + " " + unit);
            rows[row].setVisibility(View.VISIBLE);
            separators[row].setVisibility(View.VISIBLE);
        }
        // The content database does not sort nutrients into minerals and vitamins.
        for (View view : new View[]{binding.viewNine, binding.rlMinerals, binding.subViewSix, binding.mineralsList,
                binding.viewTen, binding.rlVitamins, binding.subViewSeven, binding.vitaminsList}) {
            view.setVisibility(View.GONE);
        }
        // viewEleven shows only when at least one nutrient matched no row.
        binding.viewEleven.setVisibility(others.isEmpty() ? View.GONE : View.VISIBLE);
        binding.otherList.setLayoutManager(new LinearLayoutManager(this));
        binding.otherList.setAdapter(new NutritionAdapter(this, others));
        // An empty nutrient list hides the whole section. The rows hidden above stay hidden either
        // way.
        binding.nutritionLl.setVisibility(nutrients.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
