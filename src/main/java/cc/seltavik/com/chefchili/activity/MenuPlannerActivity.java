/*
 * Lets the user schedule the recipes passed in through the launching intent as a breakfast, lunch
 * or dinner at a chosen date and time, then stores the plan and sets a wake-up alarm for it.
 * onCreate checks the session and reads the extras, binds the layout, seeds today's date and wires
 * the pickers, meal options and save button. All of these write into the shared dateSelection,
 * timeSelection, mealType and mealPeriodName fields. Saving runs the input checks and the free
 * daily quota in handleSaveSelection. It then calls savePlannedMeal, which rejects past times and
 * duplicates, inserts into PlannedMealStore and calls scheduleAlarm, and scheduleAlarm returns
 * RESULT_OK and closes the screen.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.AddMealBaseBinding;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;

import com.seltavik.cc.global.R;

import model.PlannedMeal;
import androidx.appcompat.content.res.AppCompatResources;
import database.PlannedMealStore;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.services.AlarmReceivedBroadcastReceiver;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MenuPlannerActivity extends BaseNavigationActivity {

    private AddMealBaseBinding binding;
    private final String placeholder = "";
    /**
     * Chosen date. The month is zero-based as in Calendar, so formatDate is always given month + 1
     * for display.
     */
    private DateSelection dateSelection;
    /**
     * Chosen time on a 24-hour clock. Whichever ran last sets it: a meal option (8:00, 12:00 or
     * 20:00) or the time picker.
     */
    private TimeSelection timeSelection;
    private SharedPreferences prefs;
    private final Random random = new Random();
    /**
     * Created once in configureViews from prefs and reused for every write to the daily counter.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Launching intent extras, read in checkAuth; savePlannedMeal takes the recipeIdList and
     * recipePositionList lists from them.
     */
    private Bundle extras;
    /**
     * Set on each save attempt. It is both the store key of the plan and the PendingIntent request
     * code, and the same code is what cancels the alarm later.
     */
    private int requestCode;
    private static class TimeSelection {
        int hour;
        int minute;
    }

    private static class DateSelection {
        int year;
        int month;
        int day;
    }

    /**
     * 0 until a meal option is chosen, then 1 for breakfast, 2 for lunch and 3 for dinner;
     * handleSaveSelection refuses to save while it is 0.
     */
    private int mealType = 0;
    /**
     * Localized label of the chosen period, appended at the end of the plan description.
     */
    private String mealPeriodName = "";

    /**
     * Hides the keyboard using the utility method from {@code AppUtils}.
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(this);
    }

    /**
     * Inflates and binds the menu planner layout.
     */
    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.menu_planner_layout);
    }

    /**
     * Scans every stored plan for one with the same year, month, day, hour and minute and the same
     * recipe id string, compared ignoring case. Name, description and request code are not
     * compared, so the same recipes at the same moment under a new name still count as a
     * duplicate.
     */
    private boolean isDuplicate(PlannedMeal request) {
        PlannedMealStore mealStore = PlannedMealStore.getInstance(this);
        List<PlannedMeal> plannedMeals = mealStore.getPlannedMeals();

        for (PlannedMeal meal : plannedMeals) {
            if (meal.getYear() == request.getYear()
                    && meal.getMonth() == request.getMonth()
                    && meal.getDay() == request.getDay()
                    && meal.getHour() == request.getHour()
                    && meal.getMinute() == request.getMinute()
                    && meal.getRecipeIds().equalsIgnoreCase(request.getRecipeIds())) {
                return true;
            }

        }

        return false;
    }

    /**
     * Callback invoked when the time picker dialog confirms a selection.
     */
    private void onTimeSelected(TimePicker view, int hourOfDay, int minute) {
        timeSelection.hour = hourOfDay;
        timeSelection.minute = minute;
        // The hour comes from the callback argument and the minute from the field just set; both
        // hold the picker's values.
        binding.timeText.setText(AppUtils.formatTime(this, String.valueOf(hourOfDay), String.valueOf(timeSelection.minute)));
    }

    /**
     * Displays the time picker and writes the chosen time back into UI fields.
     */
    private void presentTimePicker(View origin) {
        // The dialog opens at the current clock time, not at the time already chosen.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog picker = new TimePickerDialog(
                this,
                this::onTimeSelected,
                hour,
                minute,
                DateFormat.is24HourFormat(this)
        );
        picker.show();
        binding.timeText.clearFocus();
    }

    /**
     * Validates user input and stores the selection in the shared planner store.
     */
    private void handleSaveSelection(View sourceView) {
        hideKeyboard();
        // A name made only of spaces counts as empty after trim.
        if (binding.nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            AppUtils.showToast(this, R.string._menu_planner_name_not_entered_msg);
        } else if (mealType == 0) {
            AppUtils.showToast(this, R.string._menu_planner_type_not_entered_msg);
        } else if (!GlobalApplication.isPremiumUser(prefs) && prefs.getInt("menu_planner_daily_value", 0) >= 1) {
            HomeActivity.loadRewardedAd(this);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.limit_over_title)
                    .setMessage(R.string.menu_planner_per_day_limit_over)
                    .setPositiveButton(R.string.go_premium_alert_txt, (dialog, which) -> MenuPlannerActivity.this.goPremium(dialog, which))
                    .setNegativeButton(R.string.watch_video, (dialog, which) -> watchVideoForPlan(dialog, which))
                    .show();

        } else {


            // The counter rises before savePlannedMeal runs, so an attempt that it then rejects
            // for a past time or a duplicate still uses the day's slot.
            prefsEditor.putInt("menu_planner_daily_value", prefs.getInt("menu_planner_daily_value", 0) + 1).apply();
            savePlannedMeal();
        }
    }

    /**
     * Invoked when the user picks a calendar date.
     */
    private void onDateSelected(DatePicker dialog, int yearOfYear, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged.
        dateSelection.day = dayOfMonth;
        dateSelection.month = monthOfYear;
        dateSelection.year = yearOfYear;
        binding.dateText.setText(AppUtils.formatDate(this, dateSelection.day, dateSelection.month + 1, dateSelection.year));
    }

    /**
     * Launches the system date picker dialog.
     */
    private void presentDatePicker(View origin) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(
                this,
                this::onDateSelected,
                year,
                month,
                day
        );
        picker.show();
        binding.dateText.clearFocus();
    }

    /**
     * Marks breakfast as the selected meal type and updates the dependent widgets.
     */
    private void handleBreakfastSelected(View view) {
        // Each meal option resets the time to its default and overwrites any time picked earlier,
        // so the option must be chosen before a custom time.
        hideKeyboard();
        timeSelection.hour = 8;
        timeSelection.minute = 0;
        mealPeriodName = getString(R.string.breakfast_planner_choice);
        mealType = 1;
        // The minute is passed as the literal "0" because every default falls on the hour.
        binding.timeText.setText(AppUtils.formatTime(this, String.valueOf(timeSelection.hour), "0"));
        // The three radio images behave as one group: the chosen one is drawn on and the other two
        // off.
        binding.breakfastRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_on));
        binding.lunchRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));
        binding.dinnerRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));

    }

    /**
     * Marks lunch as the selected meal type and updates the dependent widgets.
     */
    private void handleLunchSelected(View view) {
        hideKeyboard();
        timeSelection.hour = 12;
        timeSelection.minute = 0;
        mealPeriodName = getString(R.string.lunch_planner_choice);
        mealType = 2;
        binding.timeText.setText(AppUtils.formatTime(this, String.valueOf(timeSelection.hour), "0"));
        binding.breakfastRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));
        binding.lunchRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_on));
        binding.dinnerRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));

    }

    /**
     * Marks dinner as the selected meal type and updates the dependent widgets.
     */
    private void handleDinnerSelected(View view) {
        hideKeyboard();
        timeSelection.hour = 20;
        timeSelection.minute = 0;
        mealPeriodName = getString(R.string.dinner_planner_choice);
        mealType = 3;
        binding.timeText.setText(AppUtils.formatTime(this, String.valueOf(timeSelection.hour), "0"));
        binding.breakfastRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));
        binding.lunchRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_off));
        binding.dinnerRadio.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_radio_btn_on));


    }

    /**
     * Opens the store page for the premium product with the given id.
     */
    private void goPremium(DialogInterface dialog, int which) {
        startActivity(AppUtils.getStoreIntent(MenuPlannerActivity.this, "com.ma.chefchili.premium"));

    }

    /**
     * Runs after the rewarded ad and posts savePlannedMeal with a 20 ms delay. This path skips the
     * name, type and quota checks and the counter increment in handleSaveSelection.
     */
    private void retryAfterVideo() {
        new Handler().postDelayed(
                this::savePlannedMeal, 20);
    }

    private void watchVideoForPlan(DialogInterface dialog, int which) {
        // With no connection, or with no rewarded-ad helper, nothing happens beyond the dialog
        // closing.
        if (AppUtils.isInternetAvailable(this, true)) {
            if (HomeActivity.rewardAdHelper != null) {
                HomeActivity.rewardAdHelper.showRewardedAd(this, this::retryAfterVideo);
            }
        }
    }


    private void savePlannedMeal() {
        // The cast keeps only the low 32 bits of the millisecond clock, so the code can be
        // negative.
        requestCode = (int) System.currentTimeMillis();

        Calendar now = Calendar.getInstance();
        // Works on a copy so that now keeps the present instant for the comparison below.
        Calendar timeNow = (Calendar) now.clone();
        // Every field is set to an absolute value, so setting the time before the date does not
        // change the result. Seconds and milliseconds are zeroed so the alarm lands exactly on the
        // minute.
        timeNow.set(Calendar.HOUR_OF_DAY, timeSelection.hour);
        timeNow.set(Calendar.MINUTE, timeSelection.minute);
        timeNow.set(Calendar.SECOND, 0);
        timeNow.set(Calendar.MILLISECOND, 0);

        timeNow.set(Calendar.YEAR, dateSelection.year);
        timeNow.set(Calendar.MONTH, dateSelection.month);
        timeNow.set(Calendar.DAY_OF_MONTH, dateSelection.day);

        // Rejects any moment up to and including now. For example, choosing today at 08:00 while
        // it is 09:30 shows the choose-date toast and leaves the screen open.
        if (timeNow.compareTo(now) <= 0) {
            AppUtils.showToast(this, R.string.choose_date_msg);
        } else {

            String name = binding.nameInput.getText().toString();
            StringBuilder detailsStringBuilder = new StringBuilder();

            ArrayList<Integer> recipeIdList = extras.getIntegerArrayList("recipeIdList");
            String recipeIdListStr = "";

            // Ids are joined with "|" separators. For example, 4 and 9 build "4|9|", and the next
            // line trims the trailing separator to give "4|9".
            for (Integer recipeId : recipeIdList) {
                recipeIdListStr = recipeIdListStr + recipeId + "|";
            }

            recipeIdListStr = recipeIdListStr.substring(0, recipeIdListStr.length() - 1);

            ArrayList<String> recipeDetailsList = extras.getStringArrayList("recipePositionList");

            // The description takes the form "<detail>, <detail>, of <name> for <period>", with
            // each detail followed by a comma and a space.
            for (String recipeDetail : recipeDetailsList) {
                detailsStringBuilder.append(AppUtils.capitalizeWords(recipeDetail + ", ", " "));
            }
            detailsStringBuilder.append("of ").append(AppUtils.capitalizeWords(binding.nameInput.getText().toString(), " ").trim())
                    .append(" for ").append(mealPeriodName);


            // This PlannedMeal is built only for the duplicate check; the store receives the same
            // values through insertPlannedMeal below.
            if (!isDuplicate(new PlannedMeal(requestCode, name, detailsStringBuilder.toString(), recipeIdListStr, dateSelection.year, dateSelection.month, dateSelection.day, timeSelection.hour, timeSelection.minute, "", mealType))) {
                // Analytics failures are caught so they cannot stop the save.
                try {
                    // Log Plan Added
                    AnalyticsTracker.get(this).logEvent("Added to Menu planner");
                }catch (Exception e) {
                    e.printStackTrace();
                }
                PlannedMealStore plannedMealStore = PlannedMealStore.getInstance(this);
                plannedMealStore.insertPlannedMeal(name, detailsStringBuilder.toString(), recipeIdListStr, requestCode, dateSelection.year, dateSelection.month, dateSelection.day, timeSelection.hour, timeSelection.minute, "", mealType);
                // timeNow holds the moment the alarm fires; scheduleAlarm also ends this activity.
                scheduleAlarm(timeNow, requestCode, name, detailsStringBuilder.toString(), recipeIdListStr, mealType);
            } else {
                AppUtils.showToast(this, R.string.can_t_add_duplicate_planned_recipe);
            }
        }


    }

    /**
     * Configures the action bar, default selections, and ad placeholders.
     */
    private void configureViews() {
        setActionBarTitle(getString(R.string.sub_title_menu_planner));
        // The selection holders must exist before any listener can run, which holds because
        // onCreate calls this before setListeners.
        dateSelection = new DateSelection();
        timeSelection = new TimeSelection();

        Calendar calendar = Calendar.getInstance();
        // The date defaults to today. The time stays 0:00 until a meal option or the picker sets
        // it, and saving is refused anyway while mealType is 0.
        dateSelection.day = calendar.get(Calendar.DAY_OF_MONTH);
        dateSelection.month = calendar.get(Calendar.MONTH);
        dateSelection.year = calendar.get(Calendar.YEAR);


        binding.dateText.setText(AppUtils.formatDate(this, dateSelection.day, dateSelection.month + 1, dateSelection.year));

        // prefs and prefsEditor are first set here and are read later by handleSaveSelection.
        prefs = getPrefs(this);
        prefsEditor = prefs.edit();
        setUpAdBanner();

    }

    /**
     * Checks the app session state and seeds lightweight state and analytics.
     */
    private boolean checkAuth() {
        // State 0 means there is no valid session: the app restarts, this screen finishes, and
        // returning true makes onCreate stop before the layout is bound.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        extras = getIntent().getExtras();
        AnalyticsTracker.get(this).logEvent("Menu Planner Page");

        return false;
    }

    private void setListeners() {
        binding.timeText.setOnClickListener(this::presentTimePicker);
        binding.dateText.setOnClickListener(this::presentDatePicker);
        binding.breakfastOption.setOnClickListener(this::handleBreakfastSelected);
        binding.lunchOption.setOnClickListener(this::handleLunchSelected);
        binding.dinnerOption.setOnClickListener(this::handleDinnerSelected);
        binding.saveButton.setOnClickListener(this::handleSaveSelection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkAuth()) {
            return;
        }
        setupBinding();
        configureViews();
        setListeners();
    }

    /**
     * Builds the broadcast that AlarmReceivedBroadcastReceiver gets at the chosen time. It carries
     * the plan's request code, title, recipe ids, description and meal type.
     */
    public void scheduleAlarm(Calendar timeCalender, int requestCode, String name, String detailsStringBuilder, String recipeIdListStr, int mealPeriod) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);


        Intent alarmIntent = new Intent(this, AlarmReceivedBroadcastReceiver.class);
        alarmIntent.putExtra("requestCode", requestCode);
        alarmIntent.putExtra("title", name);
        alarmIntent.putExtra("recipeIds", recipeIdListStr);
        alarmIntent.putExtra("description", detailsStringBuilder);
        alarmIntent.putExtra("bk_menu_planner_type", mealPeriod);


        // The request code makes this PendingIntent distinct for each plan. Cancelling it needs an
        // intent to the same receiver with the same code.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(this, requestCode, alarmIntent, AppUtils.getPendingIntentFlags());

        // RTC_WAKEUP counts in wall-clock time and wakes the device; set lets the system defer
        // delivery somewhat.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeCalender.getTimeInMillis(), alarmPendingIntent);

        // The caller receives RESULT_OK with bk_is_menu_planned set to true, then the screen
        // closes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("bk_is_menu_planned", true);
        setResult(RESULT_OK, returnIntent);
        finish();


    }

}
