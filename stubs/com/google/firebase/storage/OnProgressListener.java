// Stand-in for Firebase Storage's OnProgressListener: told how far a transfer got.
package com.google.firebase.storage;

/** Called with a snapshot of a transfer's progress. */
public interface OnProgressListener<T> {

    void onProgress(T snapshot);
}
