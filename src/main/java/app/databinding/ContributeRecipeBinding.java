/*
 * Binds the recipe-contribution screen's layout, including its ingredient and preparation-step
 * lists, to typed view fields and binds no variables. The public constructor has the data-binding
 * library gather views into a 55-slot array keyed by the static ID table. The private constructor
 * casts those slots to widget types, among them the project's ExtendedAutoCompleteTextView and
 * DragNDropListView, and hands them to the superclass. A lock-guarded dirty flag tracks pending
 * rebinds: the constructor sets it through invalidateAll, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.dragndroplist.DragNDropListView;
import cc.seltavik.com.chefchili.utils.widget.ExtendedAutoCompleteTextView;

public class ContributeRecipeBinding extends AbstractContributeRecipeBinding {

	/**
	 * Maps each layout view ID to a slot from 1 to 54, each slot used once. Slot 0 is kept for the
	 * root, which gives the size of 55 passed to mapBindings. Adding a view means a new slot, a
	 * larger size and a matching constructor argument.
	 */
	private static final SparseIntArray viewIdToIndex;

	/**
	 * -1 has every bit set, so the binding counts as pending from the moment the field is
	 * initialised. Only executeBindings sets it back to 0.
	 */
	private long dirtyFlags = -1L;

	private final RelativeLayout rootLayout;

	static {
		viewIdToIndex = new SparseIntArray();
		// The IDs are written with the fully qualified resource class because R is not imported in
		// this file.
		viewIdToIndex.put(com.seltavik.cc.global.R.id.top_layout, 1);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.container, 2);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ll1, 3);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.contribute_image, 4);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.scroll_view, 5);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.container2, 6);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.recipe_name, 7);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.servings, 8);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.cooking_time, 9);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ll2, 10);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ll_ingredient, 11);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.button_ingredient, 12);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.underline_ingredient, 13);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ll_preparation, 14);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.button_preparation, 15);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.edit_preparation_view, 16);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.underline_preparation, 17);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.rl_swipe, 18);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ingredients_layout, 19);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ingredient_name, 20);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ingredient_quantity, 21);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ingredient_unit, 22);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_ingredient_button_ll, 23);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_ingredient_button, 24);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.list_ingredients, 25);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.method_layout, 26);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_view_type, 27);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_smart_edit_selector, 28);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_smart_edit_txt, 29);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_smart_edit_msg, 30);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_own_edit_selector, 31);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_own_edit_txt, 32);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_own_edit_msg, 33);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_smart_edit_layout, 34);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.contributed_ingredients, 35);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ingredient_actions, 36);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.action_time, 37);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_preparation_step_button_ll, 38);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_preparation_step_button, 39);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.list_method, 40);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_own_edit_layout, 41);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.edit_own_preparation, 42);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_own_preparation_step_button_ll, 43);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.add_own_preparation_step_button, 44);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.list_own_method, 45);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.ll_select_video, 46);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.select_preparation_video, 47);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.preparation_video_play, 48);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.bottom_rl, 49);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.divider, 50);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.contribute_button, 51);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.continue_button, 52);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.progress, 53);
		viewIdToIndex.put(com.seltavik.cc.global.R.id.adView, 54);
	}

	public ContributeRecipeBinding(DataBindingComponent bindingComponent, View root) {
		// The null argument means no included layouts are mapped. The 55 must stay one above the
		// largest slot in the table, or the highest-numbered views have no place in the array.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, null, viewIdToIndex));
	}
	@Override
	protected void executeBindings() {
		// With no variables to apply, running the bindings consists only of clearing the flag
		// under the lock.
		synchronized(this) {
				dirtyFlags = 0l;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		// The flag is read under the same lock that invalidateAll and executeBindings use to write
		// it, so a change made on another thread is seen here.
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Called from the constructor and whenever a full rebind is needed; it sets the flag and then
	 * hands off to requestRebind().
	 */
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 1l;
		}
		requestRebind();
	}
	private ContributeRecipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments are in the superclass constructor's parameter order, not slot order. The first
		// is slot 37 (action_time) as an ExtendedAutoCompleteTextView, and the second is slot 54
		// (adView) as a LinearLayout. Each cast must match the real widget in the layout, or the
		// constructor fails with ClassCastException. Slots 40 and 45 (list_method,
		// list_own_method) must be DragNDropListView, while slot 25 (list_ingredients) is a plain
		// ListView.
		super(bindingComponent, root, 0
			, (ExtendedAutoCompleteTextView) bindings[37]
			, (LinearLayout) bindings[54]
			, (Button) bindings[24]
			, (RelativeLayout) bindings[23]
			, (Button) bindings[44]
			, (RelativeLayout) bindings[43]
			, (Button) bindings[39]
			, (RelativeLayout) bindings[38]
			, (RelativeLayout) bindings[49]
			, (Button) bindings[12]
			, (Button) bindings[15]
			, (CardView) bindings[2]
			, (RelativeLayout) bindings[6]
			, (Button) bindings[52]
			, (Button) bindings[51]
			, (ImageView) bindings[4]
			, (ExtendedAutoCompleteTextView) bindings[35]
			, (EditText) bindings[9]
			, (RelativeLayout) bindings[50]
			, (EditText) bindings[42]
			, (ImageView) bindings[16]
			, (ExtendedAutoCompleteTextView) bindings[36]
			, (ExtendedAutoCompleteTextView) bindings[20]
			, (ExtendedAutoCompleteTextView) bindings[21]
			, (ExtendedAutoCompleteTextView) bindings[22]
			, (LinearLayout) bindings[19]
			, (ListView) bindings[25]
			, (DragNDropListView) bindings[40]
			, (DragNDropListView) bindings[45]
			, (LinearLayout) bindings[3]
			, (LinearLayout) bindings[10]
			, (LinearLayout) bindings[11]
			, (LinearLayout) bindings[14]
			, (CardView) bindings[46]
			, (RelativeLayout) bindings[26]
			, (LinearLayout) bindings[41]
			, (TextView) bindings[33]
			, (CardView) bindings[31]
			, (TextView) bindings[32]
			, (LinearLayout) bindings[34]
			, (TextView) bindings[30]
			, (CardView) bindings[28]
			, (TextView) bindings[29]
			, (ImageView) bindings[48]
			, (LinearLayout) bindings[27]
			, (ProgressBar) bindings[53]
			, (EditText) bindings[7]
			, (RelativeLayout) bindings[18]
			, (ScrollView) bindings[5]
			, (ImageView) bindings[47]
			, (ExtendedAutoCompleteTextView) bindings[8]
			, (RelativeLayout) bindings[1]
			, (RelativeLayout) bindings[13]
			, (RelativeLayout) bindings[17]
			);
		// Slot 0 is the root RelativeLayout. Its tag is cleared and setRootTag attaches this
		// binding to root before invalidateAll. That last step comes after all fields are
		// assigned, so any rebind it triggers sees a complete binding.
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
