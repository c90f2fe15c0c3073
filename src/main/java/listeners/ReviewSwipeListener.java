package listeners;

import android.view.View;

/**
 * Click on a list item, by position.
 */
public interface ReviewSwipeListener {

    /**
     * Position is the index of the clicked item within the list.
     */
    void onItemClick(View view, int position);
}
