// Stand-in for the app factory's job scheduler, over the system JobScheduler.
package com.nd.smartcan.appfactory.utils.job;

import android.app.job.JobScheduler;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class JobSchedulerManager {
    private static final JobSchedulerManager INSTANCE = new JobSchedulerManager();

    public static JobSchedulerManager instance() {
        return INSTANCE;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) AppFactory.instance().getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public int schedule(ApfJobInfo info) {
        return scheduler().schedule(info.getJobInfo());
    }

    public void cancel(int jobId) {
        scheduler().cancel(jobId);
    }
}
