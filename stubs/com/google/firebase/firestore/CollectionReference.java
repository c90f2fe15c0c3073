// Stand-in for Firestore's CollectionReference: a collection by path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/** A collection: its documents, and a query over all of them. */
public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    /** The document holding this subcollection, or null for a top-level collection. */
    public DocumentReference getParent() {
        int slash = collectionPath.lastIndexOf('/');
        return slash < 0 ? null : new DocumentReference(firestore, collectionPath.substring(0, slash));
    }

    /** A new document with a random id (nothing is written yet). */
    public DocumentReference document() {
        return document(FirebaseFirestore.newId());
    }

    public DocumentReference document(String documentPath) {
        return firestore.document(collectionPath + "/" + FirebaseFirestore.checkPath(documentPath));
    }

    /** Writes a new document with a random id. */
    public Task<DocumentReference> add(Map<String, ?> data) {
        DocumentReference document = document();
        document.set(data);
        return Tasks.forResult(document);
    }
}
