/*
 * Lists the cooking unit conversions in a scrollable list with a title and a close button.
 * onCreate checks the session, then builds every row string up front with conversions(). It hands
 * the finished list to ConversionAdapter, which only shows one prepared string per row.
 */
package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding.AbstractListDialogBinding;

import cc.seltavik.com.chefchili.utils.AppSession;
import cc.seltavik.com.chefchili.utils.AppUtils;

import com.seltavik.cc.global.R;

import database.AppDatabase;

/**
 * The cooking unit conversions, as a list with a title and a close button: one row per unit of
 * the units table that converts to another metric unit ("1 tbsp = 15 ml").
 */
public class UnitConversionActivity extends BaseNavigationActivity {

    private AbstractListDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // As on the other screens, state 0 means the splash has not run in this process, so the
        // app restarts and this screen closes.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unit_conversion);
        binding.title.setText(R.string.unit_conversion_title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ConversionAdapter(conversions()));
        binding.close.setOnClickListener(view -> finish());
    }

    private List<String> conversions() {
        // The formatter uses the locale AppUtils returns for the app, so the factor shows that
        // locale's separators, for example 1.5 as "1,5" under a German locale.
        NumberFormat format = NumberFormat.getNumberInstance(AppUtils.getLocale(getPrefs(this), true));
        List<String> rows = new ArrayList<>();
        for (AppDatabase.UnitItem unit : AppDatabase.getInstance(this).getUnits()) {
            // Units without a metric counterpart are skipped, and so are metric units themselves:
            // a unit named "ml" whose metric name is "ML" matches ignoring case and would only
            // convert to itself.
            if (unit.getMetricName() != null && !unit.getName().equalsIgnoreCase(unit.getMetricName())) {
                rows.add(getString(R.string.unit_conversion_row, unit.getName(), format.format(unit.getFactor()),
                        unit.getMetricName()));
            }
        }
        return rows;
    }

    private static class ConversionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> rows;

        ConversionAdapter(List<String> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; the root view of
            // one_item_unit is what onBindViewHolder casts to TextView, so that root must stay a
            // TextView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.one_item_unit, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
