package com.nd.ele.android.exp.core.common.schedulers;

import rx.Scheduler;

/**
 * Where the presenters do their work and where they hand results to the views.
 */
public interface BaseSchedulerProvider {
    Scheduler io();

    Scheduler ui();
}
