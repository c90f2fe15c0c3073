/*
 * Binds the premium-tabs screen, with its tab layout, view pager, promotional section and ad
 * container, to typed view fields, with no variables. The public constructor fills a 12-slot array
 * from the static ID table. The private constructor casts the slots and passes them to the
 * superclass, then marks the binding dirty. A flag guarded by the object's lock records pending
 * rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.seltavik.cc.global.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class PremiumTabsBinding extends AbstractPremiumTabsBinding {

	private static final SparseIntArray viewIdToIndex;

	/**
	 * Starts at -1 so the binding reads as pending until executeBindings first sets it to 0.
	 */
	private long dirtyFlags = -1L;

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.bg, 1);
		viewIdToIndex.put(R.id.tab_layout, 2);
		viewIdToIndex.put(R.id.view_pager, 3);
		viewIdToIndex.put(R.id.lumen_promo_ll, 4);
		viewIdToIndex.put(R.id.promo_icon, 5);
		viewIdToIndex.put(R.id.benefits_msgs_separator, 6);
		viewIdToIndex.put(R.id.benefits_msgs, 7);
		viewIdToIndex.put(R.id.go_premium, 8);
		viewIdToIndex.put(R.id.no_items_text_view, 9);
		viewIdToIndex.put(R.id.progress_bar, 10);
		viewIdToIndex.put(R.id.adView, 11);
	}

	public PremiumTabsBinding(DataBindingComponent bindingComponent, View root) {
		// 12 is root slot 0 plus slots 1 to 11 from the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
				dirtyFlags = 0l;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 1l;
		}
		requestRebind();
	}
	private PremiumTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 (the root) goes first as a RelativeLayout. Slot 6 is cast to plain View and slot
		// 5 to FloatingActionButton, so either ID may point at any View or at a
		// FloatingActionButton or subclass, respectively.
		super(bindingComponent, root, 0
			, (RelativeLayout) bindings[0]
			, (LinearLayout) bindings[11]
			, (TextView) bindings[7]
			, (View) bindings[6]
			, (ImageView) bindings[1]
			, (TextView) bindings[8]
			, (RelativeLayout) bindings[4]
			, (TextView) bindings[9]
			, (ProgressBar) bindings[10]
			, (FloatingActionButton) bindings[5]
			, (TabLayout) bindings[2]
			, (ViewPager) bindings[3]
			);
		// rootLayout is inherited here; after its tag is cleared, setRootTag links this binding to
		// root, and invalidateAll requests the first rebind.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
