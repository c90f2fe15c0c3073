/*
 * Binds the channel-edit screen's layout to typed view fields but binds no variables. The public
 * constructor has the data-binding library collect the views into a 29-slot array using the static
 * ID table. The private constructor casts each slot to its widget type and passes it to the
 * superclass. One dirty flag, guarded by the object's own lock, records whether a rebind is
 * pending: construction ends by setting it, executeBindings clears it, and hasPendingBindings
 * reports it.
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

public class ChannelEditBinding extends AbstractChannelEditBinding {

	/**
	 * Maps layout view IDs to array slots 1 to 28. Slot 0 holds the root, so the array size given
	 * to mapBindings is 29, one more than the largest slot.
	 */
	private static final SparseIntArray viewIdToIndex;

	/**
	 * Starts at -1 (all bits set), so the binding reads as pending before the constructor's
	 * invalidateAll runs. A value of 0 means nothing is pending.
	 */
	private long dirtyFlags = -1L;

	private final RelativeLayout rootLayout;

	static {
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.rr_images_main_layout, 1);
		viewIdToIndex.put(R.id.rr_cover_layout, 2);
		viewIdToIndex.put(R.id.iv_create_channel_cover, 3);
		viewIdToIndex.put(R.id.iv_change_cover_pic, 4);
		viewIdToIndex.put(R.id.tv_cover_error, 5);
		viewIdToIndex.put(R.id.toolbar, 6);
		viewIdToIndex.put(R.id.title, 7);
		viewIdToIndex.put(R.id.cv_save_changes, 8);
		viewIdToIndex.put(R.id.tv_save_edit_changes, 9);
		viewIdToIndex.put(R.id.cv_profile_photo, 10);
		viewIdToIndex.put(R.id.iv_create_channel_profile, 11);
		viewIdToIndex.put(R.id.iv_change_profile_pic, 12);
		viewIdToIndex.put(R.id.tv_profile_error, 13);
		viewIdToIndex.put(R.id.rr_edit_channel_name, 14);
		viewIdToIndex.put(R.id.et_edit_channel_name, 15);
		viewIdToIndex.put(R.id.tv_counter, 16);
		viewIdToIndex.put(R.id.ll_channel_details, 17);
		viewIdToIndex.put(R.id.tv_create_channel_channel_name, 18);
		viewIdToIndex.put(R.id.iv_edit_channel_name, 19);
		viewIdToIndex.put(R.id.tv_channel_name_error, 20);
		viewIdToIndex.put(R.id.ll_description, 21);
		viewIdToIndex.put(R.id.tv_owner_name, 22);
		viewIdToIndex.put(R.id.tv_channel_description_error, 23);
		viewIdToIndex.put(R.id.iv_edit_description, 24);
		viewIdToIndex.put(R.id.tv_description, 25);
		viewIdToIndex.put(R.id.et_description, 26);
		viewIdToIndex.put(R.id.tv_counter_description, 27);
		viewIdToIndex.put(R.id.adView, 28);
	}

	public ChannelEditBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdToIndex));
	}
	@Override
	protected void executeBindings() {
		// There are no bound variables, so executing the bindings only clears the flag.
		// hasPendingBindings then returns false until the next invalidateAll.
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
	 * Sets the flag under the lock before calling requestRebind(), so anything scheduled by requestRebind() sees the
	 * binding as dirty.
	 */
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 1l;
		}
		requestRebind();
	}
	private ChannelEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass constructor's parameter order, not slot order. Each cast
		// must match the widget behind that slot's ID or construction throws ClassCastException;
		// for example, slot 28 (adView) goes first, as a LinearLayout.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[28]
			, (CardView) bindings[10]
			, (CardView) bindings[8]
			, (EditText) bindings[26]
			, (EditText) bindings[15]
			, (ImageView) bindings[4]
			, (ImageView) bindings[12]
			, (ImageView) bindings[3]
			, (ImageView) bindings[11]
			, (ImageView) bindings[19]
			, (ImageView) bindings[24]
			, (LinearLayout) bindings[17]
			, (LinearLayout) bindings[21]
			, (RelativeLayout) bindings[2]
			, (RelativeLayout) bindings[14]
			, (RelativeLayout) bindings[1]
			, (TextView) bindings[7]
			, (Toolbar) bindings[6]
			, (TextView) bindings[23]
			, (TextView) bindings[20]
			, (TextView) bindings[16]
			, (TextView) bindings[27]
			, (TextView) bindings[5]
			, (TextView) bindings[18]
			, (TextView) bindings[25]
			, (TextView) bindings[22]
			, (TextView) bindings[13]
			, (TextView) bindings[9]
			);
		// Slot 0 is the root view itself. After its tag is cleared, setRootTag links this binding
		// to root, and invalidateAll runs last so every field is set before a rebind is requested.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
