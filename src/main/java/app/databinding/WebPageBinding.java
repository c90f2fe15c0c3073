package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.global.R;

public class WebPageBinding extends WebPageBindingBase {

    private static final SparseIntArray viewIndexById = new SparseIntArray();
    private long dirtyFlags = -1L;
    /**
     * Root layout from slot 0; it is final and assigned once in the private constructor.
     */
    private final RelativeLayout rootLayout;

    // View id -> index in the mapped bindings array
    static {
        viewIndexById.put(R.id.tv, 1);
        viewIndexById.put(R.id.web_view, 2);
        viewIndexById.put(R.id.text_copyright, 3);
        viewIndexById.put(R.id.adView, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public WebPageBinding(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: the root at 0 plus the four ids mapped to 1 through 4.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, viewIndexById));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private WebPageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        // objs[2] must be the WebView and objs[4] a LinearLayout, to match the base constructor's
        // order.
        super(dataBindingComponent, view, 0, (LinearLayout) objs[4], (TextView) objs[3], (TextView) objs[1], (WebView) objs[2]);

        this.rootLayout = (RelativeLayout) objs[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
