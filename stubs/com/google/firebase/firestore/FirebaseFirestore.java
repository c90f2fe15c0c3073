// Stand-in for Firestore's FirebaseFirestore: an in-process document store.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * Collections and documents kept in memory, one store per running app. Calls answer with
 * already finished Tasks; snapshot listeners get their snapshots on the main thread.
 */
public class FirebaseFirestore {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static FirebaseFirestore instance;

    private final FirebaseApp app;
    final DocumentStore store = new DocumentStore();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    /**
     * A new FirebaseApp gets a new instance whose store starts empty, so every document written
     * earlier is gone; in Firestore the data stays on the server and outlives the instance.
     */
    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    /** A collection by path: "users", or "users/u1/posts". */
    public CollectionReference collection(String collectionPath) {
        String path = checkPath(collectionPath);
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Not a collection path (odd number of parts): " + collectionPath);
        }
        return new CollectionReference(this, path);
    }

    /** A document by path: "users/u1". */
    public DocumentReference document(String documentPath) {
        String path = checkPath(documentPath);
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Not a document path (even number of parts): " + documentPath);
        }
        return new DocumentReference(this, path);
    }

    static String checkPath(String path) {
        if (path == null) throw new IllegalArgumentException("Path must not be null");
        String trimmed = path;
        while (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        if (trimmed.isEmpty() || trimmed.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + path);
        }
        return trimmed;
    }

    static String newId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }
}
