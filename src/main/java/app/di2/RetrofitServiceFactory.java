package app.di2;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import push.service.PushNotificationService;

public abstract class RetrofitServiceFactory implements Provider {

  public static PushNotificationService provideRetrofitService(NotificationModule instance,
      Retrofit retrofit) {
    // Creates the PushNotificationService from retrofit through the module. The result is checked
    // with Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationService(retrofit));
  }
}
