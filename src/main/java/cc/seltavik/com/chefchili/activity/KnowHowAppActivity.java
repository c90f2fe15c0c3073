/*
 * Shows a swipeable sequence of help images decoded from the know_how_images asset folder, with a
 * skip button and tab dots. loadImages reads the bk_from_home extra, builds the pages and only
 * then sets up the pager; an empty folder or an I/O error closes the screen. The page listener
 * updates currentPage, logs a "half viewed" event once and closes the screen when the last page is
 * reached. Action events are sent only when the screen was opened from home.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.LoginOnboardingBindingBase;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import model.PagerImage;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;

import com.seltavik.cc.global.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import adapter.KnowHowPagerAdapter;

public class KnowHowAppActivity extends BaseNavigationActivity {

    /**
     * Updated by onPageSelected and read by the half-view and last-page checks; goToPage changes
     * it indirectly through the pager.
     */
    public int currentPage = 0;
    private LoginOnboardingBindingBase binding;
    /**
     * The state from the previous scroll-state callback, because it is assigned after the idle
     * checks run.
     */
    private int pageScrollState;
    private boolean halfViewedTracked;
    private boolean fromHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        trackScreen();
        bindViews();
        loadImages();
    }


    /** Bind shared ViewDataBinding. */
    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.know_how_fragment);
    }


    /** User tapped "Skip" — track action and finish. */
    private void onSkipClicked(View v) {
        trackAction("skip");
        finish();
    }


    /**
     * Initialize the ViewPager with images and set up page-scroll tracking.
     * Tracks "served", "half viewed", "all viewed", and "skip" analytics events.
     */
    private void setupPager(ArrayList images) {
        trackAction("served");

        binding.skipButton.setOnClickListener(v -> onSkipClicked(v));

        binding.viewPager.setAdapter(new KnowHowPagerAdapter(images, this));
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int pos, float offset, int offsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    checkHalfViewed(state);
                }
                pageScrollState = state;
            }
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            private void checkHalfViewed(int state) {
                if (!halfViewedTracked && currentPage > 0) {
                    int totalCount = images.size();
                    // Integer division: with 6 images, page 3 gives 6/3 = 2 and logs, while page 2
                    // gives 3 and does not; with 5 images, page 2 gives 2. Page 0 is excluded by
                    // the check above, which also avoids dividing by zero.
                    if (totalCount / currentPage == 2) {
                        halfViewedTracked = true;
                        trackAction("half viewed");
                    }
                }
                checkAllViewed();
            }

            private void checkAllViewed() {
                if (pageScrollState != ViewPager.SCROLL_STATE_SETTLING) {
                    // The count comes from the adapter, so the last index is count − 1; on that
                    // page the event is logged and the screen closes.
                    int totalCount = binding.viewPager.getAdapter().getCount();
                    int lastIndex = totalCount - 1;
                    if (currentPage == lastIndex) {
                        trackAction("all viewed");
                        finish();
                    }
                }
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
    }


    /** Read the extras, load the images from the assets and set up the pager. */
    private void loadImages() {
        Intent intent = getIntent();
        // fromHome is read before setupPager logs "served", so that event is gated correctly.
        fromHome = intent.getBooleanExtra("bk_from_home", false);

        try {
            AssetManager assetManager = getAssets();
            ArrayList<PagerImage> pagerImages = new ArrayList<>();
            String[] imageNames = assetManager.list("know_how_images");

            if (imageNames != null && imageNames.length > 0) {
                // Assets are decoded in the order list() returns them, one full Bitmap each, and
                // titles are left empty.
                for (int index = 0; index < imageNames.length; index++) {
                    String imageName = imageNames[index];
                    Bitmap imageBitmap = BitmapFactory.decodeStream(
                            assetManager.open("know_how_images" + File.separator + imageName));
                    PagerImage img = new PagerImage("", "", imageBitmap);
                    pagerImages.add(img);
                }

                // The ad banner and pager are set up only when at least one image was decoded.
                if (pagerImages.size() > 0) {
                    setUpAdBanner();
                    setupPager(pagerImages);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }


    /** Track "KnowHow page" screen view. */
    private void trackScreen() { AnalyticsTracker.getInstance(this).trackScreen("KnowHow page"); }


    /** Track user action (skip/served/half-viewed/all-viewed) when opened from home. */
    private void trackAction(String actionName) {
        if (fromHome) AnalyticsTracker.getInstance(this).trackEvent("user_action", "App Info Flyer", actionName);
    }

    public void goToPage(int pageIndex) {
        binding.viewPager.setCurrentItem(pageIndex);
    }
}
