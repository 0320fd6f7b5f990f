/*
 * Supplies one RxJava Scheduler for I/O work and one for main-thread work; implementations decide
 * which instances each getter returns.
 */
package com.brarelix.jalrovia.design.arch.viewmodel;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerProvider {
    Scheduler getIoScheduler();

    Scheduler getMainScheduler();
}
