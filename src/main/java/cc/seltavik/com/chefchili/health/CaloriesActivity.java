/*
 * Shows calorie statistics for one day of the past week, or for a custom span of up to 31 calendar
 * days, by fetching each day from ActivityRepository and summing the per-activity calorie and
 * duration values it returns. loadPeriod and loadCustomDays reset the shared totals, bump
 * loadGeneration and issue one fetchDayStats call per day. Each callback folds its map into
 * totalCalories, totalDuration and caloriesByType, and the callback that brings completedRequests
 * level with pendingRequests renders the labels and pie chart. onCreate must run initPreferences
 * and setupViews before loadInitialData, because loading reads preferences and writes through
 * binding and progressDialog.
 */
package cc.seltavik.com.chefchili.health;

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

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import bindings.CaloriesBinding;

import callbacks.ResponseCallback;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.ActivityRepository;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import com.seltavik.cc.global.R;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import androidx.appcompat.content.res.AppCompatResources;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import model.DateRange;

public class CaloriesActivity extends BaseNavigationActivity
{
    /**
     * Day selector for daily mode; it starts at 7, and the arrow handlers keep it between 1 and 7.
     */
    private int dayRange = 7;

    /**
     * Loaded in initPreferences; holds the ad-free flag, the interstitial back-press counter and
     * the saved calorie goal.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    private CaloriesBinding binding;

    /**
     * Running sum over every day of the current load; loadPeriod and loadCustomDays reset it to
     * zero.
     */
    private float totalCalories;
    /**
     * Goal in calories, read from preferences under sp_calorie_current_goal with 600 as default;
     * the goal dialog changes this field before it is saved.
     */
    private int calorieGoal;

    /**
     * Sum of all _duration values; it is divided by 60 before display, so each value is handled as
     * seconds.
     */
    private float totalDuration;

    /**
     * Calories per displayed activity name; each load creates a fresh map, so answers from an
     * older load never write into the current one.
     */
    private Map<String, Float> caloriesByType;

    /**
     * pendingRequests counts fetches issued for the current load and completedRequests counts
     * their answers; rendering happens only when the two match.
     */
    private int pendingRequests;
    private int completedRequests;
    /**
     * Incremented on every new load; each fetch captures it and drops its answer when the numbers
     * no longer match, for example after switching days while a custom range is still loading.
     */
    private int loadGeneration;

    /**
     * Custom range bounds, null until picked: the start is 00:00:00 and the end is 23:59:59 of the
     * chosen days, in AppUtils.getZoneId().
     */
    private ZonedDateTime startDate;
    private ZonedDateTime endDate;

    private ProgressDialog progressDialog;

    /**
     * Moves one day toward today; at 7 the click does nothing, which matches the grey arrow that
     * updateArrowColors sets.
     */
    private void onNextDayRange(View v)
    {
        if (dayRange < 7)
        {
            dayRange++;
            loadPeriod(dayRange, false);
        }
    }

    /**
     * Moves one day back and stops at 1.
     */
    private void onPreviousDayRange(View v)
    {
        if (dayRange > 1)
        {
            dayRange--;
            loadPeriod(dayRange, false);
        }
    }

