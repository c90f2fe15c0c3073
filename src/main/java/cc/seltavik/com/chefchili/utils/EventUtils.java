package cc.seltavik.com.chefchili.utils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.SyncListener;
import model.EdubankItem;

/**
 * Sends the user's local favourites (the edubank) to the signed-in account.
 */
public final class EventUtils {

    private EventUtils() {
    }

    /**
     * Writes each favourite mark to the account's document
     * {@code users/<uid>/apps/<appName>/edubank/<recipeId>} (fields recipeId, favourite,
     * lastUpdated), unless the stored one is as new or newer or cannot be read. Does nothing without a signed-in
     * user or items. The listener is only passed along; the sync reports no result to it.
     */
    public static void syncEdubankItems(List<EdubankItem> items, SyncListener listener, String appName) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || items == null || items.isEmpty()) {
            System.out.println("Edubank sync: nothing to send");
            return;
        }
        // A slash would add path segments, so it becomes '_'; a blank name falls back to "app".
        String app = appName == null || appName.trim().isEmpty() ? "app" : appName.trim().replace('/', '_');
        CollectionReference edubank = FirebaseFirestore.getInstance()
                .collection("users").document(user.getUid())
                .collection("apps").document(app)
                .collection("edubank");
        for (EdubankItem item : items) {
            if (item == null) {
                continue;
            }
            // One document per recipe id, so later syncs update the same document.
            DocumentReference document = edubank.document(String.valueOf(item.getRecipeId()));
            // The read and the write are separate requests, not a transaction. Results for
            // different items arrive in any order.
            document.get().addOnCompleteListener(task -> {
                // A failed read skips the item; nothing retries it here.
                if (!task.isSuccessful()) {
                    return;
                }
                DocumentSnapshot stored = task.getResult();
                Long storedTime = stored != null && stored.exists() ? stored.getLong("lastUpdated") : null;
                // A missing document or a missing lastUpdated field counts as older. Equal times
                // are not written again.
                if (storedTime == null || storedTime < item.getLastUpdated()) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("recipeId", item.getRecipeId());
                    data.put("favourite", item.isFavourite());
                    data.put("lastUpdated", item.getLastUpdated());
                    // set() replaces the whole document with these three fields.
                    document.set(data);
                }
            });
        }
    }
}
