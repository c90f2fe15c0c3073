/*
 * Shows activities in the same data-binding row layout used for the children of the
 * recent-activities list. The binding is created once per holder and kept, so views are not
 * searched again on bind. Each row's icon comes from the English title, the duration from the
 * shared formatter, and the calories are shown with the short unit label.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import app.databinding.DailyActivityItemBinding;
import cc.seltavik.com.chefchili.utils.AppUtils;
import model.ActivityItem;

/**
 * This week's performed activities: icon, name, day, duration and calories burned.
 */
public class ActivityHistoryAdapter extends RecyclerView.Adapter<ActivityHistoryAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<ActivityItem> activities;

    public ActivityHistoryAdapter(Context context, ArrayList<ActivityItem> activities) {
        this.context = context;
        this.activities = activities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DailyActivityItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ActivityItem item = activities.get(position);
        DailyActivityItemBinding binding = holder.binding;
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, AppUtils.getActivityIconRes(item.getTitleEnglish())));
        binding.activityName.setText(item.getTitle());
        // Shows getDate here, while the grouped recent list shows getTime in the same field.
        binding.date.setText(item.getDate());
        binding.duration.setText(AppUtils.formatDuration(context, item.getDuration()));
        binding.caloriesBurned.setText(AppUtils.getDecimalFormat().format(item.getCalories()) + " "
                + context.getString(R.string.calorie_text_sort));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once in onCreateViewHolder and reused on every bind of this holder.
         */
        final DailyActivityItemBinding binding;

        ViewHolder(DailyActivityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
