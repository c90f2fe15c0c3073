/*
 * Collects the views of a pager screen into final public fields, so callers can reach them without
 * lookups. The views are an AppBarLayout with a TabLayout above a ViewPager2, plus a background
 * ImageView, two TextViews, a ProgressBar and a LinearLayout. A subclass hands every view to the
 * protected constructor. The constructor passes the root and the local field count to
 * ViewDataBinding and then stores each view once.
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
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout that {@link MainPagerBindingImpl} binds, in the order it passes them.
 */
public abstract class BaseMainPagerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final TextView noItemsTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final ViewPager2 viewPager;

  protected BaseMainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout adView, AppBarLayout appBar, ImageView bg,
      TextView goPremium, TextView noItemsTextView, ProgressBar progressBar, TabLayout tabTitle,
      ViewPager2 viewPager) {
    // ViewDataBinding has to be set up before any field is assigned; it keeps _root as the view
    // that getRoot() later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.appBar = appBar;
    this.bg = bg;
    this.goPremium = goPremium;
    this.noItemsTextView = noItemsTextView;
    this.progressBar = progressBar;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
  }

  /**
   * False tells the data-binding runtime that the id was not accepted, whatever variableId or
   * variable is passed in.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means that no reported change to an observed field ever schedules a rebind of
   * these views.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
