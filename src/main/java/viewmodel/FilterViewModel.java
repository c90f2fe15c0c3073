package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cc.seltavik.com.chefchili.database.ChefDatabase;
import cc.seltavik.com.chefchili.utils.AppUtils;
import database.AppDatabase;
import model.Category;
import model.CuisineItem;
import models.FilterItem;

/**
 * The choices of the home filter pages, read once from the content database off the main
 * thread: cuisines, courses and types of diet that have recipes.
 */
public class FilterViewModel extends AndroidViewModel {

    /**
     * Static and single-threaded, so the reads of every instance run one after another, never at
     * once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private MutableLiveData<ArrayList<CuisineItem>> cuisines;
    private MutableLiveData<ArrayList<FilterItem>> courseItems;
    private MutableLiveData<ArrayList<FilterItem>> dietItems;

    public FilterViewModel(@NonNull Application application) {
        super(application);
    }

    /** The cuisines that have recipes, in their display order. */
    public LiveData<ArrayList<CuisineItem>> getCuisines() {
        // Only the first call starts a read; later calls get the same LiveData, so each view model
        // reads the database once per list.
        if (cuisines == null) {
            cuisines = new MutableLiveData<>();
            EXECUTOR.execute(() -> {
                ArrayList<CuisineItem> items = new ArrayList<>();
                // Only categories of kind "ethnicity" are listed as cuisines.
                for (Category category : AppDatabase.getInstance(getApplication()).getCategoryItems("ethnicity", 1)) {
                    items.add(new CuisineItem(category.getId(), category.getName(), category.getImage()));
                }
                // postValue because this runs on the executor thread; observers receive it on the
                // main thread.
                cuisines.postValue(items);
            });
        }
        return cuisines;
    }

    /** The courses that have recipes, in their display order. */
    public LiveData<ArrayList<FilterItem>> getCourseItems() {
        if (courseItems == null) {
            courseItems = new MutableLiveData<>();
            EXECUTOR.execute(() -> {
                ArrayList<FilterItem> items = new ArrayList<>();
                for (Category category : AppDatabase.getInstance(getApplication()).getCategoryItems("course", 1)) {
                    FilterItem item = new FilterItem();
                    item.setId(category.getId());
                    item.setName(category.getName());
                    item.setImage(category.getImage());
                    items.add(item);
                }
                courseItems.postValue(items);
            });
        }
        return courseItems;
    }

    /** The types of diet that have recipes, named in the app's language, in the order the build chooses. */
    public LiveData<ArrayList<FilterItem>> getDietItems() {
        if (dietItems == null) {
            dietItems = new MutableLiveData<>();
            EXECUTOR.execute(() -> {
                Application app = getApplication();
                // The ordering flag is a boolean resource, so each build's resources choose it,
                // and the names follow the app's language code.
                dietItems.postValue(ChefDatabase.getInstance(app).getTypeOfDietItems(AppUtils.getLanguageCode(app),
                        app.getResources().getBoolean(R.bool.filterTypeOfDietOrder)));
            });
        }
        return dietItems;
    }
}
