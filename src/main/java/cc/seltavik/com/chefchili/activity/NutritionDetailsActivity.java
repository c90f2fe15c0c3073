package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageDisplayLayoutBinding;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

/**
 * The recipe or ingredient image of the nutrition page, full screen and zoomable. The extra keys
 * are the ones the nutrition page opens it with.
 */
public class NutritionDetailsActivity extends BaseNavigationActivity {

    /** Image name of the recipe or ingredient (String). */
    public static final String BK_IMAGE_NAME = "bk_image_name";
    /** Base ingredient id when the nutrition page shows one ingredient, else 0 (int). */
    public static final String BK_INGREDIENT_ID = "baseIngredientId";
    /** Which kind of nutrition page opened it (String). */
    public static final String BK_SOURCE_ID = "bk_source_id";

    private ImageDisplayLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A session state of 0 restarts the app and closes this screen before the image is loaded.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nutrition_details);
        // The image name is the one the nutrition page put under BK_IMAGE_NAME.
        AppUtils.loadImage(this, getIntent().getStringExtra(BK_IMAGE_NAME), binding.imgDisplay, true);
    }
}
