/*
 * Declares the abstract binding for one daily activity row and holds its six views as public final
 * fields for callers to read. The inflate methods inflate item_daily_activity through
 * ViewDataBinding.inflateInternal and return the binding created for that layout. Subclasses
 * supply the views through the protected constructor and provide the pending-state methods. This
 * class accepts no variables and reacts to no field changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public abstract class DailyActivityItemBinding extends ViewDataBinding {

    /**
     * Parameter order is icon, layout, name, calories, date, duration, which is not the order the
     * fields are declared. A subclass must pass its views in this parameter order or the fields
     * will point at the wrong TextViews.
     */
    protected DailyActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView iv_menu, LinearLayout llMain, TextView tvItemName,
                                       TextView tvItemCaloriesBurned, TextView tvItemDate, TextView tvItemDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = iv_menu;
        this.mainLayout = llMain;
        this.date = tvItemDate;
        this.activityName = tvItemName;
        this.duration = tvItemDuration;
        this.caloriesBurned = tvItemCaloriesBurned;
    }


    // views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView activityName;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView caloriesBurned;

    /**
     * Delegates with a null binding component, so the four-argument form decides the component.
     */
    @NonNull
    public static DailyActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DailyActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding built for item_daily_activity is a
        // DailyActivityItemBinding. Otherwise it throws ClassCastException.
        return (DailyActivityItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_daily_activity, root, attachToRoot, bindingComponent);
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
