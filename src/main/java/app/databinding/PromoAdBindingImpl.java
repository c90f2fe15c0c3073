/*
 * Binds the views of the promotional ad card, which holds a KenBurnsView, an app icon, title texts
 * and a join card, with no layout variables. mapBindings collects ten slots: slot 0 is the root
 * RelativeLayout and slots 1 to 9 come from viewIds. The private constructor passes all of them to
 * the base constructor. dirtyFlags records whether a binding pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class PromoAdBindingImpl extends BasePromoAdBinding  {

    /**
     * Nine ids fill slots 1 to 9; for example, kView is at 2 and cv_join at 9. The root takes slot
     * 0, so mapBindings is asked for 10 slots.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.promo_ad, 1);
        viewIds.put(R.id.kView, 2);
        viewIds.put(R.id.ll_layout, 3);
        viewIds.put(R.id.title1, 4);
        viewIds.put(R.id.app_icon, 5);
        viewIds.put(R.id.app_detail, 6);
        viewIds.put(R.id.title5, 7);
        viewIds.put(R.id.title6, 8);
        viewIds.put(R.id.cv_join, 9);
    }

    private long dirtyFlags = -1L;

    public PromoAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private PromoAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // app_detail from slot 6 is passed first, and the root from slot 0 is passed sixth, to
        // follow the base parameter order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[5]
            , (CardView) bindings[9]
            , (KenBurnsView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Any non-zero value means pending. Setting 1 also replaces the initial -1.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flag, because there are no variables to apply.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
