/*
 * Shows recipe reviews in a RecyclerView owned by RecipeReviewsActivity and lets the viewer report
 * a review or its writer. Binding sets the avatar, a display name (the guest label, the user's
 * name, or a generic label), the formatted date, a tinted rating bar and the comment, which is
 * hidden when it has no text. The report button opens a popup menu: reporting the review calls
 * UserSession.reportReview, while reporting the writer first asks for confirmation and then calls
 * UserSession.reportUser. On success each path shows a toast and tells the activity which rows to
 * drop, and a reported writer is also saved to the local database on a background thread.
 */
package adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.activity.RecipeReviewsActivity;
import cc.seltavik.com.chefchili.utils.AppUtils;
import cc.seltavik.com.chefchili.utils.UserSession;
import database.AppDatabase;
import listeners.ReportUserListener;
import model.RecipeReview;
import model.UserBlockRecord;

/**
 * The reviews of a recipe: reviewer, date, rating and comment. Each row's menu reports the review
 * or its writer; a reported review, or every review of a reported writer, leaves the list.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {

    private final RecipeReviewsActivity activity;
    private final ArrayList<RecipeReview> reviews;

    public ReviewsAdapter(RecipeReviewsActivity activity, ArrayList<RecipeReview> reviews) {
        this.activity = activity;
        this.reviews = reviews;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.one_item_recipe_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeReview review = reviews.get(position);
        // A null or empty image address shows the default avatar instead of loading one. Rows are
        // reused, so the else branch is needed to reset the image.
        if (review.getUserImage() != null && !review.getUserImage().isEmpty()) {
            AppUtils.loadUserImage(activity, review.getUserImage(), holder.image, R.drawable.user_default, false);
        } else {
            holder.image.setImageResource(R.drawable.user_default);
        }
        // User type 1 is a guest, shown with the guest label instead of a name.
        if (review.getUserType() == 1) {
            holder.name.setText(R.string.sign_in_guest_text);
        } else if (AppUtils.hasText(review.getUserName())) {
            holder.name.setText(review.getUserName());
        } else {
            holder.name.setText(R.string.chefchili_user_text);
        }
        // The stored timestamp is treated as milliseconds, since java.sql.Timestamp takes
        // milliseconds, and is formatted with the activity's date format.
        holder.date.setText(AppUtils.getDateFormat(activity).format(new Timestamp(review.getTimestamp())));
        AppUtils.tintRatingBar(activity, holder.rating, review.getRating());
        holder.rating.setRating(review.getRating());
        if (AppUtils.hasText(review.getReviewText())) {
            // Visibility is set in both branches because a recycled row may still carry the
            // previous review's state.
            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(review.getReviewText());
        } else {
            holder.comment.setVisibility(View.GONE);
        }
        holder.reportButton.setOnClickListener(view -> showReportMenu(holder, view));
    }

    private void showReportMenu(ViewHolder holder, View anchor) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.menu_report_option, popupMenu.getMenu());
        // The first entry of the shared report menu is retitled here so that it names the review
        // comment.
        popupMenu.getMenu().getItem(0).setTitle(R.string.report_user_comment);
        popupMenu.setOnMenuItemClickListener(item -> onReportOption(holder, item));
        popupMenu.show();
    }

    private boolean onReportOption(ViewHolder holder, MenuItem item) {
        // The position is read when the option is chosen. If the row has left the list, the choice
        // is ignored, and returning false tells the menu it was not handled.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (item.getItemId() == R.id.option_report_item) {
            reportReview(position);
            return true;
        }
        if (item.getItemId() == R.id.option_report_user) {
            new AlertDialog.Builder(activity).setMessage(R.string.report_user_message)
                    .setPositiveButton(R.string.ok_title_case, (dialog, which) -> {
                        // The review is looked up using the position that was read when the option
                        // was picked.
                        reportUser(reviews.get(position));
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.cancel_title_case, (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        }
        return false;
    }

    private void reportReview(int position) {
        // When AppUtils.checkInternet reports no connection, nothing is sent and no progress
        // dialog opens.
        if (!AppUtils.checkInternet(activity, true)) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.report_progress));
        progressDialog.show();
        // Both callbacks dismiss the progress dialog, so it closes whether the report succeeds or
        // fails.
        UserSession.reportReview(reviews.get(position), new ReportUserListener() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                AppUtils.showToast(activity, R.string.report_item_success);
                // The row is removed through the activity, using the index captured before the
                // request was made.
                activity.removeReviewAt(position);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                AppUtils.showToast(activity, R.string.report_fail);
            }
        });
    }

    /** Reports the writer (by creator id, else user id) and hides their content on this device. */
    private void reportUser(RecipeReview review) {
        if (!AppUtils.checkInternet(activity, true)) {
            return;
        }
        // A creator id with text is reported first; otherwise the review's user id is used, and if
        // that is null the report stops here.
        String reportedUserId = AppUtils.hasText(review.getCreatorId()) ? review.getCreatorId() : review.getUserId();
        if (reportedUserId == null) {
            return;
        }
        // When the review has no name, the reported id also serves as the display name passed for
        // removal.
        String userName = AppUtils.hasText(review.getUserName()) ? review.getUserName() : reportedUserId;
        // A single timestamp is taken so the server report and the local block record carry the
        // same time.
        long reportTime = System.currentTimeMillis();
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.report_progress));
        progressDialog.show();
        UserSession.reportUser(reportedUserId, review.getUserId(), reportTime, new ReportUserListener() {
            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                // The insert runs on a new single-thread executor, off the main thread. The record
                // holds the reported id, the value 1 and the same report time.
                Executors.newSingleThreadExecutor().execute(() -> AppDatabase.getInstance(activity)
                        .insertBlockedUser(new UserBlockRecord(reportedUserId, 1, reportTime)));
                AppUtils.showToast(activity, R.string.report_user_success);
                // Rows are removed by writer, so every review from that writer leaves the list,
                // not only the one reported.
                activity.removeReviewsByUser(reportedUserId, userName);
            }

            @Override
            public void onFailure(Exception e) {
                progressDialog.dismiss();
                AppUtils.showToast(activity, R.string.report_fail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView date;
        final RatingBar rating;
        final TextView comment;
        final ImageView reportButton;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.reviewer_image);
            name = itemView.findViewById(R.id.reviewer_name);
            date = itemView.findViewById(R.id.review_date);
            rating = itemView.findViewById(R.id.review_rating_bar);
            comment = itemView.findViewById(R.id.review_comment);
            reportButton = itemView.findViewById(R.id.review_report_button);
        }
    }
}
