/*
 * Lists the signed-in user's recipe reviews and lets them open, edit or delete each one. Start-up
 * first checks the session, then either syncs reviews through ReviewLoadTask before observing the
 * view model's list or, offline or without a Firebase login, observes it at once. Every delivered
 * list passes through setReviews, which rebuilds the adapter and the parallel recipeIds list.
 * Swipes are drawn and handled by the ItemTouchHelper callback and lead to a delete dialog or the
 * review editor; onActivityResult re-observes the list and restores the swiped row. A
 * shared-preferences counter decides whether an interstitial ad is loaded and shown on exit.
 */
package cc.seltavik.com.chefchili.activity;

import app.databinding.SyncProgressBindingBase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.RecipeReview;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AnalyticsTracker;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.seltavik.cc.global.R;

import database.AppDatabase;

import listeners.LoadStateListener;
import listeners.ReviewSwipeListener;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import viewmodel.ReviewViewModel;

import adapters.ReviewAdapter;

import tasks.ReviewLoadTask;

public class UserReviewsActivity extends BaseNavigationActivity {
    private SyncProgressBindingBase binding;
    /**
     * Current non-empty review list shown by the adapter; confirmDelete removes entries from it by
     * adapter position.
     */
    private ArrayList reviews;
    private ReviewViewModel viewModel;
    private Activity activityRef;

