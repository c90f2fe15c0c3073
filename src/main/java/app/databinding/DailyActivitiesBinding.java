/*
 * Holds typed, final references to the nine views of a layout that declares no data variables. A
 * generated subclass looks the views up once and hands them to the protected constructor. After
 * that, callers reach each view through a public field instead of searching the view tree. Since
 * there is nothing to bind, both binding hooks report that nothing was handled.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link DailyActivitiesBindingImpl} binds, in the order it passes them.
 */
public abstract class DailyActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView activityDropdown;

  @NonNull
  public final RecyclerView activitiesRecyclerView;

  @NonNull
  public final Button recentButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each argument is stored by position, so a caller must pass the views in declaration order. The
   * three RecyclerView parameters share a type, so swapping any two of them still compiles but
   * binds the wrong list.
   */
  protected DailyActivitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView activityDropdown, RecyclerView activitiesRecyclerView,
      Button recentButton, LinearLayout historyLayout, RecyclerView historyRecyclerView,
      RecyclerView secondaryRecyclerView, LinearLayout placeholderLayout, TextView emptyView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDropdown = activityDropdown;
    this.activitiesRecyclerView = activitiesRecyclerView;
    this.recentButton = recentButton;
    this.historyLayout = historyLayout;
    this.historyRecyclerView = historyRecyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.placeholderLayout = placeholderLayout;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
  }

  /**
   * Returning false tells the data binding library that the variable id was not accepted, and that
   * holds for every id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no change notification is ever treated as needing a rebind.
    return false;
  }
}
