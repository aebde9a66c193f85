// Stand-in for the app factory's job description, over android.app.job.JobInfo.
package com.nd.smartcan.appfactory.utils.job;

import android.app.job.JobInfo;
import android.content.ComponentName;

public class ApfJobInfo {
    private final JobInfo jobInfo;

    private ApfJobInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }

    public static class Builder {
        private final JobInfo.Builder builder;

        public Builder(int jobId, ComponentName service) {
            builder = new JobInfo.Builder(jobId, service);
        }

        public Builder setRequiresDeviceIdle(boolean idle) {
            builder.setRequiresDeviceIdle(idle);
            return this;
        }

        public Builder setRequiredNetworkType(int networkType) {
            builder.setRequiredNetworkType(networkType);
            return this;
        }

        public Builder setOverrideDeadline(long millis) {
            builder.setOverrideDeadline(millis);
            return this;
        }

        public ApfJobInfo build() {
            return new ApfJobInfo(builder.build());
        }
    }
}
