/*
 * Holds typed references to a three-view layout, a root RelativeLayout, an inner RelativeLayout
 * and a YouTubePlayerView, and binds no data. The constructor passes all three slots, including
 * the root, straight to the base class. The flag methods only track and clear a pending rebind.
 */
package app.databinding;

import android.view.View;

import com.seltavik.cc.global.R;

public class YoutubePlayerLayoutBinding extends BaseYoutubePlayerLayoutBinding  {

    /**
     * Two ids fill slots 1 and 2; slot 0 is the root, so mapBindings gets 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_ll, 1);
        sViewsWithIds.put(R.id.youtube_player_view, 2);
    }
    // all flags dirty until the first bind
    private long mDirtyFlags = -1L;

    public YoutubePlayerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private YoutubePlayerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings, slot 0 goes to super here as the first argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[2]
            );
        // rootLayout is not declared in this class, so this is the base class's field, read after
        // super returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1L initial flag with 0x1 and schedules an empty first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are updated; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
