/*
 * Binds Recipe objects into cards using the parent view's context. Each card shows name, image,
 * formatted cooking time and, when the constructor flag allows, a rating parsed from the recipe's
 * rating string. Taps go to the listener with the current position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.utils.AppUtils;
import listeners.ReviewSwipeListener;
import model.Recipe;

/**
 * Recipe cards for the similar-recipes row: image, name and cooking time, and the rating when
 * asked for (a recipe without a rating shows 4). A tap is passed on with its position.
 */
public class SimilarRecipeAdapter extends RecyclerView.Adapter<SimilarRecipeAdapter.ViewHolder> {

    private final ArrayList<Recipe> recipes;
    /**
     * Fixed at construction and applied to every card alike.
     */
    private final boolean showRating;
    private final ReviewSwipeListener listener;

    public SimilarRecipeAdapter(ArrayList<Recipe> recipes, boolean showRating, ReviewSwipeListener listener) {
        this.recipes = recipes;
        this.showRating = showRating;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No context is stored; the layout is inflated with the RecyclerView's context, and images
        // load through each row's own context.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one_item_similar_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Recipe recipe = recipes.get(position);
        holder.name.setText(recipe.getName());
        AppUtils.loadRecipeImage(holder.itemView.getContext(), recipe.getImageName(), holder.image, false);
        // The cooking time is formatted by AppUtils before display.
        holder.time.setText(AppUtils.formatCookingTime(recipe.getCookingTime()));
        // Both branches set visibility, so cards reused between adapters with different flags are
        // not an issue within one adapter.
        if (showRating) {
            holder.rating.setVisibility(View.VISIBLE);
            holder.rating.setRating(parseRating(recipe.getRating()));
        } else {
            holder.rating.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        });
    }

    /**
     * Trims and parses the rating string. For example, " 3.5 " gives 3.5, while null or text that
     * does not parse, such as "abc", gives 4.
     */
    private static float parseRating(String rating) {
        if (rating == null) {
            return 4f;
        }
        try {
            // trim() lets values with surrounding spaces or a trailing newline still parse.
            return Float.parseFloat(rating.trim());
        } catch (NumberFormatException e) {
            return 4f;
        }
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView time;
        final RatingBar rating;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.similar_recipe_image);
            name = itemView.findViewById(R.id.similar_recipe_name);
            time = itemView.findViewById(R.id.similar_recipe_time);
            rating = itemView.findViewById(R.id.similar_recipe_rating);
        }
    }
}
