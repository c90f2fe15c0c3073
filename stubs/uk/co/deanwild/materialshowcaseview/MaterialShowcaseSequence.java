// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence: shows hint overlays one after another.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items in order: each after the configured delay, the next once the one before is
 * dismissed. Nothing is shown once the activity is finishing.
 */
public class MaterialShowcaseSequence {
    /** Told when an item is shown. */
    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    /** Told when an item is dismissed. */
    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    private final Activity activity;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener shownListener;
    private OnSequenceItemDismissedListener dismissedListener;
    private int position;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config == null ? new ShowcaseConfig() : config;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        this.shownListener = listener;
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        this.dismissedListener = listener;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    /** Shows the first item. */
    public void start() {
        position = 0;
        showNext();
    }

    private void showNext() {
        if (position >= items.size()) {
            return;
        }
        final int index = position;
        final MaterialShowcaseView item = items.get(index);
        handler.postDelayed(() -> {
            if (activity.isFinishing()) {
                return;
            }
            item.setDismissListener(dismissed -> onItemDismissed(dismissed, index));
            if (item.show(activity) && shownListener != null) {
                shownListener.onShow(item, index);
            }
        }, config.getDelay());
    }

    private void onItemDismissed(MaterialShowcaseView item, int index) {
        if (dismissedListener != null) {
            dismissedListener.onDismiss(item, index);
        }
        position = index + 1;
        showNext();
    }
}
