/*
 * Binds a dialog layout of a title, a close icon and a RecyclerView to typed fields, with no
 * variables. Views are collected into four slots through the ID table and cast in the private
 * constructor. A lock-guarded dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

public class ListDialogBinding extends AbstractListDialogBinding {

	private static final SparseIntArray viewIdToIndex;

	private long dirtyFlags = -1L;

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.title, 1);
		viewIdToIndex.put(R.id.close, 2);
		viewIdToIndex.put(R.id.recycler_view, 3);
	}

	public ListDialogBinding(DataBindingComponent bindingComponent, View root) {
		// Size 4 covers root slot 0 plus the three mapped IDs.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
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
	private ListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0, the root, is handed to the superclass as a RelativeLayout together with the
		// mapped views.
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (RelativeLayout) bindings[0]
			, (RecyclerView) bindings[3]
			, (TextView) bindings[1]
			);
		// rootLayout is not declared in this class, so the name refers to an inherited field,
		// which this class never assigns.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
