/*
 * Drives the cross-app sync from seeded Firestore documents to the drawer's view model. The test
 * writes featured and navigation items under the language document and clears JobIntentService's
 * static enqueuer map. It then starts the service, which queues job 1033 with the given listener.
 * The work is run by hand on a separate thread; once it returns, the listener must have reported
 * completion and a fresh SyncViewModel must hold the two featured items and the navigation item.
 */
package cc.seltavik.com.chefchili.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import listeners.LoadStateListener;
import model.FeaturedItem;
import viewmodel.SyncViewModel;

@RunWith(RobolectricTestRunner.class)
public class SyncCrossAppFirebaseServiceTest {

    /**
     * Builds one item document with the given title and featured flag; every item gets the same
     * query string.
     */
    private static Map<String, Object> item(String title, boolean featured) {
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        data.put("featured", featured);
        data.put("query", "SELECT id FROM recipe");
        return data;
    }

    /** Runs a queued JobIntentService's work off the main thread, as its worker does. */
    static void runWork(Runnable work) throws InterruptedException {
        Thread worker = new Thread(work);
        worker.start();
        // Joining blocks the test until the work ends. An exception thrown inside the thread does
        // not fail the test itself, so such a failure shows only as the completed flag staying
        // false.
        worker.join();
    }

    /** The drawer's start queues the job; once it has run, the drawer's view model gives the lists of the language. */
    @Test
    public void crossAppSyncGivesTheDrawerItsLists() throws Exception {
        // The document id matches the language passed to start below.
        DocumentReference english = FirebaseFirestore.getInstance().collection("cross_app").document("english");
        english.collection("featured_items").document("1").set(item("Baking app", true));
        english.collection("featured_items").document("2").set(item("Grill app", false));
        english.collection("nav_feature_items").document("1").set(item("Quick dinners", false));
        Context context = RuntimeEnvironment.getApplication();
        // JobIntentService keeps each service's enqueuer, with the job scheduler of the app that
        // first used it, in a static map: forget the ones of earlier tests' apps.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        // A one-element array lets the anonymous listener record the callback while the local
        // stays effectively final.
        boolean[] completed = new boolean[1];
        Intent intent = new Intent(context, SyncCrossAppFirebaseService.class);
        SyncCrossAppFirebaseService.start(context, intent, "english", new LoadStateListener() {
            public void onStart() {
            }

            public void onFailure() {
            }

            public void onComplete() {
                completed[0] = true;
            }
        });
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1033));

        // The service is created apart from the queued job, and its work is run directly with the
        // same intent.
        SyncCrossAppFirebaseService service = Robolectric.buildService(SyncCrossAppFirebaseService.class).create().get();
        runWork(() -> service.onHandleWork(intent));

        assertTrue(completed[0]);
        // A view model created only after the work has run must still see the lists the service
        // stored.
        SyncViewModel viewModel = new SyncViewModel();
        ArrayList<FeaturedItem> apps = viewModel.getFeaturedItems().getValue();
        // Both featured_items documents come back, featured or not, with document 1 first.
        assertEquals(2, apps.size());
        assertEquals("Baking app", apps.get(0).getTitle());
        assertTrue(apps.get(0).isFeatured());
        assertFalse(apps.get(1).isFeatured());
        assertEquals("Quick dinners", viewModel.getNavFeatureItems().getValue().get(0).getTitle());
    }
}
