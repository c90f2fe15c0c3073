/*
 * Holds final references to a search layout's views: a SearchView with a voice image, a ListView
 * of ingredients, a GridView of selections, a Go button, a recipe count, a progress bar and an
 * empty-state layout. A subclass passes every view once to the protected constructor. No variables
 * are accepted and no field change triggers a rebind, so updates go through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link SearchBinding} binds, in the order it passes them.
 */
public abstract class SearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  /**
   * bottomView is typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final ImageView cookingPot;

  /**
   * goButton is the only Button field. The other clickable-looking items here are ImageView or
   * layout fields.
   */
  @NonNull
  public final Button goButton;

  /**
   * ingredientsListView and selectionsGridView are both AdapterView subclasses. Each needs its own
   * adapter, set by the owner, before it shows any item.
   */
  @NonNull
  public final ListView ingredientsListView;

  @NonNull
  public final ImageView noItemImage;

  @NonNull
  public final RelativeLayout noItemsLayout;

  @NonNull
  public final TextView noOfRecipes;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlGrid;

  /**
   * This is the android.widget SearchView, not the AppCompat one, so listener types must match
   * this class.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final GridView selectionsGridView;

  @NonNull
  public final RelativeLayout separatorCount;

  @NonNull
  public final RelativeLayout separatorGoButton;

  @NonNull
  public final ImageView voiceInput;

  /**
   * Arguments bind by position from adView to voiceInput. cookingPot and noItemImage, and
   * separatorCount and separatorGoButton, share types, so swapping either pair compiles but wires
   * the wrong view.
   */
  protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, View bottomView, CardView cardViewSearch, ImageView cookingPot,
      Button goButton, ListView ingredientsListView, ImageView noItemImage,
      RelativeLayout noItemsLayout, TextView noOfRecipes, ProgressBar progress,
      RelativeLayout rlGrid, SearchView searchView, GridView selectionsGridView,
      RelativeLayout separatorCount, RelativeLayout separatorGoButton, ImageView voiceInput) {
    // ViewDataBinding keeps _root as the view getRoot() returns. This call must precede the field
    // assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomView = bottomView;
    this.cardViewSearch = cardViewSearch;
    this.cookingPot = cookingPot;
    this.goButton = goButton;
    this.ingredientsListView = ingredientsListView;
    this.noItemImage = noItemImage;
    this.noItemsLayout = noItemsLayout;
    this.noOfRecipes = noOfRecipes;
    this.progress = progress;
    this.rlGrid = rlGrid;
    this.searchView = searchView;
    this.selectionsGridView = selectionsGridView;
    this.separatorCount = separatorCount;
    this.separatorGoButton = separatorGoButton;
    this.voiceInput = voiceInput;
  }

  /**
   * Returning false leaves every variableId unused.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means no observed change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
