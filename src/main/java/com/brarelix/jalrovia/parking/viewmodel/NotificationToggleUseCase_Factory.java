package com.brarelix.jalrovia.parking.viewmodel;

import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider;

import push.registration.NotificationRepository;

import g9.d_2;

import n9.a_2;

/**
 * Every get() builds a new NotificationToggleUseCase; no instance is cached here.
 */
public final class NotificationToggleUseCase_Factory implements d_2<NotificationToggleUseCase> {
  private final a_2<NotificationRepository> notificationRepositoryProvider;

  private final a_2<SchedulerProvider> schedulersProvider;

  public NotificationToggleUseCase_Factory(
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public NotificationToggleUseCase get() {
    // Both providers are asked for their values on each call, so the factory holds no dependency
    // values between calls.
    return newInstance(notificationRepositoryProvider.get(), schedulersProvider.get());
  }

  public static NotificationToggleUseCase_Factory create(
      a_2<NotificationRepository> notificationRepositoryProvider,
      a_2<SchedulerProvider> schedulersProvider) {
    return new NotificationToggleUseCase_Factory(notificationRepositoryProvider, schedulersProvider);
  }

  /**
   * Takes dependencies that are already resolved. Keep its parameter order in step with the use
   * case constructor.
   */
  public static NotificationToggleUseCase newInstance(
      NotificationRepository notificationRepository, SchedulerProvider schedulers) {
    return new NotificationToggleUseCase(notificationRepository, schedulers);
  }
}
