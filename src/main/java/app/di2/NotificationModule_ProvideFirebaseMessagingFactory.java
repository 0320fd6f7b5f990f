package app.di2;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class NotificationModule_ProvideFirebaseMessagingFactory implements Provider {

  public static FirebaseMessaging provideFirebaseMessaging(NotificationModule instance) {
    // Static provider that delegates to the module. Its result passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessaging());
  }
}
