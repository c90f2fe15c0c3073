// Stand-in for Firestore's ListenerRegistration: stops a snapshot listener.
package com.google.firebase.firestore;

/** Returned by addSnapshotListener; remove() stops further snapshots. */
public interface ListenerRegistration {

    void remove();
}
