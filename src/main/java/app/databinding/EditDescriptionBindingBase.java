/*
 * Holds typed references to the views of a layout with a toolbar, a title, an EditText paired with
 * a counter TextView, a save button and a container field named adView. A subclass supplies these
 * through the protected constructor in order, and the layout declares no variables to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link EditDescriptionBinding} binds, in the order it passes them.
 */
public abstract class EditDescriptionBindingBase extends ViewDataBinding {
  /**
   * adView is a LinearLayout, not an ad widget type, so only LinearLayout methods are available on
   * it without a cast.
   */
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionCounter;

  /**
   * title and tvDescriptionCounter are both TextViews, so passing them in swapped positions still
   * compiles but binds the wrong view.
   */
  protected EditDescriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, Button btnSave, EditText etDescription, TextView title, Toolbar toolbar,
      TextView tvDescriptionCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnSave = btnSave;
    this.etDescription = etDescription;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDescriptionCounter = tvDescriptionCounter;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * With no observables registered, a field change never requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
