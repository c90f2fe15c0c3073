package cc.seltavik.com.chefchili.health;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.seltavik.cc.global.R;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.ActivityRepository;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AppSession;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeMap;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import app.databinding.BaseDailyActivityBinding;

import model.ActivityItem;
import model.DateRange;
import u1.RecentActivitiesAdapter;

import callbacks.ActivityListCallback;
import callbacks.ActivityResultCallback;

public class DailyRecentActivities extends BaseNavigationActivity {
    //region variables declaration
    // Data binding instance for accessing UI components
    private BaseDailyActivityBinding binding;

    // Boolean flag indicating whether the date range filter is applied
    private boolean rangeMode = false;

    // Number of days loaded so far
    private int dayOffset = 1;

    // Number of days in the selected custom date range
    private int rangeDays = 0;

    // Number of activity requests started for the current day
    private int requestCount = 0;

    // Number of activity request results received for the current day
    private int completedCount = 0;

    // List to hold fetched activity data
    private ArrayList<ActivityItem> activityList;

    // Selected start date for filtering activities
    private ZonedDateTime startDate;

    // Selected end date for filtering activities
    private ZonedDateTime endDate;

    // Grouped list of activities, organized by activity name
    private TreeMap<String, ArrayList<ActivityItem>> groupedActivities;

