/*
 * Requests fine location and activity recognition permission when the allow button is pressed and
 * reports the outcome to the caller. The permission callback sets permissionGranted and closes the
 * screen only when both permissions are granted; otherwise it may show a denial dialog and the
 * screen stays open. The overridden finish returns the flag under bk_google_fit_permission_granted
 * with RESULT_OK.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.GoogleFitBindingBase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.seltavik.cc.global.R;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

public class HomeHealthFitPermissionActivity extends BaseNavigationActivity {

    private GoogleFitBindingBase binding;

    /**
     * Stays false until both permissions come back granted; read by finish.
     */
    private boolean permissionGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAppState();
        AppUtils.configure(getBaseContext());
        initBinding();
        setupTitle();
        setClickListeners();
    }



    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("bk_google_fit_permission_granted", permissionGranted);
        setResult(Activity.RESULT_OK, result);
        super.finish();
    }


    private void setClickListeners() {
        binding.allowButton.setOnClickListener(this::requestPermissions);
    }

    private void requestPermissions(View v) {

            // Request code 815 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION},
                    815);

    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_google_fit_permission);
    }

    private void checkAppState() {
        AppSession.refresh();
        // A state of 0 restarts the session; onCreate still builds the screen after this finish
        // call.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }
    }

    private void setupTitle() {
        setActionBarTitle(getString(R.string.connect_to_google_fit));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results follow the request order: index 0 is location and index 1 is activity
        // recognition.
        if (requestCode == 815 && grantResults.length >= 0) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                finish();
            } else {
                // The denial dialog appears only when AppUtils.shouldShowRationale returns true;
                // in either case permissionGranted stays false.
                if (AppUtils.shouldShowRationale()) {
                    AppUtils.showPermissionDeniedDialog(this, "location_and_activity_permission_deny_count", R.string.google_fit_permission_location_physical_activity,
                            R.drawable.icn_google_fit_location);
                }
            }
        }
    }
}
