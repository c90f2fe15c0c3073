package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small piece of background work: {@link #onPreExecute()} runs on the calling thread,
 * {@link #doInBackground()} on a worker thread, then {@link #onPostExecute()} on the main thread.
 * Tasks run one after another, in the order they were started.
 */
public abstract class BackgroundTask {

    /**
     * One thread for every task, so tasks never overlap and run in start order; a slow task delays
     * all the tasks queued behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundTask");
        // Daemon, so a queued or running task never keeps the process's threads from ending.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs {@link #onPreExecute()} now, then queues the work. An exception thrown by
     * {@link #doInBackground()} is logged, and {@link #onPostExecute()} still runs so that the
     * screen can end its waiting state.
     */
    public void execute() {
        onPreExecute();
        // Tied to the main looper, so onPostExecute runs on the main thread whichever thread
        // called execute().
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                doInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.post(this::onPostExecute);
        });
    }

    /** Prepares the work, on the thread that called {@link #execute()}. */
    protected void onPreExecute() {
    }

    /** The work itself, on the worker thread. */
    protected abstract void doInBackground();

    /** Delivers the result, on the main thread. */
    protected void onPostExecute() {
    }
}
