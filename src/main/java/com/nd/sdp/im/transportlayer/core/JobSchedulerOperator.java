/*
 * Schedules and cancels, through the system JobScheduler, a repeating job that runs
 * JobSchedulerService; on Android versions before Lollipop both calls do nothing, since
 * JobScheduler does not exist there.
 */
package com.nd.sdp.im.transportlayer.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

/**
 * Schedules the periodic job that restarts the transport service after it was killed.
 */
final class JobSchedulerOperator {
    /**
     * Fifteen minutes in milliseconds (15 × 60 × 1000 = 900000), the shortest period newer Android
     * versions accept for a periodic job.
     */
    private static final long PERIOD = 15 * 60 * 1000L;

    private JobSchedulerOperator() {
    }

    static void scheduleJob(Context context, int jobId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // Scheduling again with the same jobId replaces the earlier job; the network rule only
            // holds the job back while the device is offline.
            scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, JobSchedulerService.class))
                    .setPeriodic(PERIOD)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build());
        }
    }

    static void cancelAllJob(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // Cancels every job this app has scheduled, not only the one with a given id.
            scheduler.cancelAll();
        }
    }
}
