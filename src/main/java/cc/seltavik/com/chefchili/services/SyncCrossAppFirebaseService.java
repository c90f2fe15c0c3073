package cc.seltavik.com.chefchili.services;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import listeners.LoadStateListener;
import model.FeaturedItem;
import model.NavFeatureItem;

/**
 * Loads the items the navigation drawer shares with the publisher's other apps, for the app's
 * language: the promoted apps ("more apps", Firestore collection
 * {@code cross_app/<languagePathPart>/featured_items}) and the featured recipe collections
 * ({@code cross_app/<languagePathPart>/nav_feature_items}), each in document id order. The last
 * loaded lists are kept for the process and read with {@link #getFeaturedItems()} and
 * {@link #getNavFeatureItems()}. Start it with
 * {@link #start(Context, Intent, String, LoadStateListener)}.
 */
public class SyncCrossAppFirebaseService extends JobIntentService {

    public static final int JOB_ID = 1033;
    private static final String EXTRA_LANGUAGE_PATH_PART = "language_path_part";

    /**
     * Only the latest start's listener is kept; work already queued reports to it.
     */
    private static LoadStateListener listener;
    /**
     * Volatile, so readers on other threads see the lists the worker assigns. Each load replaces a
     * list whole and never edits it afterwards.
     */
    private static volatile ArrayList<FeaturedItem> featuredItems = new ArrayList<>();
    private static volatile ArrayList<NavFeatureItem> navFeatureItems = new ArrayList<>();

    /**
     * Queues the load. The listener hears onStart at once, then onComplete or onFailure from the
     * service's worker thread.
     *
     * @param languagePathPart the language part of the path, e.g. "english"
     */
    public static void start(Context context, Intent intent, String languagePathPart, LoadStateListener mListener) {
        listener = mListener;
        intent.putExtra(EXTRA_LANGUAGE_PATH_PART, languagePathPart);
        JobIntentService.enqueueWork(context, SyncCrossAppFirebaseService.class, JOB_ID, intent);
        // onStart runs on the caller's thread after queuing. onComplete and onFailure come from
        // the worker thread, so UI work in them must be posted to the main thread.
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /** The promoted apps of the last load; empty before one succeeded. */
    public static ArrayList<FeaturedItem> getFeaturedItems() {
        return featuredItems;
    }

    /** The featured recipe collections of the last load; empty before one succeeded. */
    public static ArrayList<NavFeatureItem> getNavFeatureItems() {
        return navFeatureItems;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        LoadStateListener current = listener;
        String languagePathPart = intent.getStringExtra(EXTRA_LANGUAGE_PATH_PART);
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            QuerySnapshot featured = Tasks.await(firestore.collection("cross_app").document(languagePathPart)
                    .collection("featured_items").get());
            QuerySnapshot features = Tasks.await(firestore.collection("cross_app").document(languagePathPart)
                    .collection("nav_feature_items").get());
            // Assigned only after both queries returned. A failed query leaves the previous lists
            // in place.
            featuredItems = toFeaturedItems(featured.getDocuments());
            navFeatureItems = toNavFeatureItems(features.getDocuments());
        } catch (Exception e) {
            e.printStackTrace();
            if (current != null) {
                current.onFailure();
            }
            return;
        }
        if (current != null) {
            current.onComplete();
        }
    }

    /** Fields: title, imageUrl, appLink, code, status, featured, flagged. */
    private static ArrayList<FeaturedItem> toFeaturedItems(List<DocumentSnapshot> documents) {
        ArrayList<FeaturedItem> items = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            items.add(new FeaturedItem(document.getString("title"), document.getString("imageUrl"),
                    document.getString("appLink"), intField(document, "code"), intField(document, "status"),
                    Boolean.TRUE.equals(document.getBoolean("featured")),
                    Boolean.TRUE.equals(document.getBoolean("flagged"))));
        }
        return items;
    }

    /** Fields: title, imageUrl, query (the SQL that selects the collection's recipes). */
    private static ArrayList<NavFeatureItem> toNavFeatureItems(List<DocumentSnapshot> documents) {
        ArrayList<NavFeatureItem> items = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            items.add(new NavFeatureItem(document.getString("title"), document.getString("imageUrl"),
                    document.getString("query")));
        }
        return items;
    }

    private static int intField(DocumentSnapshot document, String field) {
        Long value = document.getLong(field);
        // A missing field gives 0. intValue keeps only the low 32 bits, so 4294967301 gives 5.
        return value == null ? 0 : value.intValue();
    }
}
