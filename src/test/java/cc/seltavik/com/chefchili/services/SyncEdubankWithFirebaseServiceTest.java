/*
 * Checks favourite syncing with Firestore in both directions for a newly created email user. First
 * the service (job 1008) pushes the local favourite for recipe 1, while a remote favourite for
 * recipe 3 already sits in the account's edubank collection. Then the user document gets settings
 * and diet filters, and three tasks run together until each has reported completion. Databases are
 * forgotten before and after the test so nothing carries over between tests.
 */
package cc.seltavik.com.chefchili.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.global.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import listeners.LoadStateListener;
import tasks.DietPrefSyncTask;
import tasks.PreferenceSyncTask;
import database.TestDatabases;

@RunWith(RobolectricTestRunner.class)
public class SyncEdubankWithFirebaseServiceTest {

    @Before
    @After
    public void forgetDatabases() throws Exception {
        TestDatabases.forget();
    }

    /** Lets background work and the main-thread callbacks it posts run until the condition holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of idling plus a 10 ms sleep, so roughly three seconds before giving
        // up.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reaching here with the condition still false means the wait timed out, and the test
        // fails.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The service sends the device's favourites to the account; the drawer's syncs after a login
     * bring the account's favourites, settings and diets back.
     */
    @Test
    public void favouritesSyncBothWays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getResult is read at once, so the sign-up task has to be complete by the time it
        // returns.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret12")
                .getResult().getUser().getUid();
        // Recipe 1 is a local favourite stamped 1000, while recipe 3 below is a remote one stamped
        // 2000.
        GlobalApplication.getRecipeDao().updateFavourite(1, true, 1000L);
        CollectionReference account = FirebaseFirestore.getInstance().collection("users").document(uid)
                .collection("apps").document(context.getString(R.string.app_name)).collection("edubank");
        Map<String, Object> stored = new HashMap<>();
        stored.put("recipeId", 3);
        stored.put("favourite", true);
        stored.put("lastUpdated", 2000L);
        account.document("3").set(stored);

        Intent intent = new Intent(context, SyncEdubankWithFirebaseService.class);
        // A null listener is passed because this step is checked through Firestore, not through
        // callbacks.
        SyncEdubankWithFirebaseService.start(context, intent, null);
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1008));
        Robolectric.buildService(SyncEdubankWithFirebaseService.class).create().get().onHandleWork(intent);
        // The upload lands asynchronously, so the test polls until document 1 exists.
        idleUntil(() -> account.document("1").get().getResult().exists());
        assertEquals(Boolean.TRUE, account.document("1").get().getResult().getBoolean("favourite"));

        Map<String, Object> settings = new HashMap<>();
        settings.put("food_preference", "foodPrefVeg");
        Map<String, Object> diet = new HashMap<>();
        diet.put("id", 2);
        diet.put("name", "Keto");
        Map<String, Object> user = new HashMap<>();
        user.put("settings", settings);
        user.put("home_filters", Collections.singletonMap("diet", Collections.singletonList(diet)));
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user);

        // Counts completions rather than flagging them, since all three tasks share this listener.
        int[] completed = new int[1];
        LoadStateListener listener = new LoadStateListener() {
            public void onStart() {
            }

            public void onFailure() {
            }

            public void onComplete() {
                completed[0]++;
            }
        };
        SharedPreferences prefs = GlobalApplication.getPrefs(context);
        new PreferenceSyncTask(prefs.edit(), listener).execute();
        new DietPrefSyncTask(listener).execute();
        new SyncEdubankWithFirebaseTask(context.getString(R.string.app_name), listener).execute();
        // Three completions, one per task, are needed before the local state is checked.
        idleUntil(() -> completed[0] == 3);
        // Both the local recipe 1 and the remote recipe 3 must end up as favourites.
        assertTrue(GlobalApplication.getRecipeDao().getFavouriteRecipeIds().containsAll(Arrays.asList(1, 3)));
        assertEquals("foodPrefVeg", GlobalApplication.getFoodPreference(prefs));
        assertEquals("Keto", GlobalApplication.getDatabase().getFilterSelections("type_of_diet").get(0).getName());
    }
}
