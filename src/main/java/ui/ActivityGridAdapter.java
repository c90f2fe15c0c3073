/*
 * Binds activities to tiles inflated from the grid item layout. Each holder caches its icon and
 * title views once, and binding sets the icon from the English title and the text from the shown
 * title. Taps go to the given listener's onItemClick with the tile's current position. The list is
 * held by reference, and its size is the tile count.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.utils.AppUtils;
import listeners.ReviewSwipeListener;
import model.ActivityItem;

/**
 * The shortcut tiles of the most used activities: icon and name. A tap is passed on with its
 * position.
 */
public class ActivityGridAdapter extends RecyclerView.Adapter<ActivityGridAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ActivityItem> activities;
    private final ReviewSwipeListener listener;

    public ActivityGridAdapter(Context context, ArrayList<ActivityItem> activities, ReviewSwipeListener listener) {
        this.context = context;
        this.activities = activities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_activity_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivityItem item = activities.get(position);
        holder.icon.setImageDrawable(AppCompatResources.getDrawable(context, AppUtils.getActivityIconRes(item.getTitleEnglish())));
        holder.title.setText(item.getTitle());
        // A new click listener replaces the old one on every bind, and the position is read at tap
        // time rather than captured here, so it stays right after items move.
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            // NO_POSITION means the item is being removed or the data changed after the last
            // layout; such taps are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Looks up the two views once per tile instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.activity_icon);
            title = itemView.findViewById(R.id.activity_title);
        }
    }
}
