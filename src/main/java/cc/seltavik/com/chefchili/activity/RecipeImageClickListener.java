/*
 * Hands the detail screen and image view to ViewLockClickListener, adding nothing.
 */
package cc.seltavik.com.chefchili.activity;

import android.view.View;

/**
 * The recipe image's click animation.
 */
class RecipeImageClickListener extends ViewLockClickListener {

    RecipeImageClickListener(RecipeDetailActivity activity, View view) {
        super(activity, view);
    }
}
