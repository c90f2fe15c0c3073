// Stand-in for Firebase Storage's UploadTask: an upload, done at once to the local file.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The data is written when the task is made, so the task is already finished; its listeners
 * still run on the main thread. A progress listener hears once, with the final byte count.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /** How far the upload got. */
    public class TaskSnapshot {

        private final long bytes;

        TaskSnapshot(long bytes) {
            this.bytes = bytes;
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }

        /** Where the data was uploaded. */
        public StorageReference getStorage() {
            return reference;
        }
    }

    private final StorageReference reference;
    private final Task<TaskSnapshot> task;
    private TaskSnapshot finalSnapshot;

    UploadTask(StorageReference reference, InputStream source, Exception openError) {
        this.reference = reference;
        TaskCompletionSource<TaskSnapshot> completion = new TaskCompletionSource<>();
        task = completion.getTask();
        if (openError != null) {
            completion.setException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "Cannot read the upload: " + openError.getMessage(), openError));
            return;
        }
        // The whole stream is copied here, on the thread that creates the task, before the
        // constructor returns. Firebase uploads in the background and returns at once.
        try {
            finalSnapshot = new TaskSnapshot(write(source, reference.getFile()));
            completion.setResult(finalSnapshot);
        } catch (IOException e) {
            completion.setException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "Upload failed: " + e.getMessage(), e));
        }
    }

    private static long write(InputStream source, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long total = 0;
        try (InputStream in = source; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
        }
        return total;
    }

    /** Hears the final progress on the main thread, if the upload succeeded. */
    public UploadTask addOnProgressListener(final OnProgressListener<? super TaskSnapshot> listener) {
        // Only a successful upload reaches the listener, and only once. Firebase calls it
        // repeatedly while bytes are sent.
        if (finalSnapshot != null) {
            final TaskSnapshot snapshot = finalSnapshot;
            Looper main = Looper.getMainLooper();
            if (main == null) listener.onProgress(snapshot);
            else new Handler(main).post(() -> listener.onProgress(snapshot));
        }
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Activity activity, OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Executor executor, OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> continuation) {
        return task.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TaskSnapshot, R> continuation) {
        return task.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> continuation) {
        return task.onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TaskSnapshot, R> continuation) {
        return task.onSuccessTask(executor, continuation);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        // This is always false here, since this task has no way to be cancelled. A Firebase upload
        // can be cancelled.
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
