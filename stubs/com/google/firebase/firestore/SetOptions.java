// Stand-in for Firestore's SetOptions: set() that merges into the document.
package com.google.firebase.firestore;

/** merge(): set() keeps the fields it does not name and merges nested maps. */
public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
