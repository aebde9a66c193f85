package com.nd.hy.elearnig.certificate.sdk.request.common;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The scheduler that the certificate requests run on.
 */
public class SchedulerFactory {

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
