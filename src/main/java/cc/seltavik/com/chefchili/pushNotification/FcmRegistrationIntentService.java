/*
 * Runs as queued background work after a token change. It asks Firebase Messaging for the current
 * registration token and returns without waiting for it. When the fetch succeeds, a callback
 * stores the token and the app's version code in shared preferences and subscribes the device to
 * two broadcast topics. The callback relies on the preference fields that onHandleWork set before
 * the request.
 */
package cc.seltavik.com.chefchili.pushNotification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.JobIntentService;

import cc.seltavik.com.chefchili.application.GlobalApplication;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmRegistrationIntentService extends JobIntentService {

    /**
     * Assigned in onHandleWork before the token request, so the completion callback always finds
     * them set.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected void onHandleWork(Intent intent) {
        prefs = GlobalApplication.getPrefs(this);
        prefsEditor = prefs.edit();
        // The listener runs later, on the main thread by default for a Task listener added without
        // an executor.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenComplete(task));
    }

    private void onTokenComplete(Task<String> task){
        // A failed fetch only prints the exception, so nothing is stored and no topic is
        // subscribed.
        if (!task.isSuccessful()) {
            System.out.println("Fetching FCM registration token failed: " + task.getException());
            return;
        }
        try {
            String token = task.getResult();
            if(token != null){
                // This flag is set before saving, so it stays true even if saving then fails.
                prefsEditor.putBoolean("fcm_token_generated_new", true).apply();
                saveRegistrationId(token);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String trimToken(String token) {
        return "".trim();
    }

    private int getAppVersionCode() {
        try {
            PackageInfo packageInfo = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    void saveRegistrationId(String regId) {
        // Throws RuntimeException if the package can't be found; the catch in onTokenComplete
        // absorbs it, leaving REG_ID unsaved and no topic subscribed.
        int appVersion = getAppVersionCode();
        System.out.println("Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("REG_ID", regId);
        editor.putInt("appVersion", appVersion);
        editor.apply();

        // Subscribe this device to the notification topics
        try {
            trimToken(regId);
            try {
                // The topic is "1025." plus the stored subscribed_topic, which defaults to "1.0".
                // With nothing stored, the device joins "1025.1.0" and then "and.1025.1.0".
                String topicName = "1025" + "." + prefs
                        .getString("subscribed_topic", "1.0");
                FirebaseMessaging.getInstance().subscribeToTopic(topicName);
                System.out.println("Topic subscribed:" + topicName);

                topicName = "and" + "." + topicName;
                FirebaseMessaging.getInstance().subscribeToTopic(topicName);
                System.out.println("Topic subscribed:" + topicName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
