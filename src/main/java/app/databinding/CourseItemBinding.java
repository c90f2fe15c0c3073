/*
 * Abstract binding for a course item that exposes a title TextView, two RelativeLayouts and an
 * ImageView as public final fields. It inflates one_item_courses via
 * ViewDataBinding.inflateInternal. It defines neither variable handling nor the rebind methods, so
 * a concrete subclass has to provide setVariable, onFieldChange and the dirty-flag methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public abstract class CourseItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout coursesLayout;

  @NonNull
  public final ImageView courseImage;

  @NonNull
  public final RelativeLayout overlayLayout;

  protected CourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout coursesLayout, ImageView courseImage,
      RelativeLayout overlayLayout) {
    // The local field count is handed to ViewDataBinding, which sizes its observable-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.coursesLayout = coursesLayout;
    this.courseImage = courseImage;
    this.overlayLayout = overlayLayout;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToParent, null);
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Inflates and binds in one call; attachToParent decides whether the new view is added to
    // root.
    return (CourseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.one_item_courses, root, attachToParent, component);
  }
}
