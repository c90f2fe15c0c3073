package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.seltavik.cc.global.R;

/**
 * Subclass of BenefitItemBinding whose three views come from the ids mapped below.
 */
public class CounterBinding extends BenefitItemBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The counter id fills titleView, value fills valueView and image fills iconImage.
        sViewsWithIds.put(R.id.counter, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CounterBinding(@Nullable e_2 bindingComponent, @NonNull View root) {
        // Size 4 equals three children plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CounterBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root RelativeLayout is held here because the base class has no root field.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        t(root);
        markDirty();
    }

    @Override
    protected void g() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean l() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void markDirty() {
        synchronized(this) {
        // Overwrites the flags with bit 0 alone, then calls s().
        mDirtyFlags = 0x1L;
        }
        s();
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
