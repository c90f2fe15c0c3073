/*
 * Hosts the channel list screen: a single tab backed by ChannelPagerAdapter, a sort panel that
 * switches between popularity and recent, a more-options panel for syncing liked posts, and a
 * button that shows either create-channel or my-channel depending on preference flags. onCreate
 * first checks AppSession.state; when it is 0 the session is restarted and the activity finishes
 * before any view is built. Otherwise preferences and channel flags are loaded, then views, state
 * and listeners are set up in that order. The channel flags are read again on each resume so the
 * button follows changes made on other screens. Back press uses a counter in preferences: the
 * first exit increments it, and a later exit shows an interstitial and resets the counter when the
 * ad callback reports true.
 */
package cc.seltavik.com.chefchili.userChannel.activity;

import app.databinding.BaseChannelListBinding;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.chefchili.activity.BaseNavigationActivity;
import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.UserSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

import listeners.ReportUserListener;

import adapters.ChannelPagerAdapter;

import java.util.concurrent.Executors;

import listeners.ProfilePictureListener;
import listeners.ScreenCloseListener;

import ui.ChannelListFragment;
import ui.CreateChannelBottomSheet;

public class Channel extends BaseNavigationActivity {
    BaseChannelListBinding binding;
    ChannelPagerAdapter pagerAdapter;
    SharedPreferences sharedPreferences;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Read from channel_status once in initState and used only there to decide whether to load the
     * profile picture.
     */
    boolean hasChannel = false;
    /**
     * channelCreated, verificationInProgress and repostPending mirror preference flags and are
     * refreshed in onResume.
     */
    boolean channelCreated = false;
    ProgressDialog progressDialog;
    boolean verificationInProgress = false;
    boolean repostPending = false;
    /**
     * Set only when the user has channel access; loadProfilePicture relies on storageReference,
     * which is why it is called only from inside that same check.
     */
    FirebaseStorage firebaseStorage;
    StorageReference storageReference;

