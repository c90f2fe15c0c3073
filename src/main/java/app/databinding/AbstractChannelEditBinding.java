/*
 * Keeps final references to the views of the channel edit screen, filled in once by the subclass
 * constructor. There are no binding variables or observed fields, so setVariable and onFieldChange
 * return false and every update goes through these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link ChannelEditBinding} binds, in the order it passes them.
 */
public abstract class AbstractChannelEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final CardView cvProfilePhoto;

  @NonNull
  public final CardView cvSaveChanges;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEditChannelName;

  @NonNull
  public final ImageView ivChangeCoverPic;

  @NonNull
  public final ImageView ivChangeProfilePic;

  @NonNull
  public final ImageView ivCreateChannelCover;

  @NonNull
  public final ImageView ivCreateChannelProfile;

  @NonNull
  public final ImageView ivEditChannelName;

  @NonNull
  public final ImageView ivEditDescription;

  @NonNull
  public final LinearLayout llChannelDetails;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final RelativeLayout rrCoverLayout;

  @NonNull
  public final RelativeLayout rrEditChannelName;

  @NonNull
  public final RelativeLayout rrImagesMainLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the view handed in
   * must be of the appcompat class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChannelDescriptionError;

  @NonNull
  public final TextView tvChannelNameError;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterDescription;

  @NonNull
  public final TextView tvCoverError;

  @NonNull
  public final TextView tvCreateChannelChannelName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvProfileError;

  @NonNull
  public final TextView tvSaveEditChanges;

  /**
   * Arguments bind by position. With eleven TextView and six ImageView parameters, two swapped
   * same-typed arguments compile and silently fill the wrong fields, so this order and the
   * subclass's argument order must be edited together.
   */
  protected AbstractChannelEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, CardView cvProfilePhoto, CardView cvSaveChanges, EditText etDescription,
      EditText etEditChannelName, ImageView ivChangeCoverPic, ImageView ivChangeProfilePic,
      ImageView ivCreateChannelCover, ImageView ivCreateChannelProfile,
      ImageView ivEditChannelName, ImageView ivEditDescription, LinearLayout llChannelDetails,
      LinearLayout llDescription, RelativeLayout rrCoverLayout, RelativeLayout rrEditChannelName,
      RelativeLayout rrImagesMainLayout, TextView title, Toolbar toolbar,
      TextView tvChannelDescriptionError, TextView tvChannelNameError, TextView tvCounter,
      TextView tvCounterDescription, TextView tvCoverError, TextView tvCreateChannelChannelName,
      TextView tvDescription, TextView tvOwnerName, TextView tvProfileError,
      TextView tvSaveEditChanges) {
    // The superclass constructor must run before the fields are set; _localFieldCount is the
    // number of observable local fields ViewDataBinding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.cvProfilePhoto = cvProfilePhoto;
    this.cvSaveChanges = cvSaveChanges;
    this.etDescription = etDescription;
    this.etEditChannelName = etEditChannelName;
    this.ivChangeCoverPic = ivChangeCoverPic;
    this.ivChangeProfilePic = ivChangeProfilePic;
    this.ivCreateChannelCover = ivCreateChannelCover;
    this.ivCreateChannelProfile = ivCreateChannelProfile;
    this.ivEditChannelName = ivEditChannelName;
    this.ivEditDescription = ivEditDescription;
    this.llChannelDetails = llChannelDetails;
    this.llDescription = llDescription;
    this.rrCoverLayout = rrCoverLayout;
    this.rrEditChannelName = rrEditChannelName;
    this.rrImagesMainLayout = rrImagesMainLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvChannelDescriptionError = tvChannelDescriptionError;
    this.tvChannelNameError = tvChannelNameError;
    this.tvCounter = tvCounter;
    this.tvCounterDescription = tvCounterDescription;
    this.tvCoverError = tvCoverError;
    this.tvCreateChannelChannelName = tvCreateChannelChannelName;
    this.tvDescription = tvDescription;
    this.tvOwnerName = tvOwnerName;
    this.tvProfileError = tvProfileError;
    this.tvSaveEditChanges = tvSaveEditChanges;
  }

  /**
   * Any variable id is refused with false, so a caller setting one learns it does not belong to
   * this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * false means no field change asks the base class to rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
