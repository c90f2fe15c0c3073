/*
 * Shows cuisines in a RecyclerView, each with its name, its image and a background that marks
 * whether it is selected. A tap gives the listener the tapped position and the selection state
 * held before the tap, then redraws that row so any change the listener made to the item appears.
 * The adapter never changes the selection itself. The CuisineItem list is shared with the caller
 * and read on every bind.
 */
package adapter;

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
import listeners.FilterItemClickListener;
import model.CuisineItem;

/**
 * The cuisine grid of the first home filter page. A tap tells the listener whether the cuisine
 * was selected; the listener flips the selection and the row is drawn again.
 */
public class CuisineAdapter extends RecyclerView.Adapter<CuisineAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<CuisineItem> cuisines;
    private final FilterItemClickListener listener;

    public CuisineAdapter(Context context, ArrayList<CuisineItem> cuisines, FilterItemClickListener listener) {
        this.context = context;
        this.cuisines = cuisines;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_cuisine, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CuisineItem item = cuisines.get(position);
        holder.name.setText(item.getName());
        AppUtils.loadImage(context, item.getImage(), holder.image, R.drawable.placeholder_image, false);
        // The background depends only on the item's selected flag, so the rebind after a tap shows
        // whatever state the listener left.
        holder.itemView.setBackgroundResource(item.isSelected()
                ? R.drawable.fiter_item_selector_selected : R.drawable.fiter_tem_selector_default);
        // The click listener is set again on every bind, replacing the one from the row's previous
        // item when the holder is reused.
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onItemClick(ViewHolder holder, View view) {
        // The position is read when the tap happens, not captured at bind, so it stays correct
        // after inserts or removals. NO_POSITION means the row is leaving the list, and the tap is
        // dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener receives the state from before the tap; notifyItemChanged comes after it,
        // so the row is rebound once the listener has acted.
        listener.onItemClick(view, position, cuisines.get(position).isSelected());
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return cuisines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cuisine_image);
            name = itemView.findViewById(R.id.cuisine_name);
        }
    }
}
