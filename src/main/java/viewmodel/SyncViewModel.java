package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import model.FeaturedItem;
import model.NavFeatureItem;

/**
 * The drawer's cross-app content that the cross-app sync fetched: the other apps to promote and
 * the feature slots.
 */
public class SyncViewModel extends ViewModel {

    /** The other apps of the "more apps" slots, in the order they are to be shown. */
    public LiveData<ArrayList<FeaturedItem>> getFeaturedItems() {
        throw new UnsupportedOperationException("unfinished");
    }

    /** The feature slots: a title, an icon and the recipe query each one opens. */
    public LiveData<ArrayList<NavFeatureItem>> getNavFeatureItems() {
        throw new UnsupportedOperationException("unfinished");
    }
}
