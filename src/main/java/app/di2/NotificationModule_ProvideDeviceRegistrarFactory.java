/*
 * Turns NotificationModule's device-registrar method into a static provider that generated
 * component code can call with the module instance and its four dependencies. A null from the
 * module surfaces here as an exception instead of reaching the class that injects it.
 */
package app.di2;

import app.auth.AuthManager;
import app.info.AppInfo;
import push.registration.PushNotificationsTokenManager;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import push.service.PushNotificationService;

public abstract class NotificationModule_ProvideDeviceRegistrarFactory implements Provider {

  public static PushNotificationsTokenManager provideDeviceRegistrar(NotificationModule instance,
      AuthManager authManager, PushNotificationService pushNotificationService, AppInfo appInfo,
      FirebaseMessaging firebaseMessaging) {
    // All four dependencies go unchanged to provideDeviceRegistrar. The returned
    // PushNotificationsTokenManager is checked with Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRegistrar(authManager, pushNotificationService, appInfo, firebaseMessaging));
  }
}
