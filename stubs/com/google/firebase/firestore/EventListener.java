// Stand-in for Firestore's EventListener: receives snapshots or an error.
package com.google.firebase.firestore;

/** Gets each new snapshot (error null) or an error (value null). */
public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
