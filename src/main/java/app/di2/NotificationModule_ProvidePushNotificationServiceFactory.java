package app.di2;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import push.service.PushNotificationService;

public abstract class NotificationModule_ProvidePushNotificationServiceFactory implements Provider {

  public static PushNotificationService providePushNotificationService(NotificationModule instance,
      Retrofit retrofit) {
    // Creates the PushNotificationService from retrofit through the module. The result is checked
    // with Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationService(retrofit));
  }
}
