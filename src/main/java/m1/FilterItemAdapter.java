/*
 * Adapter that fills a grid of filter tiles from a list of FilterItem. getView reuses a recycled
 * tile or inflates a new one, writes the item's name and picks the background from its selection
 * state. The list is kept by reference, not copied, so a change to an item's state shows the next
 * time that tile is drawn.
 */
package m1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import models.FilterItem;

/**
 * The type-of-diet grid of the recipe filter. Each tile's background shows its state: not chosen
 * (0), included (1) or excluded (2).
 */
public class FilterItemAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FilterItem> items;

    public FilterItemAdapter(Context context, ArrayList<FilterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Row ids come from each item's own id, not from its position.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.one_item_filter_diet, parent, false);
        FilterItem item = items.get(position);
        ((TextView) view.findViewById(R.id.filter_item_name)).setText(item.getName());
        // Any state other than 1 or 2, including 0, gets the default background. Every branch sets
        // a background, which matters because a recycled view still carries the previous tile's
        // background.
        switch (item.getSelectionState()) {
            case 1:
                view.setBackgroundResource(R.drawable.fiter_item_selector_selected);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.fiter_item_selector_excluded);
                break;
            default:
                view.setBackgroundResource(R.drawable.fiter_tem_selector_default);
                break;
        }
        return view;
    }
}
