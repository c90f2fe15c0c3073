/*
 * Holds final references to a shopping list layout's views: an ExpandableListView, two matching
 * sets of LinearLayout, TextView and plain View for the by-ingredients and by-recipe options, an
 * as-required row, a progress bar and an empty-state layout. Views arrive once through the
 * protected constructor. No variables are accepted and field changes never request a rebind, so
 * callers update the views through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link ShoppingListBinding} binds, in the order it passes them.
 */
public abstract class ShoppingListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  /**
   * expandableShoppingList is an ExpandableListView, so it takes an ExpandableListAdapter with
   * groups and children rather than a flat list adapter.
   */
  @NonNull
  public final ExpandableListView expandableShoppingList;

  @NonNull
  public final LinearLayout llByIngredients;

  @NonNull
  public final LinearLayout llByRecipe;

  /**
   * rootLayout is a field of its own, not the _root passed to the constructor, and nothing here
   * ties the two together.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final ImageView noItems;

  @NonNull
  public final RelativeLayout noItemsLayout;

  @NonNull
  public final TextView noItemsTextView;

  /**
   * pbShoppingList is the only ProgressBar field in this class.
   */
  @NonNull
  public final ProgressBar pbShoppingList;

  @NonNull
  public final RelativeLayout rrAsRequired;

  @NonNull
  public final TextView tvAsRequired;

  @NonNull
  public final TextView tvByIngredients;

  @NonNull
  public final TextView tvByRecipe;

  /**
   * viewByIngredients and viewByRecipe are plain View fields, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View viewByIngredients;

  @NonNull
  public final View viewByRecipe;

  /**
   * Arguments follow the field order from adView to viewByRecipe. llByIngredients and llByRecipe,
   * tvByIngredients and tvByRecipe, and viewByIngredients and viewByRecipe share types, so
   * swapping any pair compiles but crosses the two options.
   */
  protected ShoppingListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ExpandableListView expandableShoppingList, LinearLayout llByIngredients,
      LinearLayout llByRecipe, RelativeLayout rootLayout, LinearLayout navigationLayout,
      ImageView noItems, RelativeLayout noItemsLayout, TextView noItemsTextView,
      ProgressBar pbShoppingList, RelativeLayout rrAsRequired, TextView tvAsRequired,
      TextView tvByIngredients, TextView tvByRecipe, View viewByIngredients, View viewByRecipe) {
    // ViewDataBinding keeps _root as the view getRoot() returns. This call must come before the
    // field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.expandableShoppingList = expandableShoppingList;
    this.llByIngredients = llByIngredients;
    this.llByRecipe = llByRecipe;
    this.rootLayout = rootLayout;
    this.navigationLayout = navigationLayout;
    this.noItems = noItems;
    this.noItemsLayout = noItemsLayout;
    this.noItemsTextView = noItemsTextView;
    this.pbShoppingList = pbShoppingList;
    this.rrAsRequired = rrAsRequired;
    this.tvAsRequired = tvAsRequired;
    this.tvByIngredients = tvByIngredients;
    this.tvByRecipe = tvByRecipe;
    this.viewByIngredients = viewByIngredients;
    this.viewByRecipe = viewByRecipe;
  }

  /**
   * Returning false leaves any variableId unused.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means an observed change never schedules a rebind of these views.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
