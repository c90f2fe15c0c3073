/*
 * Holds final references to the views of a reviews layout: a review list with its empty text and
 * progress bar, an input area with a RatingBar, an EditText and a character count, and a card of
 * the user's own review with edit and delete images. Views arrive once through the protected
 * constructor. setVariable accepts nothing and onFieldChange never asks for a rebind, so all
 * updates go through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link ReviewsBinding} binds, in the order it passes them.
 */
public abstract class RecipeReviewsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView cancelEditButton;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView myReviewText;

  @NonNull
  public final ImageView deleteReviewButton;

  @NonNull
  public final ImageView editReviewButton;

  @NonNull
  public final LinearLayout reviewInputLayout;

  /**
   * ratingBar and myRatingBar are both RatingBar, and the constructor takes them by position, so
   * swapping them in a call compiles and silently attaches each field to the other bar.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * reviewEditText is the only EditText here, so typed review text can be read only from this
   * field.
   */
  @NonNull
  public final EditText reviewEditText;

  @NonNull
  public final TextView noReviewsText;

  @NonNull
  public final ImageView ivReviewUserNameEdit;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  /**
   * progressLayout is a ProgressBar, not a layout, so code that treats it as a ViewGroup fails to
   * compile.
   */
  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final RelativeLayout ratingLayout;

  @NonNull
  public final TextView reviewDateText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView charCountText;

  /**
   * userReviewLayout is a CardView, the only field of that type in this class.
   */
  @NonNull
  public final CardView userReviewLayout;

  @NonNull
  public final LinearLayout myReviewLayout;

  @NonNull
  public final RatingBar myRatingBar;

  /**
   * Parameters follow the field declaration order from adView to myRatingBar, and each is stored
   * unchanged in the field of the same name.
   */
  protected RecipeReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, TextView cancelEditButton, ImageView userImageView,
      TextView userNameText, TextView myReviewText, ImageView deleteReviewButton,
      ImageView editReviewButton, LinearLayout reviewInputLayout, RatingBar ratingBar,
      EditText reviewEditText, TextView noReviewsText, ImageView ivReviewUserNameEdit,
      RecyclerView reviewsRecyclerView, ProgressBar progressLayout, TextView loginButton,
      RelativeLayout ratingLayout, TextView reviewDateText, TextView submitButton,
      TextView charCountText, CardView userReviewLayout, LinearLayout myReviewLayout,
      RatingBar myRatingBar) {
    // ViewDataBinding keeps _root as the view getRoot() returns and receives _bindingComponent and
    // _localFieldCount unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cancelEditButton = cancelEditButton;
    this.userImageView = userImageView;
    this.userNameText = userNameText;
    this.myReviewText = myReviewText;
    this.deleteReviewButton = deleteReviewButton;
    this.editReviewButton = editReviewButton;
    this.reviewInputLayout = reviewInputLayout;
    this.ratingBar = ratingBar;
    this.reviewEditText = reviewEditText;
    this.noReviewsText = noReviewsText;
    this.ivReviewUserNameEdit = ivReviewUserNameEdit;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.progressLayout = progressLayout;
    this.loginButton = loginButton;
    this.ratingLayout = ratingLayout;
    this.reviewDateText = reviewDateText;
    this.submitButton = submitButton;
    this.charCountText = charCountText;
    this.userReviewLayout = userReviewLayout;
    this.myReviewLayout = myReviewLayout;
    this.myRatingBar = myRatingBar;
  }

  /**
   * Returning false marks every variableId as unused, so the call changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false means no observed-field change ever schedules a rebind of these views.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
