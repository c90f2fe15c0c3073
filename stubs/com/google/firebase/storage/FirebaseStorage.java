// Stand-in for Firebase Storage's FirebaseStorage: objects by path, kept as local files.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Objects are files under the app's files dir, in "firebase-storage" (a temp dir outside
 * Android): the object "a/b.jpg" is the file firebase-storage/a/b.jpg.
 */
public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final FirebaseApp app;
    private final File rootDir;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        Context context = app.getApplicationContext();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        rootDir = new File(base, "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** An object or folder by path ("user_contribution/channel_media/x.jpg"). */
    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    Context getContext() {
        return app.getApplicationContext();
    }

    File fileFor(String path) {
        return path.isEmpty() ? rootDir : new File(rootDir, path);
    }
}
