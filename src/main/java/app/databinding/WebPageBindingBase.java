/*
 * Keeps the four views of a web-page layout (an ad container, two TextViews and a WebView) in
 * final fields, set by the protected constructor that a subclass calls. Both overrides return
 * false, so no variable is taken and no field change starts a rebind.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link WebPageBinding} binds, in the order it passes them.
 */
public abstract class WebPageBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView tv;

  @NonNull
  public final WebView webView;

  /**
   * linkText and tv are both TextViews, so their positions must not be swapped.
   */
  protected WebPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, TextView linkText, TextView tv, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.linkText = linkText;
    this.tv = tv;
    this.webView = webView;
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
