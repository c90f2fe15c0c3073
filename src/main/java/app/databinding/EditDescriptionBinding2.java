/*
 * Binds the description-editing screen's layout to typed view fields without binding variables.
 * The public constructor collects 13 views through the static ID table. The private constructor
 * casts them and passes them to the superclass, stores the root and marks the binding dirty. A
 * lock-guarded flag, cleared only by executeBindings, drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class EditDescriptionBinding2 extends AbstractEditDescriptionBinding {

	/**
	 * Slots 1 to 12 are for mapped views and slot 0 is for the root, hence the size 13 passed to
	 * mapBindings.
	 */
	private static final SparseIntArray viewIdToIndex;

	/**
	 * -1 is nonzero, so the binding reports pending work from construction onward.
	 */
	private long dirtyFlags = -1L;

	private final RelativeLayout rootLayout;

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.toolbar, 1);
		viewIdToIndex.put(R.id.title, 2);
		viewIdToIndex.put(R.id.rr_desc_edit_save, 3);
		viewIdToIndex.put(R.id.iv_edit_description, 4);
		viewIdToIndex.put(R.id.cv_save_changes, 5);
		viewIdToIndex.put(R.id.tv_save_edit_changes, 6);
		viewIdToIndex.put(R.id.ll_description, 7);
		viewIdToIndex.put(R.id.tv_description_heading, 8);
		viewIdToIndex.put(R.id.tv_description, 9);
		viewIdToIndex.put(R.id.et_description, 10);
		viewIdToIndex.put(R.id.tv_counter_description, 11);
		viewIdToIndex.put(R.id.adView, 12);
	}

	public EditDescriptionBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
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
		// The flag is set under the lock before requestRebind is called, so a rebind scheduled by
		// that call finds the binding dirty.
		synchronized(this) {
				dirtyFlags = 1l;
		}
		requestRebind();
	}
	private EditDescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts follow the superclass parameter order; for instance, slot 12 (adView) is passed
		// first as a LinearLayout.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[12]
			, (CardView) bindings[5]
			, (EditText) bindings[10]
			, (ImageView) bindings[4]
			, (LinearLayout) bindings[7]
			, (RelativeLayout) bindings[3]
			, (TextView) bindings[2]
			, (Toolbar) bindings[1]
			, (TextView) bindings[11]
			, (TextView) bindings[9]
			, (TextView) bindings[8]
			, (TextView) bindings[6]
			);
		// Slot 0 is the root RelativeLayout; setRootTag attaches this binding to it before the
		// final invalidateAll.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
