/*
 * Binds a list of benefit texts to RecyclerView rows through a generated view binding. Each row
 * shows its one-based number with a dot, then the text of the matching list element. The list is
 * kept by reference and read on each bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.BenefitItemBinding;

/**
 * The numbered benefits (tips) of an ingredient, one row each.
 */
public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Raw list: each element is shown through String.valueOf, so any element type is accepted and
     * a null element shows as "null".
     */
    private final ArrayList benefits;

    /** @param benefits the benefit texts, in order */
    public BenefitsAdapter(Context context, ArrayList benefits) {
        this.inflater = LayoutInflater.from(context);
        this.benefits = benefits;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(BenefitItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Numbering is one-based: position 0 shows "1." and position 4 shows "5.".
        holder.binding.titleView.setText((position + 1) + ".");
        holder.binding.valueView.setText(String.valueOf(benefits.get(position)));
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final BenefitItemBinding binding;

        ViewHolder(BenefitItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
