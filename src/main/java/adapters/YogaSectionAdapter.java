/*
 * Shows one yoga section as tiles: the section type picks the tile layout, each tile shows its
 * category's title, and a tap goes to the listener with the tile's position. The adapter keeps the
 * caller's list object itself, so the item count and titles follow whatever that list holds at
 * each bind.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import listeners.ReviewSwipeListener;
import models.YogaCategory;

/**
 * The tiles of one yoga section: section 1 (daily sessions) as compact tiles, section 2 (body
 * focus) as large tiles. A tap is passed on with its position.
 */
public class YogaSectionAdapter extends RecyclerView.Adapter<YogaSectionAdapter.ViewHolder> {

    private final Context context;
    private final int sectionType;
    private final ArrayList<YogaCategory> categories;
    private final ReviewSwipeListener listener;

    /** @param sectionType 1 for the daily section, 2 for the body-focus section */
    public YogaSectionAdapter(Context context, int sectionType, ArrayList<YogaCategory> categories,
                              ReviewSwipeListener listener) {
        this.context = context;
        this.sectionType = sectionType;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 1 selects the daily layout; 2 and every other value fall through to the focus
        // layout.
        int layout = sectionType == 1 ? R.layout.one_item_yoga_daily : R.layout.one_item_yoga_focus;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(categories.get(position).getTitle());
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens rather than captured at bind time, so a
            // tile that has moved still reports its current index; NO_POSITION, as for an item
            // being removed, is dropped instead of reaching the listener.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.yoga_title);
        }
    }
}
