/*
 * Adapter that shows a list of ingredient suggestions as one text row each, with the suggestion's
 * name.
 */
package m1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import java.util.List;

import s1.IngredientSuggestion;

/**
 * The ingredient names that match what is typed in the filter's ingredient search.
 */
public class IngredientSuggestionAdapter extends BaseAdapter {

    /**
     * Kept by reference rather than copied, so the adapter shows whatever the caller's list holds
     * when a row is drawn.
     */
    private final List<IngredientSuggestion> suggestions;
    private final Context context;

    public IngredientSuggestionAdapter(List<IngredientSuggestion> suggestions, Context context) {
        this.suggestions = suggestions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    /**
     * Ids are positions, so they shift when the list changes and do not stay with a suggestion.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its text view, so only the text is replaced; a new row is
        // inflated only when convertView is null.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.one_item_ingredient_suggestion, parent, false);
        ((TextView) view.findViewById(R.id.suggestion_name)).setText(suggestions.get(position).getName());
        return view;
    }
}
