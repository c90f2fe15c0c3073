/*
 * Holds typed references to the views of a layout with header and loading RelativeLayouts, a
 * content area, two panels that each own a RecyclerView, and skip and submit buttons. A subclass
 * passes them in the order below, and the layout declares no variables, so both binding hooks
 * decline.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link HomeFilterCourseDietBindingImpl} binds, in the order it passes them.
 */
public abstract class HomeFilterCourseDietBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Each panel LinearLayout is declared just before its RecyclerView, and the constructor keeps
   * that same pairing.
   */
  @NonNull
  public final LinearLayout coursePanel;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final LinearLayout dietPanel;

  @NonNull
  public final RecyclerView dietRecyclerView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button submitButton;

  /**
   * Three same-type pairs sit side by side in this list: headerLayout and loadingLayout,
   * contentLayout and coursePanel, skipButton and submitButton. Swapping within a pair still
   * compiles but wires the wrong view.
   */
  protected HomeFilterCourseDietBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, RelativeLayout loadingLayout, LinearLayout contentLayout,
      LinearLayout coursePanel, RecyclerView courseRecyclerView, LinearLayout dietPanel,
      RecyclerView dietRecyclerView, Button skipButton, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.loadingLayout = loadingLayout;
    this.contentLayout = contentLayout;
    this.coursePanel = coursePanel;
    this.courseRecyclerView = courseRecyclerView;
    this.dietPanel = dietPanel;
    this.dietRecyclerView = dietRecyclerView;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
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
