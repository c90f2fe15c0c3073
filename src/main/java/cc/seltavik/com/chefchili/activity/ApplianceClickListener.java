package cc.seltavik.com.chefchili.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.MenuPlannerListener;
import model.Appliance;

/**
 * Click animation of an appliance of the recipe: the list is disabled while it runs, then the
 * recipes made with that appliance open.
 */
class ApplianceClickListener implements MenuPlannerListener {

    final RecipeDetailActivity activity;
    final RecyclerView recyclerView;
    /**
     * Raw list; onFinish casts the entry at position to Appliance.
     */
    final ArrayList appliances;
    final int position;

    ApplianceClickListener(RecipeDetailActivity activity, RecyclerView recyclerView, ArrayList appliances, int position) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.appliances = appliances;
        this.position = position;
    }

    @Override
    public void onStart() {
        // Keeps taps on the list off while the animation runs.
        recyclerView.setEnabled(false);
    }

    @Override
    public void onFinish() {
        recyclerView.setEnabled(true);
        // position is read only at the end, so it must still index this appliance in the list
        // then.
        activity.openRecipeList(((Appliance) appliances.get(position)).getName(), "appliance");
    }
}
