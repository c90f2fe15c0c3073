/*
 * Turns the stop step into a broadcast: WorkManager runs this worker, its PendingIntent reaches
 * TenMinuteStopActivityReceiver, and that receiver sends the STOP_ACTIVITY_IN_TEN broadcast.
 */
package cc.seltavik.com.chefchili.health.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cc.seltavik.com.chefchili.utils.AppUtils;

/**
 * Builds the stop broadcast for TenMinuteStopActivityReceiver from the input data's titles in the
 * constructor; doWork sends it.
 */
public class StopActivityInTenMinutesWorkManager extends Worker {
    private final PendingIntent stopPendingIntent;

    public StopActivityInTenMinutesWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        Bundle extras = new Bundle();
        extras.putString("title", workerParams.getInputData().getString("title"));
        extras.putString("title_english", workerParams.getInputData().getString("title_english"));

        Intent stopIntent = new Intent(context, TenMinuteStopActivityReceiver.class);
        stopIntent.putExtras(extras);
        // A broadcast PendingIntent that names the receiver class explicitly, so only
        // TenMinuteStopActivityReceiver gets it.
        stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, AppUtils.getPendingIntentFlags());

    }

    @Override
    public Result doWork() {
        try {
            // send() throws CanceledException if the PendingIntent has been cancelled; the work
            // then ends as a failure, and WorkManager does not retry work that returns failure.
            stopPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            return Result.failure();
        }
        return Result.success();
    }
}
