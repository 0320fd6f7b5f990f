package app.di2;

import push.registration.NotificationRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import push.service.PushNotificationService;

public abstract class NotificationModule_ProvideVehicleRepositoryFactory implements Provider {

  public static NotificationRepository provideVehicleRepository(NotificationModule instance,
      PushNotificationService apiService) {
    // Builds the NotificationRepository from apiService via provideVehicleRepository. The result
    // is checked with Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(apiService));
  }
}
