/*
 * Holds final references to a tag item's four views: a CardView, an icon ImageView and two
 * TextViews. The protected constructor stores them once. setVariable accepts nothing and
 * onFieldChange never requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link RecipeTagBinding} binds, in the order it passes them.
 */
public abstract class RecipeTagBindingBase extends ViewDataBinding {
  /**
   * mRoot is a field separate from the _root given to the constructor and returned by getRoot().
   * Nothing here requires the two to be the same view.
   */
  @NonNull
  public final CardView mRoot;

  @NonNull
  public final ImageView categoryIcons;

  @NonNull
  public final TextView recipeTagText;

  @NonNull
  public final TextView recipeTagTitle;

  /**
   * recipeTagText and recipeTagTitle are both TextView, so their order in a call decides which
   * field gets which view.
   */
  protected RecipeTagBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView mRoot, ImageView categoryIcons, TextView recipeTagText, TextView recipeTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.categoryIcons = categoryIcons;
    this.recipeTagText = recipeTagText;
    this.recipeTagTitle = recipeTagTitle;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
