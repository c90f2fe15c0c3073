/*
 * Holds final references to twelve views of one layout so that callers can reach each view through
 * a public field. A concrete subclass passes every view to the protected constructor, which first
 * hands the binding component, root view and local field count to the superclass and then assigns
 * the fields in declaration order. Neither override handles anything: both return false.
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
 * Views of the layout that {@link EditDescriptionBinding2} binds, in the order it passes them.
 */
public abstract class AbstractEditDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final CardView saveButton;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final RelativeLayout rrDescEditSave;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView characterCountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tvDescriptionHeading;

  @NonNull
  public final TextView tvSaveEditChanges;

  /**
   * Each parameter after the first three maps to the field of the same name. The last four are all
   * TextView, so passing characterCountText and descriptionText in swapped order still compiles,
   * and each field would then point at the other view.
   */
  protected AbstractEditDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, CardView saveButton, EditText descriptionEditText, ImageView editButton,
      LinearLayout llDescription, RelativeLayout rrDescEditSave, TextView title, Toolbar toolbar,
      TextView characterCountText, TextView descriptionText, TextView tvDescriptionHeading,
      TextView tvSaveEditChanges) {
    // Java requires this call to come first. The root passed here is the view the base class
    // reports as the binding's root.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.saveButton = saveButton;
    this.descriptionEditText = descriptionEditText;
    this.editButton = editButton;
    this.llDescription = llDescription;
    this.rrDescEditSave = rrDescEditSave;
    this.title = title;
    this.toolbar = toolbar;
    this.characterCountText = characterCountText;
    this.descriptionText = descriptionText;
    this.tvDescriptionHeading = tvDescriptionHeading;
    this.tvSaveEditChanges = tvSaveEditChanges;
  }

  /**
   * The variable argument is ignored and false comes back for any variableId, null values
   * included, so callers see every set as unapplied.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * Returning false for every localFieldId tells the base class that no observed change calls for
   * a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
