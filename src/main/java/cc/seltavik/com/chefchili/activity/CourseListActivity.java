/*
 * Shows the entries of one category table in a list and opens the recipe list of a tapped entry.
 * onCreate checks the session, sets up the title, list and banner, reads tableName from the intent
 * and starts LoadEntriesTask. The task's background step reads the entries from the database, and
 * its post-execute step stores them in entries and sets an adapter whose clicks call
 * openRecipeList. That method builds a one-key filter and starts RecipeListActivity with it.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.CourseAdapter;
import app.databinding.TypeListBindingBase;

import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.HashMap;

import database.AppDatabase;
import model.Category;
import tasks.BackgroundTask;

/**
 * The entries of one recipe category table ("tableName": course, food_type, action or
 * taste_bud) as tiles; "title" names the category.
 */
public class CourseListActivity extends BaseNavigationActivity {

    private TypeListBindingBase binding;
    private String tableName;
    private ArrayList<Category> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // With session state 0 the screen hands off to AppSession.restart and closes; the return
        // keeps the layout and the task from being set up.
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
        // Read before the task starts, since its background step queries by this table name.
        tableName = getIntent().getStringExtra("tableName");
        new LoadEntriesTask().execute();
    }

    /** Reads the entries that have enough recipes, then shows them. */
    private class LoadEntriesTask extends BackgroundTask {
        private ArrayList<Category> loaded = new ArrayList<>();

        @Override
        protected void doInBackground() {
            loaded = AppDatabase.getInstance(CourseListActivity.this).getCategoryItems(tableName,
                    getResources().getInteger(R.integer.recipe_list_min_count_for_course));
        }

        @Override
        protected void onPostExecute() {
            entries = loaded;
            // The click reads entries at tap time, so the position indexes the list just loaded.
            binding.typeList.setAdapter(new CourseAdapter(CourseListActivity.this, entries,
                    (view, position) -> openRecipeList(entries.get(position).getName())));
        }
    }

    /** The recipes of one entry: a filter on its name under this category's key. */
    private void openRecipeList(String name) {
        HashMap<String, ArrayList<String>> filters = new HashMap<>();
        ArrayList<String> values = new ArrayList<>();
        values.add(name);
        // One key with one value: table "course" and name "Soup" give {"course": ["Soup"]}.
        filters.put(tableName, values);
        Intent intent = new Intent(this, RecipeListActivity.class);
        intent.putExtra("recipe_from_parcelable",
                new RecipeFrom.Builder("bkFromCourseList").setFilterMap(filters).build());
        intent.putExtra("title", name);
        intent.putExtra("tableName", tableName);
        startActivity(intent);
    }
}
