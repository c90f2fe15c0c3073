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
 * the feature slots.
 */
public class SyncViewModel extends ViewModel {

    private MutableLiveData<ArrayList<FeaturedItem>> featuredItems;
    private MutableLiveData<ArrayList<NavFeatureItem>> navFeatureItems;

    /** The other apps of the "more apps" slots, in the order they are to be shown. */
    public LiveData<ArrayList<FeaturedItem>> getFeaturedItems() {
        if (featuredItems == null) {
            // Read from the sync service only on first call; the value is never set again, so
            // later sync results don't reach this LiveData.
            featuredItems = new MutableLiveData<>(SyncCrossAppFirebaseService.getFeaturedItems());
        }
        return featuredItems;
    }

    /** The feature slots: a title, an icon and the recipe query each one opens. */
    public LiveData<ArrayList<NavFeatureItem>> getNavFeatureItems() {
        if (navFeatureItems == null) {
            // Same rule: read once on first call and never refreshed afterwards.
            navFeatureItems = new MutableLiveData<>(SyncCrossAppFirebaseService.getNavFeatureItems());
        }
        return navFeatureItems;
    }
}
