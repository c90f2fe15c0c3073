/*
 * Picks today's recipe by counting the visible recipes in id order and taking the row at the epoch
 * day modulo that count. It then ensures the notification channel exists and builds an intent that
 * opens the detail screen on that single recipe. The notification is posted under a fixed id.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cc.seltavik.com.chefchili.activity.RecipeDetailActivity;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import java.time.LocalDate;
import java.util.ArrayList;

import database.AppDatabase;

/**
 * Posts the recipe of the day: one of the visible recipes, the same one all day and the next
 * one the next day. Tapping it opens that recipe.
 */
public class RecipeOfTheDayNotifier {

    /** The id of the recipe-of-the-day notification. */
    private static final int NOTIFICATION_ID = 1006;

    /**
     * The builder below uses the same id, so the notification lands in the channel created here.
     */
    private static final String CHANNEL_ID = "chefchili_app_notifications";

    private final Context context;

    public RecipeOfTheDayNotifier(Context context) {
        // Keeps only the application context, so this object never holds a shorter-lived activity
        // or service.
        this.context = context.getApplicationContext();
    }

    /**
     * Picks today's recipe and posts its notification. Posts nothing when there is no visible
     * recipe or the user has turned the app's notifications off.
     */
    public void showNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked before the query, so no database read happens when nothing could be shown.
        if (manager == null || !manager.areNotificationsEnabled()) {
            return;
        }
        int recipeId;
        String name;
        String description;
        try (Cursor cursor = AppDatabase.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT id, name, description FROM recipe WHERE visible = ? ORDER BY id", new String[]{"1"})) {
            int count = cursor.getCount();
            // Example: with epoch day 10 and 4 visible recipes, 10 mod 4 = 2 picks the third row,
            // and the next day picks the fourth. floorMod keeps the index in 0..count-1; the
            // result is below count, so it fits in an int. Adding or hiding recipes shifts the
            // pick.
            if (count == 0 || !cursor.moveToPosition((int) Math.floorMod(LocalDate.now().toEpochDay(), (long) count))) {
                return;
            }
            recipeId = cursor.getInt(0);
            name = cursor.getString(1);
            description = cursor.getString(2);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name) + " App Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("General app Notifications");
            // Channels exist only from Android O on; creating one whose id already exists only
            // updates its name and description.
            manager.createNotificationChannel(channel);
        }

        ArrayList<Integer> recipeIds = new ArrayList<>();
        recipeIds.add(recipeId);
        // NEW_TASK is needed because the intent is started from a non-activity context; the extras
        // give a list of one recipe, with position 0 selected and count 1.
        Intent intent = new Intent(context, RecipeDetailActivity.class)
                .putIntegerArrayListExtra("recipe_id_list", recipeIds)
                .putExtra("selectedRecipePos", 0)
                .putExtra("recipe_count", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tap = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, AppUtils.getPendingIntentFlags());

        String title = context.getString(R.string.recipe_of_the_day_title);
        // The collapsed view shows only the name; the expanded text adds the description on a
        // second line unless it is null or empty.
        String text = TextUtils.isEmpty(description) ? name : name + "\n" + description;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(AppUtils.getNotificationIcon())
                .setColor(ContextCompat.getColor(context, R.color.headerColor))
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(name)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(tap);
        // The fixed id replaces an earlier recipe-of-the-day notification that is still showing.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
