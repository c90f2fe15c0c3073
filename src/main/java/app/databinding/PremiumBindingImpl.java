/*
 * Binds the views of the premium purchase screen. The screen has a toolbar, a restore row, a
 * premium card with four bullet and description pairs, an ad-removal card and a background image.
 * There are no layout variables. mapBindings fills thirty-one slots: slot 0 is the root
 * RelativeLayout and slots 1 to 30 come from viewIds. The private constructor hands slots 1 to 30
 * to ActivityPremiumBinding in that class's parameter order, and keeps slot 0 in its own
 * rootLayout field. dirtyFlags holds the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class PremiumBindingImpl extends ActivityPremiumBinding  {

    /**
     * Thirty ids take slots 1 to 30; for example, premium_bullet1 is at 10 and
     * premium_description4 at 17. The root takes slot 0, giving the 31 slots passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.restore_layout, 3);
        viewIds.put(R.id.restore_text, 4);
        viewIds.put(R.id.restore_icon, 5);
        viewIds.put(R.id.main_layout, 6);
        viewIds.put(R.id.scroll_view, 7);
        viewIds.put(R.id.premium_card_layout, 8);
        viewIds.put(R.id.premium_title, 9);
        viewIds.put(R.id.premium_bullet1, 10);
        viewIds.put(R.id.premium_description, 11);
        viewIds.put(R.id.premium_bullet2, 12);
        viewIds.put(R.id.premium_description2, 13);
        viewIds.put(R.id.premium_bullet3, 14);
        viewIds.put(R.id.premium_description3, 15);
        viewIds.put(R.id.premium_bullet4, 16);
        viewIds.put(R.id.premium_description4, 17);
        viewIds.put(R.id.premium_note, 18);
        viewIds.put(R.id.premium_price, 19);
        viewIds.put(R.id.premium_purchase_ll, 20);
        viewIds.put(R.id.premium_purchase, 21);
        viewIds.put(R.id.ad_card_layout, 22);
        viewIds.put(R.id.ad_title, 23);
        viewIds.put(R.id.ad_bullet1, 24);
        viewIds.put(R.id.ad_description, 25);
        viewIds.put(R.id.ad_note, 26);
        viewIds.put(R.id.ad_price, 27);
        viewIds.put(R.id.ad_purchase_ll, 28);
        viewIds.put(R.id.ad_purchase, 29);
        viewIds.put(R.id.bg, 30);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Non-zero until the first executeBindings, so a fresh binding reports pending work.
     */
    private long dirtyFlags = -1L;

    public PremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, viewIds));
    }
    private PremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the base parameters, not by the slots. ad_bullet1 from slot 24 comes
        // first, main_layout from slot 6 comes tenth, and toolbar from slot 1 comes last. Each
        // cast must match the real widget, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[24]
            , (CardView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[28]
            , (TextView) bindings[23]
            , (ImageView) bindings[30]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (CardView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (ScrollView) bindings[7]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        // Slot 0 holds the outer root RelativeLayout, which is a different view from main_layout
        // in slot 6. Only this class keeps it.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag and then uses setRootTag to link this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending while dirtyFlags holds any non-zero value, whether the initial -1 or the
        // 1 set by invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets to a single bit under the lock so that a concurrent executeBindings cannot
            // interleave with the write.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No views are written because the layout has no variables; the pass only marks the
        // binding as up to date.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