    /**
     * Shows one day in daily mode: the day is taken as 7 - days days before today's start, then
     * labelled, the totals are reset and a single fetch is issued. navigate is true only on the
     * first load, and only that load fills the header count, duration, total and progress bar.
     */
    private void loadPeriod(int days, boolean navigate)
    {
        // Any exception from showing the dialog is printed, and loading continues without the
        // spinner.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateRange range = AppUtils.getTodayRange();
        ZonedDateTime startResponse = range.getStart();
        ZonedDateTime dayStart = range.getStart();
        range.getEnd();

        // range 7 is today, range 1 is six days back
        boolean backEnabled = true;
        boolean nextEnabled;
        ZonedDateTime dayEnd;

        // Example: days = 3 takes today's start minus 4 days; days = 7 keeps today's start and
        // disables the next arrow; days = 1 disables the back arrow. Values outside 1..7 keep
        // today's start with both arrows enabled.
        switch (days)
        {
            case 1:
                dayStart = startResponse.minusDays(6);
                dayEnd = startResponse.minusDays(5);
                backEnabled = false;
                nextEnabled = true;
                break;
            case 2:
                dayStart = startResponse.minusDays(5);
                dayEnd = startResponse.minusDays(4);
                nextEnabled = true;
                break;
            case 3:
                dayStart = startResponse.minusDays(4);
                dayEnd = startResponse.minusDays(3);
                nextEnabled = true;
                break;
            case 4:
                dayStart = startResponse.minusDays(3);
                dayEnd = startResponse.minusDays(2);
                nextEnabled = true;
                break;
            case 5:
                dayStart = startResponse.minusDays(2);
                dayEnd = startResponse.minusDays(1);
                nextEnabled = true;
                break;
            case 6:
                dayStart = startResponse.minusDays(1);
                nextEnabled = true;
                break;
            case 7:
                nextEnabled = false;
                break;
            default:
                nextEnabled = true;
                break;
        }

        // The label is the short weekday, a comma, then day, short month and year, all in the app
        // locale.
        Locale loc = AppUtils.getAppLocale(this);
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd MMM yyyy", loc);
        String dateLabel = dayStart.getDayOfWeek().getDisplayName(TextStyle.SHORT, loc) + ", " + dayStart.format(fmt);

        binding.dateLabel.setText(dateLabel);

        updateArrowColors(backEnabled, nextEnabled);
        // The repository key is the day's midnight as yyyy-MM-dd HH:mm:ss in the English locale,
        // so it stays the same whatever locale the app uses.
        String dayKey = dayStart.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
        
        // The reset must come before the fetch because fetchDayStats only adds. Without it, the
        // previously shown day's calories and activities would be summed into this one.
        totalCalories = 0f;
        totalDuration = 0f;
        pendingRequests = 0;
        completedRequests = 0;
        loadGeneration++;
        caloriesByType = new HashMap<>();
        fetchDayStats(dayKey, navigate);
    }

    /**
     * Only tints the arrows: the next arrow turns grey when next is false, and the previous arrow
     * when back is false. The click handlers enforce the bounds themselves.
     */
    private void updateArrowColors(boolean back, boolean next)
    {
        int prevColor = getResources().getColor(next ? R.color.text_color_black_white : R.color.grey);
        binding.nextDayButton.setColorFilter(prevColor);

        int nextColor = getResources().getColor(back ? R.color.text_color_black_white : R.color.grey);
        binding.previousDayButton.setColorFilter(nextColor);
    }

    /**
     * Inflates the layout through data binding, which must happen before any other method touches
     * binding, and builds the single progress dialog that every load reuses.
     */
    private void setupViews()
    {
        binding = DataBindingUtil.setContentView(this, R.layout.calories_activity);

        Intent intent = getIntent();
        setUpActionBar(intent.getStringExtra("title"), true, null, null);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        if(AppUtils.isProgressWithoutText())
        {
            progressDialog.setContentView(R.layout.progress_dialog_without_text);
        }

        // Two one-shot timers, measured from setup: when AppUtils.needsLongerTimeout is true the
        // spinner becomes cancellable after 6 s and is dismissed after 12 s, otherwise after 3 s
        // and 5 s. Later loads get no such timers; their dialog closes when updateChart runs.
        long cancelDelay = 6000;
        long dismissDelay = 12000;
        if (!AppUtils.needsLongerTimeout(this))
        {
            cancelDelay = 3000;
            dismissDelay = 5000;
        }

        new Handler().postDelayed(this::enableDialogCancel, cancelDelay);
        new Handler().postDelayed(this::dismissLoadingDialog, dismissDelay);

        // Capping both pickers at the current time keeps future days out of a custom range.
        binding.startDatePicker.setMaxDate(System.currentTimeMillis());
        binding.endDatePicker.setMaxDate(System.currentTimeMillis());

        binding.calorieIcon.setBackground(AppCompatResources.getDrawable(this, R.drawable.icn_calorie_icon_bg));
    }

    /**
     * Run by the first timer so the user can close a spinner that stays up too long.
     */
    private void enableDialogCancel() {
        progressDialog.setCancelable(true);
    }

    private void dismissLoadingDialog() {
        progressDialog.dismiss();
    }


