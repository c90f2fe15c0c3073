/*
 * Feeds a list of Ingredient objects to a list widget through BaseAdapter, one row per ingredient
 * with its name and a quantity line. The list is read on each call, so the rows show its current
 * contents whenever the widget asks again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltavik.cc.global.R;

import java.util.List;

import cc.seltavik.com.chefchili.dto.Ingredient;

/**
 * The ingredients typed into a recipe contribution: name, then quantity and unit.
 */
public class IngredientAdapter extends BaseAdapter {

    private final Context context;
    private final List<Ingredient> ingredients;

    public IngredientAdapter(Context context, List<Ingredient> ingredients) {
        this.context = context;
        this.ingredients = ingredients;
    }

    @Override
    public int getCount() {
        return ingredients.size();
    }

    @Override
    public Object getItem(int position) {
        return ingredients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise inflates a new row without
        // attaching it to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.one_item_ingredient_contribute, parent, false);
        // Quantity and unit are joined with one space: quantity 2 and unit cups give "2 cups".
        Ingredient ingredient = ingredients.get(position);
        ((TextView) view.findViewById(R.id.ingredient_name)).setText(ingredient.getName());
        ((TextView) view.findViewById(R.id.ingredient_quantity)).setText(ingredient.getQuantity() + " " + ingredient.getUnit());
        return view;
    }
}
