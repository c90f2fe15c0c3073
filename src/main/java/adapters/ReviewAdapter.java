/*
 * Binds RecipeReview objects to rows showing recipe image, name, tinted rating, formatted date and
 * text. The text is hidden when empty. Taps go to the listener with the row's current position.
 * The caller changes the review list and then calls refresh() to redraw the whole list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.sql.Timestamp;
import java.util.ArrayList;

import cc.seltavik.com.chefchili.utils.AppUtils;
import listeners.ReviewSwipeListener;
import model.RecipeReview;

/**
 * The user's own reviews: recipe image and name, rating, date and text. A tap is passed on with
 * its position; the screen's swipe handling edits or deletes.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared with the caller, which removes reviews from it; the adapter only reads it.
     */
    private final ArrayList<RecipeReview> reviews;
    private final ReviewSwipeListener listener;

    public ReviewAdapter(Context context, ArrayList<RecipeReview> reviews, ReviewSwipeListener listener) {
        this.context = context;
        this.reviews = reviews;
        this.listener = listener;
    }

    /** Draws the whole list again, after reviews were removed from it. */
    public void refresh() {
        // Redraws all rows, which is needed because removals are made to the shared list outside
        // the adapter.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_user_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeReview review = reviews.get(position);
        // The image is loaded by the review's stored image name, like other recipe images.
        AppUtils.loadRecipeImage(context, review.getImageName(), holder.image, false);
        holder.recipeName.setText(review.getTermName());
        // The tint is given the rating value, so each bar's color follows its own review; the
        // rating is set next.
        AppUtils.tintRatingBar(context, holder.rating, review.getRating());
        holder.rating.setRating(review.getRating());
        // The timestamp is taken as milliseconds since the epoch, because that is what
        // java.sql.Timestamp's constructor expects. It is then formatted with the app's date
        // format for this context.
        holder.date.setText(AppUtils.getDateFormat(context).format(new Timestamp(review.getTimestamp())));
        // The text shows only when it has content. Both branches set visibility so reused rows do
        // not keep old text.
        if (AppUtils.hasText(review.getReviewText())) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(review.getReviewText());
        } else {
            holder.text.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            // A row being removed (NO_POSITION) ignores taps, so the listener is never given -1.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView recipeName;
        final RatingBar rating;
        final TextView date;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.review_recipe_image);
            recipeName = itemView.findViewById(R.id.review_recipe_name);
            rating = itemView.findViewById(R.id.review_rating_bar);
            date = itemView.findViewById(R.id.review_date);
            text = itemView.findViewById(R.id.review_text);
        }
    }
}
