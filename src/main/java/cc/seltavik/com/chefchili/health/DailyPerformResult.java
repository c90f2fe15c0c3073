/*
 * Shows the summary of one performed activity: title, date, calories and duration, plus distance
 * and speed for distance-based activities, all read as strings from the launching intent's extras.
 * onCreate reads the extras first and stops if the session check fails or there are no extras;
 * otherwise it binds the layout and fills the views. A back press returns to DailyActivities,
 * after an interstitial for users who are not premium.
 */
package cc.seltavik.com.chefchili.health;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import app.databinding.ActivitySummaryItemBindingBase;

import androidx.appcompat.content.res.AppCompatResources;

public class DailyPerformResult extends BaseNavigationActivity {
     private ActivitySummaryItemBindingBase binding;
   private String title;
    private String titleEnglish;
    /**
     * Duration, calories, date, distance and speed hold the raw extra strings and are shown
     * without conversion, except duration, which showResults parses.
     */
    private String durationText;
    private String caloriesText;
    private String dateText;
    private String distanceText;
    private String speedText;

     private SharedPreferences prefs;

    private void navigateToActivities() {
        Intent intent = new Intent(this, DailyActivities.class);
        // An existing DailyActivities is brought back and the screens above it, including this
        // one, are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK together with CLEAR_TOP lets the existing DailyActivities be reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void closeScreen() {
        // Requests the interstitial during setup so that onBackPressed can show it later.
        loadInterstitialAd();
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.daily_perform_result);
        // Must run after readIntentExtras, which sets title.
        setUpActionBar(this.title, true, null, null);
    }

    /**
     * The return happens whether or not an ad was shown.
     */
    private void onExitConfirmed(boolean shown) {
        navigateToActivities();
    }

    private void showResults() {
        if (!GlobalApplication.isPremiumUser(getPrefs(this))) {
            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.titleView.setText(title);
        binding.dateView.setText(dateText);
        binding.caloriesView.setText(caloriesText + " " + getString(R.string.calorie_text_sort));

        String formattedDuration;
        try {
            // Commas are removed before parsing, so "1,250.5" becomes 1250.5 and is passed to
            // formatDuration. Text that cannot be parsed is shown as it is, followed by the short
            // unit for seconds.
            float duration = Float.parseFloat(durationText.replaceAll(",", ""));
            formattedDuration = AppUtils.formatDuration(this, duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            formattedDuration = durationText + " " + getString(R.string.second_short);
        }
        binding.durationView.setText(formattedDuration);

        binding.distanceView.setText(distanceText + " " + getString(R.string.kilometer_short));
        binding.speedView.setText(speedText + " " + getString(R.string.kilometer_per_hour_short));
        updateButtonVisibility();
        loadActivityIcon();
    }

    /**
     * Returns true to tell onCreate to stop: once after a failed session check, which also closes
     * the screen, and once when the intent has no extras. It returns false only after all fields
     * are read.
     */
    private boolean readIntentExtras() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
         Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return true;
        }
        prefs = getPrefs(this);
        prefs.edit();
        title = extras.getString("title");
        titleEnglish = extras.getString("title_english");
        durationText = extras.getString("bk_result_duration");
        dateText = extras.getString("bk_result_date");
        caloriesText = extras.getString("bk_result_calories_burned");
        distanceText = extras.getString("bk_result_distance");
        speedText = extras.getString("bk_result_speed");
        closeScreen();
        return false;
    }

    private void loadActivityIcon() {
        binding.activityIcon.setImageDrawable(AppCompatResources.getDrawable(this, AppUtils.getActivityIconRes(titleEnglish)));
    }

    private void updateButtonVisibility() {
        // The comparison ignores case, so "Walking" matches "walking" and shows distance and
        // speed, while "yoga" falls to the default branch and hides both.
        String activityType = titleEnglish.toLowerCase();
        activityType.hashCode();
        switch (activityType) {
            case "biking mountain":
            case "biking road":
            case "walking":
            case "running":
            case "running jogging":
                binding.distanceLayout.setVisibility(View.VISIBLE);
                binding.speedLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.distanceLayout.setVisibility(View.GONE);
                binding.speedLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!GlobalApplication.isPremiumUser(prefs)) {
            // Users who are not premium see the interstitial on every back press, and the screen
            // leaves through onExitConfirmed.
            showInterstitialAd(shown -> onExitConfirmed(shown));
        } else {
            navigateToActivities();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (readIntentExtras()) {
            return;
        }
        bindLayout();
        showResults();
    }
}
