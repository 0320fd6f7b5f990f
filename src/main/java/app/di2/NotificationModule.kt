/*
 * Supplies Dagger bindings for push notifications. The Retrofit-built PushNotificationService
 * feeds both the vehicle repository and the token registrar, and the registrar also gets the
 * Firebase messaging instance.
 */
package app.di2

import app.auth.AuthManager
import app.info.AppInfo
import com.google.firebase.messaging.FirebaseMessaging
import dagger.Module
import dagger.Provides
import push.registration.FirebaseTokenRegistrar
import push.registration.NotificationRepository
import push.registration.PushNotificationsTokenManager
import push.registration.VehiclePushRepository
import push.service.PushNotificationService
import retrofit2.Retrofit

@Module
class NotificationModule {

  /**
   * No method here carries a scope annotation, so Dagger calls each one again for every injection.
   */
  @Provides
  fun provideFirebaseMessaging(
  ): FirebaseMessaging {
    return FirebaseMessaging.getInstance()
  }

  @Provides
  fun provideVehicleRepository(
    service: PushNotificationService
  ): NotificationRepository {
    return VehiclePushRepository(
        service
    )
  }

  @Provides
  fun provideDeviceRegistrar(
    authManager: AuthManager,
    service: PushNotificationService,
    appInfo: AppInfo,
    firebaseMessaging: FirebaseMessaging
  ): PushNotificationsTokenManager =
    FirebaseTokenRegistrar(
        authManager,
        service,
        appInfo,
        firebaseMessaging
    )

  /**
   * Retrofit generates the implementation from the interface's annotations, using the graph's
   * Retrofit configuration.
   */
  @Provides
  fun providePushNotificationService(retrofit: Retrofit): PushNotificationService =
    retrofit.create(PushNotificationService::class.java)

}
