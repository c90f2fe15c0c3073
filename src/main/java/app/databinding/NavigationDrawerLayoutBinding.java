/*
 * Keeps eight views of one layout as public final fields filled once by the protected constructor
 * from a data-binding subclass. They include the DrawerLayout, its NavigationView, an appcompat
 * Toolbar and a RecyclerView. No drawer toggle, toolbar setup or list adapter is configured here.
 * The binding accepts no variables and never rebinds, so callers work with these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

/**
 * Views of the layout that {@link NavigationDrawerBinding} binds, in the order it passes them.
 */
public abstract class NavigationDrawerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView applianceList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Every parameter has a different type, so a misordered call fails to compile instead of binding
   * a wrong view. Adding a second view of an existing type would remove that protection.
   */
  protected NavigationDrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView emptyImage, DrawerLayout drawerLayout,
      NavigationView navigationView, ProgressBar progressBar, RecyclerView applianceList,
      TextView emptyView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.emptyImage = emptyImage;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.applianceList = applianceList;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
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
