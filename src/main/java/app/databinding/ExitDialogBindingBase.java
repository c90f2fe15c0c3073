/*
 * Holds typed references to the views of a layout with an AdView inside a LinearLayout container,
 * two TextViews, two Buttons and a RelativeLayout root. A subclass passes them to the protected
 * constructor in order, and the layout declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Views of the layout that {@link ExitDialogBinding} binds, in the order it passes them.
 */
public abstract class ExitDialogBindingBase extends ViewDataBinding {
  /**
   * This adView has the Google Mobile Ads AdView type, unlike the LinearLayout of the same name in
   * other layouts, so loadAd can be called on it directly.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adViewLayout;

  @NonNull
  public final Button exitLater;

  @NonNull
  public final TextView exitMsg;

  @NonNull
  public final TextView exitTitle;

  @NonNull
  public final Button exitYes;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * exitLater and exitYes are both Buttons, and exitMsg and exitTitle are adjacent TextViews, so
   * swapping either pair still compiles. rootLayout comes last and is public in this class.
   */
  protected ExitDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adViewLayout, Button exitLater, TextView exitMsg,
      TextView exitTitle, Button exitYes, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adViewLayout = adViewLayout;
    this.exitLater = exitLater;
    this.exitMsg = exitMsg;
    this.exitTitle = exitTitle;
    this.exitYes = exitYes;
    this.rootLayout = rootLayout;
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
