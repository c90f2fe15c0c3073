/*
 * Binds FilterItem courses to image tiles from the shared course layout, showing the overlay only
 * on selected items. On a tap, the listener gets the selection state the course had before the
 * tap. This adapter then redraws just that tile, so what it shows is whatever state the listener
 * left in the list.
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
 * The course grid of the second home filter page: image and name, with an overlay on the chosen
 * courses. A tap tells the listener whether the course was selected; the listener flips the
 * selection and the tile is drawn again.
 */
public class FilterCourseAdapter extends RecyclerView.Adapter<FilterCourseAdapter.ViewHolder> {

    private final Context context;
    /**
     * Shared with the listener, which changes selections in place; the tile redraw reads the state
     * back from this list.
     */
    private final ArrayList<FilterItem> courses;
    private final FilterItemClickListener listener;

    public FilterCourseAdapter(Context context, ArrayList<FilterItem> courses, FilterItemClickListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_courses, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterItem course = courses.get(position);
        holder.title.setText(course.getName());
        // The placeholder drawable is handed to the image loader along with the image.
        AppUtils.loadImage(context, course.getImage(), holder.image, R.drawable.placeholder_image, false);
        // Both branches set visibility because holders are reused: without the GONE branch, a tile
        // reused for an unselected course would keep a previous course's overlay.
        if (course.isSelected()) {
            holder.overlay.setBackgroundResource(R.drawable.fiter_item_selector_selected);
            holder.overlay.setVisibility(View.VISIBLE);
        } else {
            holder.overlay.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // The listener runs before notifyItemChanged, so the rebind reads the flag after
                // the listener has flipped it; in the other order the tile would show the old
                // state.
                listener.onItemClick(view, adapterPosition, courses.get(adapterPosition).isSelected());
                notifyItemChanged(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View overlay;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.course_image);
            overlay = itemView.findViewById(R.id.overlay_layout);
            title = itemView.findViewById(R.id.title_text);
        }
    }
}
