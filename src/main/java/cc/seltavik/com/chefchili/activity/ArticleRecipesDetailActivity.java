package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.RecipeDetailBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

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
    }
}
