/*
 * Shows the saved shopping items as an expandable list, grouped by recipe or by ingredient. Items
 * are read from the DAO on a background thread and then regrouped into two parallel lists, group
 * names and their items, which the adapter reads directly. Each tap or removal changes the
 * in-memory item first and redraws at once. The matching DAO write goes to a new single-thread
 * executor, without waiting for it. Switching tabs, finishing a load and removing an item all
 * rebuild the groups from the current items.
 */
package cc.seltavik.com.chefchili.activity;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import app.databinding.ShoppingListLayoutBinding;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import entities.ShoppingEntity;

/**
 * The shopping list, by recipe or by ingredient. A tap on an ingredient marks it bought (struck
 * through) or to buy again; a long press takes it off the list after asking.
 */
public class ShoppingListActivity extends BaseNavigationActivity {

    private ShoppingListLayoutBinding binding;
    /**
     * Remembered so that a finished load or a removal regroups the same way the user last chose.
     */
    private boolean byRecipe = true;
    private List<ShoppingEntity> items = new ArrayList<>();
    /**
     * groups and children are parallel: children.get(i) holds the items shown under groups.get(i).
     */
    private final List<String> groups = new ArrayList<>();
    private final List<List<ShoppingEntity>> children = new ArrayList<>();
    /**
     * The adapter reads groups and children directly, so every change to them must be followed by
     * notifyDataSetChanged.
     */
    private final ShoppingAdapter adapter = new ShoppingAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_list);
        setActionBarTitle(getString(R.string.nav_shopping_list));
        binding.llByRecipe.setOnClickListener(view -> showGrouped(true));
        binding.llByIngredients.setOnClickListener(view -> showGrouped(false));
        ExpandableListView list = binding.expandableShoppingList;
        list.setAdapter(adapter);
        // Returning true consumes the tap, so the row's default click handling does not also run.
        list.setOnChildClickListener((parent, view, group, child, id) -> {
            toggleBought(children.get(group).get(child));
            return true;
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            // Long clicks report flat list positions. The flat position is converted to a packed
            // group/child position, and group headers return false so their long click is not
            // consumed.
            long packed = list.getExpandableListPosition(position);
            if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                return false;
            }
            confirmRemove(children.get(ExpandableListView.getPackedPositionGroup(packed))
                    .get(ExpandableListView.getPackedPositionChild(packed)));
            return true;
        });
        loadItems();
        setUpAdBanner();
    }

    private void loadItems() {
        binding.pbShoppingList.setVisibility(View.VISIBLE);
        Executors.newSingleThreadExecutor().execute(() -> {
            List<ShoppingEntity> loaded = GlobalApplication.getShoppingDao().getShoppingItems();
            // The loaded list is handed over on the main thread, where all views and the grouping
            // lists are touched.
            runOnUiThread(() -> {
                items = loaded;
                binding.pbShoppingList.setVisibility(View.GONE);
                showGrouped(byRecipe);
            });
        });
    }

    /** Groups the items by recipe name (in list order) or by ingredient name (alphabetical). */
    private void showGrouped(boolean groupByRecipe) {
        byRecipe = groupByRecipe;
        binding.viewByRecipe.setVisibility(byRecipe ? View.VISIBLE : View.INVISIBLE);
        binding.viewByIngredients.setVisibility(byRecipe ? View.INVISIBLE : View.VISIBLE);
        // Keys are compared ignoring case, so "Tomato" and "tomato" share one group, named by
        // whichever spelling came first. By ingredient, the groups follow this map's alphabetical
        // order.
        Map<String, List<ShoppingEntity>> grouped = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        List<String> order = new ArrayList<>();
        for (ShoppingEntity item : items) {
            String key = byRecipe ? item.recipeName : AppUtils.formatName(item.name);
            if (!grouped.containsKey(key)) {
                grouped.put(key, new ArrayList<>());
                // order keeps first-seen order, which is what the by-recipe view shows.
                order.add(key);
            }
            grouped.get(key).add(item);
        }
        groups.clear();
        groups.addAll(byRecipe ? order : grouped.keySet());
        children.clear();
        for (String group : groups) {
            children.add(grouped.get(group));
        }
        adapter.notifyDataSetChanged();
        // Groups are expanded after the adapter is notified, so every new group exists when
        // expandGroup is called.
        for (int i = 0; i < groups.size(); i++) {
            binding.expandableShoppingList.expandGroup(i);
        }
        binding.noItemsLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggleBought(ShoppingEntity item) {
        // Status 1 means bought. Any other value becomes 1, so 0→1, 1→0 and 2→1.
        item.status = item.status == 1 ? 0 : 1;
        // A local copy is captured so the background write stores the value set by this tap.
        int status = item.status;
        Executors.newSingleThreadExecutor().execute(() ->
                GlobalApplication.getShoppingDao().updateStatus(item.recipeId, item.ingredientId, status));
        adapter.notifyDataSetChanged();
    }

    private void confirmRemove(ShoppingEntity item) {
        new AlertDialog.Builder(this).setMessage(R.string.shopping_remove_from_list_mgs)
                .setPositiveButton(R.string.shopping_ingredient_delete, (dialog, which) -> {
                    // The in-memory list is changed and regrouped right away. The database delete
                    // runs on its own thread.
                    items.remove(item);
                    Executors.newSingleThreadExecutor().execute(() ->
                            GlobalApplication.getShoppingDao().deleteShoppingItem(item.recipeId, item.ingredientId));
                    showGrouped(byRecipe);
                })
                .setNegativeButton(R.string.cancel_title_case, (dialog, which) -> dialog.dismiss()).show();
    }

    private class ShoppingAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int group) {
            return children.get(group).size();
        }

        @Override
        public Object getGroup(int group) {
            return groups.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
            return children.get(group).get(child);
        }

        @Override
        public long getGroupId(int group) {
            // Ids are plain positions, which is consistent with hasStableIds returning false.
            return group;
        }

        @Override
        public long getChildId(int group, int child) {
            return child;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            ((TextView) view.findViewById(android.R.id.text1)).setText(groups.get(group));
            return view;
        }

        /** The ingredient (by recipe) or the recipe (by ingredient), with the quantity and unit. */
        @Override
        public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            ShoppingEntity item = children.get(group).get(child);
            TextView name = view.findViewById(android.R.id.text1);
            TextView quantity = view.findViewById(android.R.id.text2);
            name.setText(byRecipe ? AppUtils.formatName(item.name) : item.recipeName);
            // Quantity and unit are joined and trimmed. For example, "2" with a null unit gives
            // "2", and both null give "", which is shown as the as-required text.
            String amount = ((item.quantity == null ? "" : item.quantity) + " "
                    + (item.unit == null ? "" : item.unit)).trim();
            quantity.setText(amount.isEmpty() ? getString(R.string.as_required_unit) : amount);
            // The strike-through flag is set or cleared each time because row views are reused.
            // Otherwise a row reused from a bought item would keep its strike.
            int flags = item.status == 1 ? name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    : name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG;
            name.setPaintFlags(flags);
            // The quantity line gets the flags derived from the name line, so both lines are
            // struck or plain together.
            quantity.setPaintFlags(flags);
            return view;
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
            return true;
        }
    }
}
