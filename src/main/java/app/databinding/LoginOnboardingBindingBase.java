/*
 * Exposes eight views of one layout as public final fields that the protected constructor sets
 * once from a data-binding subclass. Among them are a ViewPager, a TabLayout and two Buttons. No
 * variables or observed fields are handled, so anything shown in these views is set by callers
 * through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout that {@link LoginOnboardingBinding} binds, in the order it passes them.
 */
public abstract class LoginOnboardingBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final Button gpLogin;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlSocial;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * fbLogin and gpLogin share the Button type, and rootLayout and rlSocial share the
   * RelativeLayout type. Swapping either pair compiles but crosses the views.
   */
  protected LoginOnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, Button fbLogin, Button gpLogin, RelativeLayout rootLayout,
      RelativeLayout rlSocial, TabLayout tabLayout, TextView skipButton, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.fbLogin = fbLogin;
    this.gpLogin = gpLogin;
    this.rootLayout = rootLayout;
    this.rlSocial = rlSocial;
    this.tabLayout = tabLayout;
    this.skipButton = skipButton;
    this.viewPager = viewPager;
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
