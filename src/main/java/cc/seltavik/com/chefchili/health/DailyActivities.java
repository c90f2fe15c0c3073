/*
 * Runs the daily activity screen, which has three parts: a horizontal row of at least four
 * activity names read from the ActivityStore on a background thread, a dropdown of all activities,
 * and this week's history. onCreate must run verifyAccess first, then bindLayout, then initViews,
 * because initViews reads both prefs and binding. Picking an activity from the row or the dropdown
 * opens DailyPerformActivity and raises that activity's stored count off the main thread. History
 * loads in two stages: one ActivityRepository call returns ids, then one detail fetch runs per id,
 * and the list is shown after the last callback. The interstitial counter in SharedPreferences is
 * shared by verifyAccess, onBackPressed and onInterstitialDone.
 */
package cc.seltavik.com.chefchili.health;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.ActivityRepository;

import com.seltavik.cc.global.R;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;

import app.databinding.DailyActivitiesBinding;

import entities.ActivityRecord;

import storage.ActivityStore;

import ui.ActivityHistoryAdapter;
import ui.ActivityGridAdapter;
import model.ActivityItem;
import ui.ActivityDropdownAdapter;
import model.DateRange;

import callbacks.ActivityListCallback;
import callbacks.ActivityResultCallback;
import listeners.ConfirmCallback;

public class DailyActivities extends BaseNavigationActivity {
    /**
     * Assigned in bindLayout, so every method that touches views must run after it.
     */
    private DailyActivitiesBinding binding;
    /**
     * History rows gathered from every detail callback in loadActivityDetails and sorted in place
     * by showRecentActivities.
     */
    private final ArrayList<ActivityItem> activityList = new ArrayList<>();

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * pendingCount is the number of detail fetches started and completedCount the number that have
     * answered, with success or error; the history is shown when the two are equal.
     */
    private int pendingCount, completedCount;

    private void showActivityList(ArrayList<ActivityItem> activityItems) {
        // With an empty list the row keeps no adapter and shows nothing.
        if (activityItems.size() > 0) {
            populateGrid(activityItems);
        }
    }

    /**
     * Runs on the executor thread from loadActivityNamesAsync and hands the finished list back to
     * the main thread through mainHandler, because views may only be changed there.
     */
    private void loadActivityNames(Handler mainHandler) {
        ArrayList<String> activityNames = (ArrayList<String>) GlobalApplication.getActivityStore().getActivityNames();

        // Each addDefaultActivity call adds at most one default, and there are at most four calls.
        // For example, ["yoga"] becomes ["yoga", "walking", "running jogging", "biking road"] and
        // the fourth check is skipped.
        if (activityNames.size() < 4) {
            addDefaultActivity(activityNames);
            if (activityNames.size() < 4) {
                addDefaultActivity(activityNames);
            }
            if (activityNames.size() < 4) {
                addDefaultActivity(activityNames);
            }
            if (activityNames.size() < 4) {
                addDefaultActivity(activityNames);
            }
        }

        ArrayList<ActivityItem> items = new ArrayList<>();
        for (String name : activityNames) {
            // Each item pairs a display title from AppUtils with the stored name, which later
            // serves as the English key.
            items.add(new ActivityItem(AppUtils.getActivityTitle(this, name), name));
        }

        mainHandler.post(() -> showActivityList(items));
    }

    private void onInterstitialDone(boolean shown) {
        if (shown) {
            // The counter goes back to zero only when an ad was actually shown; otherwise it stays
            // at 2 or more, so the next back press tries again.
            prefsEditor.putInt("sp_home_health_interstitial_counter", 0).apply();
        }
        super.onBackPressed();
    }

