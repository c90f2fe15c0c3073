/*
 * After one tap on connect, the fit permission screen must request fine location and activity
 * recognition together. When both are granted under request code 815, it must finish with
 * RESULT_OK and a result extra saying the permission was granted.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.seltavik.cc.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.seltavik.com.chefchili.utils.AppSession;

@RunWith(RobolectricTestRunner.class)
public class HomeHealthFitPermissionActivityTest {

    @Test
    public void allowAsksLocationAndActivityAndReturnsTheGrant() {
        AppSession.state = 1;
        HomeHealthFitPermissionActivity activity = Robolectric.buildActivity(HomeHealthFitPermissionActivity.class).setup().get();
        activity.findViewById(R.id.ll_fit_connect).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION}, asked);

        // The grant is delivered by calling the callback directly with request code 815 and both
        // results granted.
        activity.onRequestPermissionsResult(815, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("bk_google_fit_permission_granted", false));
    }
}
