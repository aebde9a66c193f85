// Stand-in for the exception reporter's scheduled job: sends the queued reports.
package com.nd.android.exception;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.concurrent.Executors;

public class ExceptionJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        ExceptionUploader.startUploadService(Executors.newSingleThreadExecutor());
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
