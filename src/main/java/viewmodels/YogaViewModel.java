package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import models.YogaCategory;

/**
 * The yoga categories stored by the yoga data sync, for the yoga screen.
 */
public class YogaViewModel extends ViewModel {

    /** Every stored yoga category: type 1 daily sessions, type 2 body-focus sessions. */
    public LiveData<List<YogaCategory>> getYogaList() {
        throw new UnsupportedOperationException("unfinished");
    }
}
