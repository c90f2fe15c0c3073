/*
 * Binds the views of the BMI calculator layout, which has no layout variables. mapBindings walks
 * the root view and uses viewIds to fill sixteen slots: slot 0 is the root and slots 1 to 15 hold
 * the views with ids. The private constructor casts each slot to its widget type and hands all of
 * them to the base constructor. dirtyFlags is the only state. It stays non-zero from construction
 * until the first executeBindings, and it becomes non-zero again after each invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.global.R;

public class BmiCalculatorBindingImpl extends BaseBmiCalculatorBinding  {

    /**
     * There are fifteen ids, filling slots 1 to 15. Together with the root at slot 0, that is why
     * mapBindings is asked for 16 slots.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.height_box_layout, 1);
        viewIds.put(R.id.height_box, 2);
        viewIds.put(R.id.normal_separator, 3);
        viewIds.put(R.id.height_box_inches_layout, 4);
        viewIds.put(R.id.height_box_inches, 5);
        viewIds.put(R.id.height_box_inches_separator, 6);
        viewIds.put(R.id.height_spinner, 7);
        viewIds.put(R.id.weight_box, 8);
        viewIds.put(R.id.weight_spinner, 9);
        viewIds.put(R.id.reset_button, 10);
        viewIds.put(R.id.calculate_button, 11);
        viewIds.put(R.id.bmi_result_image, 12);
        viewIds.put(R.id.result_bmi, 13);
        viewIds.put(R.id.result_bmi_text, 14);
        viewIds.put(R.id.adView, 15);
    }

    /**
     * All bits set until the first executeBindings() pass, so hasPendingBindings() reports pending work straight after
     * construction.
     */
    private long dirtyFlags = -1L;

    public BmiCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }
    private BmiCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since this binding observes no fields. The views follow
        // the base parameter order; for example, adView from slot 15 goes first and the root
        // RelativeLayout from slot 0 goes tenth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[12]
            , (Button) bindings[11]
            , (EditText) bindings[2]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[1]
            , (Spinner) bindings[7]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (Button) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (EditText) bindings[8]
            , (Spinner) bindings[9]
            );
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so the
        // check sees their latest value.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending, and 1 is the only bit this binding sets.
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass that ends in executeBindings, which drops the flag back
        // to 0.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


}
