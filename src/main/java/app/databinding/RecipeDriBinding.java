/*
 * Binds a recipe nutrition screen's layout, with its toolbar, recipe header, RecyclerView and
 * progress bar, to typed view fields without binding variables. The public constructor collects 16
 * views by the static ID table. The private constructor casts them and passes them to the
 * superclass, stores the root and requests a rebind. A lock-guarded dirty flag links
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class RecipeDriBinding extends AbstractRecipeDriBinding {

	/**
	 * Slots 1 to 15 come from this table and slot 0 is the root, which gives the size of 16 passed
	 * to mapBindings.
	 */
	private static final SparseIntArray viewIdToIndex;

	/**
	 * -1 has all bits set, so hasPendingBindings returns true until executeBindings first clears
	 * it.
	 */
	private long dirtyFlags = -1L;

	private final RelativeLayout rootLayout;

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.toolbar, 1);
		viewIdToIndex.put(R.id.title, 2);
		viewIdToIndex.put(R.id.llyout, 3);
		viewIdToIndex.put(R.id.recipe_image, 4);
		viewIdToIndex.put(R.id.recipe_name, 5);
		viewIdToIndex.put(R.id.ll2, 6);
		viewIdToIndex.put(R.id.quantity_title, 7);
		viewIdToIndex.put(R.id.dri_info_button, 8);
		viewIdToIndex.put(R.id.divider, 9);
		viewIdToIndex.put(R.id.bg, 10);
		viewIdToIndex.put(R.id.progress_bar, 11);
		viewIdToIndex.put(R.id.recycler_view, 12);
		viewIdToIndex.put(R.id.divider2, 13);
		viewIdToIndex.put(R.id.textview_dri, 14);
		viewIdToIndex.put(R.id.adView, 15);
	}

	public RecipeDriBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdToIndex));
	}
	@Override
	protected void executeBindings() {
		// No variables are bound, so executing bindings only resets the flag.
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

	/**
	 * The flag is written under the lock before requestRebind() is called.
	 */
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 1l;
		}
		requestRebind();
	}
	private RecipeDriBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow the superclass parameter order; for example, slot 15 (adView) is passed
		// first as a LinearLayout and slot 9 (divider) as a RelativeLayout.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[15]
			, (ImageView) bindings[10]
			, (RelativeLayout) bindings[9]
			, (RelativeLayout) bindings[13]
			, (ImageView) bindings[8]
			, (LinearLayout) bindings[6]
			, (LinearLayout) bindings[3]
			, (ProgressBar) bindings[11]
			, (TextView) bindings[7]
			, (ImageView) bindings[4]
			, (TextView) bindings[5]
			, (RecyclerView) bindings[12]
			, (TextView) bindings[14]
			, (TextView) bindings[2]
			, (Toolbar) bindings[1]
			);
		// Slot 0 is the root RelativeLayout. invalidateAll comes last so every field is assigned
		// before a rebind is requested.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
