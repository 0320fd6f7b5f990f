package app.core;

import com.brarelix.jalrovia.app.services.AppMessagingService;

/**
 * The service component's injector: BaseMessagingService casts its component to this type, so the
 * service component must implement it.
 */
public interface ViewModelEntryPoint {
  void injectAppMessagingService(AppMessagingService appMessagingService);
}
