/*
 * Collects twelve final view references for one layout, including a TabLayout and a
 * FloatingActionButton from the Material library and a ViewPager. The protected constructor sets
 * them once, after the superclass call. Callers read the public fields directly, because the class
 * wires no listeners and binds no data. Both overrides return false.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout that {@link PremiumTabsBinding} binds, in the order it passes them.
 */
public abstract class AbstractPremiumTabsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView benefitsMsgs;

  /**
   * Declared as plain View rather than a subtype, so any view can be passed in, but reading code
   * gets only View methods unless it casts.
   */
  @NonNull
  public final View benefitsMsgsSeparator;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView goPremium;

  @NonNull
  public final RelativeLayout lumenPromoLl;

  @NonNull
  public final TextView noItemsTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton promoIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Both RelativeLayout parameters, rootLayout and lumenPromoLl, and all three TextView parameters
   * are matched to their fields by position alone, so the compiler cannot catch a swap among them.
   */
  protected AbstractPremiumTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout adView, TextView benefitsMsgs,
      View benefitsMsgsSeparator, ImageView bg, TextView goPremium, RelativeLayout lumenPromoLl,
      TextView noItemsTextView, ProgressBar progressBar, FloatingActionButton promoIcon,
      TabLayout tabLayout, ViewPager viewPager) {
    // Must come before the field assignments. The root given here is what the base class treats as
    // the binding's root view, which need not be the rootLayout field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.adView = adView;
    this.benefitsMsgs = benefitsMsgs;
    this.benefitsMsgsSeparator = benefitsMsgsSeparator;
    this.bg = bg;
    this.goPremium = goPremium;
    this.lumenPromoLl = lumenPromoLl;
    this.noItemsTextView = noItemsTextView;
    this.progressBar = progressBar;
    this.promoIcon = promoIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns false whatever variableId or variable is passed.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so a change on an observed field never makes this class request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
