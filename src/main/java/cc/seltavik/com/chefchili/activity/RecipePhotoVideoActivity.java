package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecipeMediaBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * Users' photos and videos of one recipe ("term_id", "term_name", "imageName"), one tab each.
 * Opened for a result: "is_review_reported" tells the recipe page to reload its reviews.
 */
public class RecipePhotoVideoActivity extends BaseNavigationActivity {

    private RecipeMediaBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recipe_photo_video);
        String recipeName = getIntent().getStringExtra("term_name");
        setActionBarTitle(recipeName);
        binding.recipeName.setText(recipeName);
        binding.photoRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.photoTitleSelector.setOnClickListener(view -> showPhotos(true));
        binding.videoTitleSelector.setOnClickListener(view -> showPhotos(false));
        showPhotos(true);
        setUpAdBanner();
    }

    /** Switches between the photos tab and the videos tab. */
    private void showPhotos(boolean photos) {
        binding.photoLayout.setVisibility(photos ? View.VISIBLE : View.GONE);
        binding.videoLayout.setVisibility(photos ? View.GONE : View.VISIBLE);
    }
}