    //endregion variables declaration
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSession();
        bindLayout();
        initViews();
        setupListeners();
    }

    /**
     * Refreshes the session state and finishes this activity when the session guard reports status 0.
     */
    private void checkSession() {
        // finish is called after the redirect, but onCreate keeps running and the layout is still
        // bound.
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }
    }

    /**
     * Initializes the layout binding for this activity.
     */
    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.daily_recent_activities);
    }

    /**
     * Initializes necessary views, resources, and default states for the screen.
     */
    private void initViews() {
        // The banner loads only for users who are not ad-free; a failure to load is logged and
        // the screen still loads.
        if (!GlobalApplication.isEnabled(getPrefs(this))) {
            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set the screen title
        setUpActionBar(getString(R.string.recent_activities), true, null, null);

        new GridLayoutManager(this, 1);

        // Prevent date pickers from selecting future dates
        binding.startDatePicker.setMaxDate(System.currentTimeMillis());
        binding.endDatePicker.setMaxDate(System.currentTimeMillis());

        activityList = new ArrayList<>();

        // Initialize default date range
        DateRange range = AppUtils.getDefaultRange();
        setLoadingState(false);

        rangeMode = false;
        loadDayActivities(range.getStart(), range.getEnd());
    }

    /**
     * Sets up click listeners for all UI interactions.
     */
    private void setupListeners() {
        setupToggleButton();
        setupStartDatePicker();
        setupStartDateConfirm();
        setupEndDatePicker();
        setupEndDateConfirm();
        setupSearchButton();
    }

    /**
     * Configures the toggle button to expand/collapse the date selection panel.
     */
    private void setupToggleButton() {
        binding.toggleButton.setOnClickListener(this::toggleDetails);
    }

    /**
     * Configures the start date picker button to show the start date selection panel.
     */
    private void setupStartDatePicker() {
        binding.startDateButton.setOnClickListener(this::showStartDatePicker);
    }

    /**
     * Configures the start date confirm button.
     */
    private void setupStartDateConfirm() {
        binding.startDateOkButton.setOnClickListener(this::confirmStartDate);
    }

    /**
     * Configures the end date picker button to show the end date selection panel.
     */
    private void setupEndDatePicker() {
        binding.endDateButton.setOnClickListener(this::showEndDatePicker);
    }

    /**
     * Configures the end date confirm button.
     */
    private void setupEndDateConfirm() {
        binding.endDateOkButton.setOnClickListener(this::confirmEndDate);
    }

    /**
     * Configures the search button to validate and fetch activities for the selected range.
     */
    private void setupSearchButton() {
        binding.searchButton.setOnClickListener(this::searchActivities);
    }

    /**
     * Toggles visibility of the date selection panel.
     *
     * @param view The view that was clicked
     */
    private void toggleDetails(View view) {
        if (binding.filterLayout.getVisibility() == View.GONE) {
            binding.filterLayout.setVisibility(View.VISIBLE);
            binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_minus));
        } else {
            binding.filterLayout.setVisibility(View.GONE);
            binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_plus));
        }
    }

    /**
     * Shows the start date picker panel.
     *
     * @param view The view that was clicked
     */
    private void showStartDatePicker(View view) {
        binding.dateRangeLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.startDatePickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Confirms the selected start date and updates the UI.
     *
     * @param view The view that was clicked
     */
    private void confirmStartDate(View view) {
        // DatePicker months are 0-based, so 1 is added; the start is fixed at midnight in the app
        // zone.
        startDate = ZonedDateTime.of(
                binding.startDatePicker.getYear(), binding.startDatePicker.getMonth() + 1, binding.startDatePicker.getDayOfMonth(),
                0, 0, 0, 0, AppUtils.getZoneId()
        );

        // Shown as dd/MM/yyyy, e.g. 05/03/2024.
        String fullDate = AppUtils.padZero(startDate.getDayOfMonth())
                + "/" + AppUtils.padZero(startDate.getMonth().getValue())
                + "/" + startDate.getYear();

        binding.startDateText.setText(fullDate);

        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateRangeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the end date picker panel.
     *
     * @param view The view that was clicked
     */
    private void showEndDatePicker(View view) {
        binding.dateRangeLayout.setVisibility(View.GONE);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Confirms the selected end date and updates the UI.
     *
     * @param view The view that was clicked
     */
    private void confirmEndDate(View view) {
        // The end is fixed at 23:59:59 so the whole chosen day falls inside the range.
        endDate = ZonedDateTime.of(
                binding.endDatePicker.getYear(), binding.endDatePicker.getMonth() + 1, binding.endDatePicker.getDayOfMonth(),
                23, 59, 59, 0, AppUtils.getZoneId()
        );

        String fullDate = AppUtils.padZero(endDate.getDayOfMonth())
                + "/" + AppUtils.padZero(endDate.getMonth().getValue())
                + "/" + endDate.getYear();
        binding.endDateText.setText(fullDate);

        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateRangeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Validates the selected date range and starts searching activities for that range.
     *
     * @param view The view that was clicked
     */
    private void searchActivities(View view) {
        if (endDate == null || startDate == null) {
            AppUtils.showMessage(this, R.string.select_start_end_date_first);
            return;
        }

        // Validate that range doesn't exceed 30 days
        int days = (int) Math.abs(Duration.between(startDate, endDate).toDays());
        if (days > 30) {
            showDateRangeTooLong();
            return;
        }

        // These fields are set before the order checks below, so an end date before the start date
        // still leaves rangeMode on and the list emptied.
        rangeMode = true;
        rangeDays = days;
        activityList = new ArrayList<>();

        // Validate selected dates
        if (endDate.getYear() == startDate.getYear()) {
            if (endDate.getMonth().getValue() >= startDate.getMonth().getValue()) {
                if (endDate.getMonth().getValue() == startDate.getMonth().getValue()) {
                    if (endDate.getDayOfMonth() >= startDate.getDayOfMonth()) {
                        binding.startDatePickerLayout.setVisibility(View.GONE);
                        binding.endDatePickerLayout.setVisibility(View.GONE);
                        binding.dateRangeLayout.setVisibility(View.VISIBLE);
                        binding.filterLayout.setVisibility(View.GONE);
                        binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_plus));
                        setLoadingState(false);

                        // Range mode counts days from 0, unlike the default view which starts at
                        // 1; this is what makes the end date itself day 0.
                        dayOffset = 0;
                        //load activities based on user specified date range
                        loadDayActivities(endDate, endDate.plusHours(23).minusMinutes(59));
                    } else {
                        showInvalidEndDateWarning();
                    }
                } else {
                    binding.startDatePickerLayout.setVisibility(View.GONE);
                    binding.endDatePickerLayout.setVisibility(View.GONE);
                    binding.dateRangeLayout.setVisibility(View.VISIBLE);
                    binding.filterLayout.setVisibility(View.GONE);
                    binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_plus));
                    setLoadingState(false);

                    dayOffset = 0;
                    //load activities based on user specified date range
                    loadDayActivities(endDate, endDate.plusHours(23).minusMinutes(59));
                }
            } else {
                showInvalidEndDateWarning();
            }
        } else {
            if (endDate.getYear() > startDate.getYear()) {
                binding.startDatePickerLayout.setVisibility(View.GONE);
                binding.endDatePickerLayout.setVisibility(View.GONE);
                binding.dateRangeLayout.setVisibility(View.VISIBLE);
                binding.filterLayout.setVisibility(View.GONE);
                binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_plus));
                setLoadingState(false);

                dayOffset = 0;
                //load activities based on user specified date range
                loadDayActivities(endDate, endDate.plusHours(23).minusMinutes(59));
            } else {
                showInvalidEndDateWarning();
            }
        }
    }

    /**
     * Displays a warning if the selected date range exceeds the allowed limit.
     */
    private void showDateRangeTooLong() {
        AppUtils.showMessage(this, R.string.date_not_exceed_30_day_more_msg);
    }

    /**
     * Displays a warning if the selected end date is invalid (e.g. before start date).
     */
    private void showInvalidEndDateWarning() {
        AppUtils.showMessage(this, R.string.invalid_end_date_warning_msg);
        binding.startDatePickerLayout.setVisibility(View.GONE);
        binding.endDatePickerLayout.setVisibility(View.GONE);
        binding.dateRangeLayout.setVisibility(View.VISIBLE);
        binding.toggleButton.setImageDrawable(AppCompatResources.getDrawable(DailyRecentActivities.this, R.drawable.icn_plus));
    }

    /**
     * Loads activity data for a given date range depending on whether the user is viewing daily or range-based results.
     *
     * @param start The start date/time of the range
     * @param end   The end date/time of the range
     */
    private void loadDayActivities(ZonedDateTime start, ZonedDateTime end) {
        binding.noDataView.setVisibility(View.GONE);

        // In range mode days 0 to rangeDays are fetched, rangeDays + 1 days in all; otherwise
        // dayOffset counts from 1, so the default view fetches 6 days before showing the list.
        if (rangeMode) {
            if (dayOffset <= rangeDays) {
                fetchActivityIds(start, end);
            } else {
                displayActivities();
            }
        } else {
            if (dayOffset < 7) {
                fetchActivityIds(start, end);
            } else {
                displayActivities();
            }
        }
    }

    /**
     * Switches between the loading view and the activity list.
     *
     * @param finished If true, hides the loading view and shows the list; otherwise vice versa
     */
    private void setLoadingState(boolean finished) {
        // Passing false shows the loading view and hides the list.
        binding.loadingView.setVisibility(finished ? View.GONE : View.VISIBLE);
        binding.activitiesList.setVisibility(finished ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches activity IDs from repository for the given date.
     *
     * @param start Start of the day
     * @param end   End of the day
     */
    private void fetchActivityIds(ZonedDateTime start, ZonedDateTime end) {
        // The repository is queried with the start of the window only, formatted with an English
        // locale so the digits stay ASCII.
        String selectedDate = start.format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        );

        ActivityRepository.getActivityIds(selectedDate, new ActivityListCallback() {
            @Override
            public void onError(Exception e) {
                processActivityIds(start, end, selectedDate, null);
            }

            @Override
            public void onSuccess(ArrayList<String> ids) {
                processActivityIds(start, end, selectedDate, ids);
            }
        });
    }


    /**
     * Processes retrieved activity IDs for the given date and fetches detailed activities.
     *
     * @param start Start of the day
     * @param end   End of the day
     * @param date  The formatted date string
     * @param ids   List of activity IDs
     */
    private void processActivityIds(ZonedDateTime start, ZonedDateTime end, String date, ArrayList<String> ids) {
        // Both counters restart for every day, so a late callback from an earlier day compares
        // against the counts of the current day.
        requestCount = 0;
        completedCount = 0;

        if (ids != null && ids.size() > 0) {
            // One request is started per id and each callback bumps completedCount; the next day
            // is loaded when the two counters match inside a callback.
            for (String id : ids) {

                requestCount += 1;

                ActivityRepository.getActivities(this, date, id, new ActivityResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        // A failed request counts as completed and advances the day when it is
                        // the last request to finish.
                        completedCount += 1;

                        if (requestCount == completedCount) {
                            dayOffset += 1;
                            loadDayActivities(start.minusDays(1), start.minusMinutes(1));
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<ActivityItem> items) {
                        completedCount += 1;
                        activityList.addAll(items);

                        if (requestCount == completedCount) {
                            // Move to previous day and continue fetching
                            dayOffset += 1;
                            // Steps one day back: the new window runs from 00:00 of the previous
                            // day to 23:59 of that day when start is at midnight.
                            loadDayActivities(start.minusDays(1), start.minusMinutes(1));
                        }
                    }
                });
            }
        } else {
            // Move to previous day and continue fetching
            dayOffset += 1;
            // A day with no ids, or whose id lookup failed, still moves on to the previous day so
            // the walk backwards continues.
            loadDayActivities(start.minusDays(1), start.minusMinutes(1));
        }

    }

    /**
     * Displays the list of collected activities grouped by activity name and sorted by timestamp.
     */
    private void displayActivities() {
        setLoadingState(true);

        // Sort list by timestamp, then by name (both descending)
        Collections.sort(activityList, DailyRecentActivities::compareByTimestamp);
        Collections.sort(activityList, DailyRecentActivities::compareByName);

        // Group activities by name
        ArrayList<String> names = new ArrayList<>();
        // Group keys are kept in reverse alphabetical order, the same order compareByName gives.
        groupedActivities = new TreeMap<>(Collections.reverseOrder());

        for (ActivityItem item : activityList) {
            names.add(item.getTitleEnglish());
        }

        // Remove duplicates
        names = (ArrayList<String>) names.stream().distinct().collect(Collectors.toList());

        // Add grouped entries
        for (String name : names) {
            for (int i = 0; i < activityList.size(); i++) {
                if (name.equalsIgnoreCase(activityList.get(i).getTitleEnglish())) {
                    addToGroup(name, activityList.get(i));
                }
            }
        }

        // Set adapter and expand groups
        BaseExpandableListAdapter adapter = new RecentActivitiesAdapter(this, names, groupedActivities);
        binding.activitiesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Every group is expanded so all items are visible without tapping.
        for (int i = 0; i < names.size(); i++) {
            binding.activitiesList.expandGroup(i);
        }

        // Show or hide empty message
        if (activityList.size() > 0) {
            binding.noDataView.setVisibility(View.GONE);
            binding.activitiesList.setVisibility(View.VISIBLE);
        } else {
            binding.noDataView.setVisibility(View.VISIBLE);
            binding.activitiesList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds an item to the grouped activity map under the specified name.
     *
     * @param name           Group name (activity name)
     * @param item           Activity item to be added
     */
    public synchronized void addToGroup(String name, ActivityItem item) {

        // Creates the group list the first time a name is seen, then appends.
        ArrayList<ActivityItem> group = groupedActivities.get(name);
        if (group == null) {
            group = new ArrayList<>();
            group.add(item);
            groupedActivities.put(name, group);
        } else {
            group.add(item);
        }
    }

    /**
     * Compares two activity items by their timestamps (descending).
     */
    private static int compareByTimestamp(ActivityItem a1, ActivityItem a2) {
        return a2.getTime().compareTo(a1.getTime());
    }

    /**
     * Compares two activity items by alphabetical order by name (reverse order).
     */
    private static int compareByName(ActivityItem a1, ActivityItem a2) {
        return a2.getTitleEnglish().compareTo(a1.getTitleEnglish());
    }
}
