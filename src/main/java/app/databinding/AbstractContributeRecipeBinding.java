/*
 * Holds final references to the views of the recipe contribution screen. Most arrive as
 * constructor arguments from the subclass in a fixed positional order, and five more, from
 * backButton to continueContainer, are looked up by id under the root view. R is used only for
 * those five lookups. The screen has no binding variables or observed fields, so setVariable and
 * onFieldChange return false and the views are driven only through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import cc.seltavik.com.chefchili.utils.dragndroplist.DragNDropListView;
import cc.seltavik.com.chefchili.utils.widget.ExtendedAutoCompleteTextView;

import com.seltavik.cc.global.R;

/**
 * Views of the layout that {@link ContributeRecipeBinding} binds, in the order it passes them.
 */
public abstract class AbstractContributeRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedAutoCompleteTextView stepUnitInput;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button addIngredientButton;

  @NonNull
  public final RelativeLayout addIngredientButtonLl;

  @NonNull
  public final Button methodAddButton;

  @NonNull
  public final RelativeLayout methodAddTrigger;

  @NonNull
  public final Button addStepButton;

  @NonNull
  public final RelativeLayout addStepTrigger;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Button buttonIngredient;

  @NonNull
  public final Button buttonPreparation;

  @NonNull
  public final CardView container;

  @NonNull
  public final RelativeLayout photoOverlay;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView photoButton;

  @NonNull
  public final ExtendedAutoCompleteTextView stepIngredientInput;

  @NonNull
  public final EditText cookingTimeInput;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final EditText methodInput;

  @NonNull
  public final ImageView modeChangeButton;

  @NonNull
  public final ExtendedAutoCompleteTextView stepActionInput;

  @NonNull
  public final ExtendedAutoCompleteTextView ingredientNameInput;

  @NonNull
  public final ExtendedAutoCompleteTextView ingredientQuantityInput;

  @NonNull
  public final ExtendedAutoCompleteTextView ingredientUnitInput;

  @NonNull
  public final LinearLayout ingredientsLayout;

  /**
   * Declared as android.widget.ListView, so code using it works through ListView's adapter API.
   */
  @NonNull
  public final ListView ingredientRecyclerView;

  /**
   * preparationStepList and methodStepList share the DragNDropListView type from the app's own
   * utility package.
   */
  @NonNull
  public final DragNDropListView preparationStepList;

  @NonNull
  public final DragNDropListView methodStepList;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ingredientSection;

  @NonNull
  public final LinearLayout preparationSection;

  @NonNull
  public final CardView llSelectVideo;

  @NonNull
  public final RelativeLayout methodSection;

  @NonNull
  public final LinearLayout preparationOwnEditLayout;

  @NonNull
  public final TextView preparationOwnEditMsg;

  @NonNull
  public final CardView stepModeButton;

  @NonNull
  public final TextView preparationOwnEditTxt;

  @NonNull
  public final LinearLayout preparationSmartEditLayout;

  @NonNull
  public final TextView preparationSmartEditMsg;

  @NonNull
  public final CardView preparationModeButton;

  @NonNull
  public final TextView preparationSmartEditTxt;

  @NonNull
  public final ImageView videoAddButton;

  @NonNull
  public final LinearLayout modeSelectionPanel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText recipeNameInput;

  @NonNull
  public final RelativeLayout rlSwipe;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final ExtendedAutoCompleteTextView servingsInput;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout underlineIngredient;

  @NonNull
  public final RelativeLayout underlinePreparation;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final ImageView backButton;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final ImageView plusButton;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout modeMenuContainer;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout editorPanel;

  /** Not mapped by the binding: found by id. */
  @NonNull
  public final LinearLayout continueContainer;

  /**
   * Arguments bind by position. Seven are ExtendedAutoCompleteTextView and seven are Button, and
   * the two DragNDropListView lists sit side by side, so swapping two same-typed arguments
   * compiles yet fills the wrong fields; keep this order and the subclass's argument order in
   * step.
   */
  protected AbstractContributeRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedAutoCompleteTextView stepUnitInput, LinearLayout adView, Button addIngredientButton,
      RelativeLayout addIngredientButtonLl, Button methodAddButton,
      RelativeLayout methodAddTrigger, Button addStepButton, RelativeLayout addStepTrigger,
      RelativeLayout footerLayout, Button buttonIngredient, Button buttonPreparation,
      CardView container, RelativeLayout photoOverlay, Button continueButton, Button submitButton,
      ImageView photoButton, ExtendedAutoCompleteTextView stepIngredientInput,
      EditText cookingTimeInput, RelativeLayout divider, EditText methodInput,
      ImageView modeChangeButton, ExtendedAutoCompleteTextView stepActionInput,
      ExtendedAutoCompleteTextView ingredientNameInput,
      ExtendedAutoCompleteTextView ingredientQuantityInput,
      ExtendedAutoCompleteTextView ingredientUnitInput, LinearLayout ingredientsLayout,
      ListView ingredientRecyclerView, DragNDropListView preparationStepList,
      DragNDropListView methodStepList, LinearLayout ll1, LinearLayout ll2,
      LinearLayout ingredientSection, LinearLayout preparationSection, CardView llSelectVideo,
      RelativeLayout methodSection, LinearLayout preparationOwnEditLayout,
      TextView preparationOwnEditMsg, CardView stepModeButton, TextView preparationOwnEditTxt,
      LinearLayout preparationSmartEditLayout, TextView preparationSmartEditMsg,
      CardView preparationModeButton, TextView preparationSmartEditTxt, ImageView videoAddButton,
      LinearLayout modeSelectionPanel, ProgressBar progress, EditText recipeNameInput,
      RelativeLayout rlSwipe, ScrollView scrollView, ImageView videoThumbnail,
      ExtendedAutoCompleteTextView servingsInput, RelativeLayout topLayout,
      RelativeLayout underlineIngredient, RelativeLayout underlinePreparation) {
    // Java requires this call first; _localFieldCount is how many observable local fields
    // ViewDataBinding will track.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById searches _root and all its descendants and returns the first match, or null
    // when no view has the id. These five fields can therefore hold null despite @NonNull if the
    // inflated layout lacks an id, and a layout that reuses an id yields only the first view
    // found.
    this.backButton = _root.findViewById(R.id.back_button);
    this.plusButton = _root.findViewById(R.id.plus_button);
    this.modeMenuContainer = _root.findViewById(R.id.mode_menu_container);
    this.editorPanel = _root.findViewById(R.id.editor_panel);
    this.continueContainer = _root.findViewById(R.id.continue_container);
    // The lookups above read only _root, so doing them before these assignments changes nothing.
    // The order among the assignments does not matter either, as long as each final field is
    // assigned exactly once, which the compiler checks.
    this.stepUnitInput = stepUnitInput;
    this.adView = adView;
    this.addIngredientButton = addIngredientButton;
    this.addIngredientButtonLl = addIngredientButtonLl;
    this.methodAddButton = methodAddButton;
    this.methodAddTrigger = methodAddTrigger;
    this.addStepButton = addStepButton;
    this.addStepTrigger = addStepTrigger;
    this.footerLayout = footerLayout;
    this.buttonIngredient = buttonIngredient;
    this.buttonPreparation = buttonPreparation;
    this.container = container;
    this.photoOverlay = photoOverlay;
    this.continueButton = continueButton;
    this.submitButton = submitButton;
    this.photoButton = photoButton;
    this.stepIngredientInput = stepIngredientInput;
    this.cookingTimeInput = cookingTimeInput;
    this.divider = divider;
    this.methodInput = methodInput;
    this.modeChangeButton = modeChangeButton;
    this.stepActionInput = stepActionInput;
    this.ingredientNameInput = ingredientNameInput;
    this.ingredientQuantityInput = ingredientQuantityInput;
    this.ingredientUnitInput = ingredientUnitInput;
    this.ingredientsLayout = ingredientsLayout;
    this.ingredientRecyclerView = ingredientRecyclerView;
    // These two lists are adjacent parameters of the same type, the pair most easily exchanged
    // without any compile error.
    this.preparationStepList = preparationStepList;
    this.methodStepList = methodStepList;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ingredientSection = ingredientSection;
    this.preparationSection = preparationSection;
    this.llSelectVideo = llSelectVideo;
    this.methodSection = methodSection;
    this.preparationOwnEditLayout = preparationOwnEditLayout;
    this.preparationOwnEditMsg = preparationOwnEditMsg;
    this.stepModeButton = stepModeButton;
    this.preparationOwnEditTxt = preparationOwnEditTxt;
    this.preparationSmartEditLayout = preparationSmartEditLayout;
    this.preparationSmartEditMsg = preparationSmartEditMsg;
    this.preparationModeButton = preparationModeButton;
    this.preparationSmartEditTxt = preparationSmartEditTxt;
    this.videoAddButton = videoAddButton;
    this.modeSelectionPanel = modeSelectionPanel;
    this.progress = progress;
    this.recipeNameInput = recipeNameInput;
    this.rlSwipe = rlSwipe;
    this.scrollView = scrollView;
    this.videoThumbnail = videoThumbnail;
    this.servingsInput = servingsInput;
    this.topLayout = topLayout;
    this.underlineIngredient = underlineIngredient;
    this.underlinePreparation = underlinePreparation;
  }

  /**
   * Every variable id is refused with false, telling the caller nothing was set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * false means no observed field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
