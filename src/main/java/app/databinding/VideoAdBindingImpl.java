/*
 * Binds the views of the video ad card, which holds a CustomVideoView in a FrameLayout, a banner
 * image, an app icon, title texts and a join card, with no layout variables. mapBindings fills
 * fourteen slots: slot 0 is the root RelativeLayout and slots 1 to 13 come from viewIds. The
 * private constructor casts each slot and hands them to the base constructor. dirtyFlags is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.widget.CustomVideoView;

import com.seltavik.cc.global.R;

public class VideoAdBindingImpl extends BaseVideoAdBinding  {

    /**
     * Thirteen ids take slots 1 to 13, with video_view_fm at 1 and video_view at 2. Counting the
     * root at slot 0, that is the 14 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.video_view_fm, 1);
        viewIds.put(R.id.video_view, 2);
        viewIds.put(R.id.ll_layout, 3);
        viewIds.put(R.id.promo_ad, 4);
        viewIds.put(R.id.rl_title1, 5);
        viewIds.put(R.id.banner_image, 6);
        viewIds.put(R.id.title1, 7);
        viewIds.put(R.id.title2, 8);
        viewIds.put(R.id.app_detail, 9);
        viewIds.put(R.id.app_icon, 10);
        viewIds.put(R.id.title5, 11);
        viewIds.put(R.id.title6, 12);
        viewIds.put(R.id.cv_join, 13);
    }

    private long dirtyFlags = -1L;

    public VideoAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }
    private VideoAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order puts app_detail (slot 9) first and the root (slot 0) sixth, and
        // ends with the CustomVideoView (slot 2) and then its FrameLayout (slot 1).
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[6]
            , (CardView) bindings[13]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (CustomVideoView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Clears the root's tag, then setRootTag ties this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the instance lock with the writers, so the non-zero check sees the latest flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Sets a single bit; requestRebind then schedules the pass that ends in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the flag, so hasPendingBindings returns false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
