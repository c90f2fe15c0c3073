/*
 * Finds the video-player views by id, hands them to VideoPlayerBinding and keeps the library's
 * dirty-flag cycle going. The constructor maps the views into array slots, tags the root and calls
 * invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings then just
 * clears the flag, since no data is bound. hasPendingBindings reads the same flag under the same
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding {

    /**
     * Slot numbers for mapBindings: these ids fill slots 1 to 4, matching the casts in the private
     * constructor, which reads slot 0 as the root layout.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.close_button, 1);
        viewIds.put(R.id.progress_bar, 2);
        viewIds.put(R.id.video_view, 3);
        viewIds.put(R.id.video_view_fm, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[2]
            , (VideoView) bindings[3]
            , (FrameLayout) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A value of 1 marks a pending rebind. hasPendingBindings reports true until
            // executeBindings resets the flag to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