    /**
     * The early return skips all setup; because finish() was called during onCreate, Android does
     * not go on to onResume, which would otherwise use the unset binding.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLoginRequired()) {
            return;
        }
        setViews();
        initState();
        setListeners();
    }

    /**
     * Besides the session check this loads sharedPreferences and the channel flags, so it must run
     * before initState and setListeners, which read them.
     */
    private boolean isLoginRequired() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }
        sharedPreferences = getPrefs(this);
        prefsEditor = sharedPreferences.edit();
        channelCreated = sharedPreferences.getBoolean("channel_status", false);
        verificationInProgress = sharedPreferences.getBoolean("channel_verification_in_progress", false);
        repostPending = sharedPreferences.getBoolean("channel_repost_status", false);


        // Must follow the preference load above, since it reads the interstitial counter.
        showInterstitialIfNeeded();
        AnalyticsTracker.getInstance(this)
                .trackScreen("Channel page");

        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        setUpActionBar(getString(R.string.food_channel), true, null, binding.toolbar);
        verificationInProgress = sharedPreferences.getBoolean("channel_verification_in_progress", false);
        channelCreated = sharedPreferences.getBoolean("channel_status", false);
        repostPending = sharedPreferences.getBoolean("channel_repost_status", false);
        // Access means either a created channel or a pending repost.
        boolean hasChannelAccess = channelCreated || repostPending;

        updateCreateButtonVisibility(hasChannelAccess);

    }

    private void setListeners() {
        attachPageListener();
        setupTabListener();
        setupCreateButton();
        setupChannelButton();
        setupSortButtons();
        setupEmptyToggle();
        setupSyncButton();
    }


    private void initState() {
        progressDialog = new ProgressDialog(this, R.style.CircularDialogTheme);
        // The progress dialog can be dismissed with back but not by touching outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);

        hasChannel = sharedPreferences.getBoolean("channel_status", false);
        // The banner is set up only for users who are not ad-free; any exception from it is
        // printed and ignored.
        if ((!GlobalApplication.isAdFree(sharedPreferences))) {
            try {
                setUpAdBanner();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        boolean channelAccess = channelCreated || repostPending;
        updateCreateButtonVisibility(channelAccess);


        // Defaults to true, so popularity is highlighted on first use.
        boolean shouldSortByPopularity = sharedPreferences.getBoolean("is_popularity_selected_for_channel", true);
        highlightSortOption(shouldSortByPopularity);


        if (UserSession.isAnonymousUser()) {
            binding.moreOptionsButton.setVisibility(View.GONE);
        }


        // The profile picture is fetched only when one of the channel flags is set.
        if (hasChannel || channelAccess) {
            firebaseStorage = GlobalApplication.getFirebaseStorage();
            storageReference = firebaseStorage.getReference();
            loadProfilePicture();
        }

        setupTabs();



        // Skipped for anonymous users and once the synced flag is set.
        if ((!sharedPreferences.getBoolean("is_posts_liked_already_synced", false)) && !UserSession.isAnonymousUser()) {
            syncLikedPosts(UserSession.getUserId());

        }

    }


    /**
     * Acts only while the create button is visible, so once it has been hidden later calls change
     * nothing. Example: no access and no verification shows create; access, or verification in
     * progress, shows my-channel instead.
     */
    final void updateCreateButtonVisibility(boolean shouldShowChannelButton) {
        if (binding.createChannelButton.getVisibility() == View.VISIBLE) {
            if (shouldShowChannelButton) {
                binding.createChannelButton.setVisibility(View.GONE);
                binding.myChannelButton.setVisibility(View.VISIBLE);
            } else {
                if (verificationInProgress) {
                    binding.createChannelButton.setVisibility(View.GONE);
                    binding.myChannelButton.setVisibility(View.VISIBLE);
                } else {
                    binding.createChannelButton.setVisibility(View.VISIBLE);
                    binding.myChannelButton.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Asks before re-syncing and records that the alert was shown. The sync button opens this
     * alert only once that flag is already true, so the first sync runs without it.
     */
    private void showSyncAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_sync_liked_posts_data)
                .setPositiveButton(R.string.ok_title_case, (dialog, which) -> onSyncConfirmed(dialog, which))
                .setNegativeButton(R.string.cancel_button_alert_text, (dialog, which) -> dismissDialog(dialog, which))
                .show();
        prefsEditor.putBoolean("channel_posts_liked_by_me_sync_alert_shown", true).apply();
    }

    /**
     * The local liked-post clear runs on a new single-thread executor, and fetchLikedPosts is
     * called straight away on the calling thread without waiting for the clear to finish.
     */
    private void loadChannelDetails(String userId, ReportUserListener reportUserListener) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                GlobalApplication.getDatabase().clearLikedPosts();
            }
        });
        UserSession.fetchLikedPosts(userId, reportUserListener);
    }

    /**
     * Toggles the more-options panel between shown and hidden.
     */
    private void setupEmptyToggle() {
        binding.moreOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.moreOptionsLayout.getVisibility() == View.GONE) {
                    binding.moreOptionsLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.moreOptionsLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both sort choices save the selection to preferences, close the panel and install a new
     * ChannelPagerAdapter so the pages are rebuilt; the recent button is handled by
     * onPopularityClicked.
     */
    private void setupSortButtons() {
        binding.sortButton.setOnClickListener(this::showEditView);
        binding.sortCloseButton.setOnClickListener(this::showCreatedView);
        binding.sortByRecentButton.setOnClickListener(this::onPopularityClicked);
        binding.sortByPopularityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSortOption(true);
                binding.sortCloseButton.setVisibility(View.GONE);
                binding.sortButton.setVisibility(View.VISIBLE);
                binding.sortOptionsLayout.setVisibility(View.GONE);
                prefsEditor.putBoolean("is_popularity_selected_for_channel", true).apply();
                pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount());
                binding.viewPager.setAdapter(pagerAdapter);
            }
        });
    }

    private void setupCreateButton() {
        binding.createChannelButton.setOnClickListener(this::onCreateChannelClicked);
    }

    private void setupChannelButton() {
        binding.myChannelButton.setOnClickListener(this::onViewChannelClicked);
    }

    private void setupSyncButton() {
        binding.syncLikedPostsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a connection as judged by AppUtils.
                if (AppUtils.isInternetAvailable(Channel.this, true)) {
                    if (sharedPreferences.getBoolean("channel_posts_liked_by_me_sync_alert_shown", false)) {
                        showSyncAlert();
                    } else {
                        // Whether the sync succeeds or fails, the listener only dismisses the
                        // progress dialog.
                        progressDialog.show();
                        binding.moreOptionsLayout.setVisibility(View.GONE);

                        loadChannelDetails(UserSession.getUserId(), new ReportUserListener() {
                            @Override
                            public void onSuccess() {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Same work as the direct sync path, run after the user confirms the alert.
     */
    private void onSyncConfirmed(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        progressDialog.show();
        binding.moreOptionsLayout.setVisibility(View.GONE);
        loadChannelDetails(UserSession.getUserId(), new ReportUserListener() {
            @Override
            public void onSuccess() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Cancel button: just closes the alert.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Adds a single tab, so the adapter is built with a tab count of 1.
     */
    private void setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout
                .newTab()
                .setText(getResources().getString(R.string.channels_text)));

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        pagerAdapter = new ChannelPagerAdapter
                (getSupportFragmentManager(), binding.tabLayout.getTabCount());
        binding.viewPager.setAdapter(pagerAdapter);

    }

    private void setViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel);

    }


    /**
     * Closes the more-options panel if it is showing; public so code outside this class can call
     * it.
     */
    public void hideOverlay() {
        if (binding.moreOptionsLayout.getVisibility() == View.VISIBLE) {
            binding.moreOptionsLayout.setVisibility(View.GONE);
        }
    }

    private void showCreatedView(View v) {
        binding.sortCloseButton.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        binding.sortOptionsLayout.setVisibility(View.GONE);
    }


    private void showEditView(View v) {
        binding.sortButton.setVisibility(View.GONE);
        binding.sortCloseButton.setVisibility(View.VISIBLE);
        binding.sortOptionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses the sort panel back to the plain sort button, but only when the panel is open.
     */
    public void resetToDefaultView() {
        if (binding.sortOptionsLayout.getVisibility() == View.VISIBLE) {
            binding.sortCloseButton.setVisibility(View.GONE);
            binding.sortButton.setVisibility(View.VISIBLE);
            binding.sortOptionsLayout.setVisibility(View.GONE);
        }
    }

    private void attachPageListener() {
        // Keeps the tab indicator in step with swipes; the tab listener below handles the opposite
        // direction.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    }


    /**
     * Preloads the interstitial when the counter is at least 1, so it is ready for the back press
     * that will show it.
     */
    private void showInterstitialIfNeeded() {

        int totalCount = sharedPreferences.getInt("sp_channel_list_interstitial_count", 0);

        if (totalCount >= 1) {
            loadInterstitialAd();
        }
    }

    /**
     * Handles the recent button: it stores false for the popularity flag and rebuilds the pages.
     */
    private void onPopularityClicked(View v) {
        highlightSortOption(false);
        binding.sortCloseButton.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        binding.sortOptionsLayout.setVisibility(View.GONE);
        prefsEditor.putBoolean("is_popularity_selected_for_channel", false).apply();
        pagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Anonymous users go through checkChannelAccess: when verified, it opens
     * NewChannelCreationActivity; otherwise it shows the creation bottom sheet, and a failure does
     * nothing. Signed-in users have channel_status reset to false in preferences and get the
     * bottom sheet directly; the channelCreated field is not updated until the next resume.
     */
    private void onCreateChannelClicked(View v) {
        resetToDefaultView();
        hideOverlay();
        if (AppUtils.isInternetAvailable(this, true)) {
            if (UserSession.isAnonymousUser()) {
                checkChannelAccess(new UserSession.UserChannelVerificationListener() {
                    @Override
                    public void onSuccess(boolean verified) {
                        if (verified) {
                            Intent intent = new Intent(Channel.this,
                                    NewChannelCreationActivity.class);
                            intent.addFlags(
                                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            );
                            startActivity(intent);
                        } else {
                            new CreateChannelBottomSheet().show(getSupportFragmentManager(), "CreateChannelBottomSheet");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });


            } else {

                prefsEditor.putBoolean("channel_status", false).apply();

                new CreateChannelBottomSheet().show(getSupportFragmentManager(), "CreateChannelBottomSheet");
            }
        }

    }

    /**
     * Opens the user's channel only with access; otherwise a toast explains why, based on whether
     * a media upload is in progress.
     */
    private void onViewChannelClicked(View v) {
        resetToDefaultView();
        hideOverlay();
        if (AppUtils.isInternetAvailable(this, true)) {
            if (channelCreated || repostPending) {
                Intent intent = new Intent(this, UserChannel.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Passes an empty channel name extra.
                intent.putExtra("channel_name", "");
                startActivity(intent);
            } else {
                if (sharedPreferences.getBoolean("is_channel_media_uploading", false)) {
                    AppUtils.showToast(this,
                            getResources().getString(R.string.upload_in_progress));
                } else {
                    AppUtils.showToastRes(this, R.string.channel_verification_in_progress);
                }
            }
        }
    }

    /**
     * Resets both sort buttons to the unselected colours before one is highlighted.
     */
    private void resetSortingColors() {
        binding.sortByRecentButton.setBackgroundColor(ContextCompat.
                getColor(this, R.color.white_grey));
        binding.sortByPopularityButton.setBackgroundColor(ContextCompat.getColor(this, R.color.white_grey));
        binding.sortByRecentButton.setTextColor(ContextCompat.
                getColor(this, R.color.text_color_black_white));
        binding.sortByPopularityButton.setTextColor(ContextCompat.getColor(this, R.color.text_color_black_white));

    }

    /**
     * Highlights exactly one sort button: popularity when true, recent when false.
     */
    private void highlightSortOption(boolean isPopularitySelected) {
        resetSortingColors();
        if (isPopularitySelected) {
            binding.sortByPopularityButton.setBackgroundColor(ContextCompat.
                    getColor(this, R.color.channel_sorting_selector));
            binding.sortByPopularityButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.sortByRecentButton.setBackgroundColor(ContextCompat.
                    getColor(this, R.color.channel_sorting_selector));
            binding.sortByRecentButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }


    private void setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab t) {
                binding.viewPager.setCurrentItem(t.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Fetches the channel picture path, stores it in preferences, resolves a download URL under
     * user_contribution/channel_media/ in Firebase Storage, then loads it with Picasso. Picasso
     * falls back to the default icon on a load error; a failure to resolve the URL is only
     * printed.
     */
    final void loadProfilePicture() {
        UserSession.fetchChannelProfilePicture(UserSession.getUserId(),
                new ProfilePictureListener() {
                    @Override
                    public void onSuccess(String profileUrl) {
                        prefsEditor.putString("channel_profile_picture_path", profileUrl).apply();
                        System.out.println("Channel Profile URL : " + profileUrl);
                        Task<Uri> downloadTask = storageReference.child("user_contribution/channel_media/" + profileUrl)
                                .getDownloadUrl();
                        downloadTask.addOnSuccessListener(uri -> showProfileImage(uri))
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        System.out.println("Channels : Image file download fail : " + e.toString());
                                        e.printStackTrace();
                                    }
                                });

                    }

                    private void showProfileImage(Uri downloadUrl) {
                        Picasso.get()
                                .load(downloadUrl)
                                .error(R.drawable.channel_profile_icon)
                                .into(binding.channelProfileImage);
                    }
                });
    }

    /**
     * The counter is reset only when the ad callback reports true, so the next exit starts
     * counting again.
     */
    private void finishAfterInterstitial(boolean isAdSelected) {
        if (isAdSelected) {
            prefsEditor.putInt("sp_channel_list_interstitial_count", 0).apply();
        }
        finishScreen();
    }

    /**
     * Calls super.onBackPressed to bypass this class's override, then notifies
     * ChannelListFragment.screenCloseListener if one is set.
     */
    private void finishScreen() {
        super.onBackPressed();
        ScreenCloseListener interstitialAdListener = ChannelListFragment.screenCloseListener;
        if (interstitialAdListener != null) {
            interstitialAdListener.onScreenClosed();
        }
    }

    /**
     * Example: with the counter at 0, back stores 1 and exits; on the next visit the ad is
     * preloaded, and back shows it before exiting. Ad-free users always exit at once.
     */
    @Override
    public void onBackPressed() {
        if ((!GlobalApplication.isAdFree(sharedPreferences))) {
            int totalCount = sharedPreferences.getInt("sp_channel_list_interstitial_count", 0);
            if (totalCount >= 1) {
                showInterstitialAd(this::finishAfterInterstitial);
            } else {
                prefsEditor.putInt("sp_channel_list_interstitial_count", totalCount + 1).apply();
                finishScreen();
            }
        } else {
            finishScreen();
        }

    }

}
