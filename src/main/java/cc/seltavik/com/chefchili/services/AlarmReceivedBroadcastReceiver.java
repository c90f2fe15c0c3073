/*
 * Turns a planned meal's alarm into a notification. The recipe id text is parsed into a list that
 * goes into an intent for the recipe detail screen. That intent is wrapped in a pending intent
 * keyed by the alarm's request code, and the notification is posted under the same code, so each
 * reminder opens its own recipes.
 */
package cc.seltavik.com.chefchili.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.activity.RecipeDetailActivity;
import cc.seltavik.com.chefchili.utils.AppUtils;

/**
 * Receives the alarm of a planned meal (set by MenuPlannerActivity) and shows its reminder: the
 * plan's name and description. Tapping it opens the planned recipes.
 * Extras: "requestCode" (the alarm's request code, also the notification id), "title",
 * "description", "recipeIds" (ids joined with "|") and "bk_menu_planner_type" (1 breakfast,
 * 2 lunch, 3 dinner).
 */
public class AlarmReceivedBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "chefchili_app_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "requestCode" becomes 0, so all such alarms share notification id 0 and
        // replace one another.
        int requestCode = intent.getIntExtra("requestCode", 0);
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");

        Intent recipesIntent = new Intent(context, RecipeDetailActivity.class);
        recipesIntent.putIntegerArrayListExtra("recipe_id_list", parseRecipeIds(intent.getStringExtra("recipeIds")));
        // The detail screen opens at the first planned recipe.
        recipesIntent.putExtra("selectedRecipePos", 0);
        // Needed because the activity is started from a receiver context, which has no task of its
        // own.
        recipesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Distinct request codes keep separate pending intents, so two reminders do not open the
        // same recipe list.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, recipesIntent,
                AppUtils.getPendingIntentFlags());

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (AppUtils.isOreoOrAbove()) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name) + " App Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Runs on every alarm; creating a channel whose id already exists keeps that channel.
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setColor(ContextCompat.getColor(context, R.color.headerColor))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // A later alarm with the same request code replaces this notification.
        notificationManager.notify(requestCode, notification);
    }

    /** "3|7|9" gives [3, 7, 9]; null gives an empty list. */
    static ArrayList<Integer> parseRecipeIds(String recipeIds) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (recipeIds == null) {
            return ids;
        }
        // The pipe is escaped because split takes a regex, and each part is trimmed, so "3 | 7"
        // gives [3, 7].
        for (String part : recipeIds.split("\\|")) {
            ids.add(Integer.parseInt(part.trim()));
        }
        return ids;
    }
}
