package app.di2;

import push.registration.NotificationRepository;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import push.service.PushNotificationService;

public abstract class ApiServiceFactory implements Provider {

  public static NotificationRepository provideApiService(NotificationModule instance,
      PushNotificationService apiService) {
    // Builds the NotificationRepository from apiService via provideVehicleRepository. The result
    // is checked with Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(apiService));
  }
}
