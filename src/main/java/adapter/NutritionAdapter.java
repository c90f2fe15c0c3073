/*
 * Binds a list of Nutrient objects to RecyclerView rows, one per nutrient, showing its name and
 * its value. When the nutrient has a unit, the unit follows the value after a space. Rows are
 * inflated from the nutrition item layout, and the list is read on each bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.List;

import model.Nutrient;

/**
 * Nutrient rows: the nutrient's name and its amount with the unit.
 */
public class NutritionAdapter extends RecyclerView.Adapter<NutritionAdapter.ViewHolder> {

    private final Context context;
    private final List<Nutrient> nutrients;

    public NutritionAdapter(Context context, List<Nutrient> nutrients) {
        this.context = context;
        this.nutrients = nutrients;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_nutrition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Nutrient nutrient = nutrients.get(position);
        holder.name.setText(nutrient.getName());
        String unit = nutrient.getUnit();
        // A null or empty unit leaves the bare value: value "12" with unit "g" shows "12 g", and
        // with no unit just "12".
        holder.quantity.setText(unit == null || unit.isEmpty() ? nutrient.getValue() : nutrient.getValue() + " " + unit);
    }

    @Override
    public int getItemCount() {
        return nutrients.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        /**
         * Holds the combined value-and-unit text, not a count.
         */
        final TextView quantity;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sub_nutrition_name);
            quantity = itemView.findViewById(R.id.quantity);
        }
    }
}