    /**
     * Adapter position of the last swiped row, kept so onActivityResult can redraw that row after
     * the editor returns.
     */
    private int swipedPosition;
    private ReviewSwipeListener itemClickListener;
    private String userId;
    private Observer reviewsObserver;
    /**
     * Recipe term IDs in the same order as reviews, so one adapter position indexes both lists;
     * the whole list is passed to the recipe detail screen.
     */
    private ArrayList recipeIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the session must restart, the activity is already finishing, so no layout is
        // inflated and no views are set up.
        if (handleLoginRedirect()) return;
        initBinding();
        setupViews();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_reviews);
    }

    private boolean handleLoginRedirect() {
        AppSession.refresh();

        // A state of 0 sends the user through AppSession.restart and ends this screen; any other
        // state continues and records the screen view.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return true;
        }

        AnalyticsTracker.getInstance(this).trackScreen("User review page");
        return false;
    }

    private SharedPreferences prefs;

    private void setupViews() {
        activityRef = this;
        prefs = getPrefs(this);
        setActionBarTitle(UserSession.getUserName(this));
        setUpAdBanner();
        // Preloads the interstitial only when the exit counter used in onBackPressed is already 1
        // or more, so an ad is ready for the exit that shows one.
        showInterstitialIfNeeded();

        binding.userRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.syncProgressLayout.setVisibility(View.GONE);
        binding.noReview.setVisibility(View.GONE);
        userId = UserSession.getUserId();
        binding.userRecycler.setLayoutManager(layoutManager);
        viewModel = new ViewModelProvider(this).get(ReviewViewModel.class);

        recipeIds = new ArrayList<Integer>();

        // Item clicks, not swipes, go through this listener and open the recipe detail screen.
        itemClickListener = (view, position) -> animateSwipe(view, position);

        // Each list the view model emits replaces the shown content through setReviews.
        reviewsObserver = reviews -> setReviews((ArrayList) reviews);

        // Syncing is tried only online with a Firebase login; otherwise the locally held reviews
        // are observed straight away.
        boolean canSyncReviews = !GlobalApplication.offlineMode && isFirebaseLoggedIn();
        if (canSyncReviews) {
            try {
                ReviewLoadTask task = new ReviewLoadTask(new LoadStateListener() {

                    @Override
                    public void onStart() {
                        // finish() clears activityRef, so callbacks arriving after the screen has
                        // closed do nothing; view work is moved onto the UI thread with
                        // runOnUiThread.
                        if (activityRef == null) return;
                        runOnUiThread(this::showProgress);
                    }

                    @Override
                    public void onFailure() {
                        if (activityRef == null) return;
                        runOnUiThread(this::hideProgress);
                    }

                    @Override
                    public void onComplete() {
                        if (activityRef == null) return;
                        runOnUiThread(this::loadReviews);
                    }

                    private void showProgress() {
                        if (binding.syncProgressLayout != null) binding.syncProgressLayout.setVisibility(View.VISIBLE);
                    }

                    private void hideProgress() {
                        if (binding.syncProgressLayout != null) binding.syncProgressLayout.setVisibility(View.GONE);
                    }

                    private void loadReviews() {
                        try {
                            if (viewModel != null && userId != null) {
                                // The list is observed only after the sync completes, so the first
                                // emission already includes synced reviews; a failed sync just
                                // hides the progress bar without observing.
                                viewModel.fetchReviews(userId).observe((LifecycleOwner) activityRef, reviewsObserver);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (binding.syncProgressLayout != null)
                            binding.syncProgressLayout.setVisibility(View.GONE);
                    }
                });

                task.execute();

            } catch (Exception e) {
                e.printStackTrace();
                // If the task cannot be created or started, the progress layout is hidden and no
                // list is observed.
                binding.syncProgressLayout.setVisibility(View.GONE);
            }

        } else {
            if (viewModel != null && userId != null) {
                viewModel.fetchReviews(userId).observe((LifecycleOwner) activityRef, reviewsObserver);
            }
            binding.syncProgressLayout.setVisibility(View.GONE);
        }
    }

    private void setReviews(ArrayList reviews) {
        // A null or empty list leaves the current adapter in place; the empty-state message
        // appears only in offline mode.
        if (reviews != null && reviews.size() > 0) {
            this.reviews = reviews;
            // A fresh adapter and a fresh ItemTouchHelper are attached on each non-empty emission.
            reviewAdapter = new ReviewAdapter(this, reviews, itemClickListener);
            binding.userRecycler.setAdapter(reviewAdapter);
            recipeIds = new ArrayList<Integer>();
            new ItemTouchHelper(createSwipeCallback()).attachToRecyclerView(binding.userRecycler);
            // Rebuilds recipeIds so index i matches review i, for example reviews [r0, r1] give
            // [r0's term ID, r1's term ID].
            for (RecipeReview recipeReview : (ArrayList<RecipeReview>) this.reviews) {
                recipeIds.add(recipeReview.getTermId());
            }
            // On large screens while online the progress layout is left as it is; in every other
            // case it is hidden here.
            if (AppUtils.isLargeScreen(this)) {
                if (GlobalApplication.offlineMode) {
                    binding.syncProgressLayout.setVisibility(View.GONE);
                }
            } else {
                binding.syncProgressLayout.setVisibility(View.GONE);
            }

        } else {
            System.out.println("Review not found");

            if (GlobalApplication.offlineMode) {
                showNoReviews();
            }
        }
    }

    public ItemTouchHelper.SimpleCallback createSwipeCallback() {
        // Drag directions are 0 and onMove returns false, so rows can only be swiped horizontally,
        // never reordered.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // Stored so onActivityResult can restore this row when the editor returns.
                swipedPosition = position;

                // Swiping left deletes the review, swiping right opens it for editing
                if (direction == ItemTouchHelper.LEFT) {
                    showDeleteDialog(position);
                } else {
                    openReviewEditor(position);
                }
            }

            @Override
            public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    View itemView = viewHolder.itemView;
                    // One third of the row height is both the inset from the row edge and the icon
                    // size: a 300 px row gives a 100 px margin and a 100 x 100 icon placed 100 px
                    // in from the edge and 100 px down.
                    float iconMargin = ((float) itemView.getBottom() - itemView.getTop()) / 3.0F;
                    // A positive dX is a right swipe, which leads to the editor, so the edit icon
                    // is painted on a strip along the left edge.
                    if (dX > 0.0F) {
                        swipePaint.setColor(ContextCompat.getColor(itemView.getContext(), R.color.item_swipe_left_bg));
                        // The strip's right edge is dX itself, so its width follows the swipe
                        // distance as the row slides.
                        canvas.drawRect(new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom()), swipePaint);
                        float iconLeft = (float) itemView.getLeft() + iconMargin;
                        float iconTop = (float) itemView.getTop() + iconMargin;
                        float iconRight = (float) itemView.getLeft() + 2.0F * iconMargin;
                        float iconBottom = (float) itemView.getBottom() - iconMargin;

                        try {
                            RectF iconRect = new RectF(iconLeft, iconTop, iconRight, iconBottom);
                            canvas.drawBitmap(AppUtils.loadBitmap(activityRef, R.drawable.edit_button_white), null, iconRect, swipePaint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (dX < 0.0F) {
                        // A negative dX is a left swipe toward deletion; the strip runs from
                        // getRight() + dX to the right edge and the delete icon sits one margin in
                        // from that edge.
                        swipePaint.setColor(ContextCompat.getColor(itemView.getContext(), R.color.item_swipe_right_bg));

                        canvas.drawRect(new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom()), swipePaint);

                        float iconLeft = (float) itemView.getRight() - 2.0F * iconMargin;
                        float iconTop = (float) itemView.getTop() + iconMargin;
                        float iconRight = (float) itemView.getRight() - iconMargin;
                        float iconBottom = (float) itemView.getBottom() - iconMargin;
                        try {
                            RectF iconRect = new RectF(iconLeft, iconTop, iconRight, iconBottom);
                            canvas.drawBitmap(AppUtils.loadBitmap(activityRef, R.drawable.delete_white), null, iconRect, swipePaint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The base call still moves the row itself; the drawing above only paints the
                // background it uncovers.
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
        };
    }

    private void showNoReviews() {
        binding.userRecycler.setVisibility(View.GONE);
        binding.syncProgressLayout.setVisibility(View.GONE);

        binding.noReview.setText(getResources().getString(R.string.no_reviews));

        binding.noReview.setVisibility(View.VISIBLE);
    }

    /**
     * Built non-cancelable, so the user must pick delete or cancel, and both paths settle the
     * half-swiped row.
     */
    private void showDeleteDialog(final int position) {
        TextView title = new TextView(this);
        title.setText(getResources().getString(R.string.alert_title));
        title.setBackgroundColor(ContextCompat.getColor(this, R.color.action_bar_color));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setCancelable(false).setCustomTitle(title)
                .setMessage(R.string.shopping_remove_from_list_mgs)
                .setPositiveButton(R.string.shopping_ingredient_delete, (dialog, which) -> confirmDelete(position, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> cancelDelete(position, dialog, which));
        Dialog dialog = alertDialogBuilder.show();
        // Buttons and message can only be looked up once show() has created the dialog's views; a
        // null transformation method stops any text transformation, such as all-caps, being
        // applied to the button labels.
        Button yesButton = dialog.findViewById(android.R.id.button1);
        yesButton.setTransformationMethod(null);
        Button noButton = dialog.findViewById(android.R.id.button2);
        noButton.setTransformationMethod(null);
        TextView contentView = dialog.findViewById(android.R.id.message);
        contentView.setGravity(Gravity.CENTER);
        dialog.show();

    }

    private ReviewAdapter reviewAdapter;
    /**
     * Reused for every swipe background and icon draw; only its colour changes between directions.
     */
    private final Paint swipePaint = new Paint();


    private void cancelDelete(int position, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Rebinding the row slides the swiped item back into place without removing it.
        reviewAdapter.notifyItemChanged(position);
    }

    private void confirmDelete(int position, DialogInterface dialog, int which) {

        RecipeReview reviewToDelete = (RecipeReview) reviews.get(position);

        // Rather than only deleting, the review is blanked, stamped with the current time, given a
        // syncTime of 0 and passed to UserSession.markReviewForSync with true before the local row
        // is removed.
        reviewToDelete.setRating(0.0F);
        reviewToDelete.setReviewText(null);
        reviewToDelete.setTimestamp(System.currentTimeMillis());
        reviewToDelete.setLikeCount(0);
        reviewToDelete.setDislikeCount(0);
        reviewToDelete.setSyncTime(0L);
        UserSession.markReviewForSync(reviewToDelete, true);
        // The database work runs on a new single-thread executor so it stays off the UI thread;
        // the list updates below do not wait for it.
        Executors.newSingleThreadExecutor().execute(() -> deleteReviewInBackground(reviewToDelete));


        // Both lists drop the same index to stay aligned; removing the last review switches to the
        // empty-state message.
        reviews.remove(position);
        recipeIds.remove(position);
        reviewAdapter.refresh();
        if (reviews.size() == 0) {
            showNoReviews();
        }

        reviewAdapter.notifyItemChanged(position);


    }

    /**
     * Removes the stored review by its recipe term ID, then recalculates the rating for that user
     * and term; exceptions are printed and otherwise ignored.
     */
    private static void deleteReviewInBackground(RecipeReview review) {
        try {
            AppDatabase database = GlobalApplication.getDatabase();
            database.deleteReview(review.getTermId());
            database.updateReviewRating(review.getUserId(), review.getTermId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateSwipe(final View view, final int position) {
        // Open the recipe once the click animation has finished
        AppUtils.runAfterAnimation(view, 450, () -> openRecipeDetail(position));
    }

    /**
     * Does nothing when no reviews are loaded; otherwise the detail screen receives the clicked
     * position, the recipe ID list and its size.
     */
    final void openRecipeDetail(int recipePos) {
        if (reviews != null && reviews.size() > 0) {
            Bundle dataSet = new Bundle();
            Intent in = new Intent(this, RecipeDetailActivity.class);
            dataSet.putInt("selectedRecipePos", recipePos);
            dataSet.putInt("recipe_count", recipeIds.size());
            dataSet.putIntegerArrayList("recipe_id_list", recipeIds);
            in.putExtras(dataSet);
            // Request code 730 makes onActivityResult re-observe the reviews when the detail
            // screen closes, whatever its result.
            startActivityForResult(in, 730);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void openReviewEditor(int position) {

        // Without a login the swipe is undone by rebinding the row, and the editor is not opened.
        if (!AppUtils.isUserLoggedIn(this, null)) {
            reviewAdapter.notifyItemChanged(position);
            return;
        }

        // The editor gets the swiped review's term ID, name and image; request code 1888 routes
        // its result back to onActivityResult.
        Intent editIntent = new Intent(this, RecipeReviewsActivity.class);
        editIntent.putExtra("term_id", ((RecipeReview) reviews.get(position)).getTermId());
        editIntent.putExtra("term_name", ((RecipeReview) reviews.get(position)).getTermName());
        editIntent.putExtra("imageName", ((RecipeReview) reviews.get(position)).getImageName());
        editIntent.putExtra("intent_for_review_edit", true);
        editIntent.putExtra("intent_form_user_review", true);
        startActivityForResult(editIntent, 1888);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 730: {
                viewModel.fetchReviews(userId).observe(this, reviewsObserver);
                break;
            }

            case 1888: {
                // The list is reloaded only for RESULT_OK with data whose is_recipe_refreshed or
                // is_recipe_review_deleted extra is true.
                if (resultCode == Activity.RESULT_OK) {
                    Intent returnIntent = data;
                    if (returnIntent != null) {
                        boolean isRecipeRefresh = returnIntent.getBooleanExtra("is_recipe_refreshed", false);

                        boolean isRecipeReviewDeleted = returnIntent.getBooleanExtra("is_recipe_review_deleted", false);

                        if (isRecipeRefresh || isRecipeReviewDeleted) {
                            viewModel.fetchReviews(userId).observe(this, reviewsObserver);
                        }
                    }
                }

                // Runs for every editor result, so the half-swiped row is always redrawn in place.
                reviewAdapter.notifyItemChanged(swipedPosition);
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Ad-free users always leave directly. For others the stored counter alternates: at 0 the
        // exit goes ahead and the counter becomes 1, at 1 or more an interstitial is requested
        // first.
        if (!GlobalApplication.isAdFree(prefs)) {
            int reviewInterestialValue = prefs.getInt("sp_recipe_review_interstitial_count", 0);
            if (reviewInterestialValue >= 1) {
                showInterstitialAd(adShown -> exitAfterAd(adShown));
            } else {
                prefs.edit().putInt("sp_recipe_review_interstitial_count", reviewInterestialValue + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The counter returns to 0 only when an ad was actually shown, so after a failed ad the next
     * exit tries again; the screen is left either way.
     */
    private void exitAfterAd(boolean adShown) {
        if (adShown) {
            prefs.edit().putInt("sp_recipe_review_interstitial_count", 0).apply();
        }
        super.onBackPressed();
    }

    private void showInterstitialIfNeeded() {

        int reviewInterstitialValue = prefs.getInt("sp_recipe_review_interstitial_count", 0);
        if (reviewInterstitialValue >= 1) {
            loadInterstitialAd();
        }
    }

    @Override
    public void finish() {
        // Clearing these references after finishing makes the sync task's callbacks return early
        // instead of touching this screen.
        super.finish();

        viewModel = null;
        activityRef = null;
        reviewsObserver = null;
    }
}
