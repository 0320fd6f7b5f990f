/*
 * Dagger factory that builds a NotificationToggleUseCase from a NotificationRepository and a
 * SchedulerProvider. create() only stores the two providers, and nothing is resolved until get().
 * get() pulls one value from each provider in turn and hands both to newInstance(). Each get()
 * constructs a fresh use case, so any sharing of instances depends on what the providers return.
 */
package com.brarelix.jalrovia.parking.viewmodel;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import push.registration.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationToggleUseCase_Factory implements Factory<NotificationToggleUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public NotificationToggleUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NotificationToggleUseCase get() {
    // The repository is resolved before the schedulers, matching the parameter order of
    // newInstance().
    return newInstance(notificationRepositoryProvider.get(), schedulersProvider.get());
  }

  public static NotificationToggleUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new NotificationToggleUseCase_Factory(notificationRepositoryProvider, schedulersProvider);
  }

  public static NotificationToggleUseCase newInstance(
      NotificationRepository notificationRepository, SchedulerProvider schedulers) {
    return new NotificationToggleUseCase(notificationRepository, schedulers);
  }
}
