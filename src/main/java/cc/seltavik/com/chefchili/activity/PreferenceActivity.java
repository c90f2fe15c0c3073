/*
 * Lets the user pick one of four food preferences: all, vegan, veg and non-veg. The chosen option
 * is drawn at full opacity with its selected icon, and the other three are dimmed to 0.5. Vegan
 * and veg taps save at once. Non-veg and all taps first open a PreferenceConfirmDialog tagged with
 * the preference key, and onDismiss undims the content afterwards. savePreference stores the key,
 * updates the database on a background thread, then either finishes or restarts the app, depending
 * on the intent extra read in restoreSelection. onCreate must run restoreSelection before
 * bindClickListeners, because the click path uses prefs, fromPage and progressDialog, which
 * restoreSelection sets.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;


import app.databinding.BaseDietPreferenceBinding;

import dialog.PreferenceConfirmDialog;

/**
 * Displays different preference options.
 */
public class PreferenceActivity extends BaseNavigationActivity implements DialogInterface.OnDismissListener {

    private BaseDietPreferenceBinding binding;
    private SharedPreferences prefs;
    /**
     * Created in restoreSelection, shown by savePreference, and cancelled in onPostExecute or
     * onDestroy.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Never null once restoreSelection has run, so savePreference can call equalsIgnoreCase on it
     * directly.
     */
    String fromPage;

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences);
        // getSupportActionBar() is inherited from the base class; the call runs right after the layout is
        // inflated.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void closeAndFinish() {
        // The app is restarted before this activity finishes, so the restart uses a context that
        // is still live.
        AppUtils.restartApp(this);
        finish();
    }

    private void closeAndFinishOnUi() {
        // The Handler in restartApp posts on the thread that created it; runOnUiThread makes sure
        // the restart and finish run on the UI thread in any case.
        runOnUiThread(this::closeAndFinish);
    }

    /*****
     * Click Listeners
     *****/
    private void onVeganClicked(View view) {
        // Every option is redrawn, not just the new one, so whichever option was selected before
        // is dimmed again.
        setOptionState(binding.allLayout, 0.5f, binding.allIcon, R.drawable.pref_all_recipes);
        setOptionState(binding.veganLayout, 1.0f, binding.veganIcon, R.drawable.pref_vegan_sel);
        setOptionState(binding.vegLayout, 0.5f, binding.vegIcon, R.drawable.pref_veg);
        setOptionState(binding.nonVegLayout, 0.5f, binding.nonVegIcon, R.drawable.pref_non_veg);
        savePreference("foodPrefVegan");
    }

    private void onVegClicked(View view) {
        setOptionState(binding.allLayout, 0.5f, binding.allIcon, R.drawable.pref_all_recipes);
        setOptionState(binding.veganLayout, 0.5f, binding.veganIcon, R.drawable.pref_vegan);
        setOptionState(binding.vegLayout, 1.0f, binding.vegIcon, R.drawable.pref_veg_sel);
        setOptionState(binding.nonVegLayout, 0.5f, binding.nonVegIcon, R.drawable.pref_non_veg);
        savePreference("foodPrefVeg");
    }

    private void onNonVegClicked(View view) {
        // Dims the screen while the confirmation dialog is up; the dialog's tag carries the key it
        // confirms.
        binding.contentLayout.setAlpha(0.5f);
        new PreferenceConfirmDialog().show(getFragmentManager(), "foodPrefNonVeg");
    }

    private void onAllClicked(View view) {
        binding.contentLayout.setAlpha(0.5f);
        new PreferenceConfirmDialog().show(getFragmentManager(), "foodPrefAll");
    }

    /*****
     * Initialization
     *****/
    private void restoreSelection() {

        // Fills the prefs field that savePreference and onBackPressed both read.
        prefs = getPrefs(this);

        setUpActionBar(getString(R.string.app_name), true, null, null);
        fromPage = getIntent().getStringExtra("intentFromPage");
        if (fromPage == null) {
            fromPage = "";
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        progressDialog.setMessage(getString(R.string.preference_updating_msg));

        // The first time through, the database is opened for writing. Any exception is printed and
        // ignored, so the screen still opens.
        if (!GlobalApplication.isSetupDone(prefs)) {
            try {
                ensureSetup();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null key means nothing has been chosen yet, and "all" is shown as selected. A stored
        // key that matches no case leaves all four options dimmed.
        String currentPreference = prefs.getString("User_Pref_Food", null);
        if (currentPreference != null) {
            setOptionState(binding.allLayout, 0.5f, binding.allIcon, R.drawable.pref_all_recipes);
            setOptionState(binding.veganLayout, 0.5f, binding.veganIcon, R.drawable.pref_vegan);
            setOptionState(binding.vegLayout, 0.5f, binding.vegIcon, R.drawable.pref_veg);
            setOptionState(binding.nonVegLayout, 0.5f, binding.nonVegIcon, R.drawable.pref_non_veg);

            switch (currentPreference) {
                case "foodPrefNonVeg" -> setOptionState(binding.nonVegLayout, 1.0f, binding.nonVegIcon, R.drawable.pref_non_veg_sel);
                case "foodPrefAll" -> setOptionState(binding.allLayout, 1.0f, binding.allIcon, R.drawable.pref_all_recipes_sel);
                case "foodPrefVeg" -> setOptionState(binding.vegLayout, 1.0f, binding.vegIcon, R.drawable.pref_veg_sel);
                case "foodPrefVegan" -> setOptionState(binding.veganLayout, 1.0f, binding.veganIcon, R.drawable.pref_vegan_sel);
            }
        } else {
            setOptionState(binding.allLayout, 1.0f, binding.allIcon, R.drawable.pref_all_recipes_sel);
            setOptionState(binding.veganLayout, 0.5f, binding.veganIcon, R.drawable.pref_vegan);
            setOptionState(binding.vegLayout, 0.5f, binding.vegIcon, R.drawable.pref_veg);
            setOptionState(binding.nonVegLayout, 0.5f, binding.nonVegIcon, R.drawable.pref_non_veg);
        }
    }

    /*****
     * Lifecycle
     *****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkAppSetup has already finished the activity when it returns true, so binding is
        // skipped.
        if(checkAppSetup()) {
            return;
        }

        initBinding();
        restoreSelection();
        bindClickListeners();
    }

    private boolean checkAppSetup() {
        AppSession.refresh();

        // State 0 sends the user through a session restart instead of showing this screen.
        if(AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }

        return false;
    }

    private void restartApp() {
        System.out.println("Restart app on PreferenceActivity to SplashActivity");
        Handler handler = new Handler();
        // The restart runs 1000 ms after this call.
        handler.postDelayed(this::closeAndFinishOnUi, 1000L);
    }

    private void bindClickListeners() {
        binding.veganIcon.setOnClickListener(this::onVeganClicked);
        binding.vegIcon.setOnClickListener(this::onVegClicked);
        binding.nonVegIcon.setOnClickListener(this::onNonVegClicked);
        binding.allIcon.setOnClickListener(this::onAllClicked);
    }

    /**
     * Alpha 1.0 together with a "_sel" drawable marks an option as selected; 0.5 with the plain
     * drawable marks it as unselected.
     */
    private void setOptionState(LinearLayout optionLayout, float alpha, ImageView iconView, int drawableResId) {
        optionLayout.setAlpha(alpha);
        iconView.setImageResource(drawableResId);
    }

    /**
     * If the preference is the same as the user had set, finish (or restart the app when opened from settings).
     * If the preference is changed, store it and update the local SQLite tables.
     *
     * @param pref the selected food preference key
     */
    public void savePreference(final String pref) {
        if(progressDialog != null){
            // The dialog is shown before the key is compared. In the unchanged-key branch nothing
            // here cancels it, and onDestroy does.
            progressDialog.show();
        }
        final String existingPref = prefs.getString("User_Pref_Food", null);
        // Keys are compared ignoring case; an unchanged choice skips both the save and the
        // database update.
        if (existingPref != null && existingPref.equalsIgnoreCase(pref)) {
            if (fromPage.equalsIgnoreCase("bk_from_Settings_page")) {
                restartApp();
            } else {
                finish();
            }
        } else {
            // The new key is saved to prefs before the background update starts.
            GlobalApplication.saveFoodPreference(prefs, pref);
            if (prefs.getBoolean("first_time_preference_toast", true)) {
                prefs.edit().putBoolean("first_time_preference_toast", false).apply();
            }
            // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind other
            // AsyncTasks on the serial default executor.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // The table updates run off the main thread; the keto counts are refreshed
                    // only when keto is enabled.
                    ChefDatabase.getInstance(PreferenceActivity.this).updateFoodPreference(pref);
                    if (GlobalApplication.isKetoEnabled(PreferenceActivity.this)) {
                        ChefDatabase.getInstance(PreferenceActivity.this).updateKetoPhaseCounts();
                        System.out.println("Keto phase count updated in category tables on pref change");
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // The icons are disabled once the update is done, so a further tap cannot
                    // start a second save while the activity closes or restarts.
                    binding.allIcon.setEnabled(false);
                    binding.nonVegIcon.setEnabled(false);
                    binding.vegIcon.setEnabled(false);
                    binding.veganIcon.setEnabled(false);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    if (fromPage.equalsIgnoreCase("bk_from_Settings_page")) {
                        restartApp();
                    } else {
                        finish();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without any stored preference records "foodPrefAll" as the default, so later
        // reads find a key.
        if (prefs.getString("User_Pref_Food", null) == null) {
            if (prefs.getBoolean("first_time_preference_toast", true)) {
                prefs.edit().putBoolean("first_time_preference_toast", false).apply();
            }
            GlobalApplication.saveFoodPreference(prefs, "foodPrefAll");
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that is still showing, so it is not left attached to the destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Restore the content dimmed while the confirmation dialog was shown
        binding.contentLayout.setAlpha(1.0f);
    }

    /**
     * Before the first choice of a food preference: makes sure the content database, whose
     * recipes the choice shows or hides, is created and filled.
     */
    private void ensureSetup() {
        GlobalApplication.getDatabase().getWritableDatabase();
    }
}
