/*
 * Supplies computation, io and main-thread RxJava schedulers, so presenters can be given other
 * ones.
 */
package com.nd.ele.collection.view.base.schedulers;

import rx.Scheduler;

/**
 * 提供 Presenter 所用的线程调度器，测试中可以替换。
 */
public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();
}
