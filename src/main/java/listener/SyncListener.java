package listener;

/**
 * Handed to the favourites sync by its service and passed on as it is; the tree calls no method
 * on it yet.
 */
public interface SyncListener {
}
