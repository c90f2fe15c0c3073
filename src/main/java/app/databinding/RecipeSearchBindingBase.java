/*
 * Holds final references to a search layout's views: a SearchView with a voice-input image, a
 * RadioGroup and two RadioButtons, a ListView with a progress bar and suggestion text, and a
 * contribute area with its button and label. All views come through the protected constructor. No
 * variables are accepted and no field change triggers a rebind, so callers drive the views through
 * the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link RecipeSearchBinding} binds, in the order it passes them.
 */
public abstract class RecipeSearchBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * byIngredient and byRecipe are the only RadioButton fields. A RadioGroup keeps buttons mutually
   * exclusive only when they are its children in the view tree, and that is decided by the layout,
   * not by this class.
   */
  @NonNull
  public final RadioButton byIngredient;

  @NonNull
  public final RadioButton byRecipe;

  @NonNull
  public final CardView cardViewSearch;

  @NonNull
  public final TextView contributeButton;

  @NonNull
  public final RelativeLayout contributeLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout parentRadioLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * radioLayout is the RadioGroup, while parentRadioLayout is a plain RelativeLayout. Group calls
   * such as getCheckedRadioButtonId therefore belong on radioLayout.
   */
  @NonNull
  public final RadioGroup radioLayout;

  @NonNull
  public final ImageView searchChefBg;

  /**
   * searchView is android.widget.SearchView, not the AppCompat class, so query listeners must use
   * that widget's own OnQueryTextListener type.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView suggestion;

  @NonNull
  public final TextView textContribute;

  @NonNull
  public final ImageView voiceInput;

  /**
   * Arguments map to fields by position, from searchLayout to voiceInput. suggestion and
   * textContribute, and searchChefBg and voiceInput, share types, so a swap compiles but wires the
   * wrong view.
   */
  protected RecipeSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout searchLayout, RadioButton byIngredient, RadioButton byRecipe,
      CardView cardViewSearch, TextView contributeButton, RelativeLayout contributeLayout,
      ListView listView, RelativeLayout parentRadioLayout, ProgressBar progressBar,
      RadioGroup radioLayout, ImageView searchChefBg, SearchView searchView, TextView suggestion,
      TextView textContribute, ImageView voiceInput) {
    // ViewDataBinding stores _root as the view returned by getRoot(). Java requires this call to
    // run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.byIngredient = byIngredient;
    this.byRecipe = byRecipe;
    this.cardViewSearch = cardViewSearch;
    this.contributeButton = contributeButton;
    this.contributeLayout = contributeLayout;
    this.listView = listView;
    this.parentRadioLayout = parentRadioLayout;
    this.progressBar = progressBar;
    this.radioLayout = radioLayout;
    this.searchChefBg = searchChefBg;
    this.searchView = searchView;
    this.suggestion = suggestion;
    this.textContribute = textContribute;
    this.voiceInput = voiceInput;
  }

  /**
   * Returning false marks the variable as unused for any variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false keeps any reported field change from scheduling a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
