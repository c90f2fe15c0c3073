/*
 * Keeps twelve final view references for one layout, assigned once by the protected constructor
 * after the superclass receives the binding component, root view and local field count. Callers
 * read the public fields directly. No variable or observed field is handled here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link ArticleItemBinding} binds, in the order it passes them.
 */
public abstract class BaseArticleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleLike;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView getRecipes;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final RelativeLayout imageTitleLl;

  @NonNull
  public final ImageView ivArticleLike;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlSubTitle;

  /**
   * Typed as plain View, so any view can be passed in, and only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDescription;

  /**
   * The first three parameters are consecutive TextViews, and the last three are too, so date,
   * getRecipes, subTitle and title are matched only by position.
   */
  protected BaseArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleLike, TextView date, TextView getRecipes, ImageView imageTitle,
      RelativeLayout imageTitleLl, ImageView ivArticleLike, RelativeLayout rlLike,
      RelativeLayout rlSubTitle, View separator, TextView subTitle, TextView title,
      TextView titleDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleLike = articleLike;
    this.date = date;
    this.getRecipes = getRecipes;
    this.imageTitle = imageTitle;
    this.imageTitleLl = imageTitleLl;
    this.ivArticleLike = ivArticleLike;
    this.rlLike = rlLike;
    this.rlSubTitle = rlSubTitle;
    this.separator = separator;
    this.subTitle = subTitle;
    this.title = title;
    this.titleDescription = titleDescription;
  }

  /**
   * Returns false for every variableId.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Always false, so observed changes never trigger a rebind from this class.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
