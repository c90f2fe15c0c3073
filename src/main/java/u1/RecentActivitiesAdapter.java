/*
 * Feeds an expandable list from two structures: the names list alone fixes which groups exist and
 * their order, while the map supplies each group's children by looking up that name. Every child
 * lookup and count goes through one helper, so a name with no entry in the map shows as a group
 * with no children instead of failing. Group rows are inflated and searched by id on each call.
 * Child rows use data binding and reuse a recycled row's binding. Ids are plain positions,
 * declared unstable, and no child can be selected.
 */
package u1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.TreeMap;

import app.databinding.DailyActivityItemBinding;
import cc.seltavik.com.chefchili.utils.AppUtils;
import model.ActivityItem;

/**
 * The recent activities grouped by activity: a group per activity (icon, name and how many times
 * it was done), under it each time it was done (date, duration, calories).
 */
public class RecentActivitiesAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Only this list decides how many groups there are and in which order, so a name missing from
     * the map still shows as a group.
     */
    private final ArrayList<String> names;
    /**
     * Keyed by the same English names as the names list and held by reference, not copied.
     */
    private final TreeMap<String, ArrayList<ActivityItem>> groups;

    /**
     * @param names  the English names of the activities, in the order the groups are shown
     * @param groups the performed activities under their English names
     */
    public RecentActivitiesAdapter(Context context, ArrayList<String> names, TreeMap<String, ArrayList<ActivityItem>> groups) {
        this.context = context;
        this.names = names;
        this.groups = groups;
    }

    /**
     * Looks up the group's name in the map and returns a new empty list when there is no entry, so
     * getChildrenCount gives 0 for that group instead of throwing a NullPointerException.
     */
    private ArrayList<ActivityItem> children(int groupPosition) {
        ArrayList<ActivityItem> items = groups.get(names.get(groupPosition));
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getGroupCount() {
        return names.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return names.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so they change whenever the names list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group and are unique only together with their group id;
        // hasStableIds returning false matches this.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; otherwise inflates with the parent for layout
        // params without attaching it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.one_item_recent_activity_group, parent, false);
        // The English name picks the icon and the shown title; the count is the child total, so a
        // name with 3 items shows "3".
        String name = names.get(groupPosition);
        ((ImageView) view.findViewById(R.id.group_activity_icon)).setImageDrawable(
                AppCompatResources.getDrawable(context, AppUtils.getActivityIconRes(name)));
        ((TextView) view.findViewById(R.id.group_activity_name)).setText(AppUtils.getActivityTitle(context, name));
        ((TextView) view.findViewById(R.id.group_activity_count)).setText(String.valueOf(getChildrenCount(groupPosition)));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row's binding is fetched back with DataBindingUtil.getBinding, which relies
        // on every child row having been made by the inflate branch here.
        DailyActivityItemBinding binding = convertView != null ? DataBindingUtil.getBinding(convertView)
                : DailyActivityItemBinding.inflate(LayoutInflater.from(context), parent, false);
        ActivityItem item = children(groupPosition).get(childPosition);
        // The icon comes from the English title, while the visible text is the item's own title.
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, AppUtils.getActivityIconRes(item.getTitleEnglish())));
        binding.activityName.setText(item.getTitle());
        // Child rows show getTime, whereas the weekly history list shows getDate in the same
        // field.
        binding.date.setText(item.getTime());
        binding.duration.setText(AppUtils.formatDuration(context, item.getDuration()));
        // Calories go through the shared decimal format, followed by a space and the short calorie
        // label.
        binding.caloriesBurned.setText(AppUtils.getDecimalFormat().format(item.getCalories()) + " "
                + context.getString(R.string.calorie_text_sort));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display only, so taps on them do nothing.
        return false;
    }
}