    private void setupItemClick(ArrayList<ActivityItem> list, View view, int i) {
        AppUtils.runClickEffect(view, new ConfirmCallback() {
            @Override
            public void onComplete() {
                // The position is read only when the click effect completes, from the same list
                // that the adapter shows.
                openActivityDetail(list.get(i));
                recordActivity(list.get(i));
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Sorts by time, newest first, because b is compared with a.
     */
    private static int compareByRank(ActivityItem a, ActivityItem b) {
        return b.getTime().compareTo(a.getTime());
    }

    /**
     * Sorts by date, newest first.
     */
    private static int compareByOrder(ActivityItem a, ActivityItem b) {
        return b.getDate().compareTo(a.getDate());
    }

    private static void incrementActivityCount(ActivityItem item) {
        // Reads the count and then writes count + 1, so two records for the same title made at the
        // same time can both read the same old value. Any failure is printed and dropped.
        try {
            ActivityStore activityStore = GlobalApplication.getActivityStore();
            int count = activityStore.getActivityCount(item.getTitleEnglish());
            activityStore.saveActivityRecord(new ActivityRecord( item.getTitleEnglish(), count + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openActivityDetail(ActivityItem item) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, DailyPerformActivity.class);
        // DailyPerformActivity gets both the localized title for display and the English title,
        // which is the key used for counts, icons and analytics.
        bundle.putString("title", item.getTitle());
        bundle.putString("title_english", item.getTitleEnglish());
        intent.putExtras(bundle);
        startActivity(intent);
        AnalyticsTracker.getInstance(this).logEvent("health_fitness", "Activity tracker", item.getTitleEnglish());
    }

    private void initViews() {
        // Only users who are not premium get the banner, and a failure to set it up does not stop
        // the screen from loading.
        if (!GlobalApplication.isPremiumUser(prefs)) {
            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String stringExtra = getIntent().getStringExtra("title");
        // When the launching intent has no title, the default string for the daily activity screen
        // is used.
        if (stringExtra == null) {
            stringExtra = getString(R.string.home_daily_activity_text);
        }
        setUpActionBar(stringExtra, true, null, null);
        GridLayoutManager historyLayoutManager = new GridLayoutManager(this, 1);
        binding.historyRecyclerView.setHasFixedSize(true);
        binding.historyRecyclerView.setLayoutManager(historyLayoutManager);
        GridLayoutManager secondaryLayoutManager = new GridLayoutManager(this, 1);
        binding.secondaryRecyclerView.setHasFixedSize(true);
        binding.secondaryRecyclerView.setLayoutManager(secondaryLayoutManager);
        setupDropdown();
        // Starts the background load of the activity row; the weekly history fetch below runs at
        // the same time, and each fills its own views when it finishes.
        loadActivityNamesAsync();
        setupListeners();
        loadWeeklyRange();
    }

    private void verifyAccess() {
        AppSession.refresh();
        // finish() only asks for the screen to close and does not return here, so prefs are still
        // assigned below; onBackPressed and initViews depend on them.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
        }
        prefs = getPrefs(this);
        prefsEditor = prefs.edit();
        maybeShowInterstitial();
    }

    private void populateGrid(ArrayList<ActivityItem> list) {
        RecyclerView recyclerView = binding.activitiesRecyclerView;
        recyclerView.setHasFixedSize(false);
        // Span count 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        // Turning off motion event splitting stops two items from receiving touches at the same
        // moment.
        recyclerView.setMotionEventSplittingEnabled(false);
        ActivityGridAdapter adapter = new ActivityGridAdapter(this, list, (view, position) -> setupItemClick(list, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void showRecentActivities() {
        try {
            // Called only once all detail fetches have answered; when none produced rows, just the
            // empty view is shown.
            if (activityList.size() > 0) {
                binding.recentButton.setVisibility(View.VISIBLE);
                // Stable sorts: newest date first, ties ordered by newest time
                Collections.sort(activityList, (activityItem6, activityItem7) -> compareByRank(activityItem6, activityItem7));
                Collections.sort(activityList, (activityItem8, activityItem9) -> compareByOrder(activityItem8, activityItem9));
                RecyclerView mHistoryRV = binding.historyRecyclerView;
                ActivityHistoryAdapter activityHistoryAdapter = new ActivityHistoryAdapter(DailyActivities.this, activityList);
                mHistoryRV.setAdapter(activityHistoryAdapter);
                binding.historyLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                activityHistoryAdapter.notifyDataSetChanged();
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    final void recordActivity(ActivityItem item) {
        // Each call creates its own single-thread executor so that the store write stays off the
        // main thread.
        Executors.newSingleThreadExecutor().execute(() -> incrementActivityCount(item));
    }

    private void addDefaultActivity(ArrayList<String> activityTitles) {
        // Adds the first of the four defaults that is missing, in this fixed order, and adds
        // nothing when all four are already present.
        if (!activityTitles.contains("walking")) {
            activityTitles.add("walking");
        } else if (!activityTitles.contains("running jogging")) {
            activityTitles.add("running jogging");
        } else if (!activityTitles.contains("biking road")) {
            activityTitles.add("biking road");
        } else if (!activityTitles.contains("yoga")) {
            activityTitles.add("yoga");
        }
    }

    private void setupDropdownListener() {
        binding.activityDropdown.setOnItemClickListener((parent, view, position, id) -> onDropdownItemSelected(parent, view, position, id));
    }

  private void maybeShowInterstitial() {
        // With a counter of 2 or more, an ad is requested during setup so that onBackPressed can
        // show one.
        if (prefs.getInt("sp_home_health_interstitial_counter", 0) >= 2) {
            loadInterstitialAd();
        }
    }

    private void setupListeners() {
        setupDropdownListener();
        setupRecentButton();
    }

    private void setupRecentButton() {
        binding.recentButton.setOnClickListener(view -> onRecentClick(view));
    }

    private void loadActivityHistory(ZonedDateTime start, ZonedDateTime end) {
        // Only the start of the range is sent, formatted with Locale.ENGLISH so the digits stay
        // ASCII, for example "2024-01-01 00:00:00". The same string is used again for each detail
        // fetch.
        String dateString = start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
        ActivityRepository.fetchActivityIds(dateString, new ActivityListCallback() {
            @Override
            public void onError(Exception e) {
                // On error the progress bar is hidden and the history stays as it was.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ArrayList<String> activityIds) {
                // A null or empty id list is treated as no history for the week.
                if (activityIds == null || activityIds.size() <= 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    loadActivityDetails(dateString, activityIds);
                }
            }
        });
    }

    private void loadWeeklyRange() {
        DateRange range = AppUtils.getWeekRange();
        binding.historyLayout.setVisibility(View.VISIBLE);
        binding.placeholderLayout.setVisibility(View.GONE);
        loadActivityHistory(range.getStart(), range.getEnd());
    }

    private void loadActivityDetails(String date, ArrayList<String> ids) {
        // The counters are reset before the loop, and pendingCount goes up before each fetch
        // starts. For example, with 3 ids, pendingCount becomes 3 and the third callback brings
        // completedCount to 3, which triggers the display.
        pendingCount = 0;
        completedCount = 0;
        for (String id : ids) {
            pendingCount++;
            ActivityRepository.fetchActivityDetails(this, date, id, new ActivityResultCallback() {
                @Override
                public void onError(Exception e) {
                    // Errors count as answered, so one failed id still lets the other rows appear.
                    completedCount++;
                    if (pendingCount == completedCount) {
                        binding.progressBar.setVisibility(View.GONE);
                        showRecentActivities();
                    }
                }

                @Override
                public void onSuccess(ArrayList<ActivityItem> list) {
                    completedCount++;
                    activityList.addAll(list);
                    if (pendingCount == completedCount) {
                        binding.progressBar.setVisibility(View.GONE);
                        showRecentActivities();
                    }
                }
            });
        }
    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.daily_activities);
    }

    private void setupDropdown() {
        ArrayList<ActivityItem> list = AppUtils.getActivityItems(this);
        ActivityDropdownAdapter adapter = new ActivityDropdownAdapter(this, R.layout.one_item_activities_dropdown, list);
        binding.activityDropdown.setAdapter(adapter);
    }

    private void loadActivityNamesAsync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> loadActivityNames(mainHandler));
    }

    private void onDropdownItemSelected(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Entries that are not ActivityItem instances are ignored.
        if (item instanceof ActivityItem) {
            ActivityItem activity = (ActivityItem) item;
            // The dropdown text is replaced with the localized title of the chosen activity.
            binding.activityDropdown.setText(activity.getTitle());
            openActivityDetail(activity);
            recordActivity(activity);
        }
    }

    private void onRecentClick(View view) {
        AppUtils.runButtonClickEffect(view, new ConfirmCallback() {
            @Override
            public void onStart() {
                // The button stays disabled while the effect runs, which blocks repeated taps from
                // opening several recent screens.
                view.setEnabled(false);
            }

            @Override
            public void onComplete() {
                view.setEnabled(true);
                startActivity(new Intent(view.getContext(), DailyRecentActivities.class));
            }
        });
    }

    @Override
    public void finish() {
        // Every exit, including the failed session check, reports OK to the caller.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (!GlobalApplication.isPremiumUser(prefs)) {
            // A user who is not premium sees the interstitial once the counter has reached 2,
            // which is the third back press after a reset; each earlier press only increments the
            // counter.
            int t = prefs.getInt("sp_home_health_interstitial_counter", 0);
            if (t >= 2) {
                // The screen closes inside onInterstitialDone, after the ad flow reports back.
                showInterstitialAd(shown -> onInterstitialDone(shown));
            } else {
                prefsEditor.putInt("sp_home_health_interstitial_counter", t + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        verifyAccess();
        bindLayout();
        initViews();
    }
}
