/*
 * Exposes a RelativeLayout root, an inner RelativeLayout and a YouTubePlayerView from the
 * android-youtube-player library as final fields. The protected constructor sets them once, after
 * ViewDataBinding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Views of the layout that {@link YoutubePlayerLayoutBinding} binds, in the order it passes them.
 */
public abstract class BaseYoutubePlayerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout playerLl;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * rootLayout and playerLl share a type, so the compiler cannot catch them being passed in
   * swapped order.
   */
  protected BaseYoutubePlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout playerLl, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.playerLl = playerLl;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Returns false for every id, so setting a variable on this binding never takes effect.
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
