/*
 * Exercises the account flows end to end against the Firebase auth and Firestore instances the
 * tests run with. The flows are naming a guest, linking a guest to a new email, moving a guest's
 * data into an existing account, signing out and deleting the account. Each test signs a user in
 * first, marks the login in preferences and opens home through the drawer helpers. It then clicks
 * through the dialogs the screens show, each time taking the latest dialog. The idle helper
 * advances the main looper in small steps, so work queued by the dialogs and the auth calls has
 * run before the checks.
 */
package cc.seltavik.com.chefchili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.services.QueuedWorkScheduler;
import cc.seltavik.com.chefchili.utils.UserSession;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seltavik.cc.global.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account: display name, a guest made permanent, sign-out and deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final SharedPreferences prefs = GlobalApplication.getPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void aGuestWithoutANameIsAskedForOneBeforeTheirReviews() {
        HomeActivity home = homeAs(auth.signInAnonymously().getResult().getUser());
        // No intent comes back, because a guest without a display name gets a name dialog instead
        // of the reviews screen.
        assertNull(DrawerTest.select(home, R.id.nav_user_reviews));
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edit_name)).setText("Ann");
        nameDialog.findViewById(R.id.btn_ok_link).performClick();
        idle(500);

        // With the name saved, the reviews screen that was asked for opens after all, and the name
        // also appears in the drawer header.
        assertEquals(UserReviewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ann", UserSession.getDisplayName(home));
        View header = ((NavigationView) home.findViewById(R.id.nv)).getHeaderView(0);
        assertEquals("Ann", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertFalse(nameDialog.isShowing());
    }

    @Test
    public void aGuestLinksANewEmailFromTheSignOutChoice() {
        FirebaseUser guest = auth.signInAnonymously().getResult().getUser();
        HomeActivity home = homeAs(guest);
        // For a guest, confirming sign-out on the next line leads to the link dialog rather than
        // signing out.
        DrawerTest.select(home, R.id.nav_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.edit_email)).setText("new@example.com");
        link.findViewById(R.id.btn_ok_link).performClick();
        // The first click submits only the email. The name and password are filled in afterwards
        // and sent by a second click on the same button.
        idle(2000);
        ((EditText) link.findViewById(R.id.edit_name)).setText("Ann");
        ((EditText) link.findViewById(R.id.edit_password)).setText("secret1");
        link.findViewById(R.id.btn_ok_link).performClick();
        idle(500);

        FirebaseUser user = UserSession.getCurrentUser();
        // The uid is unchanged, so the guest account itself became permanent rather than being
        // replaced by a new one.
        assertEquals(guest.getUid(), user.getUid());
        assertEquals("new@example.com", user.getEmail());
        assertEquals("Ann", user.getDisplayName());
        assertFalse(UserSession.isGuest());
        assertFalse(link.isShowing());
    }

    @Test
    public void aGuestSigningInToAnExistingAccountBringsTheirDataAlong() throws Exception {
        String accountId = auth.createUserWithEmailAndPassword("old@example.com", "secret1").getResult().getUser().getUid();
        auth.signOut();
        String guestId = auth.signInAnonymously().getResult().getUser().getUid();
        // The guest's following list is the data expected to move to the existing account.
        FirebaseFirestore.getInstance().collection("users").document(guestId)
                .set(Collections.singletonMap("following", Collections.singletonList("chef1")));
        // The splash is run first, as in the app, before the migrate screen opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AnonymousLinkMigrateActivity screen = Robolectric.buildActivity(AnonymousLinkMigrateActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_email)).setText("old@example.com");
        screen.findViewById(R.id.btn_ok_link).performClick();
        idle(0);
        ((EditText) screen.findViewById(R.id.edit_password)).setText("secret1");
        screen.findViewById(R.id.btn_ok_link).performClick();
        idle(0);
        // Queued work is run by hand here; the copied list checked below is expected only after
        // it.
        QueuedWorkScheduler.runQueuedWork();
        idle(0);

        // The session now holds the existing account, not the guest.
        assertEquals(accountId, UserSession.getUserId());
        assertEquals(Collections.singletonList("chef1"), FirebaseFirestore.getInstance().collection("users")
                .document(accountId).get().getResult().get("following"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signingOutClearsTheUserAndStartsAgainFromTheSplash() {
        FirebaseUser user = auth.createUserWithEmailAndPassword("cook@example.com", "secret1").getResult().getUser();
        // Set before sign-out to check that sign-out clears this filter flag.
        prefs.edit().putBoolean("sp_home_filter_applied", true).apply();
        HomeActivity home = homeAs(user);
        // Subscribes to a topic named by the uid, which sign-out is expected to remove.
        FirebaseMessaging.getInstance().subscribeToTopic(user.getUid());
        DrawerTest.select(home, R.id.nav_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertNull(UserSession.getCurrentUser());
        assertFalse(prefs.getBoolean("is_firebase_login", true));
        assertFalse(prefs.getBoolean("sp_home_filter_applied", true));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains(user.getUid()));
        assertTrue(home.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheAccountMarksItRemovesItAndSignsOut() {
        FirebaseUser user = auth.createUserWithEmailAndPassword("cook@example.com", "secret1").getResult().getUser();
        homeAs(user);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.user_app_privacy).performClick();
        // The delete button opens a confirmation, and its negative button, clicked next, is the
        // one that confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        AlertDialog deleted = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.user_account_delete_success_message),
                shadowOf(deleted).getMessage().toString());
        deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        assertTrue(FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get().getResult()
                .getBoolean("account_deleted"));
        // After deletion the old email and password no longer sign in.
        assertFalse(auth.signInWithEmailAndPassword("cook@example.com", "secret1").isSuccessful());
        assertTrue(settings.isFinishing());
    }

    /** Home for a signed-in user, after the splash. */
    private HomeActivity homeAs(FirebaseUser user) {
        // The flag is written before home opens, so home reads the user as logged in; a null user
        // writes false.
        prefs.edit().putBoolean("is_firebase_login", user != null).apply();
        return DrawerTest.openHome();
    }

    /**
     * Advances the looper in ten steps of millis / 10 + 1 ms each. idle(500) covers 510 ms, and
     * idle(0) still moves the clock 10 ms.
     */
    private static void idle(long millis) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10 + 1));
        }
    }
}