    /**
     * Bound to the end-date field: hides the date fields, the submit row and the start picker, and
     * shows the end picker.
     */
    private void onCancelCustom(View v)
    {
        binding.dateFieldsLayout.setVisibility(View.GONE);
        binding.submitLayout.setVisibility(View.GONE);
        binding.startDatePickerLayout.setVisibility(View.GONE);

        binding.endDatePickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the start-date field: works like onCancelCustom but reveals the start picker
     * instead.
     */
    private void onCustomSelected(View v)
    {
        binding.dateFieldsLayout.setVisibility(View.GONE);
        binding.submitLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);

        binding.startDatePickerLayout.setVisibility(View.VISIBLE);
    }

    private void onStartDatePicked(View v)
    {
        // DatePicker months are zero-based, hence the + 1; a midnight time makes the whole start
        // day part of the range.
        startDate = ZonedDateTime.of(
                binding.startDatePicker.getYear(),
                binding.startDatePicker.getMonth() + 1,
                binding.startDatePicker.getDayOfMonth(),
                0, 0, 0, 0,
                AppUtils.getZoneId()
        );
        // Shown as dd/MM/yyyy, with padTwoDigits adding leading zeros to day and month.
        String startLabel = AppUtils.padTwoDigits(startDate.getDayOfMonth()) + "/" +
                AppUtils.padTwoDigits(startDate.getMonth().getValue()) + "/" +
                startDate.getYear();
        binding.startDateText.setText(startLabel);

        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.submitLayout.setVisibility(View.VISIBLE);
    }
    private void onEndDatePicked(View v)
    {
        // 23:59:59 on the end day makes that whole day count. With the midnight start, a
        // single-day range is 86,399 seconds long.
        endDate = ZonedDateTime.of(
                binding.endDatePicker.getYear(),
                binding.endDatePicker.getMonth() + 1,
                binding.endDatePicker.getDayOfMonth(),
                23, 59, 59, 0,
                AppUtils.getZoneId()
        );
        String endLabel = AppUtils.padTwoDigits(endDate.getDayOfMonth()) + "/" +
                AppUtils.padTwoDigits(endDate.getMonth().getValue()) + "/" +
                endDate.getYear();
        binding.endDateText.setText(endLabel);

        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.submitLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the picked range before loading it. Both dates must be set, and a span of more than
     * 30 whole days, rounded down, is refused.
     */
    private void onRangeSubmit(View v)
    {
        if (startDate == null || endDate == null)
        {
            AppUtils.showToast(CaloriesActivity.this, R.string.select_start_end_date_first);
            return;
        }

        long diffMillis = Duration.between(startDate, endDate).toMillis();
        // A positive span becomes whole days, truncated; a zero or negative span keeps its
        // millisecond value, since only its sign matters below. Example: start day 1 and end day
        // 31 give 30 days 23:59:59, so dayDiff is 30 and the range is accepted, covering 31
        // calendar days; an end on day 32 gives 31 and is refused. An end one day before the start
        // gives -1000 ms and is rejected as invalid.
        long dayDiff = diffMillis > 0 ? diffMillis / (1000 * 60 * 60 * 24) : diffMillis;

        if (dayDiff > 30)
        {
            showDateRangeWarning();
            return;
        }
        if (dayDiff < 0)
        {
            showInvalidEndDateWarning();
            return;
        }

        // Leaves daily mode: collapses the panel and swaps the day arrows for the button that
        // returns to the daily view.
        binding.customRangeLayout.setVisibility(View.GONE);
        binding.customRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
        binding.backToDailyButton.setVisibility(View.VISIBLE);
        binding.previousDayButton.setVisibility(View.GONE);
        binding.nextDayButton.setVisibility(View.GONE);

        loadCustomDays();
    }

    /**
     * Keeps the date fields and submit row on screen so the user can correct the end date without
     * reopening the panel.
     */
    private void showInvalidEndDateWarning()
    {
        AppUtils.showToast(CaloriesActivity.this, R.string.invalid_end_date_warning_msg);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateFieldsLayout.setVisibility(View.VISIBLE);
        binding.submitLayout.setVisibility(View.VISIBLE);

        binding.customRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
    }

    private void showDateRangeWarning()
    {
        AppUtils.showToast(CaloriesActivity.this, R.string.date_not_exceed_30_day_more_msg);
    }

    /**
     * Loads every day of the custom range, newest first, with one fetch per day. All answers add
     * into the same totals, and the chart draws when the answer count reaches the request count.
     */
    private void loadCustomDays()
    {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateTimeFormatter hashFmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        totalCalories = 0f;
        totalDuration = 0f;
        caloriesByType = new HashMap<>();
        pendingRequests = 0;
        completedRequests = 0;
        loadGeneration++;

        // The pattern starts with a space so the month can be appended straight after a day
        // number.
        DateTimeFormatter monthYearFmt = DateTimeFormatter.ofPattern(" MMM yyyy").withLocale(AppUtils.getFormatLocale(this));

        String startMonthYear = startDate.format(monthYearFmt);
        String endMonthYear = endDate.format(monthYearFmt);

        // When start and end share month and year, only the end carries them, e.g. '5 - 12'
        // followed by that month and year. Otherwise the start gets its own month and year after
        // an extra space, which leaves two spaces before the start month.
        String rangeLabel = "" + startDate.getDayOfMonth() + (!startMonthYear.equalsIgnoreCase(endMonthYear) ? " " + startMonthYear : "") + " - " + endDate.getDayOfMonth() + endMonthYear;
        binding.dateLabel.setText(rangeLabel);

        ArrayList<ZonedDateTime> targetDates = new ArrayList<>();
        // Walks back from the end day's midnight while the day is not before the start's midnight,
        // so both ends are included: start day 5 and end day 7 give days 7, 6 and 5, three
        // fetches.
        ZonedDateTime iter = endDate.toLocalDate().atStartOfDay(endDate.getZone());
        while (!iter.isBefore(startDate))
        {
            targetDates.add(iter);
            ZonedDateTime newIter = iter;
            newIter = newIter.minusDays(1);
            iter = newIter;
        }

        StringBuilder logBuilder = new StringBuilder();
        // Each call increments pendingRequests before its answer arrives. The callback compares
        // the two counts, so the rendered totals cover all days only when answers come after the
        // loop has issued every fetch.
        for (ZonedDateTime day : targetDates)
        {
            String key = day.format(hashFmt);
            logBuilder.append(key).append(" ");
            fetchDayStats(key, false);
        }
        // Writes the requested keys to standard output.
        System.out.println("Custom days to hit:" + logBuilder.toString());
    }


    /**
     * Shows a banner unless the user is ad-free; a failing banner is printed and does not stop the
     * load. The first load passes navigate = true, and listeners are attached only after it has
     * started.
     */
    private void loadInitialData()
    {
        if (!GlobalApplication.isAdFree(preferences))
        {
            try
            {
                loadBannerAd();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        prepareInitialLoad();
        loadPeriod(dayRange, true);
        setupListeners();
    }

    private void setupListeners()
    {
        setupNextListener();
        setupPrevListener();
        setupToggleListener();
        setupCustomListener();
        setupStartListener();
        setupCancelListener();
        setupEndDateListener();
        setupAddButton();
        setupSubmitListener();
    }

    private void setupAddButton()
    {
        binding.backToDailyButton.setOnClickListener(this::onAddClick);
    }

    /**
     * Returns to daily mode at the day the arrows last showed. navigate is false, so the header
     * count, duration and progress keep their first-load values.
     */
    private void onAddClick(View v)
    {
        binding.backToDailyButton.setVisibility(View.GONE);
        binding.nextDayButton.setVisibility(View.VISIBLE);
        binding.previousDayButton.setVisibility(View.VISIBLE);

        binding.customRangeLayout.setVisibility(View.GONE);
        binding.customRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));

        loadPeriod(dayRange, false);
    }

    private void setupSubmitListener()
    {
        binding.submitButton.setOnClickListener(this::onRangeSubmit);
    }


    private void setupToggleListener()
    {
        // Toggles the custom range panel and switches its icon between plus and minus.
        binding.customRangeToggle.setOnClickListener((v) ->
        {
            if (binding.customRangeLayout.getVisibility() == View.GONE)
            {
                binding.customRangeLayout.setVisibility(View.VISIBLE);
                binding.customRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_minus));
            } else
            {
                binding.customRangeLayout.setVisibility(View.GONE);
                binding.customRangeToggle.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.icn_plus));
            }
        });
    }

    /**
     * Fetches one day's stats and folds them into the shared totals. When offline, it shows zero
     * calories and duration and draws the current map without counting a request, so a custom
     * range loaded offline repeats this once per day.
     */
    private void fetchDayStats(String dayKey, boolean navigate)
    {
        if (!isNetworkConnected())
        {
            binding.totalCaloriesLabel.setText("(0 " + getString(R.string.calorie_text_sort));
            updateTimeText(0);
            updateChart(caloriesByType);
            return;
        }
        // Counted before the call so the callback can compare the counts; the generation is copied
        // to detect answers that belong to an older load.
        pendingRequests++;
        final int generation = loadGeneration;
        ActivityRepository.getDailyActivity(dayKey, new ResponseCallback()
        {
            @Override
            public void onSuccess(HashMap<String, Object> hashMap)
            {
                // An answer from an older load returns here, before touching the counters or
                // totals of the current load.
                if (generation != loadGeneration) return;
                completedRequests++;
                if (hashMap != null)
                {
                    Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext())
                    {
                        Map.Entry<String, Object> pair = iterator.next();
                        try
                        {
                            String activityKey = pair.getKey();
                            float calorieValue = 0f;
                            // Integer, Long and Double values are converted directly; anything
                            // else is parsed from its text. A value that cannot be parsed is
                            // printed and counted as 0 rather than skipping the key.
                            try
                            {
                                if (pair.getValue() instanceof Integer)
                                {
                                    calorieValue = (Integer) pair.getValue();
                                } else if (pair.getValue() instanceof Long)
                                {
                                    calorieValue = new Long(String.valueOf(pair.getValue())).floatValue();
                                } else if (pair.getValue() instanceof Double)
                                {
                                    calorieValue = Double.valueOf(String.valueOf(pair.getValue())).floatValue();
                                } else
                                {
                                    calorieValue = new Float(pair.getValue().toString());
                                }

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            // Keys are matched in lower case. walking_calories becomes 'walking',
                            // in_vehicle_calories becomes 'in vehicle', and still becomes
                            // 'Others'; the name is then translated and title-cased, and values
                            // under the same final name add together. A key containing both
                            // markers counts as calories only.
                            if (activityKey.toLowerCase().contains("_calories"))
                            {
                                String key = activityKey.toLowerCase().replaceAll("_calories", "").replaceAll("_", " ");
                                if (key.equalsIgnoreCase("still"))
                                {
                                    key = "Others";
                                }
                                key = AppUtils.translateActivityName(CaloriesActivity.this, key);
                                key = AppUtils.toTitleCase(key);
                                totalCalories += calorieValue;

                                try
                                {
                                    if (caloriesByType.containsKey(key))
                                    {
                                        float current = caloriesByType.get(key);
                                        caloriesByType.put(key, current + calorieValue);
                                    } else
                                    {
                                        caloriesByType.put(key, calorieValue);
                                    }
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            else if (activityKey.toLowerCase().contains("_duration"))
                            {
                                // Duration keys add to totalDuration only and never create a chart
                                // slice.
                                totalDuration += calorieValue;
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Only the answer that completes the load renders, so the label and chart show
                    // the summed values of all requested days.
                    if (pendingRequests == completedRequests)
                    {
                        // The label opens with '(' and updateTimeText closes it, giving e.g.
                        // '(123.46 unit -- duration)'. A total of 0 or less prints as plain 0,
                        // because the format string '0' ignores its argument.
                        String info = "(" + String.format(Locale.ENGLISH, (totalCalories > 0.0f ? "%.2f" : "0"), totalCalories) + " " + getString(R.string.calorie_text_sort);
                        binding.totalCaloriesLabel.setText(info);
                        // Only the first load fills the header widgets; the activity count is the
                        // number of distinct names in caloriesByType.
                        if (navigate)
                        {
                            binding.activityCountText.setText(String.valueOf(caloriesByType.size()));
                            // The cast binds before the division, so 125.7 becomes 125 and then 2
                            // whole minutes.
                            binding.durationText.setText(String.valueOf((int) totalDuration / 60));
                            updateTotalText();
                        }

                        updateChart(caloriesByType);
                        updateTimeText((int) totalDuration / 60);
                    }
                }
            }

            @Override
            public void onError(Exception e)
            {
                // A failed fetch counts as an empty day, so completedRequests still advances and
                // the render check can run.
                onSuccess(new HashMap<>());
            }
        });
    }

    /**
     * Expects whole minutes and converts them back to seconds for formatDuration; 2 minutes are
     * passed as 120, so a total of 125 seconds displays as 120.
     */
    private void updateTimeText(int minutes)
    {
        String timeLabel = " -- " + AppUtils.formatDuration(CaloriesActivity.this, (minutes * 60L)) + ")";
        binding.durationLabel.setText(timeLabel);
    }

    /**
     * Draws the map as a pie chart with one slice per activity, or shows the empty view when the
     * map is empty, and then dismisses the progress dialog; every render, including the offline
     * path, ends here.
     */
    private void updateChart(Map<String, Float> data)
    {
        if (data.size() > 0)
        {
            binding.pieChart.setVisibility(View.VISIBLE);
            binding.noDataView.setVisibility(View.GONE);
        } else
        {
            binding.pieChart.setVisibility(View.GONE);
            binding.noDataView.setVisibility(View.VISIBLE);
        }

        ArrayList<PieEntry> entries = new ArrayList<>();
        final DecimalFormat formatter = AppUtils.getDecimalFormat();
        for (String category : data.keySet())
        {
            try
            {
                float val = data.get(category) == null ? 0f : data.get(category);
                // The legend label reads 'name (value)', with the value formatted by
                // AppUtils.getDecimalFormat.
                entries.add(new PieEntry(val, category + " (" + formatter.format(val) + ")"));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Slice values are drawn only when there are at most five activities and fewer than two of
        // them are 2 calories or less. Example: 50, 30, 10 and 1.5 have one small slice, so values
        // show; adding a 2.0 slice makes two and hides them; six activities always hide them.
        boolean rotateLabels = false;
        if (data.size() <= 5)
        {
            int singles = 0;
            for (String s : data.keySet())
            {
                if (data.get(s) <= 2f)
                    singles++;
            }
            if(singles < 2){
                rotateLabels = true;
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(11f);
        dataSet.setColors(chartColors());
        // Both the name and the value are placed outside the slices, with connecting lines of
        // variable length.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueTextColor(getResources().getColor(R.color.text_color_black_white));
        dataSet.setValueFormatter(new ValueFormatter()
        {
            @Override
            public String getFormattedValue(float value)
            {
                return formatter.format(value);
            }
        });

        ChartData<IPieDataSet> pieData = new PieData(dataSet);

        if(rotateLabels){
            pieData.setDrawValues(true);
        }else{
            pieData.setDrawValues(false);
        }

        try{
            // The minimum height is 85% of the screen width, e.g. 918 px on a screen 1080 px wide;
            // a failure only loses the minimum height.
            int dim = (int)(AppUtils.getScreenWidth(this) * 0.85d);
            binding.pieChart.setMinimumHeight(dim);
        }catch (Exception e){
            e.printStackTrace();
        }

        binding.pieChart.setRotationAngle(30);
        binding.pieChart.setHoleRadius(50f);
        binding.pieChart.setTransparentCircleRadius(60f);
        binding.pieChart.setDrawSliceText(false);
        // Each slice gets at least 1.5 degrees, so very small activities stay visible.
        binding.pieChart.setMinAngleForSlices(1.5f);

        Description desc = new Description();
        desc.setText(getString(R.string.value_in) + " " + getString(R.string.calorie_text_sort));
        desc.setTextColor(getResources().getColor(R.color.text_color_black_white));

        binding.pieChart.setDescription(desc);
        binding.pieChart.setEntryLabelColor(getResources().getColor(R.color.text_color_black_white));

        Legend l = binding.pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setXOffset(5);
        l.setTextSize(10);
        l.setTextColor(getResources().getColor(R.color.text_color_black_white));
        l.setFormSize(5);
        l.setXEntrySpace(10);
        l.setYEntrySpace(2);

        binding.pieChart.setData(pieData);
        binding.pieChart.invalidate();
        progressDialog.dismiss();
    }

    /**
     * Twenty colours; the chart library reuses them in order when there are more slices than
     * colours.
     */
    private ArrayList<Integer> chartColors()
    {
        ArrayList<Integer> result = new ArrayList<>();
        result.add(getResources().getColor(R.color.dark_blue));
        result.add(getResources().getColor(R.color.dark_pink));
        result.add(getResources().getColor(R.color.dark_green));
        result.add(getResources().getColor(R.color.dark_purple));
        result.add(getResources().getColor(R.color.bluee));
        result.add(getResources().getColor(R.color.orange_pink));
        result.add(getResources().getColor(R.color.green));
        result.add(getResources().getColor(R.color.bright_purple));
        result.add(getResources().getColor(R.color.light_blue));
        result.add(getResources().getColor(R.color.bright_pink));
        result.add(getResources().getColor(R.color.bright_green));
        result.add(getResources().getColor(R.color.purple));
        result.add(getResources().getColor(R.color.darkk_green));
        result.add(getResources().getColor(R.color.bright_blue));
        result.add(getResources().getColor(R.color.light_pink));
        result.add(getResources().getColor(R.color.mehroon));
        result.add(getResources().getColor(R.color.light_bright_green));
        result.add(getResources().getColor(R.color.sky_blue));
        result.add(getResources().getColor(R.color.yellow_orange));
        result.add(getResources().getColor(R.color.parrot_green));
        return result;
    }

    /**
     * Reached only through the navigate path: shows the total with two decimals and re-reads the
     * saved goal before updating the bar, which discards any unsaved change made in the goal
     * dialog.
     */
    private void updateTotalText()
    {
        binding.totalCaloriesText.setText(String.format(Locale.ENGLISH, totalCalories > 0 ? "%.2f" : "0", totalCalories));
        calorieGoal = preferences.getInt("sp_calorie_current_goal", 600);
        updateProgressBar();
    }

    /**
     * The bar's maximum is the goal and its progress is the total truncated to int. The indicator
     * changes colour once the total reaches the goal, e.g. 600.4 against 600. saveGoal also calls
     * this, using whatever total the last load produced.
     */
    private void updateProgressBar()
    {
        try
        {
            binding.calorieProgress.setMax(calorieGoal);
            final boolean isTargetReached = totalCalories >= calorieGoal;
            binding.calorieProgress.setIndicatorColor(ContextCompat.getColor(this, isTargetReached ? R.color.bluish_green : R.color.progress_indicator_color));
            binding.calorieProgress.setProgressCompat((int) totalCalories, true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupNextListener()
    {
        binding.nextDayButton.setOnClickListener(this::onNextDayRange);
    }

    private void setupPrevListener()
    {
        binding.previousDayButton.setOnClickListener(this::onPreviousDayRange);
    }

    private void setupCustomListener()
    {
        binding.startDateField.setOnClickListener(this::onCustomSelected);
    }

    private void setupStartListener()
    {
        binding.startDateDoneButton.setOnClickListener(this::onStartDatePicked);
    }

    private void setupCancelListener()
    {
        binding.endDateField.setOnClickListener(this::onCancelCustom);
    }

    private void setupEndDateListener()
    {
        binding.endDateDoneButton.setOnClickListener(this::onEndDatePicked);
    }

    /**
     * AppSession.state 0 triggers a session restart and finishes this screen; the preferences
     * loaded here are used by every later step.
     */
    private void initPreferences()
    {
        AppSession.refresh();
        if (AppSession.state == 0)
        {
            AppSession.restart(CaloriesActivity.this);
            finish();
        }
        preferences = getPrefs(CaloriesActivity.this);
        preferencesEditor = preferences.edit();
        maybeShowInterstitial();
    }

    /**
     * Preloads an interstitial once the back counter has reached 2, so onBackPressed can show it.
     */
    private void maybeShowInterstitial()
    {
        int counter = preferences.getInt("sp_home_health_interstitial_counter", 0);
        if (counter >= 2)
        {
            loadInterstitialAd();
        }
    }

    /**
     * For users who are not ad-free, back presses count up in preferences: at 0 or 1 the counter
     * is incremented and the screen closes, and at 2 or more an interstitial is shown, with the
     * counter returning to 0 when its callback reports true. Every path ends in finishWithResult.
     */
    @Override
    public void onBackPressed()
    {
        if (!GlobalApplication.isAdFree(preferences))
        {
            int counter = preferences.getInt("sp_home_health_interstitial_counter", 0);
            if (counter >= 2)
            {
                showInterstitialAd(shouldReset ->
                {
                    if (shouldReset)
                    {
                        preferencesEditor.putInt("sp_home_health_interstitial_counter", 0).apply();
                    }
                    finishWithResult();
                });
            } else
            {
                preferencesEditor.putInt("sp_home_health_interstitial_counter", counter + 1).apply();
                finishWithResult();
            }
        } else
        {
            finishWithResult();
        }
    }

    /**
     * Returns RESULT_OK with an empty intent to the caller.
     */
    private void finishWithResult()
    {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Order matters: preferences and the binding must exist before loadInitialData reads and
     * writes them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AppUtils.applyLocale(getBaseContext());
        initPreferences();
        setupViews();
        loadInitialData();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AnalyticsTracker.getInstance(CaloriesActivity.this).logScreen("Calorie Activity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_edit_goal, menu);
        return true;
    }

    /**
     * Opens the goal editor for the nav_goal item; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.nav_goal)
        {
            showGoalDialog();
        }
        return true;
    }

    /**
     * Edits calorieGoal in steps of 100 between 100 and 2000. The buttons change the field at
     * once, but only submit stores it.
     */
    private void showGoalDialog()
    {
        ContextThemeWrapper wrappers = new ContextThemeWrapper(CaloriesActivity.this, R.style.dialogThemeWithParentWidth);
        Dialog dialog = new Dialog(wrappers);
        dialog.setContentView(R.layout.dialog_calorie_goal_update);

        TextView textView = dialog.findViewById(R.id.calorie_quantity_text);
        calorieGoal = preferences.getInt("sp_calorie_current_goal", 600);
        textView.setText("" + calorieGoal);

        Button button = dialog.findViewById(R.id.submit);
        ImageView increment = dialog.findViewById(R.id.calorie_quantity_plus);
        ImageView decrement = dialog.findViewById(R.id.calorie_quantity_minus);

        increment.setOnClickListener((v) -> onGoalIncrement(textView, v));
        decrement.setOnClickListener((v) -> onGoalDecrement(textView, v));
        button.setOnClickListener((v) -> saveGoal(dialog, v));

        dialog.show();
    }

    private void onGoalIncrement(TextView textView, View v)
    {
        // Example: 1900 becomes 2000, while 2000 cannot grow and shows the limit message with '@'
        // replaced by 2000.
        if(calorieGoal < 2000)
        {
            calorieGoal += 100;
            textView.setText("" + calorieGoal);
        }else
        {
            AppUtils.showToastText(CaloriesActivity.this, getString(R.string.edit_calories_goal_max).replaceAll("@", "2000"));
        }
    }

    private void onGoalDecrement(TextView textView, View v)
    {
        // 100 is the floor: 200 becomes 100, and a press at 100 shows the minimum message instead.
        if(calorieGoal > 100)
        {
            calorieGoal -= 100;
            textView.setText("" + calorieGoal);
        }else
        {
            AppUtils.showToastText(CaloriesActivity.this, getString(R.string.edit_calories_goal_min).replaceAll("@", "100"));
        }
    }

    /**
     * Stores the goal, redraws the bar against the current totals and logs the new goal as an
     * analytics event.
     */
    private void saveGoal(Dialog dialog, View v)
    {
        preferences.edit().putInt("sp_calorie_current_goal", calorieGoal).apply();
        updateProgressBar();

        AnalyticsTracker.getInstance(CaloriesActivity.this).logEvent("health_fitness", "Calorie goal", "" + calorieGoal);
        dialog.dismiss();
    }

    private void prepareInitialLoad()
    {
    }
}
