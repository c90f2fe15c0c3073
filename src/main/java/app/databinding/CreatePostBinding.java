/*
 * Connects a post-composing screen's fourteen id-listed views to CreatePostLayoutBinding. The
 * views are a toolbar with a title, a post Button, a profile CardView and image, an EditText
 * caption, a ViewPager with a dots LinearLayout, a photo ImageView and two more LinearLayouts. The
 * public constructor collects them into a 15-slot array with mapBindings. The private one casts
 * each slot in the parent's parameter order, including slot 0 as the ConstraintLayout root.
 * Nothing is evaluated, so rebinding only resets the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class CreatePostBinding extends CreatePostLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btn_post, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.cv_profile_photo, 5);
        sViewsWithIds.put(R.id.iv_user_image, 6);
        sViewsWithIds.put(R.id.tv_channel_name, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.et_post_caption, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.SliderDots, 11);
        sViewsWithIds.put(R.id.bottom_rl, 12);
        sViewsWithIds.put(R.id.iv_select_photos, 13);
        sViewsWithIds.put(R.id.adView, 14);
    }

    public CreatePostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 plus ids 1 to 14 gives 15; the largest index in sViewsWithIds must stay below
        // this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private CreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's, not the map's: SliderDots (11) comes first and adView (14)
        // second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Slot 0 was handed to the parent constructor, so here the tag is cleared through the
        // inherited rootLayout field and no local mboundView0 is kept.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
