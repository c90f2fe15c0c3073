/*
 * Abstract binding base for a benefit item layout: it exposes a title TextView, an icon ImageView
 * and a value TextView as public final fields. It inflates one_item_benefit_layout through
 * ViewDataBinding.inflateInternal. It declines every variable and every field change, so a
 * concrete subclass such as CounterBinding only supplies the dirty-flag methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public abstract class BenefitItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueView;

  protected BenefitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconImage, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconImage = iconImage;
    this.valueView = valueView;
  }

  @NonNull
  public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToParent, null);
  }

  @NonNull
  public static BenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The cast holds only if the binding built for this layout is a BenefitItemBinding subtype;
    // otherwise it throws ClassCastException.
    return (BenefitItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_item_benefit_layout, root, attachToParent, component);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever triggers a rebind.
    return false;
  }
}
