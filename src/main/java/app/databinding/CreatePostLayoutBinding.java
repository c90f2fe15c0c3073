/*
 * Keeps the views of a post-composing screen as final public fields. These are a ConstraintLayout
 * root with a Toolbar and a title, a NestedScrollView, a ViewPager of media with a row of slider
 * dots, a caption EditText, a save Button, an add-media ImageView and channel identity views. The
 * protected constructor receives the fifteen views in a fixed order, initialises ViewDataBinding,
 * then assigns each field once. No variables or observable fields are handled.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of the layout that {@link CreatePostBinding} binds, in the order it passes them.
 */
public abstract class CreatePostLayoutBinding extends ViewDataBinding {
  /**
   * The field name starts with a capital letter and must be used exactly as SliderDots by callers.
   */
  @NonNull
  public final LinearLayout SliderDots;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout bottomRl;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final CardView cvProfilePhoto;

  @NonNull
  public final EditText captionEditText;

  @NonNull
  public final ImageView addMediaButton;

  @NonNull
  public final ImageView channelProfileImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView channelNameText;

  @NonNull
  public final TextView userNameText;

  /**
   * The older androidx ViewPager, not ViewPager2, so it takes a PagerAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final ViewPager mediaList;

  /**
   * Several LinearLayout, ImageView and TextView parameters are matched only by position, so
   * passing two of the same type in swapped order compiles but wires the wrong views.
   */
  protected CreatePostLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout SliderDots, LinearLayout adView, LinearLayout bottomRl, Button saveButton,
      NestedScrollView container, CardView cvProfilePhoto, EditText captionEditText,
      ImageView addMediaButton, ImageView channelProfileImage, ConstraintLayout rootLayout,
      TextView title, Toolbar toolbar, TextView channelNameText, TextView userNameText,
      ViewPager mediaList) {
    // Runs before the assignments, as Java requires, recording _root as the binding's root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.SliderDots = SliderDots;
    this.adView = adView;
    this.bottomRl = bottomRl;
    this.saveButton = saveButton;
    this.container = container;
    this.cvProfilePhoto = cvProfilePhoto;
    this.captionEditText = captionEditText;
    this.addMediaButton = addMediaButton;
    this.channelProfileImage = channelProfileImage;
    this.rootLayout = rootLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.channelNameText = channelNameText;
    this.userNameText = userNameText;
    this.mediaList = mediaList;
  }

  /**
   * Offers no variables, so any variableId is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False keeps observed field changes from ever triggering a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
