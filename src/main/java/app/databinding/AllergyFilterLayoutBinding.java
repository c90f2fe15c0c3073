/*
 * Stores twenty-eight final view references for one layout, including a RecyclerView and eleven
 * RelativeLayouts, all passed once through the protected constructor. The superclass gets the
 * binding component, root view and local field count first, and each field is then assigned from
 * its matching parameter. The fields are public and read directly, because the class binds no
 * variables and ignores observed field changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link AllergyFilterBinding} binds, in the order it passes them.
 */
public abstract class AllergyFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dividerAllergies;

  @NonNull
  public final LinearLayout dividerCuisine;

  @NonNull
  public final RelativeLayout allergySection;

  @NonNull
  public final RelativeLayout cuisineSection;

  @NonNull
  public final LinearLayout filterNext;

  /**
   * The dairy, nut and seafood groups each have five separate fields: an icon ImageView, a
   * background ImageView, two RelativeLayouts and a TextView. A change made to one group usually
   * has to be repeated across all five of its fields.
   */
  @NonNull
  public final ImageView dairyIcon;

  @NonNull
  public final ImageView ivAllergiesDairyBg;

  @NonNull
  public final RelativeLayout ivAllergiesDairyRl;

  @NonNull
  public final ImageView nutIcon;

  @NonNull
  public final ImageView ivAllergiesNutBg;

  @NonNull
  public final RelativeLayout ivAllergiesNutRl;

  @NonNull
  public final ImageView seafoodIcon;

  @NonNull
  public final ImageView ivAllergiesSeafoodBg;

  @NonNull
  public final RelativeLayout ivAllergiesSeafoodRl;

  @NonNull
  public final RelativeLayout submitButton;

  /**
   * The only RecyclerView here. Its adapter is not set by this class.
   */
  @NonNull
  public final RecyclerView cuisineRecyclerView;

  @NonNull
  public final RelativeLayout dairyLayout;

  @NonNull
  public final RelativeLayout nutLayout;

  @NonNull
  public final RelativeLayout seafoodLayout;

  @NonNull
  public final TextView skip;

  @NonNull
  public final RelativeLayout skipButton;

  @NonNull
  public final RelativeLayout skipParentLl;

  @NonNull
  public final TextView txtAllergies;

  @NonNull
  public final TextView txtAllergiesDairy;

  @NonNull
  public final TextView txtAllergiesNut;

  @NonNull
  public final TextView txtAllergiesSeafood;

  @NonNull
  public final TextView txtCuisine;

  @NonNull
  public final TextView txtNext;

  /**
   * The eleven RelativeLayout parameters make this the easiest list to misorder. Within each
   * group, icon and background are both ImageView, so swapping dairyIcon with ivAllergiesDairyBg
   * compiles and binds each field to the other image.
   */
  protected AllergyFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dividerAllergies, LinearLayout dividerCuisine, RelativeLayout allergySection,
      RelativeLayout cuisineSection, LinearLayout filterNext, ImageView dairyIcon,
      ImageView ivAllergiesDairyBg, RelativeLayout ivAllergiesDairyRl, ImageView nutIcon,
      ImageView ivAllergiesNutBg, RelativeLayout ivAllergiesNutRl, ImageView seafoodIcon,
      ImageView ivAllergiesSeafoodBg, RelativeLayout ivAllergiesSeafoodRl,
      RelativeLayout submitButton, RecyclerView cuisineRecyclerView, RelativeLayout dairyLayout,
      RelativeLayout nutLayout, RelativeLayout seafoodLayout, TextView skip,
      RelativeLayout skipButton, RelativeLayout skipParentLl, TextView txtAllergies,
      TextView txtAllergiesDairy, TextView txtAllergiesNut, TextView txtAllergiesSeafood,
      TextView txtCuisine, TextView txtNext) {
    // Has to precede the assignments, and fixes the root view the base class reports.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerAllergies = dividerAllergies;
    this.dividerCuisine = dividerCuisine;
    this.allergySection = allergySection;
    this.cuisineSection = cuisineSection;
    this.filterNext = filterNext;
    this.dairyIcon = dairyIcon;
    this.ivAllergiesDairyBg = ivAllergiesDairyBg;
    this.ivAllergiesDairyRl = ivAllergiesDairyRl;
    this.nutIcon = nutIcon;
    this.ivAllergiesNutBg = ivAllergiesNutBg;
    this.ivAllergiesNutRl = ivAllergiesNutRl;
    this.seafoodIcon = seafoodIcon;
    this.ivAllergiesSeafoodBg = ivAllergiesSeafoodBg;
    this.ivAllergiesSeafoodRl = ivAllergiesSeafoodRl;
    this.submitButton = submitButton;
    this.cuisineRecyclerView = cuisineRecyclerView;
    this.dairyLayout = dairyLayout;
    this.nutLayout = nutLayout;
    this.seafoodLayout = seafoodLayout;
    this.skip = skip;
    this.skipButton = skipButton;
    this.skipParentLl = skipParentLl;
    this.txtAllergies = txtAllergies;
    this.txtAllergiesDairy = txtAllergiesDairy;
    this.txtAllergiesNut = txtAllergiesNut;
    this.txtAllergiesSeafood = txtAllergiesSeafood;
    this.txtCuisine = txtCuisine;
    this.txtNext = txtNext;
  }

  /**
   * Returns false for any variableId and leaves the variable argument unused.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so observed changes never lead to a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
