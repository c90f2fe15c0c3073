/*
 * Binds Category objects to tiles from one shared layout, setting each name and loading the image
 * only when one is set. Taps go to a ReviewSwipeListener with the row's current position, and the
 * listener decides what happens next.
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
import model.Category;

/**
 * The entries of a recipe category (courses, food types, cooking types, taste buds) as tiles:
 * image and name. A tap is passed on with its position.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<Category> categories;
    /**
     * Gets every tile tap; the adapter itself does no navigation.
     */
    private final ReviewSwipeListener listener;

    public CourseAdapter(Context context, ArrayList<Category> categories, ReviewSwipeListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_courses, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.getName());
        // With no image, no load starts and the ImageView is left as it is.
        if (category.getImage() != null) {
            AppUtils.loadRecipeImage(context, category.getImage(), holder.image, false);
        }
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, not at bind, so the listener gets the
            // item's current index after inserts or removals. NO_POSITION (-1) occurs while a row
            // is being removed or laid out, and such taps are dropped.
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

    /**
     * Looks up the two views once for each inflated row, so binding does no further view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.course_image);
            name = itemView.findViewById(R.id.title_text);
        }
    }
}
