/*
 * Exposes the views of a channel profile screen as final public fields. These are a
 * CoordinatorLayout with an AppBarLayout, a CollapsingToolbarLayout and a Toolbar, and a
 * NestedScrollView holding profile and cover images. The screen also has description editing,
 * follower and post counts, upload progress rows, several error labels and a RecyclerView of
 * posts. The protected constructor takes every view positionally, initialises ViewDataBinding with
 * the root and local field count, then assigns the fields one by one. Nothing is bound by
 * expression, so state changes are made directly on these views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of the layout that {@link CreateChannelBinding} binds, in the order it passes them.
 */
public abstract class CreateChannelBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final CardView cvProfilePhoto;

  @NonNull
  public final CardView cvSaveChanges;

  @NonNull
  public final CardView cvWriteFirstPost;

  @NonNull
  public final TextView cvWritePost;

  @NonNull
  public final FrameLayout frameLayoutUploadPost;

  @NonNull
  public final ImageView ivChangeCoverPic;

  @NonNull
  public final ImageView ivChangeProfilePic;

  @NonNull
  public final ImageView ivCreateChannelCover;

  @NonNull
  public final ImageView ivCreateChannelProfile;

  @NonNull
  public final ImageView ivEditDescription;

  @NonNull
  public final ImageView ivExpandDescription;

  /**
   * The one error indicator typed as an ImageView; the other error fields,
   * tvChannelDescriptionError, tvChannelNameError, tvCoverError and tvProfileError, are TextViews.
   */
  @NonNull
  public final ImageView ivRepostError;

  @NonNull
  public final LinearLayout llChannelDetails;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llFollowersLayout;

  @NonNull
  public final LinearLayout llPostAlreadyUploaded;

  @NonNull
  public final LinearLayout llPostLayout;

  @NonNull
  public final LinearLayout llPostUploading;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llUsernamePostFollowers;

  @NonNull
  public final LinearLayout llWriteFirstPostLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Two separate ProgressBars exist: progressBarPostUploading sits with the post-upload views and
   * refreshProgressBar inside rlRefreshProgress, so showing one does not affect the other.
   */
  @NonNull
  public final ProgressBar progressBarPostUploading;

  @NonNull
  public final ProgressBar refreshProgressBar;

  @NonNull
  public final RelativeLayout rlRefreshProgress;

  @NonNull
  public final RelativeLayout rrVerifiedDescription;

  /**
   * The only RecyclerView here; the post list needs an adapter and a layout manager set on it
   * before any items appear.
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
  public final TextView tvChannelDescriptionError;

  @NonNull
  public final TextView tvChannelNameError;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterPostUploading;

  @NonNull
  public final TextView tvCoverError;

  @NonNull
  public final TextView tvCreateChannelChannelName;

  @NonNull
  public final TextView tvCreateChannelUserName;

  /**
   * tvDescription is an EditText even though it carries the tv prefix of the plain TextViews
   * around it, so it accepts user input.
   */
  @NonNull
  public final EditText tvDescription;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvPostUploading;

  @NonNull
  public final TextView tvPostsCount;

  @NonNull
  public final TextView tvProfileError;

  @NonNull
  public final TextView tvSaveEditChanges;

  /**
   * Many parameters share the types LinearLayout, ImageView, CardView or TextView, and they are
   * matched only by position; two swapped arguments of the same type compile silently and end up
   * in the wrong fields.
   */
  protected CreateChannelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinateLayout,
      CardView cvProfilePhoto, CardView cvSaveChanges, CardView cvWriteFirstPost,
      TextView cvWritePost, FrameLayout frameLayoutUploadPost, ImageView ivChangeCoverPic,
      ImageView ivChangeProfilePic, ImageView ivCreateChannelCover,
      ImageView ivCreateChannelProfile, ImageView ivEditDescription, ImageView ivExpandDescription,
      ImageView ivRepostError, LinearLayout llChannelDetails, LinearLayout llDescription,
      LinearLayout llFollowersLayout, LinearLayout llPostAlreadyUploaded,
      LinearLayout llPostLayout, LinearLayout llPostUploading, LinearLayout llUserName,
      LinearLayout llUsernamePostFollowers, LinearLayout llWriteFirstPostLayout,
      NestedScrollView nestedScrollView, ProgressBar progressBarPostUploading,
      ProgressBar refreshProgressBar, RelativeLayout rlRefreshProgress,
      RelativeLayout rrVerifiedDescription, RecyclerView rvPostData, TextView title,
      Toolbar toolbar, TextView tvChannelDescription, TextView tvChannelDescriptionError,
      TextView tvChannelNameError, TextView tvCounter, TextView tvCounterPostUploading,
      TextView tvCoverError, TextView tvCreateChannelChannelName, TextView tvCreateChannelUserName,
      EditText tvDescription, TextView tvEditProfile, TextView tvFollowers, TextView tvOwnerName,
      TextView tvPostUploading, TextView tvPostsCount, TextView tvProfileError,
      TextView tvSaveEditChanges) {
    // Java requires this call before the field assignments; ViewDataBinding keeps _root for
    // getRoot() and tracks _localFieldCount observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinateLayout = coordinateLayout;
    this.cvProfilePhoto = cvProfilePhoto;
    this.cvSaveChanges = cvSaveChanges;
    this.cvWriteFirstPost = cvWriteFirstPost;
    this.cvWritePost = cvWritePost;
    this.frameLayoutUploadPost = frameLayoutUploadPost;
    this.ivChangeCoverPic = ivChangeCoverPic;
    this.ivChangeProfilePic = ivChangeProfilePic;
    this.ivCreateChannelCover = ivCreateChannelCover;
    this.ivCreateChannelProfile = ivCreateChannelProfile;
    this.ivEditDescription = ivEditDescription;
    this.ivExpandDescription = ivExpandDescription;
    this.ivRepostError = ivRepostError;
    this.llChannelDetails = llChannelDetails;
    this.llDescription = llDescription;
    this.llFollowersLayout = llFollowersLayout;
    this.llPostAlreadyUploaded = llPostAlreadyUploaded;
    this.llPostLayout = llPostLayout;
    this.llPostUploading = llPostUploading;
    this.llUserName = llUserName;
    this.llUsernamePostFollowers = llUsernamePostFollowers;
    this.llWriteFirstPostLayout = llWriteFirstPostLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressBarPostUploading = progressBarPostUploading;
    this.refreshProgressBar = refreshProgressBar;
    this.rlRefreshProgress = rlRefreshProgress;
    this.rrVerifiedDescription = rrVerifiedDescription;
    this.rvPostData = rvPostData;
    this.title = title;
    this.toolbar = toolbar;
    this.tvChannelDescription = tvChannelDescription;
    this.tvChannelDescriptionError = tvChannelDescriptionError;
    this.tvChannelNameError = tvChannelNameError;
    this.tvCounter = tvCounter;
    this.tvCounterPostUploading = tvCounterPostUploading;
    this.tvCoverError = tvCoverError;
    this.tvCreateChannelChannelName = tvCreateChannelChannelName;
    this.tvCreateChannelUserName = tvCreateChannelUserName;
    this.tvDescription = tvDescription;
    this.tvEditProfile = tvEditProfile;
    this.tvFollowers = tvFollowers;
    this.tvOwnerName = tvOwnerName;
    this.tvPostUploading = tvPostUploading;
    this.tvPostsCount = tvPostsCount;
    this.tvProfileError = tvProfileError;
    this.tvSaveEditChanges = tvSaveEditChanges;
  }

  /**
   * Every id gets false back, so the passed variable is never stored or applied.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means a change on any local observable field never requests rebinding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
