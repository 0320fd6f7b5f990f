package app.di2;

import com.google.firebase.messaging.FirebaseMessaging;

import inject.NullChecks;
import inject.Provider;

public abstract class FirebaseMessagingFactory implements Provider {

  public static FirebaseMessaging provideFirebaseMessaging(NotificationModule instance) {
    // Static provider that delegates to the module. Its result passes through
    // NullChecks.requireNonNull.
    return NullChecks.requireNonNull(instance.provideFirebaseMessaging());
  }
}
