/*
 * Runs one workout session for a chosen activity, either timed live from location fixes or entered
 * by hand, and turns it into calories, distance and speed. A live session begins at the start
 * button, which binds and starts ServiceDailyActivityPerform, requests location fixes that add
 * haversine distance to distanceMeters, and posts tickRunnable on the static tickHandler to
 * refresh the screen and an ongoing notification each second. The session ends through the stop
 * button, the STOP_ACTIVITY and STOP_ACTIVITY_IN_TEN broadcasts, the service callback
 * onTrackingStopped, or the 59-minute limit, and each of these calls stopTracking. stopTracking
 * removes the updates, the notification and the service before saveTrackedResult builds the
 * result. Live and manual results both use getMetFactor and the stored user weight, are saved as
 * an ActivityItem through ActivityRepository, and open DailyPerformResult; a live result waits for
 * onResume when the screen is not in the foreground.
 */
package cc.seltavik.com.chefchili.health;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.health.notification.NotificationReceiver;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.ActivityRepository;

import com.seltavik.cc.global.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import app.databinding.BicyclingActivityBindingBase;

import model.ActivityItem;
import model.TrackingStopListener;

import listeners.AuthCallback;

import reminder.ReminderScheduler;

import androidx.appcompat.content.res.AppCompatResources;

public class DailyPerformActivity extends BaseNavigationActivity implements TrackingStopListener {

    /**
     * Lower-case English key of the activity, matched against fixed names to pick MET values and
     * to decide which distance and speed controls are shown; activityTitle is the display text.
     */
    private String activityTitleEnglish;
    private String activityTitle;
    private BicyclingActivityBindingBase binding;
    /**
     * Request code shared by the permission request in onTrackClick, by requestPermissionsAgain,
     * and by the check in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSIONS_REQUEST_CODE = 812;
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    protected LocationManager locationManager;
    /**
     * Extras of the launching intent, reused and extended by showTrackingNotification so the
     * notification's stop and open intents carry the session start time.
     */
    private Bundle trackingExtras;
    /**
     * Static, so it outlives a single instance; initialize and onNewIntent clear its pending
     * callbacks and replace it before use.
     */
    private static Handler tickHandler;
    /**
     * Running total in whole meters; each haversine segment is truncated to a long before it is
     * added.
     */
    private long distanceMeters;
    private double previousLatitude;
    private double previousLongitude;
    private String lastLocationText;
    private String previousLocationText;
    private LocationListener locationListener;
    /**
     * Distance in km at the last three-second speed sample, compared in updateDisplay to decide
     * whether speed reads as zero.
     */
    private double lastDistance = 0;
    /**
     * Speed text kept between samples so the screen and notification show the same value for the
     * two seconds in between.
     */
    private String lastSpeedText = "0.0000";
    private SharedPreferences preferences;
    private NotificationManagerCompat notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Wall-clock start in milliseconds; 0 means no live session has started, and saveTrackedResult
     * then falls back to elapsedSeconds.
     */
    private long trackingStartTime;
    /**
     * True between onResume and onPause; decides whether a tracked result opens at once or waits
     * for onResume.
     */
    private boolean resumed;
    private Bundle resultBundle;
    /**
     * Set when a tracked result was built while the screen was paused; onResume then opens
     * resultBundle and clears both.
     */
    private boolean resultPending;

