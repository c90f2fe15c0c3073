package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.AbstractListDialogBinding;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * The cooking unit conversions, as a list with a title and a close button.
 */
public class UnitConversionActivity extends BaseNavigationActivity {

    private AbstractListDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unit_conversion);
        binding.title.setText(R.string.unit_conversion_title);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.close.setOnClickListener(view -> finish());
    }
}
