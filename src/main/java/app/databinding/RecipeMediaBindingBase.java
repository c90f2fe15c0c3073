/*
 * Holds final references to one layout's views: two RecyclerViews, add and upload controls with
 * their icons and labels, empty-state images and texts, title selectors and a recipe name
 * TextView. A subclass hands every view to the protected constructor once, and after that other
 * code reaches the views only through these public fields. Because setVariable takes no variable
 * and onFieldChange never requests a rebind, nothing here updates the views by itself, so callers
 * change them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link RecipeMediaBinding} binds, in the order it passes them.
 */
public abstract class RecipeMediaBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView addPhoto;

  @NonNull
  public final RelativeLayout addPhotoLayout;

  @NonNull
  public final TextView addPhotoText;

  @NonNull
  public final ImageView addVideo;

  @NonNull
  public final RelativeLayout addVideoLayout;

  @NonNull
  public final TextView addVideoText;

  @NonNull
  public final ImageView emptyPhotoImage;

  @NonNull
  public final LinearLayout emptyPhotoLayout;

  @NonNull
  public final TextView emptyPhotoText;

  @NonNull
  public final ImageView emptyVideoImage;

  @NonNull
  public final LinearLayout emptyVideoLayout;

  @NonNull
  public final TextView emptyVideoText;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * This is one of two RecyclerView fields, the other being videoRecycler. This class sets no
   * adapter or layout manager on either, so the owner must set both before any item is drawn.
   */
  @NonNull
  public final RecyclerView photoRecycler;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final RelativeLayout photoTitleSelector;

  @NonNull
  public final TextView recipeName;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLayoutSeparator;

  @NonNull
  public final TextView uploadPhoto;

  @NonNull
  public final TextView uploadVideo;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RelativeLayout videoTitleSelector;

  /**
   * Arguments are matched to fields by position, and many share a type such as TextView or
   * RelativeLayout. A call that swaps two of them still compiles but binds the wrong views, so the
   * order must follow the field declarations from adView to videoTitleSelector.
   */
  protected RecipeMediaBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView addPhoto, RelativeLayout addPhotoLayout,
      TextView addPhotoText, ImageView addVideo, RelativeLayout addVideoLayout,
      TextView addVideoText, ImageView emptyPhotoImage, LinearLayout emptyPhotoLayout,
      TextView emptyPhotoText, ImageView emptyVideoImage, LinearLayout emptyVideoLayout,
      TextView emptyVideoText, LinearLayout photoLayout, RecyclerView photoRecycler,
      TextView photoTitle, RelativeLayout photoTitleSelector, TextView recipeName,
      LinearLayout titleLayout, RelativeLayout titleLayoutSeparator, TextView uploadPhoto,
      TextView uploadVideo, LinearLayout videoLayout, RecyclerView videoRecycler,
      TextView videoTitle, RelativeLayout videoTitleSelector) {
    // Passes the binding component, root view and local field count to ViewDataBinding, which
    // keeps _root as the view getRoot() returns. Java requires this call before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.addPhoto = addPhoto;
    this.addPhotoLayout = addPhotoLayout;
    this.addPhotoText = addPhotoText;
    this.addVideo = addVideo;
    this.addVideoLayout = addVideoLayout;
    this.addVideoText = addVideoText;
    this.emptyPhotoImage = emptyPhotoImage;
    this.emptyPhotoLayout = emptyPhotoLayout;
    this.emptyPhotoText = emptyPhotoText;
    this.emptyVideoImage = emptyVideoImage;
    this.emptyVideoLayout = emptyVideoLayout;
    this.emptyVideoText = emptyVideoText;
    this.photoLayout = photoLayout;
    this.photoRecycler = photoRecycler;
    this.photoTitle = photoTitle;
    this.photoTitleSelector = photoTitleSelector;
    this.recipeName = recipeName;
    this.titleLayout = titleLayout;
    this.titleLayoutSeparator = titleLayoutSeparator;
    this.uploadPhoto = uploadPhoto;
    this.uploadVideo = uploadVideo;
    this.videoLayout = videoLayout;
    this.videoRecycler = videoRecycler;
    this.videoTitle = videoTitle;
    this.videoTitleSelector = videoTitleSelector;
  }

  /**
   * Returning false reports that the given variableId was not used, so every id, known or not, is
   * ignored and no state changes.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false tells ViewDataBinding that no change to an observed object needs the views
   * rebound, whatever localFieldId and fieldId are.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
