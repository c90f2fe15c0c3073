/*
 * Keeps final references to the views of an article list layout so callers use fields instead of
 * lookups. The class is abstract with a protected constructor, so only a subclass builds it: it
 * passes the binding component, root view and local field count up to ViewDataBinding, then the
 * six views, which are stored once and never reassigned. Both overrides answer false, so no
 * variable or observed field ever triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the layout that {@link ArticleListBinding} binds, in the order it passes them.
 */
public abstract class BaseArticleListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final FragmentContainerView adContainer;

  @NonNull
  public final CardView promoCard;

  @NonNull
  public final RelativeLayout chefchiliPromoLl2;

  @NonNull
  public final ImageView promoImage;

  /**
   * Arguments land in fields purely by position.
   */
  protected BaseArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, RecyclerView articleList, FragmentContainerView adContainer,
      CardView promoCard, RelativeLayout chefchiliPromoLl2, ImageView promoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.articleList = articleList;
    this.adContainer = adContainer;
    this.promoCard = promoCard;
    this.chefchiliPromoLl2 = chefchiliPromoLl2;
    this.promoImage = promoImage;
  }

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
