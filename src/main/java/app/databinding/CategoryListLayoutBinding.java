/*
 * Gives direct access to the views of a category picker layout. These are three ListViews, a
 * GridView of selected sub-categories, a Button, a ProgressBar, a message TextView and three
 * containers. The protected constructor receives the views positionally, lets ViewDataBinding
 * record the root and local field count, and stores each view in a final field. Both binding hooks
 * decline all work, so list contents and visibility are managed through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that {@link CategoryListBinding} binds, in the order it passes them.
 */
public abstract class CategoryListLayoutBinding extends ViewDataBinding {
  /**
   * alphabetsList, categoryList and subCategoryList are all ListViews; the constructor pairs them
   * with fields only by argument position.
   */
  @NonNull
  public final ListView alphabetsList;

  @NonNull
  public final ListView categoryList;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final Button goTurboSearch;

  /**
   * The only GridView here, distinct from the three ListViews, so it takes its own adapter type.
   */
  @NonNull
  public final GridView gridViewSelectedSubCategories;

  @NonNull
  public final LinearLayout llwheel;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noItemsSelectedMsg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ListView subCategoryList;

  /**
   * Swapping two of the three ListView arguments compiles without complaint but makes each field
   * point at the wrong list.
   */
  protected CategoryListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView alphabetsList, ListView categoryList, RelativeLayout divider, Button goTurboSearch,
      GridView gridViewSelectedSubCategories, LinearLayout llwheel, LinearLayout mainLayout,
      TextView noItemsSelectedMsg, ProgressBar progress, ListView subCategoryList) {
    // The superclass must be initialised before the ten view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alphabetsList = alphabetsList;
    this.categoryList = categoryList;
    this.divider = divider;
    this.goTurboSearch = goTurboSearch;
    this.gridViewSelectedSubCategories = gridViewSelectedSubCategories;
    this.llwheel = llwheel;
    this.mainLayout = mainLayout;
    this.noItemsSelectedMsg = noItemsSelectedMsg;
    this.progress = progress;
    this.subCategoryList = subCategoryList;
  }

  /**
   * Always false: the layout declares no variable ids to accept.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables.
    return false;
  }

  /**
   * A false result means observed field changes are never turned into rebinds.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
