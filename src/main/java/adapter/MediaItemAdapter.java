package adapter;

import android.net.Uri;
import android.view.View;

/**
 * Pages through the photos and videos of a post. For now it holds only the callback its users
 * implement.
 */
public class MediaItemAdapter {

    /**
     * A tap on the delete button of one media item.
     */
    public interface OnMediaDeleteListener {

        void onDeleteClicked(View view, int position, Uri uri);
    }
}
