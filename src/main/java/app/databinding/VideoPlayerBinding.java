/*
 * Holds the four views of the video-player layout, namely a close button, a progress bar, a video
 * view and its frame, in final fields. VideoPlayerBindingImpl looks up the views and passes them
 * to the protected constructor; the root layout is kept by that subclass, not here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link VideoPlayerBindingImpl} binds, in the order it passes them.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoViewFm;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ProgressBar progressBar, VideoView videoView,
      FrameLayout videoViewFm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.videoView = videoView;
    this.videoViewFm = videoViewFm;
  }

  /**
   * Returning false for any id means the library treats every variable as not belonging to this
   * binding.
   */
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