    /**
     * Ends a live session when a STOP_ACTIVITY broadcast arrives; the tracking guard makes a
     * second stop a no-op.
     */
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tracking) {
                stopTracking();
            }
        }
    };
    /**
     * Registered for STOP_ACTIVITY_IN_TEN and does the same as stopReceiver, stopping the session
     * at once when one is running.
     */
    private final BroadcastReceiver stopInTenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tracking) {
                stopTracking();
            }
        }
    };

    /**
     * tracking is cleared first so the guards in the receivers, onTrackingStopped and tickRunnable
     * skip a second stop. After that, ticks and location updates are removed, the notification is
     * cancelled and the service is released, and only then is the result computed. For that reason
     * trackingStartTime must still hold the start time when this runs.
     */
    private void stopTracking() {
        tracking = false;
        updateTrackingState();
        cancelNotification();
        releaseTrackerService();
        completeTracking();
    }

    private void releaseTrackerService() {
        // The service is stopped even when it was never bound, because onStartClick both binds and
        // starts it.
        stopService(new Intent(this, ServiceDailyActivityPerform.class));
        if (serviceBound) {
            if (trackerService != null) {
                // Clearing the callback stops the service from reporting onTrackingStopped to an
                // activity that has already ended the session.
                trackerService.setCallback(null);
            }
            unbindService(serviceConnection);
            serviceBound = false;
            System.out.println("Service Check : Unbind called");
        }
    }

    /**
     * Set only in onServiceConnected, so it stays null until the bind completes.
     */
    private ServiceDailyActivityPerform trackerService;
    private boolean serviceBound;

    /**
     * Hooks this activity up as the service's TrackingStopListener once binding succeeds, and
     * detaches it if the service process goes away.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast straight to LocalBinder, so the service must run in this process
            // and return that binder type.
            ServiceDailyActivityPerform.LocalBinder trackerServiceBinder = (ServiceDailyActivityPerform.LocalBinder) binder;
            trackerService = trackerServiceBinder.getService();
            serviceBound = true;
            trackerService.setCallback(DailyPerformActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // trackerService was set in onServiceConnected, which always runs before a disconnect
            // for the same connection.
            trackerService.setCallback(null);
            serviceBound = false;
        }

    };

    /**
     * Set by onStartClick so the first fix only seeds the previous coordinates and adds no
     * distance.
     */
    private boolean firstLocationFix = false;
    /**
     * Chosen in configureActivityType; when true, the notification text also carries distance and
     * speed.
     */
    private boolean showSpeed = true;


    /**
     * The first icon goes to the options header; the second goes to both the tracking and manual
     * headers.
     */
    private void setHeaderIcons(int iconResId, int speedSortIconResId) {
        binding.optionsIcon.setImageDrawable(AppCompatResources.getDrawable(this, iconResId));
        binding.trackingIcon.setImageDrawable(AppCompatResources.getDrawable(this, speedSortIconResId));
        binding.manualIcon.setImageDrawable(AppCompatResources.getDrawable(this, speedSortIconResId));
    }

    private void setHeaderIcon(int iconResId) {
        setHeaderIcons(iconResId, iconResId);
    }

    /**
     * Collapses the ad container while the soft keyboard is open so it doesn't crowd the time and
     * distance inputs, and restores it otherwise unless the user is ad-free. The listener removes
     * itself before changing layout params and re-adds itself in a posted runnable. Without that,
     * the requestLayout it triggers would fire it again in the same layout pass.
     */
    private void setupLayoutKeeper(final View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private void setupViewTreeListener(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }

            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (AppUtils.isKeyboardVisible(v.getRootView())) {
                    ViewGroup.LayoutParams params = binding.adContainer.getLayoutParams();
                    params.height = 0;
                    params.width = 0;
                    binding.adContainer.setLayoutParams(params);
                } else {
                    // When the keyboard is hidden and the user is ad-free, the container keeps
                    // whatever size it had, including zero from an earlier keyboard pass.
                    if (!GlobalApplication.isAdFree(preferences)) {
                        ViewGroup.LayoutParams params = binding.adContainer.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        binding.adContainer.setLayoutParams(params);
                    }
                }

                binding.adContainer.requestLayout();
                // Listen again after this layout pass has finished
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        setupViewTreeListener(v);
                    }
                });
            }
        });
    }

    /**
     * Builds the live result from wall-clock time and distanceMeters, saves it, and shows it or
     * marks it pending. Nothing is saved when fewer than one whole second elapsed, which also
     * keeps the speed division from using a zero time. Any exception during the computation is
     * only printed, so no result appears.
     */
    private void saveTrackedResult() {
        binding.progressView.setVisibility(View.GONE);
        resultPending = false;
        long endTime = System.currentTimeMillis();
        long trackedSeconds;
        // Elapsed time is taken from the wall clock, not from the tick counter, so a paused UI or
        // delayed ticks don't shorten the session.
        if (trackingStartTime > 0) {
            trackedSeconds = (endTime - trackingStartTime) / 1000;
        } else {
            trackedSeconds = elapsedSeconds;
        }

        if (trackedSeconds > 0) {
            try {
                double time = Double.parseDouble(String.valueOf(trackedSeconds));
                String distances = distanceMeters + "";
                double parsedDouble = Double.parseDouble(distances);
                double distance = parsedDouble / 1000;
                // Speed in km/h, for example 5000 m over 1800 s gives 5.0 km / 0.5 h = 10 km/h.
                double speed = distance / (time / 3600);
                double met = getMetFactor(speed);
                // The weight is multiplied by 2.20462262185 and then divided by 2.20462, which
                // leaves it almost unchanged; 70 becomes about 70.00008.
                double caloriesBurned = ((double) preferences.getFloat("sp_user_weight", 0)) * 2.20462262185;
                caloriesBurned = (caloriesBurned / 2.20462);
                // Calories are weight × MET × 0.0175 × minutes. For "running" at 10 km/h the MET
                // is 6.8, so 70 kg over 30 min gives 70 × 6.8 × 0.0175 × 30 ≈ 249.9 after rounding
                // to two decimals.
                caloriesBurned = caloriesBurned * (met * 0.0175 * (time / 60));
                caloriesBurned = Math.round(100 * caloriesBurned) / 100.0;
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(trackingStartTime);
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(endTime);

                DecimalFormat dFormat = AppUtils.getDecimalFormat();

                // The date patterns follow the device's 12/24-hour setting, and the locale comes
                // from AppUtils.getLocale.
                String datePattern = android.text.format.DateFormat.is24HourFormat(this) ? "dd MMM HH:mm" : "dd MMM hh:mm a";
                String timePattern = android.text.format.DateFormat.is24HourFormat(this) ? "HH:mm" : "hh:mm a";

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, AppUtils.getLocale(this));
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat(timePattern, AppUtils.getLocale(this));

                long diff = end.getTimeInMillis() - start.getTimeInMillis();
                // Only the day-of-month fields are compared, so two dates with the same day number
                // in different months also count as the same day.
                boolean sameDay = end.get(Calendar.DATE) == start.get(Calendar.DATE);

                String formattedDate;
                // Under a minute only the end time is shown. On the same day the text is "start -
                // end time", for example "03 Mar 10:00 - 10:45". Otherwise both full date-times
                // are shown.
                if (diff < 60000) {
                    formattedDate = String.valueOf(simpleDateFormat.format(end.getTime()));
                } else if (sameDay) {
                    formattedDate = simpleDateFormat.format(start.getTime()) + " - " +
                            simpleTimeFormat.format(end.getTime());
                } else {
                    formattedDate = simpleDateFormat.format(start.getTime()) + " - " +
                            simpleDateFormat.format(end.getTime());
                }

                // Every result value is stored as a string under the keys DailyPerformResult
                // reads, and distance is stored unformatted in km.
                resultBundle = new Bundle();
                resultBundle.putString("title", activityTitle);
                resultBundle.putString("title_english", activityTitleEnglish);
                resultBundle.putString("bk_result_calories_burned", caloriesBurned + "");
                resultBundle.putString("bk_result_date", formattedDate);
                resultBundle.putString("bk_result_distance", distance + "");
                resultBundle.putString("bk_result_duration", dFormat.format(time));
                resultBundle.putString("bk_result_speed", dFormat.format(speed) + "");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                String strDate = "" + sdf.format(start.getTime());

                // Grouping commas are stripped from the formatted numbers so Float.parseFloat
                // accepts values such as "1,800".
                ActivityItem activityItem = new ActivityItem(activityTitle,
                        activityTitleEnglish,
                        strDate,
                        Float.parseFloat((dFormat.format(caloriesBurned).replaceAll(",", ""))),
                        Float.parseFloat((dFormat.format(time).replaceAll(",", ""))));
                saveActivityItem(activityItem);

                // When the screen is paused the bundle is kept in resultBundle and opened by
                // onResume.
                if (resumed) {
                    showResult(resultBundle);
                } else {
                    resultPending = true;
                }

                // Reset so a later save can't reuse this session's start time.
                trackingStartTime = 0;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds, but does not show, an OK/Cancel dialog; Cancel only closes it.
     */
    private AlertDialog createConfirmDialog(String message, DialogInterface.OnClickListener onOkClickListener) {
        return new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok_title_case, onOkClickListener)
                .setNegativeButton(R.string.cancel_title_case, null)
                .create();
    }

    /**
     * Handles a manual entry in which time is in minutes and distance in km, so speed is distance
     * / (time / 60). For example, 3 km in 30 min gives 6 km/h, which for "walking" is MET 4.2.
     * That makes 70 kg × 4.2 × 0.0175 × 30 = 154.35 calories. Duration is stored as time × 60
     * seconds, here 1800. The result opens at once, without the resumed check used for live
     * sessions.
     */
    private void saveManualResult(double time, double distance) {
        binding.progressView.setVisibility(View.GONE);

        // With distance 0, as for non-distance activities, speed is 0, and only MET values that
        // don't depend on speed give calories.
        double speed = distance / (time / 60);
        double met = getMetFactor(speed);
        double caloriesBurned = ((double) preferences.getFloat("sp_user_weight", 0)) * 2.20462262185;
        caloriesBurned /= 2.20462;
        caloriesBurned *= met * 0.0175 * time;
        caloriesBurned = Math.round(100 * caloriesBurned) / 100.0;
        DecimalFormat decimalFormat = AppUtils.getDecimalFormat();
        String pattern = android.text.format.DateFormat.is24HourFormat(this) ? "dd MMM, HH:mm" : "dd MMM, hh:mm a";
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(pattern).withLocale(AppUtils.getLocale(this));
        Bundle bundle = new Bundle();
        bundle.putString("title", activityTitle);
        bundle.putString("title_english", activityTitleEnglish);
        bundle.putString("bk_result_calories_burned", String.valueOf(caloriesBurned).replaceAll(",", ""));
        // The date is the moment of submitting, not a session start time.
        bundle.putString("bk_result_date", (String.valueOf(LocalDateTime.now().format(dtf))));
        bundle.putString("bk_result_distance", (decimalFormat.format(distance)));
        bundle.putString("bk_result_speed", (decimalFormat.format(speed)));
        bundle.putString("bk_result_duration", (decimalFormat.format(time * 60)));

        // A fixed pattern and the English locale keep the stored timestamp the same regardless of
        // the device's language and clock setting.
        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withLocale(Locale.ENGLISH);

        String strDate = "" + LocalDateTime.now().format(dateFormat);

        ActivityItem activityItem = new ActivityItem(activityTitle,
                activityTitleEnglish,
                strDate,
                Float.parseFloat((decimalFormat.format(caloriesBurned).replaceAll(",", ""))),
                Float.parseFloat((decimalFormat.format(time * 60).replaceAll(",", ""))));
        saveActivityItem(activityItem);

        showResult(bundle);
    }

    /**
     * Validates the text fields before saving. The five distance activities need both time and
     * distance to be positive, and every other activity needs only time. Bad input shows a toast
     * and saves nothing.
     */
    private void onManualSubmit() {
        String time = binding.timeInput.getText().toString();
        String distance = binding.distanceInput.getText().toString();
        String speed = binding.speedInput.getText().toString();
        // The names are compared case-insensitively, matching the lower-casing in
        // updateExtraControls and getMetFactor.
        if (activityTitleEnglish.equalsIgnoreCase("biking road") ||
                activityTitleEnglish.equalsIgnoreCase("biking mountain") ||
                activityTitleEnglish.equalsIgnoreCase("running") ||
                activityTitleEnglish.equalsIgnoreCase("running jogging") ||
                activityTitleEnglish.equalsIgnoreCase("walking")) {
            // Distance activities need both a positive time and a positive distance.
            if (isPositiveNumber(time) && isPositiveNumber(distance)) {
                double timeDouble = Double.parseDouble(time);
                double distDouble = Double.parseDouble(distance);
                updateExtraControls();
                saveManualResult(timeDouble, distDouble);
            } else {
                AppUtils.showToast(this, R.string.enter_correct_detial_msg);
            }
        } else {
            if (isPositiveNumber(time)) {
                double timeDouble = Double.parseDouble(time);
                updateExtraControls();
                saveManualResult(timeDouble, 0);
            } else {
                AppUtils.showToast(this, R.string.enter_correct_detial_msg);
            }
        }
    }

    /**
     * Shows the timer and, for the five distance activities only, the distance and speed rows.
     */
    private void updateExtraControls() {
        binding.timerText.setVisibility(View.VISIBLE);
        switch (activityTitleEnglish.toLowerCase()) {
            case "biking road":
            case "biking mountain":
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

    /**
     * Returns true only for text that parses to a number above zero. "0", "-3", "." and "abc" all
     * give false, and null gives false without parsing. Parse errors are caught and logged rather
     * than thrown.
     */
    private boolean isPositiveNumber(String str) {
        if (str == null) {
            return false;
        } else {
            try {
                return str.trim().length() > 0 && !str.equalsIgnoreCase(".") && Double.parseDouble(str) > 0;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return false;
        }

    }

    /**
     * Each bind method attaches one view's click handler; bindAllListeners calls all of them once
     * from initialize.
     */
    private void bindStartListener() {
        binding.startButton.setOnClickListener(this::onStartClick);
    }

    private void bindStopListener() {
        binding.stopButton.setOnClickListener(this::onStopClick);
    }

    private void bindSubmitListener() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void bindResumeListener() {
        // The manual-entry text forwards to the manual-entry button, so both open the manual form
        // through onResetClick.
        binding.manualEntryText.setOnClickListener(this::onResumeClick);
    }

    private void bindResetListener() {
        // This button opens the manual-entry form through onResetClick.
        binding.manualEntryButton.setOnClickListener(this::onResetClick);
    }

    private void bindRestartListener() {
        // The track text forwards to the track button, so both run the permission and GPS checks
        // in onTrackClick.
        binding.trackText.setOnClickListener(this::onRestartClick);
    }

    private void bindTrackListener() {
        binding.trackButton.setOnClickListener(this::onTrackClick);
    }

    /**
     * Offers the system location settings screen after the user declines turning location on
     * through the Play services dialog.
     */
    private void showGpsDisabledDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.location_disable_message)
                .setPositiveButton(R.string.yes, this::openLocationSettings)
                .setNegativeButton(R.string.no, DailyPerformActivity::cancelDialog)
                .show();
    }

    /**
     * Returns false only up to API 22, where permissions are granted at install time.
     */
    private boolean isRuntimePermissionRequired() {
        boolean result = true;
        if (Build.VERSION.SDK_INT <= 22) {
            result = false;
        }
        return result;
    }

    /**
     * Up to API 22 this returns true without asking the system.
     */
    private boolean hasPermission(String permission) {
        return !isRuntimePermissionRequired() || Build.VERSION.SDK_INT < 23 || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds the great-circle distance between the previous and current fix to distanceMeters, but
     * only while tracking. For example, a 0.001° step in latitude is 1.745e-5 rad × 6,371,000 m ≈
     * 111.19 m, so 111 is added. A segment under one meter adds nothing, because the float is
     * truncated to a long.
     */
    private void accumulateDistance() {
        if (tracking) {
            double latDiff = latitude - previousLatitude;
            double lonDiff = longitude - previousLongitude;

            // Haversine distance between the previous and the current fix
            double earthRadiusMeters = 6371 * 1000;
            double distLatMeters = Math.toRadians(latDiff);
            double distLonMeters = Math.toRadians(lonDiff);
            double angle = Math.sin(distLatMeters / 2) * Math.sin(distLatMeters / 2)
                    + Math.cos(Math.toRadians(previousLatitude)) * Math.cos(Math.toRadians(latitude))
                    * Math.sin(distLonMeters / 2) * Math.sin(distLonMeters / 2);
            // The standard haversine central angle; it is multiplied by the earth radius on the
            // next line to get meters.
            double dist = 2 * Math.atan2(Math.sqrt(angle), Math.sqrt(1 - angle));
            float travelled = (float) (earthRadiusMeters * dist);
            long roundedDistance = (long) (travelled);
            distanceMeters += roundedDistance;
            System.out.println("Distance Travelled : " + travelled);
        }
    }

    /**
     * Location updates are requested only when at least one location permission is held; otherwise
     * the session runs with no distance.
     */
    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // The network provider is used unless AppUtils.isOreoOrLater() returns true, in which
            // case GPS is used.
            String provider = LocationManager.NETWORK_PROVIDER;
            if (AppUtils.isOreoOrLater()) {
                provider = LocationManager.GPS_PROVIDER;
            }
            locationListener = createLocationListener();
            // The arguments ask for fixes no more than every 3000 ms and after at least 1 m of
            // movement.
            locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        }
    }

    /**
     * Handles each fix while tracking. The first fix after start only seeds both the current and
     * previous coordinates. Every later fix shifts current to previous, stores the new position,
     * and adds distance. The branch taken on multiples of five seconds also moves lastLocationText
     * into previousLocationText.
     */
    private LocationListener createLocationListener() {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                System.out.println("locationManager.requestLocationUpdates: getCallback");
                if (tracking) {
                    if (firstLocationFix) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        previousLatitude = latitude;
                        previousLongitude = longitude;

                        lastLocationText = location.getLatitude() + "," + location.getLongitude();
                        previousLocationText = lastLocationText;

                        firstLocationFix = false;
                    } else if (elapsedSeconds % 5 == 0) {
                        previousLocationText = lastLocationText;

                        previousLatitude = latitude;
                        previousLongitude = longitude;

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        lastLocationText = location.getLatitude() + "," + location.getLongitude();

                        // Distance is added only when both latitude and longitude differ from the
                        // previous fix, so a move along a single axis adds nothing.
                        if (previousLatitude != latitude && previousLongitude != longitude) {
                            accumulateDistance();
                        }
                    } else {
                        previousLatitude = latitude;
                        previousLongitude = longitude;

                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        lastLocationText = location.getLatitude() + "," + location.getLongitude();

                        if (previousLatitude != latitude && previousLongitude != longitude) {
                            accumulateDistance();
                        }
                    }
                }
            }
        };
    }

    /**
     * Current coordinates, overwritten on each fix and read by accumulateDistance together with
     * previousLatitude and previousLongitude.
     */
    private double latitude;
    private double longitude;

    // MET value of the activity; distance activities depend on the speed in km/h
    private double getMetFactor(double speed) {
        double factor = 0.0;
        switch (activityTitleEnglish.toLowerCase()) {
            case "walking":
            case "running":
            case "running jogging":
            case "running treadmill":
                // Upper bounds of up to 9.4 km/h are inclusive and the bands above 9.4 use
                // exclusive bounds, so 9.4 gives 5.8 and 12 gives 8.0.
                if (speed <= 2.7) {
                    factor = 2.3;
                } else if (speed <= 4) {
                    factor = 2.9;
                } else if (speed <= 4.8) {
                    factor = 3.3;
                } else if (speed <= 5.5) {
                    factor = 3.6;
                } else if (speed <= 7) {
                    factor = 4.2;
                } else if (speed <= 9.4) {
                    factor = 5.8;
                } else if (speed < 12) {
                    factor = 6.8;
                } else if (speed < 14) {
                    factor = 8.0;
                } else if (speed < 16) {
                    factor = 10.0;
                } else if (speed < 20) {
                    factor = 12.0;
                } else if (speed >= 20) {
                    factor = 15.8;
                }
                break;
            case "biking road":
            case "biking mountain":
                // Biking shares the faster bands with the walking and running group but starts at
                // 3.5 for any speed up to 5.5 km/h.
                if (speed <= 5.5) {
                    factor = 3.5;
                } else if (speed <= 7) {
                    factor = 4.0;
                } else if (speed <= 9.4) {
                    factor = 5.8;
                } else if (speed < 12) {
                    factor = 6.8;
                } else if (speed < 14) {
                    factor = 8.0;
                } else if (speed < 16) {
                    factor = 10.0;
                } else if (speed < 20) {
                    factor = 12.0;
                } else if (speed >= 20) {
                    factor = 15.8;
                }
                break;
            case "aerobics":
                factor = 6.15;
                break;
            case "gardening":
                factor = 3.8;
                break;
            case "yoga":
                factor = 4.7;
                break;
            case "meditation":
                factor = 1;
                break;
            case "elliptical exercises":
                factor = 5;
                break;
            case "stair climbing machine":
                factor = 9;
                break;
            case "swimming pool":
                factor = 6;
                break;
            case "curling exercises":
                factor = 3.5;
                break;
            case "weight lifting":
            case "zumba":
                factor = 6.5;
                break;
            case "high intensity interval training":
                factor = 10;
                break;
            case "pilates exercises":
                factor = 3;
                break;
            case "calisthenic exercises":
                factor = 5.9;
                break;
            case "crossfit exercises":
            case "ergometer exercises":
                factor = 7.3;
                break;
            case "jump rope":
                factor = 12.3;
                break;
            case "swimming open water":
                factor = 7.0;
                break;
            case "p90x exercises":
                factor = 11.3;
                break;
            case "kettlebell training":
                factor = 8;
                break;
            case "circuit training":
                factor = 6.15;
                break;
        }
        return factor;
    }

    /**
     * The single flag that marks a live session; every stop path, tick and location callback
     * checks it.
     */
    private boolean tracking = false;
    /**
     * Whole seconds of the live session, derived from trackingStartTime by each tick, and also
     * read by the location listener and saveTrackedResult.
     */
    private int elapsedSeconds;

    /**
     * Runs about once a second on tickHandler. It recomputes elapsed time from the wall clock, so
     * a missed tick doesn't lose time. Past 3540 seconds it calls stopTracking and doesn't re-post
     * itself. Otherwise it updates the display while tracking and schedules itself again.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsedSeconds1 = (System.currentTimeMillis() - trackingStartTime) / 1000;
            if (elapsedSeconds1 > (60 * 59)) { //stop tracking if time is more than 59 min
                stopTracking();
            } else {
                if (tracking) {
                    elapsedSeconds = (int) elapsedSeconds1;

                    updateDisplay();
                }
                // It re-posts even while tracking is false; updateTrackingState and onDestroy are
                // what remove it.
                tickHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Refreshes the timer, distance, speed, calories and notification text from elapsedSeconds and
     * distanceMeters. For example, 125 s shows "02:05". Only minutes and seconds are shown, which
     * is enough because the session stops before an hour.
     */
    private void updateDisplay() {
        int seconds = elapsedSeconds % 60;
        int minutes = (elapsedSeconds % 3600) / 60;

        String text = String.format(AppUtils.getLocale(this),
                "%02d:%02d", minutes, seconds);
        binding.timerText.setText(text);
        double time = Double.parseDouble(String.valueOf(elapsedSeconds));
        String distances = distanceMeters + "";
        double parsedDouble = Double.parseDouble(distances);
        double distance = parsedDouble / 1000;
        // At elapsedSeconds 0 this divides by zero, but the speed text isn't taken from it then,
        // because the sample below sees lastDistance equal to distance and writes "0.0".
        double speed = distance / (time / 3600);
        double met = getMetFactor(speed);
        double caloriesBurned = ((double) preferences.getFloat("sp_user_weight", 0)) * 2.20462262185;
        caloriesBurned /= 2.20462;
        caloriesBurned *= met * 0.0175 * (time / 60);
        caloriesBurned = Math.round(100 * caloriesBurned) / 100.0;
        binding.distanceText.setText(distance + "");
        // Speed is resampled every third second. When distance hasn't changed since the last
        // sample it shows 0.0; otherwise it shows the average speed of the session with two
        // decimals.
        if (elapsedSeconds % 3 == 0) {
            if (lastDistance == distance) {
                lastSpeedText = String.valueOf(0.0);
            } else {
                lastSpeedText = String.format(Locale.ENGLISH, "%.2f", speed);
            }
            lastDistance = distance;
        }
        binding.speedText.setText(lastSpeedText);
        binding.caloriesText.setText(caloriesBurned + "");

        String notificationText = text + " " + getString(R.string.second_short)
                + "   " + caloriesBurned + " " + getString(R.string.calorie_text_sort);
        // Distance and speed are added only for the activities configureActivityType marks with
        // showSpeed.
        if (showSpeed) {
            notificationText += "   " + distance + " " + getString(R.string.kilometer_short) +
                    "   " + lastSpeedText + " " + getString(R.string.kilometer_per_hour_short);
        }

        notificationBuilder
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setTicker(String.valueOf(elapsedSeconds))
                .setContentText(notificationText);
        // The builder created in showTrackingNotification is reused under the same id, 1249, so
        // this replaces the ongoing notification instead of adding new ones.
        notificationManager.notify(1249, notificationBuilder.build());
    }

    /**
     * With GPS already on, the tracking screen opens directly; otherwise Play services is asked to
     * check the location settings first.
     */
    private void checkGpsAndStart() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startTrackingUi();
        } else {
            requestLocationSettings();
        }
    }

    /**
     * Called when the location settings already meet the request built in requestLocationSettings.
     */
    private void onLocationSettingsOk(LocationSettingsResponse locationSettingsResponse) {
        startTrackingUi();
    }

    /**
     * Only resolvable failures lead anywhere. The system dialog returns through onActivityResult
     * with request code 2358, and other failures leave the screen unchanged.
     */
    private void onLocationSettingsFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            // Show the dialog; the result arrives in onActivityResult().
            try {
                ResolvableApiException rae = (ResolvableApiException) e;
                rae.startResolutionForResult(this, 2358);
            } catch (IntentSender.SendIntentException sie) {
                sie.printStackTrace();
            }
        }
    }

    /**
     * Opens the system location settings; nothing re-checks GPS when the user returns.
     */
    private void openLocationSettings(DialogInterface dialogInterface, int i) {
        Intent openGPSSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(openGPSSettings);
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
    /**
     * Posts the ongoing session notification under id 1249. Its Stop action sends a broadcast to
     * NotificationReceiver, and tapping it reopens this activity. Both intents carry
     * trackingExtras with the start time, so readIntentExtras can restore trackingStartTime. On
     * Oreo and later the channel is created with the same id string the builder uses.
     */
    private void showTrackingNotification() {
        if (trackingExtras == null) {
            trackingExtras = new Bundle();
        }
        trackingExtras.putBoolean("bk_stop_activity", true);
        // trackingStartTime must already be set, which onStartClick does before calling this.
        trackingExtras.putLong("bk_tracking_start_time", trackingStartTime);
        Intent stopIntent = new Intent(this, NotificationReceiver.class);
        stopIntent.putExtras(trackingExtras);

        // Both PendingIntents use request code 0 and the AppUtils flags, so a later session's
        // intents reuse the same slot.
        PendingIntent stopService = PendingIntent.getBroadcast(this, 0, stopIntent,
                AppUtils.getPendingIntentFlags());

        String subText = getString(R.string.currently_tracking_text);
        subText += " " + activityTitle;

        String title = getString(R.string.tracking_text) + " " + activityTitle;

        Intent pendingintent = new Intent(this, DailyPerformActivity.class);
        pendingintent.putExtras(trackingExtras);
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0,
                pendingintent, AppUtils.getPendingIntentFlags());
        // Ongoing with only-alert-once, so the per-second updates in updateDisplay replace the
        // content without sounding again.
        notificationBuilder = new NotificationCompat.Builder(this,
                " chefchili_activity_tracker_notifications")
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setTicker(title)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color
                        .headerColor))
                .setDefaults(-1)
                .setContentTitle(title)
                .setContentText(subText)
                .setContentIntent(contentIntent)
                .addAction(0, getString(R.string.stop), stopService)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // A channel must exist before a notification can appear on Oreo and later; creating it
        // again with the same id is harmless.
        if (AppUtils.isOreoOrLater()) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    " chefchili_activity_tracker_notifications",
                    getResources().getString(R.string.app_name) + " Activity Tracker",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationChannel.setDescription("Activity Tracker Notifications");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(1249, notificationBuilder.build());

        // Schedule tracking reminder checks
        new ReminderScheduler(this, trackingExtras).schedule();
    }

    /**
     * Removes the session notification by the id shared with showTrackingNotification and
     * updateDisplay.
     */
    private void cancelNotification() {
        notificationManager.cancel(1249);
    }

    /**
     * Switches to the tracking layout in its ready state and resets the counters, but doesn't
     * start a session; the start button does that.
     */
    private void startTrackingUi() {
        if (binding.progressView.getVisibility() == View.VISIBLE) {
            binding.progressView.setVisibility(View.GONE);
        }

        binding.optionsLayout.setVisibility(View.GONE);
        binding.manualLayout.setVisibility(View.GONE);
        binding.trackingLayout.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.VISIBLE);

        binding.caloriesText.setText("0.00");
        binding.timerText.setText("00:00");
        updateExtraControls();
        // Resetting here means a session can only begin through onStartClick, which sets a fresh
        // start time.
        tracking = false;
        elapsedSeconds = 0;
        trackingStartTime = 0;
    }

    /**
     * Reads the session state and activity names before the layout is bound. If AppSession reports
     * state 0, the app restarts and this activity finishes, though the rest of onCreate still runs
     * after finish().
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }
        preferences = getPrefs(this);
        preferences.edit();

        Intent intent = getIntent();
        // When the activity is reopened from the notification, these extras include the session
        // start time written by showTrackingNotification.
        trackingExtras = intent.getExtras();
        if (trackingExtras != null) {
            activityTitle = trackingExtras.getString("title", "");
            activityTitleEnglish = trackingExtras.getString("title_english", "");
            // Defaults to 0 when the activity was opened normally, which saveTrackedResult treats
            // as no start time.
            trackingStartTime = trackingExtras.getLong("bk_tracking_start_time", 0L);
            trackingExtras.getBoolean("bk_stop_activity", false);
        }

        // Restores elapsedSeconds from the "seconds" key when the system recreates the activity.
        if (savedInstanceState != null) {
            elapsedSeconds = savedInstanceState.getInt("seconds");
        }
    }

    /**
     * Starts a live session in a fixed order. Counters reset and the start time is set first. Then
     * the service is bound and started and location updates are requested. The notification, which
     * needs the start time, comes next, and updateTrackingState posts the first tick last.
     */
    private void onStartClick(View view) {
        if (binding.progressView.getVisibility() == View.VISIBLE) {
            binding.progressView.setVisibility(View.GONE);
        }
        binding.startLayout.setVisibility(View.GONE);
        binding.stopLayout.setVisibility(View.VISIBLE);

        elapsedSeconds = 0;
        trackingStartTime = System.currentTimeMillis();
        tracking = true;
        distanceMeters = 0;
        lastDistance = 0;
        lastSpeedText = "0.0000";
        binding.caloriesText.setText("0.00");

        Intent intent = new Intent(this, ServiceDailyActivityPerform.class);
        // serviceBound reflects whether binding was accepted; onServiceConnected sets it again
        // once the connection arrives.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(intent);
        // Set after the counters are reset so the next fix seeds the coordinates instead of adding
        // distance from a stale position.
        firstLocationFix = true;
        requestLocationUpdates();
        showTrackingNotification();
        updateTrackingState();
    }

    /**
     * With tracking on, this posts the first tick at once. With it off, it removes the tick and
     * every other message on tickHandler and stops location updates. Each removal is guarded so a
     * missing handler or listener is only logged.
     */
    public void updateTrackingState() {
        if (tracking) {
            tickHandler.post(tickRunnable);
        } else {
            tickHandler.removeCallbacks(tickRunnable);
            try {
                tickHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (locationManager != null && locationListener != null) {
                    locationManager.removeUpdates(locationListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks Play services whether the device settings allow high-accuracy updates every 10 s. The
     * listeners are tied to this activity, so they aren't called after it stops.
     */
    protected void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000)
                .setFastestInterval(10000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());


        task.addOnSuccessListener(this, this::onLocationSettingsOk);

        task.addOnFailureListener(this, this::onLocationSettingsFailure);
    }

    /**
     * Handles the result of the location settings dialog started in onLocationSettingsFailure.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2358 is the request code passed to startResolutionForResult.
        if (requestCode == 2358) {
            if (resultCode == Activity.RESULT_OK) {
                startTrackingUi();
            } else {
                showGpsDisabledDialog();
            }
        }
    }

    /**
     * Shows the progress view while the result is built; it stays visible until saveTrackedResult
     * or onResume hides it.
     */
    private void onStopClick(View view) {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.startLayout.setVisibility(View.VISIBLE);
        binding.stopLayout.setVisibility(View.GONE);
        stopTracking();
    }

    private void onSubmitClick(View view) {
        onManualSubmit();
    }

    /**
     * Opens an empty manual-entry form titled with the activity name and shows the distance field
     * only for distance activities.
     */
    private void onResetClick(View view) {
        binding.optionsLayout.setVisibility(View.GONE);
        binding.trackingLayout.setVisibility(View.GONE);
        binding.manualLayout.setVisibility(View.VISIBLE);
        binding.timeInput.setText("");
        binding.distanceInput.setText("");
        binding.speedInput.setText("");

        binding.manualTitle.setText(activityTitle);
        updateDurationControl();
    }

    private void onResumeClick(View view) {
        binding.manualEntryButton.performClick();
    }

    /**
     * Only fine location is checked here. Without it both location permissions are requested, and
     * the flow continues in onRequestPermissionsResult.
     */
    private void onTrackClick(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            checkGpsAndStart();
        } else {
            ActivityCompat.requestPermissions(this, locationPermissions, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Forwards to the track button so both entry points behave the same.
     */
    private void onRestartClick(View view) {
        binding.trackButton.performClick();
    }
    /**
     * Must run before initialize, which reads the binding.
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.daily_perform_activity);
    }

    /**
     * Sets up ads, the action bar, click listeners, the location manager, a fresh tickHandler, the
     * titles, the activity type, the notification manager and the stop receivers. It then shows
     * the options layout.
     */
    private void initialize() {
        if (!GlobalApplication.isAdFree(preferences)) {
            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setUpActionBar(activityTitle, true, null, null);
        bindAllListeners();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Pending ticks posted by an earlier instance on the shared static handler are dropped
        // before it is replaced.
        try {
            if (tickHandler != null) {
                tickHandler.removeCallbacksAndMessages(null);
            }
            tickHandler = null;
            tickHandler = new Handler();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.optionsTitle.setText(AppUtils.formatTitle(activityTitle));
        binding.trackingTitle.setText(AppUtils.formatTitle(activityTitle));

        configureActivityType(activityTitleEnglish);

        notificationManager = NotificationManagerCompat.from(this);
        // From Android 13 a runtime receiver says whether other apps may reach it (required when
        // targeting 14); these hear only the app's own stop broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, new IntentFilter("STOP_ACTIVITY"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(stopInTenReceiver, new IntentFilter("STOP_ACTIVITY_IN_TEN"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, new IntentFilter("STOP_ACTIVITY"));
            registerReceiver(stopInTenReceiver, new IntentFilter("STOP_ACTIVITY_IN_TEN"));
        }

        // The screen always opens on the options layout, even when reopened from the tracking
        // notification.
        binding.optionsLayout.setVisibility(View.VISIBLE);
        binding.manualLayout.setVisibility(View.GONE);
    }

    /**
     * Wires every button once and attaches the keyboard layout keeper to both manual inputs.
     */
    private void bindAllListeners() {
        bindResumeListener();
        bindResetListener();
        bindRestartListener();
        bindTrackListener();
        bindStartListener();
        bindStopListener();
        bindSubmitListener();
        setupLayoutKeeper(binding.timeInput);
        setupLayoutKeeper(binding.distanceInput);
    }

    /**
     * The switch matches the exact name, without lower-casing, and enables speed display only for
     * the five distance activities.
     */
    private void configureActivityType(String activityTitle) {
        showSpeed = false;

        setHeaderIcon(AppUtils.getActivityIcon(activityTitle));

        switch (activityTitle) {
            case "biking road":
            case "biking mountain":
            case "walking":
            case "running jogging":
            case "running":
                showSpeed = true;
                break;
        }
    }

    /**
     * Unregisters the receivers registered in initialize. If a session is still running it stops
     * the tick, location updates, notification and service without saving a result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
        unregisterReceiver(stopReceiver);
        unregisterReceiver(stopInTenReceiver);
        // tracking is cleared first so callbacks that arrive during the teardown skip
        // stopTracking.
        if (tracking) {
            tracking = false;
            if (tickHandler != null) {
                tickHandler.removeCallbacks(tickRunnable);
            }
            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            cancelNotification();
            releaseTrackerService();
        }
    }

    /**
     * Order matters: extras and preferences are read first, then the layout is bound, and
     * initialize uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(savedInstanceState);
        bindLayout();
        initialize();
    }

    /**
     * Replaces the shared handler and, when a session is running on this instance, restarts the
     * tick on the new handler so the timer keeps going.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (tickHandler != null) {
                tickHandler.removeCallbacksAndMessages(null);
            }
            tickHandler = null;
            tickHandler = new Handler();
            // A session running on this screen keeps ticking on the new handler.
            if (tracking) {
                tickHandler.post(tickRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back works by screen state. While a result is loading it leaves the screen. On the tracking
     * layout it asks before stopping a running session, or returns to the options when none runs.
     * On the manual form it returns to the options, and otherwise it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.progressView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if (binding.trackingLayout.getVisibility() == View.VISIBLE) {
            if (tracking)
                new AlertDialog.Builder(this)
                        .setTitle(R.string.activity_tracker_activity_stop)
                        .setPositiveButton(R.string.yes, this::onStopConfirmed)
                        .setNegativeButton(R.string.no, DailyPerformActivity::dismissDialog)
                        .show();
            else {
                showIdleState();
            }
        } else if (binding.manualLayout.getVisibility() == View.VISIBLE) {
            showIdleState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the options layout and hides both the tracking and manual layouts.
     */
    private void showIdleState() {
        binding.optionsLayout.setVisibility(View.VISIBLE);
        binding.trackingLayout.setVisibility(View.GONE);
        binding.manualLayout.setVisibility(View.GONE);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Switches to the options layout, then after 300 ms stops the session and leaves the screen.
     */
    private void onStopConfirmed(DialogInterface dialogInterface, int i) {
        showIdleState();
        DailyPerformActivity activity = this;
        new Handler().postDelayed(() -> activity.finishAfterStop(dialogInterface), 300);

    }
    /**
     * Clicking the stop button stops the session and saves its result through onStopClick before
     * the screen is left.
     */
    private void finishAfterStop(DialogInterface dialogInterface) {
        if (tracking) {
            binding.stopButton.performClick();
        }
        dialogInterface.dismiss();
        super.onBackPressed();
    }

    /**
     * Opens DailyPerformResult with the result values; any exception when starting it is only
     * logged.
     */
    private void openResultScreen(Bundle bundle) {
        try {
            Intent intent = new Intent(this, DailyPerformResult.class);
            intent.putExtras(bundle);
            // With CLEAR_TOP, an existing DailyPerformResult on the stack is reused instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the item to ActivityRepository; the outcome is not acted on, so the screen proceeds
     * regardless.
     */
    private void saveActivityItem(ActivityItem activityItem) {
        ActivityRepository.saveActivity(activityItem, new AuthCallback() {
            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Shows the distance input only for the five distance activities, matching the validation in
     * onManualSubmit.
     */
    private void updateDurationControl() {
        switch (activityTitleEnglish.toLowerCase()) {
            case "biking road":
            case "biking mountain":
            case "walking":
            case "running":
            case "running jogging":
                binding.distanceInputLayout.setVisibility(View.VISIBLE);
                break;
            default:
                binding.distanceInputLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Re-requests the permissions still missing, passing the list as an array under the shared
     * request code.
     */
    private void requestPermissionsAgain(ArrayList permissionsToRequest, DialogInterface dialog, int which) {
        requestPermissions((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }

    /**
     * Collects the location permissions still missing after the request. If none are missing, or
     * the device is older than M, it goes on to the GPS check. Otherwise it can show a rationale
     * dialog to ask again, and AppUtils decides whether repeated denials end the flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            ArrayList<String> permissionsToRequest = new ArrayList<>();
            for (String permission : locationPermissions) {
                if (!hasPermission(permission)) {
                    permissionsToRequest.add(permission);
                }
            }

            if (permissionsToRequest.size() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AlertDialog dialog = null;
                    //permission denied and OS is M or above
                    if (shouldShowRequestPermissionRationale(permissionsToRequest.get(0))) {
                        // The rationale is based on the first missing permission only, and OK
                        // re-requests the whole missing list.
                        dialog = createConfirmDialog(getString(R.string.enable_location_permission_msg),
                                (dialog1, which) -> requestPermissionsAgain(permissionsToRequest, dialog1, which));
                        dialog.show();
                    }
                    // When AppUtils reports that handling should finish, the rationale dialog
                    // shown above is dismissed.
                    if (AppUtils.shouldCountPermissionDenials()) {
                        boolean shouldFinish = AppUtils.handlePermissionDenial(this, "sp_access_fine_location_permission_deny_count",
                                R.string.enable_location_permission_msg);
                        if (shouldFinish && dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    //permission denied and OS is less than .M
                    checkGpsAndStart();
                }
            } else {
                // All permissions are held, so the flow moves on to the GPS check.
                checkGpsAndStart();
            }
        }
    }

    /**
     * Clearing resumed makes saveTrackedResult defer the result until the screen is visible again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * A result deferred while paused is opened here, with the progress and start layouts restored
     * first. resultBundle is then cleared so it can't open twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (resultPending) {
            resultPending = false;
            if (resultBundle != null) {
                binding.progressView.setVisibility(View.VISIBLE);
                binding.startLayout.setVisibility(View.VISIBLE);
                binding.stopLayout.setVisibility(View.GONE);
                openResultScreen(resultBundle);
            }
            resultBundle = null;
        }
    }

    /**
     * Called by ServiceDailyActivityPerform through setCallback; the guard ignores it when the
     * session already stopped.
     */
    @Override
    public void onTrackingStopped() {
        System.out.println("Daily perform activity service called");
        if (tracking) {
            stopTracking();
        }
    }

    /**
     * Used by both the live and manual paths to open the result screen.
     */
    private void showResult(Bundle bundle) {
        openResultScreen(bundle);
    }

    /**
     * Runs last in stopTracking, after all session resources are released, and leads to
     * saveTrackedResult.
     */
    private void completeTracking() {
        saveTrackedSession();
    }

    private void saveTrackedSession() {
        saveTrackedResult();
    }
}
