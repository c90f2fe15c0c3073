/*
 * Binds FilterItem diets into tiles that show both selection and lock state. A locked tile is
 * drawn at 0.4 alpha and disabled. Its tap is also refused by a check against the list at tap
 * time. The listener gets the diet's selection state from before the tap. This adapter does not
 * redraw anything itself, so the listener must notify it after changing the list.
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
import listeners.FilterItemClickListener;
import models.FilterItem;

/**
 * The type-of-diet grid of the second home filter page. A diet that conflicts with a chosen one
 * is locked: it is dimmed and cannot be tapped. A tap tells the listener whether the diet was
 * selected; the listener updates the selections and redraws the grid.
 */
public class RecipeListData extends RecyclerView.Adapter<RecipeListData.ViewHolder> {

    private final Context context;
    /**
     * Shared with the listener, which changes the selected and locked flags in place.
     */
    private final ArrayList<FilterItem> diets;
    private final FilterItemClickListener listener;

    public RecipeListData(Context context, ArrayList<FilterItem> diets, FilterItemClickListener listener) {
        this.context = context;
        this.diets = diets;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_diet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterItem diet = diets.get(position);
        holder.name.setText(diet.getName());
        AppUtils.loadImage(context, diet.getImage(), holder.image, R.drawable.placeholder_image, false);
        // The background is chosen on every bind, so reused tiles never keep another diet's
        // selection.
        holder.itemView.setBackgroundResource(diet.isSelected()
                ? R.drawable.fiter_item_selector_selected : R.drawable.fiter_tem_selector_default);
        // Locked diets are drawn at 0.4 alpha and disabled, and other diets at full alpha and
        // enabled; each bind sets both ways.
        holder.itemView.setAlpha(diet.isLocked() ? 0.4f : 1.0f);
        holder.itemView.setEnabled(!diet.isLocked());
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            // The lock is checked again from the list when the tap happens, so a diet locked after
            // this bind is refused even before it is redrawn.
            if (adapterPosition != RecyclerView.NO_POSITION && !diets.get(adapterPosition).isLocked()) {
                // No notify follows here; the selection and lock changes show only once the
                // listener redraws the grid.
                listener.onItemClick(view, adapterPosition, diets.get(adapterPosition).isSelected());
            }
        });
    }

    @Override
    public int getItemCount() {
        return diets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.diet_image);
            name = itemView.findViewById(R.id.diet_name);
        }
    }
}
