/*
 * Ties a menu planner load to the recipe detail screen: onStart disables the contribute button,
 * and onFinish enables it again and then opens the menu planner. The first finished load also
 * shows a one-time toast and writes the flag back as false. Because the flag defaults to true, a
 * missing preference counts as a first load.
 */
package cc.seltavik.com.chefchili.activity;

import android.view.View;

import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import listeners.MenuPlannerListener;

class RecipeDetailActivity$MenuPlannerLoadHandler implements MenuPlannerListener {
    final RecipeDetailActivity detailActivity;
    final View view;

    RecipeDetailActivity$MenuPlannerLoadHandler(final RecipeDetailActivity detailActivity, final View view) {
        this.detailActivity = detailActivity;
        this.view = view;
    }

    @Override
    public void onFinish() {
        this.detailActivity.binding.contributeButton.setEnabled(true);
        if (this.detailActivity.prefs.getBoolean("menuPlannerFirstLoad", true)) {
            AppUtils.showToast(this.view.getContext(), R.string.first_time_menu_planner_msg);
            this.detailActivity.editor.putBoolean("menuPlannerFirstLoad", false).apply();
        }
        this.detailActivity.openMenuPlanner();
    }

    @Override
    public void onStart() {
        this.detailActivity.binding.contributeButton.setEnabled(false);
    }
}
