/*
 * Gives a data-binding subclass public final references to the eight views of one layout, set once
 * by the protected constructor in the order the subclass passes them. The binding holds no
 * variables and reacts to no field changes, so callers fill and style these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link LanguageSelectionBinding} binds, in the order it passes them.
 */
public abstract class LanguageSelectionBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView langLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLangLogo;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ListView selectionList;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Order matters where types repeat: bg, close and langLogo are three ImageViews, and rlLangLogo
   * and rootLayout are two RelativeLayouts. A swapped pair therefore compiles yet binds each field
   * to the other view.
   */
  protected LanguageSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView close, ImageView langLogo, ProgressBar progressBar,
      RelativeLayout rlLangLogo, RelativeLayout rootLayout, ListView selectionList,
      TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.close = close;
    this.langLogo = langLogo;
    this.progressBar = progressBar;
    this.rlLangLogo = rlLangLogo;
    this.rootLayout = rootLayout;
    this.selectionList = selectionList;
    this.tvTitle1 = tvTitle1;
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
