/*
 * Stores typed references to the views of one layout so a data-binding subclass and its callers
 * reach them through fields instead of repeated lookups. The subclass hands its views to the
 * protected constructor, which copies each into a public final field. The diet grid alone is found
 * by id on the root view. Nothing is reassigned after construction. Because setVariable accepts no
 * id and onFieldChange never asks for a rebind, the binding pushes no data into these views, and
 * callers set them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cc.seltavik.com.chefchili.utils.widget.ExpandableHeightGridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link IngredientSearchBinding} binds, in the order it passes them.
 */
public abstract class IngredientSearchBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView byDietaryNeed;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final LinearLayout data1;

  @NonNull
  public final RelativeLayout data2;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final LinearLayout ingredientTitleSeparator;

  @NonNull
  public final ListView suggestionListView;

  @NonNull
  public final ImageView excludeIngredientButton;

  @NonNull
  public final ImageView includeIngredientButton;

  @NonNull
  public final RelativeLayout labels1;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout llDietaryNeed;

  @NonNull
  public final RelativeLayout excludedIngredientsLayout;

  @NonNull
  public final RelativeLayout includedIngredientsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerExcludedIng;

  @NonNull
  public final RecyclerView recyclerIncludedIng;

  @NonNull
  public final RecyclerView recyclerTypeOfDiet;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SearchView ingredientSearchView;

  @NonNull
  public final RelativeLayout separator1;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView resetDietButton;

  @NonNull
  public final TextView clearIngredientsButton;

  @NonNull
  public final TextView excludedIngredientsText;

  @NonNull
  public final TextView includedIngredientsText;

  @NonNull
  public final ImageView voiceInput;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final ExpandableHeightGridView typeOfDietGrid;

  /**
   * Arguments must follow this exact order. Many share a type, so a swap still compiles: passing
   * recyclerIncludedIng where recyclerExcludedIng is expected, for example, leaves each
   * RecyclerView field pointing at the other list.
   */
  protected IngredientSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView byDietaryNeed, CardView cardViewSearch, LinearLayout data1, RelativeLayout data2,
      Button applyFilterButton, LinearLayout ingredientTitleSeparator, ListView suggestionListView,
      ImageView excludeIngredientButton, ImageView includeIngredientButton, RelativeLayout labels1,
      LinearLayout llButtons, RelativeLayout llDietaryNeed,
      RelativeLayout excludedIngredientsLayout, RelativeLayout includedIngredientsLayout,
      ProgressBar progressBar, RecyclerView recyclerExcludedIng, RecyclerView recyclerIncludedIng,
      RecyclerView recyclerTypeOfDiet, RelativeLayout rlMain, SearchView ingredientSearchView,
      RelativeLayout separator1, LinearLayout separator2, TextView textview1,
      TextView resetDietButton, TextView clearIngredientsButton, TextView excludedIngredientsText,
      TextView includedIngredientsText, ImageView voiceInput) {
    // Java requires this call first. ViewDataBinding keeps _root as the binding's root view and
    // receives _localFieldCount as given.
    super(_bindingComponent, _root, _localFieldCount);
    // Searches _root and its descendants for the grid id. The layout must hold a view with that id
    // of type ExpandableHeightGridView. The generic findViewById casts at this assignment, so
    // another view type throws ClassCastException. With no match, the final field keeps null for
    // the binding's lifetime.
    this.typeOfDietGrid = _root.findViewById(R.id.type_of_diet_grid);
    // From here each line only stores a reference, so the order of these assignments has no
    // effect.
    this.byDietaryNeed = byDietaryNeed;
    this.cardViewSearch = cardViewSearch;
    this.data1 = data1;
    this.data2 = data2;
    this.applyFilterButton = applyFilterButton;
    this.ingredientTitleSeparator = ingredientTitleSeparator;
    this.suggestionListView = suggestionListView;
    this.excludeIngredientButton = excludeIngredientButton;
    this.includeIngredientButton = includeIngredientButton;
    this.labels1 = labels1;
    this.llButtons = llButtons;
    this.llDietaryNeed = llDietaryNeed;
    this.excludedIngredientsLayout = excludedIngredientsLayout;
    this.includedIngredientsLayout = includedIngredientsLayout;
    this.progressBar = progressBar;
    this.recyclerExcludedIng = recyclerExcludedIng;
    this.recyclerIncludedIng = recyclerIncludedIng;
    this.recyclerTypeOfDiet = recyclerTypeOfDiet;
    this.rlMain = rlMain;
    this.ingredientSearchView = ingredientSearchView;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.textview1 = textview1;
    this.resetDietButton = resetDietButton;
    this.clearIngredientsButton = clearIngredientsButton;
    this.excludedIngredientsText = excludedIngredientsText;
    this.includedIngredientsText = includedIngredientsText;
    this.voiceInput = voiceInput;
  }

  /**
   * Any variable id, whether another layout knows it or not, is refused with false and nothing is
   * stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False for every local field, so a change in an observed value never schedules a rebind of
    // these views.
    return false;
  }
}
