package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.RecipeDetailBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.dto.Ingredient;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import viewmodel.RecipeDetailViewModel;

/**
 * One recipe of an article: its name, date, image and description as the article list passes
 * them ("recipe_name", "recipe_date", "recipe_image", "recipe_description"); "recipe_id" names
 * the recipe whose ingredients, method, video and nutrition belong below.
 */
public class ArticleRecipesDetailActivity extends BaseNavigationActivity {

    private RecipeDetailBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        showRecipe(getIntent().getIntExtra("recipe_id", 0));
    }

    /** The recipe's ingredients, one a line, and its method without the rescaling marks. */
    private void showRecipe(int recipeId) {
        new ViewModelProvider(this).get(RecipeDetailViewModel.class).getRecipeDetails(recipeId, null)
                .observe(this, details -> {
                    StringBuilder ingredients = new StringBuilder();
                    for (Ingredient ingredient : details.getIngredients()) {
                        if (ingredients.length() > 0) ingredients.append('\n');
                        for (String part : new String[]{ingredient.getQuantity(), ingredient.getUnit()}) {
                            if (part != null && !part.isEmpty()) ingredients.append(part).append(' ');
                        }
                        ingredients.append(ingredient.getName());
                    }
                    binding.recipeIngredient.setText(ingredients);
                    binding.recipeMethod.setText(details.getMethod() == null ? null : details.getMethod().replace("@#@", ""));
                });
    }
}
