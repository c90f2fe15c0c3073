/*
 * Binds RecipeItems into one layout chosen by the caller. The item at position 0 is always treated
 * as the article and every later item as a recipe. Each bind sets both the article controls and
 * the recipe controls, so reused holders show the right kind. All taps go through onClick, which
 * passes the listener the current position and whether the article's like control was tapped.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.utils.AppUtils;
import listeners.RecipeItemClickListener;
import model.RecipeItem;

/**
 * An article followed by its recipes, as cards: title, date, image and text. The first card is
 * the article itself, with its like count and like button (passed on as an article tap); the other
 * cards open their recipe through the "get recipe" button or a tap on the card.
 */
public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {

    /**
     * The caller's layout must hold a view for every id the holder looks up, because binding
     * writes to all of them.
     */
    private final int layoutRes;
    private final Context context;
    private final ArrayList<RecipeItem> items;
    private final RecipeItemClickListener listener;

    public RecipeAdapter(int layoutRes, Context context, ArrayList<RecipeItem> items, RecipeItemClickListener listener) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeItem item = items.get(position);
        holder.title.setText(item.getName());
        holder.date.setText(item.getDate());
        holder.description.setText(item.getDescription());
        AppUtils.loadImage(context, item.getImage(), holder.image, R.drawable.placeholder_image, false);
        // Only the position decides this, not the item: whatever item sits first in the list is
        // drawn as the article.
        boolean isArticle = position == 0;
        if (isArticle) {
            holder.getRecipes.setVisibility(View.GONE);
            holder.likeLayout.setVisibility(View.VISIBLE);
            holder.likeCount.setText(AppUtils.formatCount(item.getLikeCount()));
            // The like icon is full opacity when there is at least one like and half opacity at
            // zero.
            holder.likeIcon.setAlpha(item.getLikeCount() > 0 ? 1.0f : 0.5f);
            holder.likeLayout.setOnClickListener(view -> onClick(holder, view, true));
            // Clears any row listener left from a recipe card that used this holder, so a tap on
            // the article card body does nothing.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.likeLayout.setVisibility(View.GONE);
            holder.getRecipes.setVisibility(View.VISIBLE);
            holder.getRecipes.setText(R.string.article_get_recipe);
            // The button and the card body send the same recipe tap, with isArticle false.
            holder.getRecipes.setOnClickListener(view -> onClick(holder, view, false));
            holder.itemView.setOnClickListener(view -> onClick(holder, view, false));
        }
    }

    /**
     * isArticle is fixed when the row is bound, but the position is read at tap time. Taps during
     * removal or layout (NO_POSITION) are dropped.
     */
    private void onClick(ViewHolder holder, View view, boolean isArticle) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(view, position, isArticle);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final ImageView image;
        final TextView description;
        final TextView getRecipes;
        final View likeLayout;
        final TextView likeCount;
        final ImageView likeIcon;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image_title);
            description = itemView.findViewById(R.id.title_description);
            getRecipes = itemView.findViewById(R.id.get_recipes);
            likeLayout = itemView.findViewById(R.id.rl_like);
            likeCount = itemView.findViewById(R.id.article_like);
            likeIcon = itemView.findViewById(R.id.iv_article_like);
        }
    }
}
