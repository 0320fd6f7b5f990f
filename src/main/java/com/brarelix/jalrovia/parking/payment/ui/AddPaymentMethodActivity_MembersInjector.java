/*
 * Fills the injected fields of an AddPaymentMethodActivity. The constructor or create stores seven
 * providers. injectMembers then pulls one value from each and writes them in a fixed order: six
 * through ArchFieldInjector static helpers, and the last, the AnalyticsClient, through this
 * class's own injectAnalyticsClient, which sets the activity's analyticsClient field directly.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import dagger.MembersInjector;

import app.environment.EnvironmentPreferences;
import app.featureconfig.FeatureManager;
import app.lifecycle2.AppRxPublisher;
import app.terms.api.TermsManager;
import app.tracking.AnalyticsClient;
import app.tracking.BrazeInAppMessageHandler;

import android.content.SharedPreferences;

import com.brarelix.jalrovia.design.arch.ArchFieldInjector;

public final class AddPaymentMethodActivity_MembersInjector implements MembersInjector<AddPaymentMethodActivity> {
  /**
   * These fields hold providers, not values, so nothing is resolved until injectMembers runs.
   */
  private final javax.inject.Provider<FeatureManager> featureManagerProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private final javax.inject.Provider<TermsManager> termsManagerProvider;

  private final javax.inject.Provider<EnvironmentPreferences> environmentPreferencesProvider;

  private final javax.inject.Provider<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider;

  private final javax.inject.Provider<AppRxPublisher> appRxPublisherProvider;

  private final javax.inject.Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Takes the providers in the same order that injectMembers uses them; keep create's parameter
   * list in step with this one.
   */
  public AddPaymentMethodActivity_MembersInjector(
      javax.inject.Provider<FeatureManager> featureManagerProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<TermsManager> termsManagerProvider,
      javax.inject.Provider<EnvironmentPreferences> environmentPreferencesProvider,
      javax.inject.Provider<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider,
      javax.inject.Provider<AppRxPublisher> appRxPublisherProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.termsManagerProvider = termsManagerProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.brazeInAppMessageHandlerProvider = brazeInAppMessageHandlerProvider;
    this.appRxPublisherProvider = appRxPublisherProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  /**
   * Returns the interface type, so callers see only injectMembers, and it builds a new injector on
   * each call rather than sharing one.
   */
  public static MembersInjector<AddPaymentMethodActivity> create(
      javax.inject.Provider<FeatureManager> featureManagerProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<TermsManager> termsManagerProvider,
      javax.inject.Provider<EnvironmentPreferences> environmentPreferencesProvider,
      javax.inject.Provider<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider,
      javax.inject.Provider<AppRxPublisher> appRxPublisherProvider,
      javax.inject.Provider<AnalyticsClient> analyticsClientProvider) {
    return new AddPaymentMethodActivity_MembersInjector(featureManagerProvider, sharedPreferencesProvider, termsManagerProvider, environmentPreferencesProvider, brazeInAppMessageHandlerProvider, appRxPublisherProvider, analyticsClientProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    // Each provider's get runs here, once per injectMembers call, so values are resolved at
    // injection time, not when the injector is built.
    ArchFieldInjector.injectFeatureManager(instance, featureManagerProvider.get());
    ArchFieldInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ArchFieldInjector.injectTermsManager(instance, termsManagerProvider.get());
    ArchFieldInjector.injectEnvironmentPreferences(instance, environmentPreferencesProvider.get());
    ArchFieldInjector.injectBrazeInAppMessageHandler(instance, brazeInAppMessageHandlerProvider.get());
    ArchFieldInjector.injectAppRxPublisher(instance, appRxPublisherProvider.get());
    // Unlike the six lines above, this goes through the local helper, which writes
    // AddPaymentMethodActivity.analyticsClient directly.
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * Public and static, so the field can also be set without an injector; it needs analyticsClient
   * to be accessible from this package, which is the activity's package too.
   */
  public static void injectAnalyticsClient(AddPaymentMethodActivity instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }
}
