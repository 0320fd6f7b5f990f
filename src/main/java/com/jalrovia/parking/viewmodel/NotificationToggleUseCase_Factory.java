/*
 * Supplies NotificationToggleUseCase objects to Dagger, keeping a provider for the notification
 * repository and one for schedulers. create() only stores the providers; no dependency is resolved
 * until get() runs. Each get() then pulls one value from each provider and hands them to
 * newInstance(), which calls the constructor, so every call returns a separate use case object.
 */
package com.jalrovia.parking.viewmodel;

import com.jalrovia.design.arch.viewmodel.Schedulers;
import com.jalrovia.pushnotifications.client.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationToggleUseCase_Factory implements Factory<NotificationToggleUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<Schedulers> schedulersProvider;

  public NotificationToggleUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static NotificationToggleUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<Schedulers> schedulersProvider) {
    return new NotificationToggleUseCase_Factory(notificationRepositoryProvider, schedulersProvider);
  }

  public static NotificationToggleUseCase newInstance(
      NotificationRepository notificationRepository, Schedulers schedulers) {
    return new NotificationToggleUseCase(notificationRepository, schedulers);
  }

  @Override
  public NotificationToggleUseCase get() {
    // Repository comes before schedulers to match the constructor's parameter order.
    return newInstance(notificationRepositoryProvider.get(), schedulersProvider.get());
  }
}
