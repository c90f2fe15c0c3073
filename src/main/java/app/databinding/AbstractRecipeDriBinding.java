/*
 * Stores fifteen final view references for one layout, among them a RecyclerView, a ProgressBar
 * and an AppCompat Toolbar, all supplied by a subclass through the protected constructor. The
 * superclass is initialised first with the binding component, root view and local field count.
 * Each view field is then set from the parameter of the same name. No layout variables or observed
 * fields are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link RecipeDriBinding} binds, in the order it passes them.
 */
public abstract class AbstractRecipeDriBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final RelativeLayout divider2;

  @NonNull
  public final ImageView driInfoButton;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llyout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quantityHeader;

  @NonNull
  public final ImageView recipeImage;

  @NonNull
  public final TextView recipeName;

  @NonNull
  public final RecyclerView nutritionList;

  @NonNull
  public final TextView notUsedIngredientsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Where types repeat, argument order is the only link between a view and its field. ImageView
   * appears three times (headerImage, driInfoButton, recipeImage), TextView four times,
   * RelativeLayout twice (divider, divider2) and LinearLayout three times. Swapping any two
   * arguments of the same type compiles and binds each field to the wrong view.
   */
  protected AbstractRecipeDriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView headerImage, RelativeLayout divider, RelativeLayout divider2,
      ImageView driInfoButton, LinearLayout ll2, LinearLayout llyout, ProgressBar progressBar,
      TextView quantityHeader, ImageView recipeImage, TextView recipeName,
      RecyclerView nutritionList, TextView notUsedIngredientsText, TextView titleText,
      Toolbar toolbar) {
    // Has to run before the assignments below, and fixes the view that the base class reports as
    // the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.headerImage = headerImage;
    this.divider = divider;
    this.divider2 = divider2;
    this.driInfoButton = driInfoButton;
    this.ll2 = ll2;
    this.llyout = llyout;
    this.progressBar = progressBar;
    this.quantityHeader = quantityHeader;
    this.recipeImage = recipeImage;
    this.recipeName = recipeName;
    this.nutritionList = nutritionList;
    this.notUsedIngredientsText = notUsedIngredientsText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Returns false for any variableId, so no variable set on this binding takes effect.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means observed field changes never trigger a rebind from this class.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
