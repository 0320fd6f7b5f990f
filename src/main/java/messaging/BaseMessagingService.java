/*
 * Gives the messaging service a Hilt component manager that is created lazily. The service is
 * injected through that manager once, from onCreate, before the Firebase base class starts its own
 * setup.
 */
package messaging;

import app.core.ViewModelEntryPoint;
import com.brarelix.jalrovia.app.services.AppMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AppMessagingService: its fields are injected in onCreate, before the service
 * handles any message or token.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {

  /**
   * volatile together with the lock gives double-checked locking, so concurrent first calls create
   * only one manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * inject is protected and may be called more than once. This flag makes every call after the
   * first a no-op.
   */
  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the fields are set before the base class begins
    // handling messages or tokens.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ViewModelEntryPoint) generatedComponent())
          .injectAppMessagingService(UnsafeCasts.<AppMessagingService>unsafeCast(this));
    }
  }
}
