package listeners;

import android.view.View;

/**
 * Tap on a selectable item of a filter grid (cuisine, course, diet).
 */
public interface FilterItemClickListener {

    /** @param wasSelected whether the item was selected before this tap */
    void onItemClick(View view, int position, boolean wasSelected);
}
