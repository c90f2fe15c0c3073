/*
 * Handles Firebase Cloud Messaging pushes and also posts some notifications from the app itself. A
 * message with a "newentity" data key posts a notification that opens the home screen with that
 * entity id. Otherwise the "gcmdata" value is parsed as JSON into instance fields, and
 * showNotification reads those fields to choose a tap target and post. When a "dataquery" is
 * present, the payload goes to FcmUpdateDbIntentService instead. A new token enqueues
 * FcmRegistrationIntentService, and the static helpers join or leave topics and post app-generated
 * notifications on the same "chefchili_app_notifications" channel.
 */
package cc.seltavik.com.chefchili.pushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmIntentService extends FirebaseMessagingService {

    /**
     * Per-message state: onMessageReceived resets and fills these before showNotification reads
     * them, so they must be set in that order; notificationId holds a decimal string that is
     * parsed when the notification is posted.
     */
    private String notificationId, message, entity, imageUrl;
    private String packageName = "", dataQuery = "", topicReady = "";

    /**
     * Written only in showNotification, and only when the message has a valid image URL.
     */
    private Bitmap largeIcon;

    /**
     * Fetched by the two show methods before they post.
     */
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Runs before every other AppUtils call below, since a push can wake the app's process
        // just to deliver this message.
        AppUtils.initialize(this);

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The "newentity" key takes priority: gcmdata is not read when both keys are present.
        if (remoteMessage.getData().containsKey("newentity")) {

            String uid = remoteMessage.getData().get("newentity");
            // Integer.parseInt turns this into id 1025 when posting. Both show methods post under
            // it with no tag, so a new push notification replaces the one still shown.
            notificationId = "1025";
            // Takes the body from the notification block; a data-only message with "newentity"
            // shows the notification without a body.
            showNewEntityNotification(remoteMessage.getNotification() != null
                    ? remoteMessage.getNotification().getBody() : null, uid);

        } else {

            String gcmData = remoteMessage.getData().get("gcmdata");
            JSONObject gcmObj = null;
            // A JSON error only logs and leaves gcmObj null, which skips the rest of the handler,
            // so a malformed payload posts nothing.
            try {
                gcmObj = new JSONObject(gcmData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (gcmObj != null) {
                // Reset so that values from an earlier message can't carry over; any key missing
                // below leaves its field empty.
                message = "";
                imageUrl = "";
                packageName = "";
                entity = "";
                dataQuery = "";
                topicReady = "";
                notificationId = "1025";

                try {
                    // getString throws JSONException for a missing key; each field has its own
                    // try, so one absent key doesn't stop the fields after it.
                    message = gcmObj.getString("message");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    imageUrl = gcmObj.getString("image");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    packageName = gcmObj.getString("package");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    entity = gcmObj.getString("entity");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (gcmObj.getString("table") != null
                            && !gcmObj.getString("table").trim().equalsIgnoreCase("")) {
                        gcmObj.getString("table");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    dataQuery = gcmObj.getString("dataquery");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    topicReady = gcmObj.getString("topic_ready");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // A non-empty dataquery wins over message: the payload goes to the database job
                // and nothing is posted here, so {"message":"Hi","dataquery":"x"} only enqueues
                // the job. With both values empty, nothing happens.
                if (dataQuery != null && !dataQuery.trim().equalsIgnoreCase("")) {
                    try {
                        Intent dbIntent = new Intent();
                        dbIntent.putExtra("intent_fcm_message_str", message);
                        dbIntent.putExtra("intent_fcm_update_data_body_str", dataQuery);
                        dbIntent.putExtra("intent_fcm_next_ready_topic", topicReady);
                        dbIntent.putExtra("imageName", imageUrl);
                        // JobIntentService needs the same job id for all work sent to one service
                        // class, so 1032 must stay fixed for FcmUpdateDbIntentService.
                        JobIntentService.enqueueWork(getApplicationContext(), FcmUpdateDbIntentService.class, 1032, dbIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (message != null && !message.trim().equalsIgnoreCase("")) {
                    try {
                        // Reads the message, imageUrl, packageName and entity fields filled above.
                        showNotification();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token isn't passed on, because FcmRegistrationIntentService fetches the current
        // token itself. Job id 1031 keeps that service apart from the database job's 1032.
        JobIntentService.enqueueWork(this, FcmRegistrationIntentService.class, 1031, new Intent());
    }

    private void showNotification() {

        // Built even without an image, but attached to the notification only when imageUrl is
        // valid.
        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
        pictureStyle.setSummaryText(message);
        try {
            URL url;
            if (AppUtils.isValidString(imageUrl)) {
                url = new URL(imageUrl);
                // Downloads on the calling thread. An IOException only logs, so the notification
                // still posts without a picture; other exceptions reach the caller's catch, and
                // then nothing is posted.
                largeIcon = BitmapFactory.decodeStream(
                        (InputStream) FirebasePerfUrlConnection.getContent(url));
                pictureStyle.bigPicture(largeIcon);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);

        Intent notificationIntent;
        PendingIntent pendingNotificationIntent;

        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            // A null launch intent means the package isn't installed or has no launcher entry,
            // which sends a foreign package to the store branch.
            Intent se = manager.getLaunchIntentForPackage(packageName);

            // The order of the branches decides the tap target. This app's own package with an
            // entity opens home for that entity. Another installed package with an entity launches
            // that app with an "entity" extra. Any other foreign package opens its store page. An
            // entity alone opens home. For example, a foreign package that isn't installed gets
            // the store page even when entity is set.
            if (se != null && packageName != null && !packageName.equalsIgnoreCase("")
                    && getPackageName().equalsIgnoreCase(packageName)
                    && entity != null && !entity.equalsIgnoreCase("")) {

                notificationIntent = buildEntityIntent(entity);

            } else if (se != null && packageName != null &&
                    !packageName.equalsIgnoreCase("")
                    && !getPackageName().equalsIgnoreCase(packageName)
                    && entity != null && !entity.equalsIgnoreCase("")) {

                notificationIntent = manager.getLaunchIntentForPackage(packageName);
                notificationIntent.putExtra("entity",entity);

            } else if (packageName != null && !packageName.equalsIgnoreCase("")
                    && !getPackageName().equalsIgnoreCase(packageName)){

                String url = "https://play.google.com/store/apps/details?id=" + packageName;
                notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            } else if (entity != null && !entity.equalsIgnoreCase("")) {

                notificationIntent = buildEntityIntent(entity);

            } else {
                // Reached for this app's own package without an entity, or when both package and
                // entity are empty.
                notificationIntent = new Intent();
            }

        } catch (Exception e) {
            // Any exception while choosing falls back to the entity rule alone and ignores
            // packageName.
            if (entity != null && !entity.equalsIgnoreCase("")) {

                notificationIntent = buildEntityIntent(entity);

            } else {

                notificationIntent = new Intent();

            }
        }

        // Added to every choice, including the other app's launch intent and the store intent.
        notificationIntent.putExtra("fromGcm", true);

        pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                notificationIntent, AppUtils.getPendingIntentFlags());

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Same channel id and name as showNewEntityNotification and sendNotification, and
        // whichever runs first creates the channel. If sendNotification creates it, the lights and
        // vibration set here never take effect.
        if (AppUtils.isOreoOrAbove()) {
            NotificationChannel mChannel = new NotificationChannel("chefchili_app_notifications",
                    getResources().getString(R.string.app_name) + " App Notifications",
                    importance);

            // Configure the notification channel.
            mChannel.setDescription("General app Notifications");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(getApplicationContext().getResources().getColor(R.color.headerColor));
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                getApplicationContext(), "chefchili_app_notifications");

        Uri notSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification;
        // With an image, the second setStyle call replaces the big-text style, so the expanded
        // view shows the picture with the message as summary text.
        if (AppUtils.isValidString(imageUrl)) {
            notification = notificationBuilder
                    .setSmallIcon(AppUtils.getNotificationIcon())
                    .setTicker(getString(R.string.app_name))
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setColor(ContextCompat.getColor(this, R.color.headerColor))
                    .setContentIntent(pendingNotificationIntent)
                    .setSound(notSound)
                    .setContentText(message)
                    .setStyle(pictureStyle)
                    .build();
        } else {

            notification = notificationBuilder
                    .setSmallIcon(AppUtils.getNotificationIcon())
                    .setTicker(getString(R.string.app_name))
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setColor(ContextCompat.getColor(this, R.color.headerColor))
                    .setContentIntent(pendingNotificationIntent)
                    .setSound(notSound)
                    .setContentText(message)
                    .build();
        }

        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Parses "1025" to 1025; a non-numeric id would throw NumberFormatException, which the
        // caller's try catches.
        notificationManager.notify(Integer.parseInt(notificationId), notification);
    }

    /**
     * Unlike showNotification, this reads no per-message field except notificationId. It always
     * opens the home intent built with argument 1 and carries the entity id as "entityId".
     */
    private void showNewEntityNotification(String message, String uid) {

        PendingIntent pendingIntent;
        Intent notificationIntent = AppUtils.getHomeIntent(this, 1);
        notificationIntent.putExtra("fromGcm", true);
        notificationIntent.putExtra("entityId", uid);

        pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                AppUtils.getPendingIntentFlags());

        Uri notSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        if (AppUtils.isOreoOrAbove()) {
            NotificationChannel mChannel = new NotificationChannel("chefchili_app_notifications",
                    getResources().getString(R.string.app_name) + " App Notifications",
                    importance);

            // Configure the notification channel.
            mChannel.setDescription("General app Notifications");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(getApplicationContext().getResources().getColor(R.color.headerColor));
            mChannel.enableVibration(true);
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }


        // message is null when the push had no notification block, and the notification then shows
        // no body text.
        Notification notification = new NotificationCompat.Builder(getApplicationContext(), "chefchili_app_notifications")
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setTicker(getResources().getString(R.string.app_name))
                .setWhen(0)
                .setAutoCancel(true)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(getApplicationContext().getResources().getColor(R.color.headerColor))
                .setContentIntent(pendingIntent)
                .setSound(notSound)
                .setContentText(message)
                .build();

        // Fetched again here for every version, since the earlier fetch only runs inside the Oreo
        // branch; both names end up holding this manager.
        NotificationManager mNotificationManager = notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(Integer.parseInt(notificationId), notification);

    }

    /**
     * Puts the entity under the "entity" key of a home intent built with argument 0; used wherever
     * a tap should open this app for an entity.
     */
    private Intent buildEntityIntent(String entity) {
        Intent intent = AppUtils.getHomeIntent(getApplicationContext(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("entity", entity);
        intent.putExtras(bundle);
        return intent;
    }

    /** Subscribes this device to the user's own topic, named by the user id. */
    public static void subscribeUserTopic(String userId) {
        FirebaseMessaging.getInstance().subscribeToTopic(userId);
    }

    /** Registers the signed-in user for pushes meant for them: subscribes to their topic. */
    public static void registerUser(String userId) {
        subscribeUserTopic(userId);
    }

    /** Stops pushes of a topic, such as a user's own ("<uid>") or a channel's ("Follower_<uid>"). */
    public static void unsubscribeTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /**
     * Shows a notification the app posts itself, such as "NewChannelRequest" for a channel edit
     * request. The tag tells notifications of different kinds apart. Nothing is shown when the user
     * turned the app's notifications off (preference "internalNotification").
     */
    public static void sendNotification(Context context, String title, String body, String tag,
                                        SharedPreferences prefs) {
        // Defaults to true, so a user who never changed the setting still gets these
        // notifications.
        if (!prefs.getBoolean("internalNotification", true)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppUtils.isOreoOrAbove()) {
            NotificationChannel channel = new NotificationChannel("chefchili_app_notifications",
                    context.getString(R.string.app_name) + " App Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        // Tapping opens the home intent built with argument 0, and the title and body are not
        // passed to it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, AppUtils.getHomeIntent(context, 0),
                AppUtils.getPendingIntentFlags());
        Notification notification = new NotificationCompat.Builder(context, "chefchili_app_notifications")
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setColor(ContextCompat.getColor(context, R.color.headerColor))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Keyed by tag and the fixed id 1025. Different tags show side by side, a repeat of a tag
        // replaces the earlier one, and the untagged push notifications with id 1025 are a
        // separate key.
        manager.notify(tag, 1025, notification);
    }

    /** {@link #sendNotification} for the account-delete request ("UserAccountDelete"). */
    public static void sendAccountDeleteNotification(Context context, String title, String body, String tag,
                                                     SharedPreferences prefs) {
        // Behaves exactly like sendNotification, including the preference check; the caller picks
        // the tag.
        sendNotification(context, title, body, tag, prefs);
    }
}
