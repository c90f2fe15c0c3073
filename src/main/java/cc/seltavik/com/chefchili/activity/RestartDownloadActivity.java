/*
 * Shows a dialog-style screen after a package download fails, with retry and cancel buttons.
 * onCreate first checks the session and stops when its state is 0. It then sets up the untitled
 * window, binds the texts, opens the shared preferences and wires the buttons. Retry rebuilds a
 * DownloadRequest from saved preference keys and starts it only when an internet check passes,
 * while cancel clears the stored download id, file name and url. Both buttons finish the screen,
 * and the preferences and editor must be assigned in bindTexts before either button is used.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.BaseAlertDialogBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import model.DownloadRequest;

import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.DownloadManager;

import com.seltavik.cc.global.R;

public class RestartDownloadActivity extends BaseNavigationActivity
{
    private BaseAlertDialogBinding binding;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private void initDialog() 
    {
        // The feature must be requested before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.restart_download_dialog);
    }

    private void onCancelClicked(View v) 
    {
        // Only the id, file name and url are cleared. Keys such as packageNumber, ebookId and
        // notificationText keep their values.
        editor.putLong("downLoadId", 0).putString("fileName", "").putString("url", "").apply();
        finish();
    }

    private void onRetryClicked(View v) 
    {
        // Missing keys fall back to 0, an empty string or false. The screen closes even when the
        // check fails, so an offline retry just dismisses it without a download.
        if (AppUtils.hasInternet(this, true)) {
            new DownloadManager(RestartDownloadActivity.this).startDownload(
                    new DownloadRequest(preferences.getInt("packageNumber", 0),
                            preferences.getString("url", ""),
                            preferences.getString("fileName", ""),
                            preferences.getString("notificationText", ""),
                            preferences.getString("updateToVersion", ""),
                            preferences.getInt("ebookId", 0),
                            preferences.getBoolean("ebookMode", false)),
                    false);
        }

        finish();
    }

    private void bindTexts() 
    {
        // The editor is kept in a field because onCancelClicked writes through it.
        preferences = getPrefs(this);
        editor = preferences.edit();
        binding.titleText.setText(getString(R.string.download_package_text));
        binding.messageText.setText(getResources().getString(R.string.download_error_msg));
        binding.retryButton.setText(getString(R.string.retry));
    }

    /**
     * Returns true after restarting the session and finishing when the state is 0, so onCreate
     * returns before the dialog layout is set.
     */
    private boolean redirectIfGuest() 
    {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        } else {
            AnalyticsTracker.getInstance(this).logScreenView("Restart download page");
            return false;
        }
    }

    private void setClickListeners() 
    {
        binding.cancelButton.setOnClickListener(v -> onCancelClicked(v));
        binding.retryButton.setOnClickListener(v -> onRetryClicked(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        if (redirectIfGuest()) return;
        initDialog();
        bindTexts();
        setClickListeners();
    }
}
