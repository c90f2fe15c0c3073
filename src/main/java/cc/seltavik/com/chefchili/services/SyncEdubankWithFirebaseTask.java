package cc.seltavik.com.chefchili.services;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cc.seltavik.com.chefchili.application.GlobalApplication;
import cc.seltavik.com.chefchili.utils.EventUtils;
import listeners.LoadStateListener;
import model.EdubankItem;
import tasks.BackgroundTask;

/**
 * Syncs the user's favourites (the edubank) with the signed-in account in both directions: the
 * local marks are sent with {@link EventUtils#syncEdubankItems}, and every mark stored in the
 * account that is newer than the local one (or has none) is written to the local favourites.
 * Run with {@link #execute()}.
 */
public class SyncEdubankWithFirebaseTask extends BackgroundTask {

    private final String appName;
    private final LoadStateListener listener;
    private boolean synced;

    /**
     * @param appName  the app's name; the account keeps the favourites of each app apart
     * @param listener told when the sync starts and whether it ended well; may be null
     */
    public SyncEdubankWithFirebaseTask(String appName, LoadStateListener listener) {
        this.appName = appName;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /** Fails (and the listener hears so) when no user is signed in. */
    @Override
    protected void doInBackground() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Returning leaves synced false, so onPostExecute reports a failure.
        if (user == null) {
            return;
        }
        List<EdubankItem> localItems = GlobalApplication.getInstance().getEdubankItems();
        // The local marks are sent first. The times below come from the same list, so the pull
        // compares against what was just sent.
        EventUtils.syncEdubankItems(localItems, null, appName);

        Map<Integer, Long> localTimes = new HashMap<>();
        if (localItems != null) {
            for (EdubankItem item : localItems) {
                localTimes.put(item.getRecipeId(), item.getLastUpdated());
            }
        }
        // Same place as EventUtils writes to: users/<uid>/apps/<appName>/edubank/<recipeId>.
        String app = appName == null || appName.trim().isEmpty() ? "app" : appName.trim().replace('/', '_');
        try {
            QuerySnapshot stored = Tasks.await(FirebaseFirestore.getInstance()
                    .collection("users").document(user.getUid())
                    .collection("apps").document(app)
                    .collection("edubank").get());
            for (DocumentSnapshot document : stored.getDocuments()) {
                Long recipeId = document.getLong("recipeId");
                Long lastUpdated = document.getLong("lastUpdated");
                Boolean favourite = document.getBoolean("favourite");
                // Documents lacking any of the three fields are skipped.
                if (recipeId == null || lastUpdated == null || favourite == null) {
                    continue;
                }
                Long localTime = localTimes.get(recipeId.intValue());
                // Only a strictly newer stored mark wins: local 100 and stored 120 write the
                // stored mark, while equal times keep the local one.
                if (localTime == null || localTime < lastUpdated) {
                    GlobalApplication.getRecipeDao().updateFavourite(recipeId.intValue(), favourite, lastUpdated);
                }
            }
            // A failure during the read or the writes skips this, but writes already made stay.
            synced = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute() {
        if (listener == null) {
            return;
        }
        if (synced) {
            listener.onComplete();
        } else {
            listener.onFailure();
        }
    }
}
