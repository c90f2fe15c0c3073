/*
 * Keeps twenty-three final view references for one layout. They are assigned once by the protected
 * constructor, after the superclass call with the binding component, root view and local field
 * count. One of them is a FragmentContainerView, the container into which a fragment is placed.
 * Fields are public so callers read and change the views directly. The layout declares no
 * variables, and both overrides report nothing handled.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of the layout that {@link ActivitySummaryItemBinding} binds, in the order it passes them.
 */
public abstract class ActivitySummaryItemBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  /**
   * A FragmentContainerView. Whatever fragment it shows is placed through a FragmentManager or the
   * layout itself, never through this class.
   */
  @NonNull
  public final FragmentContainerView chefchiliPromo;

  @NonNull
  public final CardView chefchiliPromoLl;

  @NonNull
  public final RelativeLayout chefchiliPromoLl2;

  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final ImageView ivCaloriesIcon;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final ImageView ivTimeIcon;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView promoClose;

  @NonNull
  public final RelativeLayout distanceLayout;

  @NonNull
  public final RelativeLayout speedLayout;

  @NonNull
  public final RelativeLayout rrTimeDetails;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView caloriesView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView durationView;

  /**
   * Nine TextView parameters close the list and six ImageView parameters sit near the front. For
   * example, tvSpeed and speedView are adjacent and share a type, so passing them swapped compiles
   * and puts each field on the other view.
   */
  protected ActivitySummaryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, FragmentContainerView chefchiliPromo, CardView chefchiliPromoLl,
      RelativeLayout chefchiliPromoLl2, ImageView activityIcon, ImageView ivCaloriesIcon,
      ImageView ivDistanceIcon, ImageView ivSpeedIcon, ImageView ivTimeIcon,
      LinearLayout mainLayout, ImageView promoClose, RelativeLayout distanceLayout,
      RelativeLayout speedLayout, RelativeLayout rrTimeDetails, TextView titleView,
      TextView caloriesView, TextView dateView, TextView tvDistance, TextView distanceView,
      TextView tvSpeed, TextView speedView, TextView tvTime, TextView durationView) {
    // Java requires this call before any field assignment. It also fixes the root view the base
    // class will report.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.chefchiliPromo = chefchiliPromo;
    this.chefchiliPromoLl = chefchiliPromoLl;
    this.chefchiliPromoLl2 = chefchiliPromoLl2;
    this.activityIcon = activityIcon;
    this.ivCaloriesIcon = ivCaloriesIcon;
    this.ivDistanceIcon = ivDistanceIcon;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivTimeIcon = ivTimeIcon;
    this.mainLayout = mainLayout;
    this.promoClose = promoClose;
    this.distanceLayout = distanceLayout;
    this.speedLayout = speedLayout;
    this.rrTimeDetails = rrTimeDetails;
    this.titleView = titleView;
    this.caloriesView = caloriesView;
    this.dateView = dateView;
    this.tvDistance = tvDistance;
    this.distanceView = distanceView;
    this.tvSpeed = tvSpeed;
    this.speedView = speedView;
    this.tvTime = tvTime;
    this.durationView = durationView;
  }

  /**
   * Returns false for any variableId and never reads the variable argument.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so observed changes never request a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
