package cc.seltavik.com.chefchili.services;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

/**
 * Robolectric's job scheduler drops the work that JobIntentService.enqueueWork hands it. This one
 * keeps it (robolectric.properties puts it in every test), and {@link #runQueuedWork()} gives each
 * piece to its service's onHandleWork, as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWorkScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /**
     * Each entry holds the service's class name and the work's intent, in enqueue order. The list
     * is static, so only reset keeps it from carrying over between tests.
     */
    private static final List<Object[]> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        queued.add(new Object[]{job.getService().getClassName(), work.getIntent()});
        // Passing the job on to the shadow as well keeps getPendingJob finding it.
        return super.enqueue(job, work);
    }

    /** Runs the queued work, oldest first, on a worker thread as the system does, and waits for it. */
    @SuppressWarnings("unchecked")
    public static void runQueuedWork() throws Exception {
        while (!queued.isEmpty()) {
            // Taking from the front runs work oldest first. Work queued while a piece runs joins
            // the back and runs in this same loop.
            Object[] work = queued.remove(0);
            Class<? extends Service> type = (Class<? extends Service>) Class.forName((String) work[0]);
            Service service = Robolectric.buildService(type).create().get();
            // getDeclaredMethod finds onHandleWork only if the service class itself declares it,
            // not a superclass. setAccessible lets a protected one be called.
            Method onHandleWork = type.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            Exception[] failure = new Exception[1];
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service, work[1]);
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
            worker.start();
            worker.join();
            if (failure[0] != null) {
                // A failure inside onHandleWork arrives wrapped in the InvocationTargetException
                // that invoke throws.
                throw failure[0];
            }
        }
    }

    @Resetter
    public static void reset() {
        queued.clear();
    }
}
