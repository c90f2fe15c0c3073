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
 * Builds the stop broadcast for TenMinuteStopActivityReceiver from the input data's titles; all of
 * this happens in the constructor, not in doWork.
 */
public class StopActivityInTenMinutesWorkManager extends Worker {

    public StopActivityInTenMinutesWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        Bundle extras = new Bundle();
        extras.putString("title", workerParams.getInputData().getString("title"));
        extras.putString("title_english", workerParams.getInputData().getString("title_english"));

        Intent stopIntent = new Intent(context, TenMinuteStopActivityReceiver.class);
        stopIntent.putExtras(extras);
        // The returned PendingIntent is not kept, so nothing here sends the broadcast.
        PendingIntent.getBroadcast(context, 0, stopIntent, AppUtils.getPendingIntentFlags());

    }

    @Override
    public Result doWork() {
        return null;
    }
}
