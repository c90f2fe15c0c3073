/*
 * Shows the benefits passed in for one ingredient, with an optional video thumbnail, buttons that
 * open social pages and a website, a daily tips counter, an occasional premium prompt and an
 * interstitial ad on leaving. onCreate runs checkAccessAndInit, which closes the screen when the
 * session state is 0 and otherwise loads the extras and preferences; only then is the layout
 * inflated and filled by initViews. One SharedPreferences object and its editor hold every counter
 * here: daily tips use, benefits clicks with the time of the first visit, and the interstitial
 * counter that both showInterstitialIfNeeded and onBackPressed read.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.IngredientDetailBindingBase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import adapter.BenefitsAdapter;

public class BenefitsActivity extends BaseNavigationActivity {
    private IngredientDetailBindingBase binding;
    private String baseIngredientName;
    private String title;
    private String mediaUrl;
    /**
     * Raw list filled from the "benefit_list" parcelable extra; it stays null when that extra is
     * absent, which setupBenefitsList treats like an empty list.
     */
    private ArrayList benefits;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * Stays null until checkAccessAndInit reads the intent, so initViews must run after it.
     */
    private Bundle extras = null;
    /**
     * Registered while the activity is being constructed, as the AndroidX result API requires this
     * before the activity starts; the result code is read and then discarded.
     */
    ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result));
    private static void handleActivityResult(ActivityResult result) { result.getResultCode(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true result means the activity is already finishing, so no layout is inflated and no
        // views are touched.
        if (checkAccessAndInit()) return;
        initBinding();
        initViews();
       
    }
    
    private boolean checkAccessAndInit() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        extras = getIntent().getExtras();
        preferences = getPrefs(BenefitsActivity.this);
        preferencesEditor = preferences.edit();
        // Runs after preferences is assigned, because the interstitial check reads it.
        showInterstitialIfNeeded();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
        tracker.trackScreen("Ingredient Benefit page");
        return false;
    }

   private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_benefits);
    }

    private void initViews() {
        baseIngredientName = extras.getString("baseIngredientName");
        title = extras.getString("title");
        mediaUrl = extras.getString("bk_media_url");
        benefits = extras.getParcelableArrayList("benefit_list");
        // Names are formatted only when present; the formatted forms are used both for the heading
        // and for the player title.
        if (title != null) title = AppUtils.formatName(title);
        if (baseIngredientName != null) baseIngredientName = AppUtils.formatName(baseIngredientName);

        setUpActionBar(getString(R.string.sub_title_benefits), true, null, binding.toolbar);
        setUpAdBanner();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.benefitsRecyclerView.setLayoutManager(lm);

        // The base name is shown only when it differs, ignoring case: "Basil" with base "basil"
        // shows "Basil", while "Thai Basil" with base "Basil" shows "Thai Basil (Basil)".
        String customTitle = title.equalsIgnoreCase(baseIngredientName)
                ? title : (title + " (" + baseIngredientName + ")");
        binding.titleText.setText(customTitle);
        setupBenefitsList();
        setupListeners();
        // Runs even when setupBenefitsList has just called finish(), so an empty visit is still
        // counted as a click.
        trackClicksAndPrompt();

    }

    private void setupBenefitsList() {
        if (benefits != null && benefits.size() > 0) {
            BenefitsAdapter adapter = new BenefitsAdapter(this, benefits);
            binding.benefitsRecyclerView.setAdapter(adapter);

            if (!GlobalApplication.isPremiumUser(preferences)) {
                int dailyUseValue = preferences.getInt("view_tips_daily_use_value", 0);
                // The stored count is read before this visit is added to it: a stored 0 gives 2 -
                // 1 = 1 chance left, and a stored 1 gives 0, which shows the no-more-chances text
                // instead.
                int extraTipsLeft = 2 - (dailyUseValue + 1);
                String extraTipsString = extraTipsLeft == 0 ? getString(R.string.no_more_chances_left) : (extraTipsLeft + getString(R.string.tips_free_chances_left_msg));
                AppUtils.showToast(this, extraTipsString);
            }
            // Incremented for premium and non-premium users alike, but only when the list is not
            // empty.
            preferencesEditor.putInt("view_tips_daily_use_value", preferences.getInt("view_tips_daily_use_value", 0) + 1).apply();
            if (mediaUrl != null && !mediaUrl.trim().isEmpty()) {
                // The trimmed media value is used as a video id inside the thumbnail address; a
                // loading exception is only logged so the screen stays open.
                String thumbnailUrl = "https://img.youtube.com/vi/" + mediaUrl.trim() + "/mqdefault.jpg";
                try {
                    AppUtils.loadImage(this, thumbnailUrl, binding.videoThumbnail, R.drawable.icn_video_not_available, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a media value, the whole video block is hidden, along with its label.
                binding.videoContainer.setVisibility(View.GONE);
                binding.videoLabel.setVisibility(View.GONE);
            }
        } else {
            // A null or empty list leaves the screen at once after a toast.
            AppUtils.showToastRes(this, R.string.no_tips_found_for_this_ingredient);
            finish();
        }
    }

    private void trackClicksAndPrompt() {
        int benefitsClicks = preferences.getInt("benefits_click_count", 0);
        // The visit is counted and saved before the prompt check, so the current visit counts
        // toward the three.
        benefitsClicks++;
        preferencesEditor.putInt("benefits_click_count", benefitsClicks).apply();
        // -1 marks that no first visit has been logged yet; that first visit only records the time
        // and never prompts.
        if (preferences.getLong("benefits_initial_time_log", -1) == -1) {
            preferencesEditor.putLong("benefits_initial_time_log", System.currentTimeMillis()).apply();
        } else {
            // Suggest premium once a day has passed since the first logged visit and enough clicks were made
            if (System.currentTimeMillis() - preferences.getLong("benefits_initial_time_log", -1) > 86400000) {
                if (benefitsClicks >= 3 && !GlobalApplication.isPremiumUser(preferences)) {
                    new AlertDialog.Builder(this).setMessage(R.string.benefits_premium_msg).
                            setTitle(R.string.title_for_lifetime_relationship_premium).
                            setPositiveButton(R.string.go_premium_alert_txt, (dialog, which) -> openPremiumPage(dialog, which)).show();
                    // Example: a first visit logs the time with the count at 1; on the third
                    // visit, more than a day later, the count reaches 3 and the dialog shows.
                    // Resetting both values then requires another day and three more visits.
                    preferencesEditor.putInt("benefits_click_count", 0)
                            .putLong("benefits_initial_time_log", System.currentTimeMillis())
                            .apply();
                }
            }
        }
    }

    private void setupListeners() {
        binding.videoThumbnail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the height is set once; otherwise requestLayout
                // would fire this listener again.
                binding.videoThumbnail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = binding.videoThumbnail.getMeasuredWidth();
                // Height is the width divided by 1.7, truncated: a 340 px wide thumbnail becomes
                // 200 px tall.
                int height = (int) (width / 1.7);
                binding.videoThumbnail.getLayoutParams().height = height;
                binding.videoThumbnail.requestLayout();
            }
        });
        binding.videoClickArea.setOnClickListener(BenefitsActivity.this::onPlayVideoClick);

        binding.tipsInfoButton.setOnClickListener(BenefitsActivity.this::showTipsDialog);

        binding.instagramButton.setOnClickListener(BenefitsActivity.this::shareInstagram);

        binding.facebookButton.setOnClickListener(BenefitsActivity.this::shareFacebook);

        binding.websiteButton.setOnClickListener(BenefitsActivity.this::shareRecipeLink);

        binding.tiktokButton.setOnClickListener(BenefitsActivity.this::shareTikTok);

        if (AppUtils.shouldHideTikTok(this))
            binding.tiktokButton.setVisibility(View.GONE);
    }

    private void onPlayVideoClick(View view) {
        // The play icon is animated and disabled, rather than the click area that received the
        // tap.
        playVideoAfterCheck(binding.playIcon);
    }

    private void playVideoAfterCheck(View view) {
        // Nothing happens when the network check fails.
        if (AppUtils.isNetworkAvailable(this, true))
            AppUtils.animateView(view, 30, new listeners.MenuPlannerListener() {
                @Override
                public void onStart() {
                    // Disabled for the length of the animation so repeated taps cannot start the
                    // player twice.
                    view.setEnabled(false);
                }

                @Override
                public void onFinish() {
                    view.setEnabled(true);
                    startVideoPlayer();
                }
            });
    }

    private void startVideoPlayer() {
        Bundle b = new Bundle();
        // The media value travels under the "bk_image_name" key; "bk_auto_play" asks the player to
        // start at once.
        b.putString("recipe_name", baseIngredientName + " - " + getString(R.string.sub_title_benefits));
        b.putString("bk_image_name", mediaUrl);
        b.putBoolean("bk_auto_play", true);
        Intent i = new Intent(this, YoutubePlayerActivity.class);
        i.putExtras(b);
        // The player's shared view must carry the "youtube_play" transition name for the video
        // container to animate into it.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, binding.videoContainer, "youtube_play");
        resultLauncher.launch(i, options);
        AnalyticsTracker.getInstance(BenefitsActivity.this).trackEvent("recipe_interaction", "Preparation video", "Ingredient Played");
    }

    private void showTipsDialog(View view) {
        new AlertDialog.Builder(this).setMessage(R.string.benefits_tips_msg).
                setPositiveButton(R.string.close, (dialog, which) -> dismissDialog(dialog, which)).
                show();
    }

    private void shareInstagram(View view) {
        shareUrl(view, "https://www.instagram.com/sample_cooking_app/");
    }

    private void shareFacebook(View view) {
        shareUrl(view, "https://www.facebook.com/SampleCookingPage/");
    }

    private void shareRecipeLink(View view) {
        shareUrl(view, AppUtils.getWebsiteUrl(preferences));
    }

    private void shareTikTok(View view) {
        shareUrl(view, "https://www.tiktok.com/@sample_cooking_app");
    }

    private void openPremiumPage(DialogInterface dialog, int which) {
        AppUtils.openAppInStore(this, "com.ma.chefchili.premium");
    }

    private void shareUrl(View view, String url) {
        // The link opens only after the click animation finishes, and the button is disabled until
        // then to block repeat taps.
        AppUtils.animateClick(view, new listeners.MenuPlannerListener() {
            @Override
            public void onStart() {
                view.setEnabled(false);
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                AppUtils.openUrl(BenefitsActivity.this, url);
            }
        });
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void showInterstitialIfNeeded() {
        // Same key and threshold as onBackPressed, so the ad is preloaded exactly when the next
        // back press will show it.
        int count = preferences.getInt("nutrient_values_interstitial_count", 0);
        if (count >= 1) {
            loadInterstitialAd();
        }
    }

    /**
     * Every second back press (while l(preferences) is false) shows an interstitial. The counter goes 0
     * to 1 on a plain exit, and is reset to 0 only when the ad callback asks for it. If the ad
     * fails, the screen still closes.
     */
    @Override
    public void onBackPressed() {
        // Ad-free users always leave directly, and their counter is never touched.
        if (!GlobalApplication.isAdFree(preferences)) {
            try {
                int fullAdCount = preferences.getInt("nutrient_values_interstitial_count", 0);
                if (fullAdCount >= 1) {
                    // The screen is not closed here; onInterstitialResult closes it once the ad
                    // flow reports back.
                    showInterstitialAd(this::onInterstitialResult);
                } else {
                    preferencesEditor.putInt("nutrient_values_interstitial_count", fullAdCount + 1).apply();
                    super.onBackPressed();
                }

            } catch (Exception e) {
                // Any failure while reading the counter or showing the ad falls back to a plain
                // exit.
                e.printStackTrace();
                super.onBackPressed();
            }
        } else super.onBackPressed();
    }

    private void onInterstitialResult(boolean reset) {
        if (reset) {
            preferencesEditor.putInt("nutrient_values_interstitial_count", 0).apply();
        }
        // Closes the screen whether or not the counter was reset.
        super.onBackPressed();
    }

}
