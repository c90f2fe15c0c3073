/*
 * Keeps two copies of the activity list: the adapter's own list, which each filter result empties
 * and refills, and a private full copy that every filtering pass reads from. Because of this,
 * shortening the typed text brings dropped items back. Following the Filter contract,
 * performFiltering runs on a worker thread and publishResults on the UI thread. When a suggestion
 * is picked, convertResultToString puts the item's title into the search box.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.seltavik.cc.global.R;

import cc.seltavik.com.chefchili.utils.AppUtils;
import model.ActivityItem;

/**
 * The drop-down of every activity, for the activity search box: icon and name. Typing narrows it
 * to the activities whose name contains the text (any case).
 */
public class ActivityDropdownAdapter extends ArrayAdapter<ActivityItem> {

    private final int layoutRes;
    private final List<ActivityItem> allActivities;

    public ActivityDropdownAdapter(Context context, int layoutRes, ArrayList<ActivityItem> activities) {
        // Passes a copy to the superclass because clear and addAll change the list they are given;
        // without the copy, the caller's list would be emptied.
        super(context, layoutRes, new ArrayList<>(activities));
        this.layoutRes = layoutRes;
        // This copy is never changed and is the source for every filtering pass.
        this.allActivities = new ArrayList<>(activities);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when given, otherwise inflates the layout passed to the
        // constructor.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        ActivityItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.dropdown_activity_icon)).setImageDrawable(
                AppCompatResources.getDrawable(getContext(), AppUtils.getActivityIconRes(item.getTitleEnglish())));
        ((TextView) view.findViewById(R.id.dropdown_activity_name)).setText(item.getTitle());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ActivityItem> matches = new ArrayList<>();
                // A null constraint becomes empty. The text is trimmed and lower-cased with
                // Locale.ROOT, so matching ignores case the same way on every device locale; for
                // example " Run " matches "Running" and "Trail run".
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                for (ActivityItem item : allActivities) {
                    // Empty text keeps every item. Once text is typed, items with a null title are
                    // left out.
                    if (text.isEmpty() || (item.getTitle() != null && item.getTitle().toLowerCase(Locale.ROOT).contains(text))) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown items with the matches from this pass.
                clear();
                addAll((List<ActivityItem>) results.values);
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text written into the search box when this item is chosen.
                return ((ActivityItem) resultValue).getTitle();
            }
        };
    }
}
