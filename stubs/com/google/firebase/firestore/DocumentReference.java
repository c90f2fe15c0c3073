// Stand-in for Firestore's DocumentReference: one document by path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads, writes and watches one document. */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    /** A subcollection of this document. */
    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + FirebaseFirestore.checkPath(collectionPath));
    }

    /** The document as stored now; exists() is false if there is none. */
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.store.read(path)));
    }

    /** Replaces the document with these fields. */
    public Task<Void> set(Map<String, ?> data) {
        firestore.store.set(path, data, false);
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(), keeps the fields not named and merges nested maps. */
    public Task<Void> set(Map<String, ?> data, SetOptions options) {
        // Any non-null options, mergeFields(...) included, merge every given field here; Firestore
        // with mergeFields writes only the named fields.
        firestore.store.set(path, data, options != null);
        return Tasks.forResult(null);
    }

    /** Sets fields by dotted path ("stats.views"); fails with NOT_FOUND if there is no document. */
    public Task<Void> update(Map<String, Object> data) {
        try {
            firestore.store.update(path, data);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** update() with field, value pairs. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Fields and values must come in pairs");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        firestore.store.delete(path);
        return Tasks.forResult(null);
    }

    /** Sends the document now and again after each change, until removed. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.store.watch(new DocumentStore.Watch() {
            @Override
            Object snapshot() {
                return new DocumentSnapshot(firestore, path, firestore.store.read(path));
            }

            @Override
            Object content(Object snapshot) {
                return ((DocumentSnapshot) snapshot).getData();
            }

            @Override
            void deliver(Object snapshot) {
                listener.onEvent((DocumentSnapshot) snapshot, null);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        // Equal by path alone here; Firestore also requires the same FirebaseFirestore instance.
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
