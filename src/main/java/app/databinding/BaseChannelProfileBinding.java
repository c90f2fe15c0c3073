/*
 * Holds final references to the views of a channel profile screen: a collapsing app bar with cover
 * and profile images, follow controls at top and bottom, a post list with empty and refresh
 * states, a promo area and a menu. The protected constructor takes the binding component, root and
 * local field count for ViewDataBinding, then each view in the same order as the field
 * declarations, which is case-sensitive alphabetical by name. Both overrides return false, so no
 * variable or observed field drives a rebind.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of the layout that {@link ChannelProfileBinding} binds, in the order it passes them.
 */
public abstract class BaseChannelProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The top and bottom follow buttons are separate TextView objects; setting text or state on one
   * does not change the other.
   */
  @NonNull
  public final TextView btnFollowUnfollowBottom;

  @NonNull
  public final TextView btnFollowUnfollowTop;

  /**
   * Three promo fields share a prefix but differ in type: chefchiliPromo is a
   * FragmentContainerView, chefchiliPromoLl a CardView and chefchiliPromoLl2 a RelativeLayout, so
   * each needs the matching view from the subclass.
   */
  @NonNull
  public final FragmentContainerView chefchiliPromo;

  @NonNull
  public final CardView chefchiliPromoLl;

  @NonNull
  public final RelativeLayout chefchiliPromoLl2;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final CardView cvFollowChannel;

  @NonNull
  public final CardView cvFollowChannelBottom;

  @NonNull
  public final CardView cvInsideFollowBottom;

  @NonNull
  public final CardView cvInsideFollowTop;

  @NonNull
  public final CardView cvUserProfilePhoto;

  @NonNull
  public final ImageView ivExpandDescription;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivUserChannelCover;

  @NonNull
  public final ImageView ivUserChannelProfile;

  @NonNull
  public final LinearLayout llChannelDetails;

  @NonNull
  public final LinearLayout llFollowersLayout;

  @NonNull
  public final LinearLayout llPostAlreadyUploaded;

  @NonNull
  public final LinearLayout llPostLayout;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llUsernamePostFollowers;

  /**
   * This class sets up no scrolling link between nestedScrollView and appBarLayout; it only stores
   * both.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView promoClose;

  /**
   * refreshProgressBar and rlRefreshProgress are separate fields, and this class changes neither
   * one's visibility.
   */
  @NonNull
  public final ProgressBar refreshProgressBar;

  @NonNull
  public final RelativeLayout rlRefreshProgress;

  @NonNull
  public final RelativeLayout rrVerifiedDescription;

  /**
   * rvPostData is stored without an adapter or layout manager; neither is set in this class.
   */
  @NonNull
  public final RecyclerView rvPostData;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChannelDescription;

  @NonNull
  public final TextView tvFollowersCount;

  @NonNull
  public final TextView tvNoPostsYet;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvUserChannelChannelName;

  @NonNull
  public final TextView tvUserChannelUserName;

  /**
   * Order is case-sensitive by character code, which settles close names: llUserName comes before
   * llUsernamePostFollowers because uppercase N sorts before lowercase n. Ten TextView, eight
   * LinearLayout, six CardView and five ImageView parameters share types, so a call whose order
   * differs from this list still compiles when the displaced views share a type, and then binds
   * them to the wrong fields.
   */
  protected BaseChannelProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, AppBarLayout appBarLayout, TextView btnFollowUnfollowBottom,
      TextView btnFollowUnfollowTop, FragmentContainerView chefchiliPromo,
      CardView chefchiliPromoLl, RelativeLayout chefchiliPromoLl2,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinateLayout,
      CardView cvFollowChannel, CardView cvFollowChannelBottom, CardView cvInsideFollowBottom,
      CardView cvInsideFollowTop, CardView cvUserProfilePhoto, ImageView ivExpandDescription,
      ImageView ivMenu, ImageView ivUserChannelCover, ImageView ivUserChannelProfile,
      LinearLayout llChannelDetails, LinearLayout llFollowersLayout,
      LinearLayout llPostAlreadyUploaded, LinearLayout llPostLayout, LinearLayout llSync,
      LinearLayout llUserName, LinearLayout llUsernamePostFollowers,
      NestedScrollView nestedScrollView, ImageView promoClose, ProgressBar refreshProgressBar,
      RelativeLayout rlRefreshProgress, RelativeLayout rrVerifiedDescription,
      RecyclerView rvPostData, TextView title, Toolbar toolbar, TextView tvChannelDescription,
      TextView tvFollowersCount, TextView tvNoPostsYet, TextView tvPostsCount, TextView tvSync,
      TextView tvUserChannelChannelName, TextView tvUserChannelUserName) {
    // Java requires this first; every field is then assigned from the argument of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.btnFollowUnfollowBottom = btnFollowUnfollowBottom;
    this.btnFollowUnfollowTop = btnFollowUnfollowTop;
    this.chefchiliPromo = chefchiliPromo;
    this.chefchiliPromoLl = chefchiliPromoLl;
    this.chefchiliPromoLl2 = chefchiliPromoLl2;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinateLayout = coordinateLayout;
    this.cvFollowChannel = cvFollowChannel;
    this.cvFollowChannelBottom = cvFollowChannelBottom;
    this.cvInsideFollowBottom = cvInsideFollowBottom;
    this.cvInsideFollowTop = cvInsideFollowTop;
    this.cvUserProfilePhoto = cvUserProfilePhoto;
    this.ivExpandDescription = ivExpandDescription;
    this.ivMenu = ivMenu;
    this.ivUserChannelCover = ivUserChannelCover;
    this.ivUserChannelProfile = ivUserChannelProfile;
    this.llChannelDetails = llChannelDetails;
    this.llFollowersLayout = llFollowersLayout;
    this.llPostAlreadyUploaded = llPostAlreadyUploaded;
    this.llPostLayout = llPostLayout;
    this.llSync = llSync;
    this.llUserName = llUserName;
    this.llUsernamePostFollowers = llUsernamePostFollowers;
    this.nestedScrollView = nestedScrollView;
    this.promoClose = promoClose;
    this.refreshProgressBar = refreshProgressBar;
    this.rlRefreshProgress = rlRefreshProgress;
    this.rrVerifiedDescription = rrVerifiedDescription;
    this.rvPostData = rvPostData;
    this.title = title;
    this.toolbar = toolbar;
    this.tvChannelDescription = tvChannelDescription;
    this.tvFollowersCount = tvFollowersCount;
    this.tvNoPostsYet = tvNoPostsYet;
    this.tvPostsCount = tvPostsCount;
    this.tvSync = tvSync;
    this.tvUserChannelChannelName = tvUserChannelChannelName;
    this.tvUserChannelUserName = tvUserChannelUserName;
  }

  /**
   * False means the id is not handled, so setVariable has no effect for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * False tells ViewDataBinding that a change on a registered field needs no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
