/*
 * Holds typed references to the views of one sortable-list layout, so callers reach them without
 * looking them up by id. A subclass finds the views and passes them to the protected constructor,
 * which stores each one in its final field exactly once. No variables or observed fields exist, so
 * both overrides answer false and the base ViewDataBinding has no data to rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of the layout that {@link SortableListBinding} binds, in the order it passes them.
 */
public abstract class SortableListBindingBase extends ViewDataBinding {
  @NonNull
  public final View adSeparator;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RadioButton alphabetRadioButton;

  @NonNull
  public final RadioButton ascendingRadioButton;

  @NonNull
  public final RadioButton calorieRadioButton;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final RadioButton descendingRadioButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView marqueeTextVideo;

  @NonNull
  public final NavigationView nv;

  @NonNull
  public final RadioButton popularityRadioButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar and progressBar1 are two distinct ProgressBars, each taken from its own
   * constructor position.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rewardedVideoLabel;

  @NonNull
  public final FloatingActionButton sortingButton;

  @NonNull
  public final RadioGroup sortingByGroup;

  @NonNull
  public final CardView sortingLayout;

  @NonNull
  public final RadioGroup sortingOrderGroup;

  @NonNull
  public final RelativeLayout syncProgressLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View transparentLayout;

  @NonNull
  public final TextView watchVideoButton;

  /**
   * The view arguments are stored purely by position. Swapping two of the same type compiles but
   * binds the wrong views, for example the two ProgressBars, the five RadioButtons, the two
   * RadioGroups or the two RelativeLayouts.
   */
  protected SortableListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View adSeparator, LinearLayout adView, RadioButton alphabetRadioButton,
      RadioButton ascendingRadioButton, RadioButton calorieRadioButton, RelativeLayout dataLayout,
      RadioButton descendingRadioButton, DrawerLayout drawerLayout, TextView marqueeTextVideo,
      NavigationView nv, RadioButton popularityRadioButton, ProgressBar progressBar,
      ProgressBar progressBar1, RecyclerView recyclerView, LinearLayout rewardedVideoLabel,
      FloatingActionButton sortingButton, RadioGroup sortingByGroup, CardView sortingLayout,
      RadioGroup sortingOrderGroup, RelativeLayout syncProgressLayout, TextView title,
      Toolbar toolbar, View transparentLayout, TextView watchVideoButton) {
    // Java requires the super call first. It records the binding component, the root view and the
    // number of observable local fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adSeparator = adSeparator;
    this.adView = adView;
    this.alphabetRadioButton = alphabetRadioButton;
    this.ascendingRadioButton = ascendingRadioButton;
    this.calorieRadioButton = calorieRadioButton;
    this.dataLayout = dataLayout;
    this.descendingRadioButton = descendingRadioButton;
    this.drawerLayout = drawerLayout;
    this.marqueeTextVideo = marqueeTextVideo;
    this.nv = nv;
    this.popularityRadioButton = popularityRadioButton;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.recyclerView = recyclerView;
    this.rewardedVideoLabel = rewardedVideoLabel;
    this.sortingButton = sortingButton;
    this.sortingByGroup = sortingByGroup;
    this.sortingLayout = sortingLayout;
    this.sortingOrderGroup = sortingOrderGroup;
    this.syncProgressLayout = syncProgressLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.transparentLayout = transparentLayout;
    this.watchVideoButton = watchVideoButton;
  }

  /**
   * Returning false for every id tells the data binding library that this binding did not take the
   * variable, so setting one has no effect.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * The base class calls this when an observed field changes. Returning false means no rebind is
   * requested for any field.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
