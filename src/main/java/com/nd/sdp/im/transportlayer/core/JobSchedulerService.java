/*
 * Runs scheduled jobs whose only work is to start CoreService again when AppUtils reports it is
 * not running. Each job then ends at once through jobFinished.
 */
package com.nd.sdp.im.transportlayer.core;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {
	private String tag = "JobSchedulerService";

	public JobSchedulerService() {
		// never true; only references Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(tag, "jobService onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(tag, "jobService onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Plain start requests do nothing and are not restarted by the system.
		return Service.START_NOT_STICKY;
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		Log.e(tag, "onStartJob:" + params.getJobId());
		if (!AppUtils.isCoreServiceRunning(this)) {
			Log.e(tag, "onStartJob start CoreService");
			CoreService.start(this);    //重新start CoreService
		}
		// Passing true asks JobScheduler to reschedule this job under its backoff policy, so the
		// running check repeats.
		jobFinished(params, true);

		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		Log.i(tag, "onStopJob");
		return true;
	}
}
