package cc.seltavik.com.chefchili.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.TypeListBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

/**
 * The entries of one recipe category table ("tableName": course, food_type, action or
 * taste_bud) as tiles; "title" names the category.
 */
public class CourseListActivity extends BaseNavigationActivity {

    private TypeListBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_list);
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        binding.tileText.setText(title);
        binding.typeList.setLayoutManager(new LinearLayoutManager(this));
        setUpAdBanner();
    }
}
