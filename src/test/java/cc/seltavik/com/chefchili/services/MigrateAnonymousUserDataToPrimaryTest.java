/*
 * Checks that moving a guest's Firestore data to a signed-in account copies the user document and
 * its liked_posts subcollection and rekeys reviews. Reviews are keyed by term id and user id, so
 * the guest's review under 4_<guest> must reappear under 4_<account> with its user_id changed, and
 * the old one must be gone. The test starts the move through its start method and checks that job
 * 1034 is queued. It then runs the work directly and waits for the success listener.
 */
package cc.seltavik.com.chefchili.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import listeners.ReportUserListener;

@RunWith(RobolectricTestRunner.class)
public class MigrateAnonymousUserDataToPrimaryTest {

    /**
     * Builds a map from alternating key and value arguments; keys must be strings, and an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> fields(Object... pairs) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return data;
    }

    private static DocumentSnapshot read(DocumentReference document) {
        // getResult needs the read task to be complete already; the test relies on that rather
        // than waiting.
        return document.get().getResult();
    }

    /** A guest who signs in to an account takes its data, liked posts and reviews along. */
    @Test
    public void guestDataMovesToTheAccount() throws Exception {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        String guest = FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid();
        DocumentReference guestDocument = store.collection("users").document(guest);
        guestDocument.set(fields("user_id", guest, "user_height", 170L));
        guestDocument.collection("liked_posts").document("p1").set(fields("liked_at", 5L));
        store.collection("reviews").document("4_" + guest).set(fields("term_id", 4L, "user_id", guest, "review_text", "Lovely"));
        String account = FirebaseAuth.getInstance().createUserWithEmailAndPassword("cook@example.com", "secret12")
                .getResult().getUser().getUid();

        Context context = RuntimeEnvironment.getApplication();
        // A one-slot array lets the anonymous listener set a flag, since captured locals must be
        // effectively final.
        boolean[] moved = new boolean[1];
        Intent intent = new Intent(context, MigrateAnonymousUserDataToPrimary.class);
        MigrateAnonymousUserDataToPrimary.start(context, intent, guest, account, true, new ReportUserListener() {
            public void onSuccess() {
                moved[0] = true;
            }

            // A failure leaves the flag false, so the later assertion fails.
            public void onFailure(Exception e) {
            }
        });
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1034));
        MigrateAnonymousUserDataToPrimary service = Robolectric.buildService(MigrateAnonymousUserDataToPrimary.class)
                .create().get();
        SyncCrossAppFirebaseServiceTest.runWork(() -> service.onHandleWork(intent));
        // The main looper is idled so that listener callbacks posted to the main thread run before
        // the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(moved[0]);
        DocumentReference accountDocument = store.collection("users").document(account);
        assertEquals(Long.valueOf(170), read(accountDocument).getLong("user_height"));
        assertTrue(read(accountDocument.collection("liked_posts").document("p1")).exists());
        assertEquals(account, read(store.collection("reviews").document("4_" + account)).getString("user_id"));
        assertFalse(read(store.collection("reviews").document("4_" + guest)).exists());
    }
}
