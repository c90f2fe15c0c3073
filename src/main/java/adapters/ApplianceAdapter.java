/*
 * Shows appliances in a RecyclerView as tiles with a name and an image, and passes each tap to a
 * ReviewSwipeListener as onItemClick with the tapped position. The list is raw, and each element
 * is cast to Appliance when its row is bound, so an element of any other type throws
 * ClassCastException at that point. The two constructors take the same three arguments in
 * different orders and leave the adapter in the same state.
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
import listeners.ReviewSwipeListener;
import model.Appliance;

/**
 * Appliance tiles: image and name. A tap is passed on with its position.
 */
public class ApplianceAdapter extends RecyclerView.Adapter<ApplianceAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList appliances;
    private final ReviewSwipeListener listener;

    /** @param appliances {@link Appliance} items (or subclasses) */
    public ApplianceAdapter(Context context, ArrayList appliances, ReviewSwipeListener listener) {
        this.context = context;
        this.appliances = appliances;
        this.listener = listener;
    }

    /** The same, with the arguments in the order the appliance list screen gives them. */
    public ApplianceAdapter(ArrayList appliances, Context context, ReviewSwipeListener listener) {
        // Only reorders the arguments; all setup stays in the other constructor.
        this(context, appliances, listener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_appliance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Appliance appliance = (Appliance) appliances.get(position);
        holder.name.setText(appliance.getName());
        AppUtils.loadImage(context, appliance.getImage(), holder.image, R.drawable.placeholder_image, false);
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, so it stays correct after list changes.
            // NO_POSITION means the row is being removed, and the tap is dropped.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appliances.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.appliance_image);
            name = itemView.findViewById(R.id.appliance_name);
        }
    }
}
