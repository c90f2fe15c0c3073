package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import database.AppDatabase;
import models.YogaCategory;
import tasks.BackgroundTask;

/**
 * The yoga categories stored by the yoga data sync, for the yoga screen.
 */
public class YogaViewModel extends ViewModel {

    private final MutableLiveData<List<YogaCategory>> yogaList = new MutableLiveData<>();

    /**
     * Every stored yoga category: type 1 daily sessions, type 2 body-focus sessions. Each call
     * reads the store again (after a sync, for one), and the list gets the new value.
     */
    public LiveData<List<YogaCategory>> getYogaList() {
        // Each call starts a fresh read but returns the same LiveData, so observers simply get the
        // new value.
        new BackgroundTask() {
            private List<YogaCategory> categories;

            @Override
            protected void doInBackground() {
                categories = AppDatabase.getInstance(GlobalApplication.getInstance()).getYogaCategories();
            }

            @Override
            protected void onPostExecute() {
                // A null result keeps the previous value. setValue requires onPostExecute to run
                // on the main thread.
                if (categories != null) {
                    yogaList.setValue(categories);
                }
            }
        }.execute();
        return yogaList;
    }
}
