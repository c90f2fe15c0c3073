/*
 * Binds the create-post layout: 14 ids map to slots 1 to 14 and the root sits in slot 0. The
 * library fills a 15-slot array, and the constructor casts each slot to the widget the base class
 * expects. The dirty flag starts as all ones, is reset to one by invalidateAll, and is cleared by
 * executeBindings, which binds no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.seltavik.cc.global.R;

public class CreatePostBinding2 extends CreatePostBaseBinding {

    // view id -> index in the bindings array
    private static final SparseIntArray viewIdToIndex;

    static {
        // The toolbar is 1 and adView is 14, the highest index, which fixes the array size below.
        SparseIntArray views = new SparseIntArray();
        viewIdToIndex = views;
        views.put(R.id.toolbar, 1);
        views.put(R.id.title, 2);
        views.put(R.id.btn_post, 3);
        views.put(R.id.container, 4);
        views.put(R.id.cv_profile_photo, 5);
        views.put(R.id.iv_user_image, 6);
        views.put(R.id.tv_channel_name, 7);
        views.put(R.id.tv_user_name, 8);
        views.put(R.id.et_post_caption, 9);
        // viewPager at 10 must be a ViewPager, and SliderDots at 11 a LinearLayout, or the cast in
        // the constructor fails.
        views.put(R.id.viewPager, 10);
        views.put(R.id.SliderDots, 11);
        views.put(R.id.bottom_rl, 12);
        views.put(R.id.iv_select_photos, 13);
        views.put(R.id.adView, 14);
    }

    public CreatePostBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indices 0 to 14. The null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdToIndex));
    }
    private CreatePostBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // SliderDots (index 11) is the first view argument, and the root ConstraintLayout comes
        // from slot 0.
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
        // The root's tag is cleared after mapping, then replaced by the binding reference through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flag is reset.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending and asks the library to schedule it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
