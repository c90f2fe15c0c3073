/*
 * Shows a recipe's reviews and lets the current user rate, write, edit or delete their own review.
 * onCreate stops early when the session state is 0; otherwise it binds the layout, reads the
 * intent extras, wires the listeners and observers, then observes ViewModel data for all reviews
 * and for the user's own review. The own-review area switches between input views (rating bar plus
 * text) and a read-only view. A submit builds a RecipeReview and runs SubmitReviewTask. On exit,
 * the delete, refresh and report flags go back to the caller in a result intent, and an
 * interstitial ad may be shown first, based on a stored counter.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.RecipeReviewsBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import model.RecipeReview;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;

import viewmodel.ReviewViewModel;

import adapter.ReviewsAdapter;

import tasks.BackgroundTask;

public class RecipeReviewsActivity extends BaseNavigationActivity
{
    RecipeReviewsBinding binding;
    private int termId;
    private String termName;
    private String imageName;
    String userName;
    private String userImage;
    private String userId;
    private ReviewViewModel viewModel;
    /**
     * Both observers are created in initObservers and would still be null if loadReviews or
     * loadMyReview ran before it, which is why onCreate calls initObservers first.
     */
    private Observer myReviewObserver;
    private Observer reviewsObserver;
    /**
     * recipeRefreshed, reviewDeleted and reviewReported are only reported back through
     * finishWithResult.
     */
    private boolean recipeRefreshed;
    /**
     * 0 means no rating has been chosen; a submit is refused until the rating is above 0.
     */
    private float rating = 0.0f;
    /**
     * Always holds the trimmed text from the text watcher, so leading and trailing spaces are
     * never submitted.
     */
    private String reviewText = "";
    private SharedPreferences preferences;
    /**
     * The user's saved, non-empty review, or null; when non-null, the edit form is prefilled and a
     * submit can be treated as an edit.
     */
    private RecipeReview myReview;
    private boolean reviewDeleted;
    private boolean fromUserReview;
    private boolean reviewReported;
    /**
     * One-shot flag: the first review shown through showMyReview clears it and opens the editor.
     */
    private boolean openEditOnLoad;
    /**
     * The most recent list from the ViewModel; it is sorted in place and shortened by the removal
     * methods.
     */
    private ArrayList reviewList;

    /**
     * Calls super.onBackPressed rather than this class's override, so the ad counter logic is
     * skipped and the method does not recurse.
     */
    private void finishWithResult() {
        Intent loggingIntent = new Intent();
        loggingIntent.putExtra("is_recipe_review_deleted", reviewDeleted);
        loggingIntent.putExtra("is_recipe_refreshed", recipeRefreshed);
        loggingIntent.putExtra("is_review_reported", reviewReported);
        setResult(Activity.RESULT_OK, loggingIntent);
        super.onBackPressed();
    }

    /**
     * Must run after bindLayout because it writes into binding. preferences is assigned first
     * because maybeShowInterstitial reads it.
     */
    private void initFromIntent() {
        preferences = getPrefs(this);
        Intent intent = getIntent();
        termId = intent.getIntExtra("term_id", 0);
        termName = intent.getStringExtra("term_name");
        imageName = intent.getStringExtra("imageName");
        fromUserReview = intent.getBooleanExtra("intent_form_user_review", false);
        openEditOnLoad = intent.getBooleanExtra("intent_for_review_edit", false);
        setActionBarTitle(termName);
        setUpAdBanner();
        maybeShowInterstitial();
        userId = UserSession.getUserId();
        userName = UserSession.getUserName(this);
        userImage = UserSession.getUserImage();
        if (userImage != null) {
            AppUtils.loadImage(this, userImage, binding.userImageView, R.drawable.user_default, false);
        } else {
            binding.userImageView.setImageResource(R.drawable.user_default);
        }
        viewModel = (ReviewViewModel) new ViewModelProvider(this).get(ReviewViewModel.class);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        binding.reviewsRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.reviewsRecyclerView.setHasFixedSize(false);
        if (!TextUtils.isEmpty(userName)) {
            binding.userNameText.setText(userName);
        } else {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.userNameText.setText(getString(R.string.chefchili_user_text));
        }
        binding.cancelEditButton.setVisibility(View.GONE);
        binding.ratingLayout.setVisibility(View.VISIBLE);
        binding.reviewInputLayout.setVisibility(View.VISIBLE);
        binding.myReviewLayout.setVisibility(View.GONE);
    }

    /**
     * Returns true after restarting the session and finishing when the state is 0, so onCreate
     * returns before any layout is bound.
     */
    private boolean redirectIfGuest() {
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        } else {
            AnalyticsTracker.getInstance(this).logScreenView("User feedback View");
            return false;
        }
    }

    private void setClickListeners() {
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            onRatingChanged(ratingBar, rating, fromUser);
        });
        binding.reviewEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Recounts from the trimmed text on every change, so typing "Tasty " shows 5 and not 6
            // before the slash.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reviewText = binding.reviewEditText.getText().toString().trim();
                int maxCount = getResources().getInteger(R.integer.addExperienceLineMaxCount);
                String charCount = reviewText.length() + "/" + maxCount;
                binding.charCountText.setText(charCount);
            }
        });
        binding.editReviewButton.setOnClickListener(v -> {
            onWriteReviewClicked(v);
        });
        binding.cancelEditButton.setOnClickListener(v -> {
            onCancelEditClicked(v);
        });
        binding.deleteReviewButton.setOnClickListener(v -> {
            onDeleteReviewClicked(v);
        });
        binding.submitButton.setOnClickListener(v -> {
            onSubmitReviewClicked(v);
        });
        binding.loginButton.setOnClickListener(v -> {
            onLoginClicked(v);
        });
    }

    private void initObservers() {
        myReviewObserver = data -> {
            showMyReview((RecipeReview) data);
        };
        reviewsObserver = data -> {
            onReviewsLoaded((ArrayList) data);
        };
    }

    // Shows the in-app review prompt on the first contribution and then on every third one.
    private void incrementReviewPromptCounter() {
        // -1 marks a counter that was never stored. Tracing four contributions from that state,
        // the stored values are 0, 1, 2, 0, and the prompt shows on the first and the fourth.
        int reviewPromptCounter = preferences.getInt("sp_inapp_review_on_recipe_text_contribute_counter", -1);
        boolean init;
        if (reviewPromptCounter == -1) {
            init = true;
            reviewPromptCounter = 0;
        } else {
            init = false;
        }
        reviewPromptCounter++;
        if (init || reviewPromptCounter == 3) {
            showInAppReviewPrompt(RecipeReviewsActivity.this, "Recipe text contribute");
            reviewPromptCounter = 0;
        }
        preferences.edit().putInt("sp_inapp_review_on_recipe_text_contribute_counter", reviewPromptCounter).apply();
    }

    /**
     * Preloads an ad only when the counter already shows a previous exit, because onBackPressed
     * shows an ad only in that case.
     */
    private void maybeShowInterstitial() {
        int counter = preferences.getInt("sp_recipe_review_interstitial_count", 0);
        if (counter >= 1) {
            loadInterstitialAd();
        }
    }

    private void bindLayout() {
        binding = (RecipeReviewsBinding) DataBindingUtil.setContentView(this, R.layout.activity_recipe_reviews);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Ad-free users leave at once. Otherwise, with a counter of 0 the exit bumps it to 1 and
     * leaves with no ad, and with a counter of 1 or more an interstitial is shown first. The
     * counter resets to 0 only when the ad finishes; otherwise it stays, and the next exit shows
     * an ad again.
     */
    @Override
    public void onBackPressed() {
        if (GlobalApplication.isAdFree(preferences)) {
            finishWithResult();
            return;
        }
        int counter = preferences.getInt("sp_recipe_review_interstitial_count", 0);
        if (counter >= 1) {
            showInterstitialAd(isAdDone -> {
                onInterstitialDismissed(isAdDone);
            });
        } else {
            preferences.edit().putInt("sp_recipe_review_interstitial_count", counter + 1).apply();
            finishWithResult();
        }
    }

    private void onInterstitialDismissed(boolean isAdFinished) {
        if (isAdFinished) {
            preferences.edit().putInt("sp_recipe_review_interstitial_count", 0).apply();
        }
        finishWithResult();
    }

    /**
     * The colour is taken from the bar's current rating, the same value stored in rating.
     */
    private void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
        rating = ratingBar.getRating();
        AppUtils.setRatingBarColor(this, binding.ratingBar, rating);
    }

    /**
     * Nothing happens when offline. The cancel button is shown only when a saved review exists to
     * go back to, and that review's rating, text and character count are loaded into the form.
     */
    private void onWriteReviewClicked(View v) {
        if (AppUtils.isConnected(this, null)) {
            binding.ratingLayout.setVisibility(View.VISIBLE);
            binding.reviewInputLayout.setVisibility(View.VISIBLE);
            binding.myReviewLayout.setVisibility(View.GONE);
            if (myReview != null) {
                binding.cancelEditButton.setVisibility(View.VISIBLE);
                AppUtils.setRatingBarColor(RecipeReviewsActivity.this, binding.ratingBar, myReview.getRating());
                binding.ratingBar.setRating(myReview.getRating());
                binding.reviewEditText.setText(myReview.getReviewText());
                int maxCount = getResources().getInteger(R.integer.addExperienceLineMaxCount);
                // A saved review without text counts as zero characters.
                String charCount = (myReview.getReviewText() == null ? 0 : myReview.getReviewText().length()) + "/" + maxCount;
                binding.charCountText.setText(charCount);
            }
        }
    }

    /**
     * Returns to the read-only view without clearing what was typed, so a later edit starts from
     * the stale form unless myReview refills it.
     */
    private void onCancelEditClicked(View v) {
        binding.ratingLayout.setVisibility(View.GONE);
        binding.reviewInputLayout.setVisibility(View.GONE);
        binding.myReviewLayout.setVisibility(View.VISIBLE);
        AppUtils.hideKeyboard(RecipeReviewsActivity.this);
    }

    /**
     * Deleting saves the review as an empty one: rating 0, null text, zero likes and dislikes, a
     * new timestamp and a sync time of 0. The local copy is handed to the task before myReview is
     * set to null, so later submits count as new reviews. showMyReview treats this emptied form as
     * no review.
     */
    private void onDeleteReviewClicked(View v) {
        if (myReview != null) {
            myReview.setRating(0.0f);
            myReview.setReviewText(null);
            myReview.setLikeCount(0);
            myReview.setDislikeCount(0);
            myReview.setTimestamp(System.currentTimeMillis());
            myReview.setSyncTime(0L);
            UserSession.saveReview(myReview, true);
            RecipeReview deletedReview = myReview;
            myReview = null;
            binding.cancelEditButton.setVisibility(View.GONE);
            binding.ratingLayout.setVisibility(View.VISIBLE);
            binding.reviewInputLayout.setVisibility(View.VISIBLE);
            binding.myReviewLayout.setVisibility(View.GONE);
            reviewDeleted = true;
            recipeRefreshed = false;
            new RecipeReviewsActivity$DeleteReviewTask(this, deletedReview).execute();
        }
    }

    /**
     * Offline, a submit only falls back to the read-only view. Online, it needs a rating above 0,
     * and then either just closes the form when nothing changed or builds and uploads a new
     * review.
     */
    private void onSubmitReviewClicked(View v) {
        if (AppUtils.isConnected(RecipeReviewsActivity.this, null)) {
            if (rating > 0.0f) {
                AppUtils.hideKeyboard(RecipeReviewsActivity.this);
                RecipeReview savedReview = myReview;
                // When a saved review has the same text and rating as the form, nothing is
                // uploaded and the read-only view is shown again.
                if (savedReview != null && (savedReview.getReviewText() != null || reviewText == null)
                        && myReview.getReviewText().equals(reviewText) && myReview.getRating() == rating) {
                    binding.ratingLayout.setVisibility(View.GONE);
                    binding.reviewInputLayout.setVisibility(View.GONE);
                    binding.myReviewLayout.setVisibility(View.VISIBLE);
                } else {
                    try {
                        RecipeReview review = new RecipeReview();
                        review.setTermId(termId);
                        review.setTermName(termName);
                        review.setReviewText(reviewText);
                        review.setImageName(imageName);
                        review.setRating(rating);
                        review.setUserId(userId);
                        review.setCreatorId(userId);
                        // Timestamp and sync time both start as now. An edit that changes the text
                        // or the rating resets the sync time to 0, while a first review or an
                        // unchanged one keeps now.
                        long now = System.currentTimeMillis();
                        review.setTimestamp(now);
                        review.setSyncTime(now);
                        RecipeReview previous = myReview;
                        if (previous != null && (!TextUtils.equals(previous.getReviewText(), reviewText) || myReview.getRating() != rating)) {
                            review.setSyncTime(0L);
                        }
                        review.setUserName(userName);
                        review.setUserImage(userImage);
                        review.setType("recipe");
                        review.setAppId("1025");
                        review.setAppName(getString(R.string.app_name));
                        // 1 marks a guest session and 0 any other.
                        review.setUserType(UserSession.isGuest() ? 1 : 0);
                        recipeRefreshed = true;
                        new SubmitReviewTask(review).execute();
                        incrementReviewPromptCounter();
                        preferences.edit().putBoolean("sp_guest_login_show", true).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.reviewEditText.clearFocus();
                }
                // Any submit attempt with a rating clears the deleted flag, so a delete followed
                // by a new review is not reported as a deletion.
                reviewDeleted = false;
            } else {
                AppUtils.showToast(RecipeReviewsActivity.this, R.string.rate_this_recipe);
            }
        } else {
            // performClick calls the listener even on a hidden view, so this runs
            // onCancelEditClicked, showing the read-only view and hiding the keyboard.
            binding.cancelEditButton.setVisibility(View.GONE);
            binding.cancelEditButton.performClick();
        }
    }

    private void onLoginClicked(View v) {
        RecipeReviewsActivity$ReviewLoginCallback loginCallback = new RecipeReviewsActivity$ReviewLoginCallback(this);
        showAddDetailDialog(loginCallback);
    }

    /**
     * A review counts as present only with a rating above 0 or non-empty text. Otherwise the input
     * form is shown and myReview keeps its previous value.
     */
    private void showMyReview(RecipeReview review) {
        if (review != null && (review.getRating() > 0.0f || AppUtils.hasText(review.getReviewText()))) {
            myReview = review;
            binding.ratingLayout.setVisibility(View.GONE);
            binding.reviewInputLayout.setVisibility(View.GONE);
            binding.myReviewLayout.setVisibility(View.VISIBLE);
            AppUtils.setRatingBarColor(RecipeReviewsActivity.this, binding.myRatingBar, myReview.getRating());
            binding.myRatingBar.setRating(myReview.getRating());
            Timestamp localFinal = new Timestamp(myReview.getTimestamp());
            binding.reviewDateText.setText(AppUtils.getDateFormat(this).format(localFinal));
            binding.myReviewText.setText(myReview.getReviewText());
            // The flag is cleared before the click, so the later loadMyReview after a submit does
            // not reopen the editor.
            if (openEditOnLoad) {
                openEditOnLoad = false;
                binding.editReviewButton.performClick();
            }
        } else {
            binding.cancelEditButton.setVisibility(View.GONE);
            binding.ratingLayout.setVisibility(View.VISIBLE);
            binding.reviewInputLayout.setVisibility(View.VISIBLE);
            binding.myReviewLayout.setVisibility(View.GONE);
        }
    }

    private void onReviewsLoaded(ArrayList reviews) {
        reviewList = reviews;
        showReviewList(reviewList);
    }

    private void loadMyReview() {
        viewModel.getUserReview(termId, userId).observe(this, myReviewObserver);
    }

    /**
     * Newest first: for timestamps 100 and 200, Long.compare(200, 100) is positive, so the review
     * at 200 sorts ahead.
     */
    private static int compareByDateDesc(RecipeReview left, RecipeReview right) {
        return Long.compare(right.getTimestamp(), left.getTimestamp());
    }

    /**
     * Sorting changes reviewList itself, so the positions passed to removeReviewAt refer to this
     * newest-first order. A new adapter is set each time, and the progress layout is hidden in
     * both branches.
     */
    private void showReviewList(ArrayList reviews) {
        if (reviews == null || reviews.size() <= 0) {
            binding.reviewsRecyclerView.setVisibility(View.GONE);
            binding.noReviewsText.setVisibility(View.VISIBLE);
        } else {
            Collections.sort(reviews, (left, right) -> {
                return compareByDateDesc((RecipeReview) left, (RecipeReview) right);
            });
            ReviewsAdapter adapter = new ReviewsAdapter(this, reviews);
            binding.reviewsRecyclerView.setAdapter(adapter);
            binding.reviewsRecyclerView.setVisibility(View.VISIBLE);
            binding.noReviewsText.setVisibility(View.GONE);
        }
        binding.progressLayout.setVisibility(View.GONE);
    }

    private void loadReviews() {
        viewModel.getReviews(termId, userId).observe(this, reviewsObserver);
    }

    /**
     * Removal needs a position below the list size. The reported flag and the redraw happen only
     * when something is removed.
     */
    public void removeReviewAt(int position) {
        if (reviewList != null && reviewList.size() > position) {
            reviewList.remove(position);
            reviewReported = true;
            showReviewList(reviewList);
        }
    }

    /**
     * A review matches when the given id or name equals its user id or creator id, ignoring case.
     * A failure on one item is printed and the loop goes on. reviewReported is set whenever a list
     * exists, even if nothing matched.
     */
    public void removeReviewsByUser(String userId, String userName) {
        if (reviewList != null) {
            for (int i = 0; i < reviewList.size(); i++) {
                try {
                    if (!userName.equalsIgnoreCase(((RecipeReview) reviewList.get(i)).getUserId()) &&
                            !userName.equalsIgnoreCase(((RecipeReview) reviewList.get(i)).getCreatorId()) &&
                            !userId.equalsIgnoreCase(((RecipeReview) reviewList.get(i)).getUserId()) &&
                            !userId.equalsIgnoreCase(((RecipeReview) reviewList.get(i)).getCreatorId())) {
                        continue;
                    }
                    reviewList.remove(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reviewReported = true;
            showReviewList(reviewList);
        }
    }

    /**
     * The order matters: the session check may finish the screen before any layout, and the
     * binding, extras and observers must all exist before the ViewModel data is observed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfGuest()) return;
        bindLayout();
        initFromIntent();
        setClickListeners();
        initObservers();
        loadReviews();
        loadMyReview();
    }

    /**
     * Uploads one review. onPreExecute shows the progress layout, and doInBackground checks the
     * review key, marks the review as existing when the application already knows it, and uploads
     * it. After 200 ms, onPostExecute either goes back or reloads the user's own review.
     */
    private class SubmitReviewTask extends BackgroundTask {
        private final RecipeReview review;

        public SubmitReviewTask(RecipeReview review) {
            this.review = review;
        }

        @Override
        protected void doInBackground() {
            if (this.review != null) {
                // The answer arrives through onDbSaved, which either updates the stored review or
                // inserts it.
                UserSession.checkReviewExists(this.review.getReviewKey(), isSaved -> onDbSaved(isSaved));
            }

            if (GlobalApplication.getInstance().hasReview(this.review.getReviewKey())) {
                this.review.setExisting(true);
            }

            GlobalApplication.getInstance().uploadReview(this.review);
        }

        @Override
        protected void onPreExecute() {
            binding.progressLayout.setClickable(false);
            binding.progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute() {
            AnalyticsTracker.getInstance(binding.progressLayout.getContext()).logEvent("user_contribution", "Review Contribution", "Recipe Review Added");
            AnalyticsTracker.getInstance(binding.progressLayout.getContext()).logEvent("user_contribution", "Review Contribution", "Recipe Review Added" + (UserSession.isGuest() ? " by guest" : " by primary"));
            // fromUserReview routes through onBackPressed, so the ad and result-intent logic runs.
            // Otherwise the user's own review is reloaded and a thank-you toast is shown.
            new Handler().postDelayed(() -> {
                onReviewPosted();
            }, 200L);
        }

        private void onReviewPosted() {
            if (fromUserReview) {
                onBackPressed();
            } else {
                loadMyReview();
                AppUtils.showToast(binding.progressLayout.getContext(), R.string.thanks_for_review);
            }
            binding.progressLayout.setVisibility(View.GONE);
        }

        /**
         * An existing record is saved with the second argument false. A new one first gets its
         * sync time set equal to its timestamp and is then inserted.
         */
        private void onDbSaved(boolean isDataSaved) {
            if (isDataSaved)
                UserSession.saveReview(this.review, false);
            else {
                this.review.setSyncTime(this.review.getTimestamp());
                UserSession.insertReview(this.review);
            }
        }
    }

}
