package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.services.SyncCrossAppFirebaseService;
import model.FeaturedItem;
import model.NavFeatureItem;

/**
 * The drawer's cross-app content that the cross-app sync fetched: the other apps to promote and
 * the feature slots. Each getter, called on the main thread, gives the lists of the last load.
 */
public class SyncViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<FeaturedItem>> featuredItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<NavFeatureItem>> navFeatureItems = new MutableLiveData<>();

    /** The other apps of the "more apps" slots, in the order they are to be shown. */
    public LiveData<ArrayList<FeaturedItem>> getFeaturedItems() {
        featuredItems.setValue(SyncCrossAppFirebaseService.getFeaturedItems());
        return featuredItems;
    }

    /** The feature slots: a title, an icon and the recipe query each one opens. */
    public LiveData<ArrayList<NavFeatureItem>> getNavFeatureItems() {
        navFeatureItems.setValue(SyncCrossAppFirebaseService.getNavFeatureItems());
        return navFeatureItems;
    }
}
