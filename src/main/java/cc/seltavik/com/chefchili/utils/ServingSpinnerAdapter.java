package cc.seltavik.com.chefchili.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of a servings spinner: one row per serving count. The given row layout's root is a
 * TextView; the chosen count is shown bold and activated in the drop-down list.
 */
public class ServingSpinnerAdapter extends ArrayAdapter<Integer> {

    /**
     * -1 marks no row.
     */
    private int selectedPosition = -1;

    public ServingSpinnerAdapter(Context context, int layoutResource, List<Integer> servings) {
        super(context, layoutResource, servings);
    }

    /** Marks the row of the chosen serving count. */
    public void setSelectedPosition(int position) {
        // Redraws only on a change.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The row may be a recycled view, so the activated state and the typeface are set for
        // selected and unselected rows alike.
        View view = super.getDropDownView(position, convertView, parent);
        boolean selected = position == selectedPosition;
        view.setActivated(selected);
        // A root that is not a TextView is only activated.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
