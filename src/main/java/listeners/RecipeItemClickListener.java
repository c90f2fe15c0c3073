package listeners;

import android.view.View;

/**
 * Click on an item of a recipe list that can also hold articles.
 */
public interface RecipeItemClickListener {

    /**
     * isArticle tells whether that position holds an article rather than a recipe.
     */
    void onItemClick(View view, int position, boolean isArticle);
}
