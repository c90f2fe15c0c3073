/*
 * Shows calories burnt per activity for a single day or for a chosen span of days, as totals, a
 * goal progress bar and a pie chart. On start it checks the session, builds the views and loads
 * today's data. The day buttons step through the last seven days, and a custom range of up to 31
 * calendar days asks for each day separately. Each load resets the shared totals, the per-name map
 * and the request and response counters, and it bumps a generation number. Callbacks from an older
 * generation are dropped, and the views update once every request of the current load has
 * answered.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.CaloriesBurntBindingBase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.DateRangeProvider;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import listeners.DataCallback;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

 /**
  * Keeps one view binding and a set of load totals that every load resets before it issues its
  * requests. Preferences hold the calorie goal and the back-press ad counter.
  */
 public class CaloriesActivity extends BaseNavigationActivity {
    /**
     * Spinner shown while data loads. It is dismissed after the chart renders, or by the timed
     * fallback set up in initViews.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    /**
     * Start and end of a custom range. Both stay null until the user confirms them in the pickers,
     * and applyDateRange refuses to run until both are set.
     */
    private ZonedDateTime startDate;
    private ZonedDateTime endDate;
    /**
     * Daily calorie goal read from preferences (default 600). The goal dialog moves it in steps of
     * 100 between 100 and 2000.
     */
    private int calorieGoal;
    /**
     * Calories summed over every response of the current load.
     */
    private float totalCalories;
    /**
     * Duration values summed over the current load. The sum is divided by 60 before it is shown as
     * minutes.
     */
    private float totalDuration;
    /**
     * Maps display names to Float calorie sums. A new map is created at the start of each load.
     */
    private Map caloriesByFood;
    /**
     * A load renders only when responseCount catches up with requestCount, so both are reset
     * together with the totals.
     */
    private int responseCount;
    private int requestCount;
    /**
     * Each callback captures this value when its request is made. A new load increments it, so
     * late answers from an earlier load no longer match and are ignored.
     */
    private int loadGeneration;
    /**
     * Number of the day shown in day mode, from 1 to 7. Day 7 is today and each lower value goes
     * one day further back, so day 1 is six days ago.
     */
    private int dayRange = 7;
    private CaloriesBurntBindingBase binding;

    private void initViews() {
        // Inflates the layout through data binding. Every other method reaches its views through
        // this binding, so it must be set before any of them runs.
        binding = DataBindingUtil.setContentView(this, R.layout.calories_activity);
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        progressDialog = new ProgressDialog(this);
        // The spinner starts out non-cancelable. The two delayed tasks below first make it
        // cancelable and later dismiss it, in case no load ever finishes.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        if (AppUtils.isLargeScreen()) {
            progressDialog.setContentView(R.layout.progress_dialog_without_text);
        }
        // Normal devices: the spinner becomes cancelable after 3 s and is dismissed after 5 s. On
        // slow devices these become 6 s and 12 s.
        long longDelayTime = 3000L;
        long shortDelayTime = 5000L;
        if (AppUtils.isSlowDevice(this)) {
            longDelayTime = 6000L;
            shortDelayTime = 12000L;
        }


        new Handler().postDelayed(() -> enableDialogCancel(), longDelayTime);
        new Handler().postDelayed(() -> dismissProgress(), shortDelayTime);

        // Restrict calendar from selecting future date
        binding.startDatePicker.setMaxDate(System.currentTimeMillis());
        // Capping both pickers at the current time means neither the start nor the end of a range
        // can be in the future.
        binding.endDatePicker.setMaxDate(System.currentTimeMillis());
        binding.calorieIcon.setBackground(AppCompatResources.getDrawable(this, R.drawable.icn_calorie_icon_bg));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the locale before the session check and before the layout is inflated, so that
        // strings and formats use it.
        AppUtils.applyLocale(getBaseContext());
        // When the session has to restart, the activity is already finishing, so views and data
        // are not set up.
        if (checkSession()) return;
        initViews();
        initData();
    }

    /**
     * Returns true when AppSession.state is 0. In that case the session restarts, the activity
     * finishes and prefs stays unset. Otherwise it loads prefs and its editor, may preload an
     * interstitial and logs the screen view.
     */
    private boolean checkSession() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            CaloriesActivity.this.finish();
            return true;
        }
        prefs = BaseNavigationActivity.getPrefs(CaloriesActivity.this);
        prefsEditor = prefs.edit();
        maybeShowInterstitial();
        AnalyticsTracker.getInstance(CaloriesActivity.this).logScreen("Calorie Activity");
        return false;
    }

    /**
     * Order: ad banner first, then the first load of today (dayRange starts at 7) with isInit
     * true. Only this first load fills the summary counters. The listeners are attached after it.
     */
    private void initData() {
        setUpAdBanner();
        onDataReady();
        loadDayRange(dayRange, true);
        setupListeners();

    }

    private void onDataReady() {
    }

    /**
     * Wires every button and field of the screen to its handler.
     */
    private void setupListeners() {
        setupDayForwardListener();
        setupDayBackListener();
        setupDatesListener();
        setupStartEndDateVisibilityToggle();
        setupStartDateConfirm();
        setupDateRangeLi();
        setupEndDateConfirm();
        setupDaysToggleListeners();
        setupDateRange();

    }

    private void setupStartEndDateVisibilityToggle() {
        binding.startDateField.setOnClickListener(this::showStartDatePicker);
    }

    private void setupDateRangeLi() {
        binding.endDateField.setOnClickListener(this::showEndDatePicker);
    }

    private void setupStartDateConfirm() {
        binding.startDateDoneButton.setOnClickListener(this::confirmStartDate);
    }

    private void setupEndDateConfirm() {
        binding.endDateDoneButton.setOnClickListener(this::confirmEndDate);
    }

    private void setupDateRange() {
        binding.applyRangeButton.setOnClickListener(this::applyDateRange);
    }

    private void setupDatesListener() {
        binding.dateRangeToggle.setOnClickListener(this::toggleDetailsVisibility);
    }

    private void setupDaysToggleListeners() {
        binding.dayViewButton.setOnClickListener(this::onDaysSelected);
    }

    private void setupDayForwardListener() {
        // The previousDayButton lowers dayRange, so the view moves to an older day.
        binding.previousDayButton.setOnClickListener(this::decreaseDayRange);
    }

    private void setupDayBackListener() {
        // The nextDayButton raises dayRange, so the view moves toward today.
        binding.nextDayButton.setOnClickListener(this::increaseDayRange);
    }

    /**
     * Leaves custom-range mode and returns to day mode. It swaps the visible buttons, closes the
     * range panel and reloads the current dayRange without touching the summary counters.
     */
    private void onDaysSelected(View view) {
        binding.dayViewButton.setVisibility(View.GONE);
        binding.nextDayButton.setVisibility(View.VISIBLE);
        binding.previousDayButton.setVisibility(View.VISIBLE);
        binding.dateRangeLayout.setVisibility(View.GONE);
        binding.dateRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
        loadDayRange(dayRange, false);
    }

    /**
     * Opens or closes the range panel. The toggle shows a minus icon while the panel is open and a
     * plus icon while it is closed.
     */
    private void toggleDetailsVisibility(View view) {
        if (binding.dateRangeLayout.getVisibility() == View.GONE) {
            binding.dateRangeLayout.setVisibility(View.VISIBLE);
            binding.dateRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_minus));
        } else {
            binding.dateRangeLayout.setVisibility(View.GONE);
            binding.dateRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
        }
    }

    /**
     * Only one picker is visible at a time. The date fields and the Apply row hide while a picker
     * is open and come back on confirm.
     */
    private void showEndDatePicker(View view) {
        binding.dateFieldsLayout.setVisibility(View.GONE);
        binding.applyRangeLayout.setVisibility(View.GONE);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.VISIBLE);
    }

    private void confirmEndDate(View view) {
        int year = binding.endDatePicker.getYear();
        // Android's DatePicker counts months from 0, so 1 is added to get the 1-12 month that
        // ZonedDateTime expects.
        int month = binding.endDatePicker.getMonth() + 1;
        int day = binding.endDatePicker.getDayOfMonth();
        // The end is set to 23:59:59, so the range includes the whole of its last day.
        endDate = ZonedDateTime.of(year, month, day, 23, 59, 59, 0, AppUtils.getTimeZone());
        String displayDate = AppUtils.formatDate(endDate);
        binding.endDateText.setText(displayDate);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.applyRangeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checks a confirmed start/end pair and then loads it. Both must be set; the span may be at
     * most 30 whole days; the end must not come before the start. On success the screen switches
     * to range mode with the day buttons hidden.
     */
    private void applyDateRange(View view) {
        if (startDate != null && endDate != null) {
            Duration duration = Duration.between(startDate, endDate);
            long diffInMillis = duration.toMillis();
            // For a positive difference, the millisecond count is divided into whole days. A
            // negative difference is left as raw milliseconds, which is still negative and so
            // still fails the days < 0 check below.
            long days = diffInMillis;
            if (diffInMillis > 0) {
                days = diffInMillis / (1000 * 60 * 60 * 24);
            }
            // Example: start on day 1 at 00:00:00 and end on day 31 at 23:59:59 differ by 30 days
            // and 86399 s. That divides to 30, so the range is accepted and covers 31 calendar
            // days. One more day gives 31 and is rejected.
            if (days > 30) {
                showDateTooLong();
                return;
            }
            if (days < 0) {
                showInvalidEndDate();
            } else {
                binding.dateRangeLayout.setVisibility(View.GONE);
                binding.dateRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
                binding.dayViewButton.setVisibility(View.VISIBLE);
                binding.previousDayButton.setVisibility(View.GONE);
                binding.nextDayButton.setVisibility(View.GONE);
                loadDateRange();
            }
        } else {
            AppUtils.showToast(this, R.string.select_start_end_date_first);
        }

    }

    /**
     * Warns the user and puts back the date fields and the Apply row, leaving the chosen dates in
     * place so they can be corrected.
     */
    private void showInvalidEndDate() {
        AppUtils.showToast(this, R.string.invalid_end_date_warning_msg);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.applyRangeLayout.setVisibility(View.VISIBLE);
        binding.dateRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
    }

    private void showDateTooLong() {
        AppUtils.showToast(this, R.string.date_not_exceed_30_day_more_msg);
    }

    /**
     * Stops at 7, which is today. Each step immediately reloads that day.
     */
    private void increaseDayRange(View view) {
        if (dayRange < 7) {
            int newValue = dayRange + 1;
            dayRange = newValue;
            loadDayRange(newValue, false);
        }

    }

    /**
     * Stops at 1, which is the oldest of the seven days.
     */
    private void decreaseDayRange(View view) {
        if (dayRange > 1) {
            int newValue = dayRange - 1;
            dayRange = newValue;
            loadDayRange(newValue, false);
        }
    }

    /**
     * Loads a single day, chosen by days as an offset from the provider's current time. It shows
     * the spinner, sets the date label and button tints, resets the totals and counters,
     * increments the generation and sends one request for the start of that day.
     */
    private void loadDayRange(int days, boolean isInit) {
        // show() can throw, for example when the window is not available. That is caught so the
        // load still goes on.
        try {
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DateRangeProvider dateRangeProvider = AppUtils.getDateRangeProvider();
        ZonedDateTime unit = dateRangeProvider.getNow();
        ZonedDateTime start = dateRangeProvider.getNow();
        ZonedDateTime end;
        dateRangeProvider.reset();
        boolean isEnableForward = true;
        boolean isEnableBack;
        // Only start is used below. Example: days 5 gives now minus 2 days. Days 7 keeps start at
        // now, greys the next button and stops further steps toward the future. Days 1 greys the
        // previous button.
        switch (days) {
            case 1:
                start = unit.minusDays(6);
                end = unit.minusDays(5);
                isEnableBack = true;
                isEnableForward = false;
                break;
            case 2:
                start = unit.minusDays(5);
                end = unit.minusDays(4);
                isEnableBack = true;
                break;
            case 3:
                start = unit.minusDays(4);
                end = unit.minusDays(3);
                isEnableBack = true;
                break;
            case 4:
                start = unit.minusDays(3);
                end = unit.minusDays(2);
                isEnableBack = true;
                break;
            case 5:
                start = unit.minusDays(2);
                end = unit.minusDays(1);
                isEnableBack = true;
                break;
            case 6:
                start = unit.minusDays(1);
                isEnableBack = true;
                break;
            case 7:
                isEnableBack = false;
                break;
            default:
                isEnableBack = true;
                break;
        }
        Locale locale = AppUtils.getLocaleFromPrefs(prefs);
        // The label uses the saved locale for the short weekday and month names, e.g. a weekday
        // abbreviation, a comma, then day, month and year.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locale);
        String dayName = start.getDayOfWeek().getDisplayName(TextStyle.SHORT, locale);
        String displayDateRange = dayName + ", " + start.format(formatter);
        binding.dateText.setText(displayDateRange);
        updateColorFilters(isEnableForward, isEnableBack);
        // The request key is always formatted with an English locale, so it does not depend on the
        // user's language.
        String code = start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
        totalCalories = 0;
        totalDuration = 0;
        responseCount = 0;
        requestCount = 0;
        loadGeneration++;
        caloriesByFood = new HashMap();
        fetchCaloriesFor(code, isInit);
    }

    /**
     * isEnableBack tints the next button and isEnableForward tints the previous button. A disabled
     * direction turns grey.
     */
    private void updateColorFilters(boolean isEnableForward, boolean isEnableBack) {
        binding.nextDayButton.setColorFilter(ContextCompat.getColor(this, isEnableBack ? R.color.text_color_black_white : R.color.grey));
        binding.previousDayButton.setColorFilter(ContextCompat.getColor(this, isEnableForward ? R.color.text_color_black_white : R.color.grey));
    }


    /**
     * Loads the confirmed custom range. It resets the same totals and counters as loadDayRange and
     * increments the generation before any request goes out, so all the per-day requests share one
     * generation and the render waits for every one of them.
     */
    private void loadDateRange() {
        try {
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ZonedDateTime currentStart = startDate;
        ZonedDateTime end = endDate;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        totalCalories = 0;
        totalDuration = 0;
        caloriesByFood = new HashMap();
        requestCount = 0;
        responseCount = 0;
        loadGeneration++;
        DateTimeFormatter monthFormat = DateTimeFormatter.ofPattern(" MMM yyyy").withLocale(AppUtils.getLocale(CaloriesActivity.this));
        String startMonth = currentStart.format(monthFormat);
        String endMonth = end.format(monthFormat);
        // The start month is shown only when it differs from the end month. Example: days 3 to 5
        // of one month read "3 - 5" plus the month and year. From day 28 of one month to day 2 of
        // the next, both months appear.
        String range = currentStart.getDayOfMonth() + (startMonth.equalsIgnoreCase(endMonth) ? "" : (" " + startMonth)) + " - " + end.getDayOfMonth() + endMonth;
        binding.dateText.setText(range);
        ArrayList<ZonedDateTime> daysList = new ArrayList<>();
        // Each step goes back one day from 23:59:59, so every day of the range is requested once.
        // The loop stops once the value falls before the start at 00:00:00.
        while (!end.isBefore(currentStart)) {
            daysList.add(end);
            end = end.minusDays(1);
        }
        StringBuilder sb = new StringBuilder();
        for (ZonedDateTime day : daysList) {
            String v = day.format(format);
            sb.append(v).append(" ");
            // Requests are sent newest day first. requestCount grows by one for each request, so
            // the last answer to arrive, in whatever order, triggers the single render.
            fetchCaloriesFor(v, false);
        }
        System.out.println("Custom days to hit:" + sb);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_edit_goal, menu);
        return true;
    }

    /**
     * Shows the goal dialog for the goal menu item. It returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.nav_goal) {
            showGoalDialog();
        }

        return true;
    }

    /**
     * Users without premium get an interstitial on every second back press. A counter of 0 is
     * raised to 1 and the activity finishes. A counter of 1 or more shows the ad first. Premium
     * users always leave directly.
     */
    @Override
    public void onBackPressed() {
        if (!GlobalApplication.hasPremium(prefs)) {
            int counter = prefs.getInt("sp_home_health_interstitial_counter", 0);
            if (counter >= 1) {
                showInterstitialAd(CaloriesActivity.this::onInterstitialResult);
            } else {
                prefsEditor.putInt("sp_home_health_interstitial_counter", counter + 1).apply();
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * The counter goes back to 0 only when the ad was actually shown, so a failed ad is tried
     * again on the next back press. The activity finishes in both cases.
     */
    private void onInterstitialResult(boolean wasDisplayed) {
        if (wasDisplayed) {
            prefsEditor.putInt("sp_home_health_interstitial_counter", 0).apply();
        }
        finishWithResult();
    }

    /**
     * Returns RESULT_OK with an empty intent to whoever started this activity.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Preloads the ad at startup only when the counter says the next back press will need it.
     */
    private void maybeShowInterstitial() {
        int counter = prefs.getInt("sp_home_health_interstitial_counter", 0);
        if (counter >= 1) {
            loadInterstitialAd();
        }
    }

    /**
     * Draws the pie from the name-to-calories map. Each slice is labelled with its name and its
     * formatted value. An empty map hides the chart and shows the no-data text. The spinner is
     * dismissed at the end.
     */
    private void renderPieChart(Map caloriesByFood) {
        if (caloriesByFood.size() > 0) {
            binding.pieChart.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);
        } else {
            binding.pieChart.setVisibility(View.GONE);
            binding.noDataText.setVisibility(View.VISIBLE);
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        DecimalFormat format = AppUtils.getDecimalFormat();
        for (String key : ((Map<String, Float>) caloriesByFood).keySet()) {
            Float value;
            try {
                if (caloriesByFood.get(key) == null) {
                    value = (float) 0;
                } else {
                    value = ((Float) caloriesByFood.get(key));
                }
                entries.add(new PieEntry(value, key + " (" + format.format(value) + ")"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Slice values are drawn only for five slices or fewer, and only when fewer than two of
        // them are 2 or less. Example: values 10, 1, 2 and 50 have two small slices, so the values
        // stay hidden.
        boolean isValueEnabled = false;
        if (caloriesByFood.size() <= 5) {
            int count = 0;
            for (String key : ((Map<String, Float>) caloriesByFood).keySet()) {
                if (((float) caloriesByFood.get(key)) <= 2) {
                    count = count + 1;
                }
            }

            if (count < 2) {
                isValueEnabled = true;
            } else {
                isValueEnabled = false;
            }


        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(11F);
        // Twenty colors are supplied, and the chart library uses them in turn when there are more
        // slices than colors.
        dataSet.setColors(buildPieColors());
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextColor(ContextCompat.getColor(CaloriesActivity.this, R.color.text_color_black_white));


        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return format.format(value);
            }
        });

        PieData data = new PieData(dataSet);
        data.setDrawValues(isValueEnabled);

        try {
            // A minimum height of 85% of the screen height keeps the chart and its wrapped legend
            // readable. A failure to read the screen size only skips this step.
            final int minHeight = (int) (AppUtils.getScreenHeight(this) * 0.85);
            binding.pieChart.setMinimumHeight(minHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.pieChart.setRotationAngle(30);
        binding.pieChart.setHoleRadius(50f);
        binding.pieChart.setTransparentCircleRadius(60f);
        binding.pieChart.setDrawSliceText(false);
        // Very small slices are drawn at least 1.5 degrees wide so that they stay visible.
        binding.pieChart.setMinAngleForSlices(1.5f);
        Description description = new Description();
        description.setText(getString(R.string.value_in) + " " + getString(R.string.calorie_text_sort));
        description.setTextColor(ContextCompat.getColor(CaloriesActivity.this, R.color.text_color_black_white));
        binding.pieChart.setDescription(description);

        binding.pieChart.setEntryLabelColor(ContextCompat.getColor(CaloriesActivity.this, R.color.text_color_black_white));
        Legend l = binding.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setXOffset(5);
        l.setTextSize(10);
        l.setTextColor(ContextCompat.getColor(CaloriesActivity.this, R.color.text_color_black_white));
        l.setFormSize(5);
        l.setXEntrySpace(10);
        l.setYEntrySpace(2);

        binding.pieChart.setData(data);
        binding.pieChart.invalidate();

        progressDialog.dismiss();
    }

    /**
     * Sends one request for the given date key. When isFirebaseLoggedIn is false, nothing is
     * counted or sent, no render follows, and the spinner is closed only by the timed fallback.
     */
    private void fetchCaloriesFor(String code, boolean isInit) {
        if (isFirebaseLoggedIn()) {
            requestCount++;
            final int generation = loadGeneration;
            UserSession.fetchCaloriesByDate(code, new DataCallback() {
                @Override
                public void onSuccess(HashMap data) {
                    if (generation != loadGeneration) return;
                    // A failure also counts as answered so the counters can still meet. The last
                    // response triggers the render, with or without data.
                    responseCount++;
                    if (data != null) {
                        for (Object o : data.entrySet()) {
                            Map.Entry<String, Object> pair = (Map.Entry) o;
                            try {
                                String key = pair.getKey();
                                Float intake = 0f;
                                try {
                                    if (pair.getValue() instanceof Integer) {
                                        intake = ((Integer) pair.getValue()).floatValue();
                                    } else if (pair.getValue() instanceof Long) {
                                        intake = new Long(String.valueOf(pair.getValue())).floatValue();
                                    } else if (pair.getValue() instanceof Double) {
                                        intake = new Double(String.valueOf(pair.getValue())).floatValue();
                                    } else {
                                        intake = new Float(pair.getValue().toString()).floatValue();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Example: the key "Fast_Walk_calories" becomes "fast walk", which
                                // then goes through getDisplayName and capitalize. The name
                                // "still" is shown as "Others". Entries that resolve to the same
                                // display name are summed into one slice.
                                if (key.toLowerCase().contains("_calories")) {
                                    String food = key.toLowerCase();
                                    food = food.replaceAll("_calories", "");
                                    food = food.replaceAll("_", " ");
                                    if (food.equalsIgnoreCase("still")) {
                                        food = "Others";
                                    }

                                    String foodName = AppUtils.capitalize(AppUtils.getDisplayName(CaloriesActivity.this, food));

                                    totalCalories = totalCalories + intake;
                                    try {
                                        if (caloriesByFood.containsKey(foodName)) {
                                            float v = (float) caloriesByFood.get(foodName);
                                            v = v + intake;
                                            caloriesByFood.put(foodName, v);
                                        } else {
                                            caloriesByFood.put(foodName, intake);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (key.toLowerCase().contains("_duration")) {
                                    totalDuration = totalDuration + intake;

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                        // Update the views only once every requested day has answered
                        if (requestCount == responseCount) {
                            // For a total above 0, the format is "%.2f"; otherwise it is the
                            // literal "0", and the extra argument is ignored. Example: 123.456
                            // gives "(123.46" plus the unit. The opening parenthesis is closed by
                            // the text that showAverageText writes.
                            String calorieText = "(" + String.format(Locale.ENGLISH, totalCalories > 0 ? "%.2f" : "0", totalCalories) + " " + getString(R.string.calorie_text_sort);
                            binding.totalCaloriesText.setText(calorieText);
                            // Only the first load of the screen fills the activity count, the
                            // active minutes, the burned total and the goal progress. Later day or
                            // range loads update only the line above, the chart and the duration
                            // text.
                            if (isInit) {
                                binding.activityCountText.setText(String.valueOf(caloriesByFood.size()));
                                // Integer division drops the remainder. Example: 150 becomes 2.
                                binding.activeMinutesText.setText(String.valueOf(((int) totalDuration) / 60));
                                updateTotalsAndGoal();
                            }

                            renderPieChart(caloriesByFood);
                            showAverageText((int) totalDuration / 60);
                        }
                }

                @Override
                public void onFailure(Exception e) {
                    onSuccess(null);
                }
            });
        }
    }

    /**
     * Turns whole minutes back into seconds for formatDuration. Example: 2 minutes become 120. The
     * text ends with ")", which closes the calorie line.
     */
    private void showAverageText(int min) {
        String avg = AppUtils.formatDuration(this, (((long) min) * 60));
        String textView = " -- " + avg + ")";
        binding.durationText.setText(textView);
    }

    /**
     * Shows the calorie total with the same zero rule as the calorie line, reloads the saved goal
     * and refreshes the progress bar.
     */
    private void updateTotalsAndGoal() {
        binding.caloriesBurnedText.setText(String.format(Locale.ENGLISH, totalCalories > 0 ? "%.2f" : "0", totalCalories));
        calorieGoal = prefs.getInt("sp_calorie_current_goal", 600);
        updateProgress();
    }

    /**
     * The dialog starts from the saved goal and changes the calorieGoal field in steps of 100.
     * Submit saves the value, refreshes the progress bar and logs it.
     */
    private void showGoalDialog() {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.dialog_calorie_goal_update);
        TextView heading = dialog.findViewById(R.id.calorie_quantity_text);
        calorieGoal = prefs.getInt("sp_calorie_current_goal", 600);
        heading.setText(calorieGoal + "");
        Button submitBtn = dialog.findViewById(R.id.submit);
        ImageView imageViewMinus = dialog.findViewById(R.id.calorie_quantity_minus);
        ImageView imageViewPlus = dialog.findViewById(R.id.calorie_quantity_plus);

        imageViewPlus.setOnClickListener(view -> {
            // Beyond 2000, the user sees the max message instead; its "@" placeholder is replaced
            // by the limit.
            if (calorieGoal < 2000) {
                calorieGoal = calorieGoal + 100;
                heading.setText(calorieGoal + "");
            } else {
                AppUtils.showMessage(this, (getString(R.string.edit_calories_goal_max).replaceAll("@", "2000")));
            }
        });
        imageViewMinus.setOnClickListener(view -> {
            // 100 is the lowest goal. Lower values show the min message, with the limit filled
            // into the "@" placeholder.
            if (calorieGoal > 100) {
                calorieGoal = calorieGoal - 100;
                heading.setText(calorieGoal + "");
            } else {
                AppUtils.showMessage(this, (getString(R.string.edit_calories_goal_min).replaceAll("@", "100")));
            }
        });
        submitBtn.setOnClickListener(view -> {
            prefs.edit().putInt("sp_calorie_current_goal", calorieGoal).apply();
            updateProgress();
            AnalyticsTracker.getInstance(this).logEvent("health_fitness", "Calorie goal", calorieGoal + "");
            dialog.dismiss();

        });
        dialog.show();


    }

    private void showStartDatePicker(View view) {
        binding.dateFieldsLayout.setVisibility(View.GONE);
        binding.applyRangeLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.startDatePickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The start is set to 00:00:00, so the whole first day is included. Together with the end at
     * 23:59:59, this lets the day loop in loadDateRange cover every day of the range.
     */
    private void confirmStartDate(View view) {
        int year = binding.startDatePicker.getYear();
        int month = binding.startDatePicker.getMonth() + 1;
        int day = binding.startDatePicker.getDayOfMonth();
        startDate = ZonedDateTime.of(year, month, day, 0, 0, 0, 0, AppUtils.getTimeZone());
        String displayDate = AppUtils.formatDate(startDate);
        binding.startDateText.setText(displayDate);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.applyRangeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Resolves the twenty color resources to color ints in a fixed order, so slices are colored in
     * the same sequence on every render.
     */
    private ArrayList buildPieColors() {
        int[] colorRes = {R.color.dark_blue, R.color.dark_pink, R.color.dark_green, R.color.dark_purple,
                R.color.bluee, R.color.orange_pink, R.color.green, R.color.bright_purple,
                R.color.light_blue, R.color.bright_pink, R.color.bright_green, R.color.purple,
                R.color.darkk_green, R.color.bright_blue, R.color.light_pink, R.color.mehroon,
                R.color.light_bright_green, R.color.sky_blue, R.color.yellow_orange, R.color.parrot_green};

        ArrayList colors = new ArrayList();
        for (int i = 0; i < colorRes.length; i++) {
            colors.add(ContextCompat.getColor(CaloriesActivity.this, colorRes[i]));
        }

        return colors;
    }


    /**
     * Runs from the first delayed task in initViews, so a stuck spinner can be closed by the user.
     */
    private void enableDialogCancel() {
        progressDialog.setCancelable(true);
    }

    /**
     * Runs from the second delayed task and closes the spinner even if no load has finished.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * The bar's maximum is the goal and its progress is the total, cut down to an int. Example:
     * goal 600 and total 612.7 give progress 612 and the goal-reached color.
     */
    private void updateProgress() {
        try {
            binding.calorieProgress.setMax(calorieGoal);
            binding.calorieProgress.setIndicatorColor(ContextCompat.getColor(CaloriesActivity.this, totalCalories >= calorieGoal ? R.color.bluish_green : R.color.progress_indicator_color));
            binding.calorieProgress.setProgressCompat((int) totalCalories, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
