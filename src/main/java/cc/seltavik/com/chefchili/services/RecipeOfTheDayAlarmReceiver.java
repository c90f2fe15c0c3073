/*
 * Fires for the daily alarm that targets this receiver. It first zeroes five per-feature daily
 * counters in shared preferences. On API 21 and above it then cancels the alarm registered under
 * request code 1011912; on older versions it posts the recipe-of-the-day notification, unless the
 * user's preference turns it off.
 */
package cc.seltavik.com.chefchili.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppUtils;

import notification.RecipeOfTheDayNotifier;

/**
 * Broadcast receiver that resets the daily usage counters; from Lollipop on it cancels the daily alarm,
 * below Lollipop it creates a recipe of the day notification.
 */
public class RecipeOfTheDayAlarmReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try  {
			System.out.println("daily alarm call");
			SharedPreferences prefs = GlobalApplication.getSharedPrefs(context);
			// apply() writes asynchronously; all five counters are zeroed in a single edit.
			prefs.edit().putInt("nutrition_view_daily_value", 0).putInt("handsfree_daily_value", 0).putInt("menu_planner_daily_value", 0).putInt("cook_with_daily_value", 0).putInt("view_tips_daily_use_value", 0).apply();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Intent notification = new Intent(context, RecipeOfTheDayAlarmReceiver.class);
				// cancel only finds the alarm if this PendingIntent matches the registered one:
				// the same request code, 1011912, and the same target receiver class.
				PendingIntent contentIntent = PendingIntent.getBroadcast(context, 1011912, notification, AppUtils.getPendingIntentFlags());
				AlarmManager alarmManager =( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(contentIntent);
				System.out.println("daily alarm canceled");
			} else {
				// An absent preference counts as enabled.
				if(prefs.getBoolean("showRecipeOfTheDayNotification", true)){
					new RecipeOfTheDayNotifier(context).showNotification();
				}
			}
		} catch (Exception e){
			// Any exception is logged and swallowed, so the broadcast always completes normally.
			e.printStackTrace();
		}
	}
}
