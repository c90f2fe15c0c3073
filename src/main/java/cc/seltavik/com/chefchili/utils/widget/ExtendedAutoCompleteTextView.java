package cc.seltavik.com.chefchili.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;

/**
 * An AutoCompleteTextView whose suggestions also show with no text typed: the whole list opens
 * when asked (e.g. on focus) and narrows as the user types. Opening the list is skipped while the
 * view is not in a window or has no adapter, so a delayed call after the screen closed is harmless.
 */
public class ExtendedAutoCompleteTextView extends AutoCompleteTextView {

    public ExtendedAutoCompleteTextView(Context context) {
        super(context);
    }

    public ExtendedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always true, so filtering and the drop-down work with an empty field instead of waiting for
     * the threshold number of characters.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void showDropDown() {
        // A popup needs a window token. isShown is also false while any ancestor is hidden.
        if (getWindowToken() == null || getAdapter() == null || !isShown()) {
            return;
        }
        // Filter on the current text first, so an empty field lists every suggestion.
        if (getAdapter() instanceof Filterable) {
            // Filtering runs off the main thread, so the list may refresh just after it opens.
            performFiltering(getText(), 0);
        }
        super.showDropDown();
    }
}
