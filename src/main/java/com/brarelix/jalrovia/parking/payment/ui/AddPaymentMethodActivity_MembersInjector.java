package com.brarelix.jalrovia.parking.payment.ui;

import V8.a_2;

import app.environment.EnvironmentPreferences;
import app.featureconfig.FeatureManager;
import app.lifecycle2.AppRxPublisher;
import app.terms.TermsManager;
import app.tracking.AnalyticsClient;
import app.tracking.BrazeInAppMessageHandler;

import android.content.SharedPreferences;

import com.brarelix.jalrovia.design.arch.ArchFieldInjector;

/**
 * Fills an AddPaymentMethodActivity's fields: six through ArchFieldInjector, then analyticsClient
 * directly.
 */
public final class AddPaymentMethodActivity_MembersInjector implements a_2<AddPaymentMethodActivity> {
  private final n9.a_2<FeatureManager> featureManagerProvider;

  private final n9.a_2<SharedPreferences> sharedPreferencesProvider;

  private final n9.a_2<TermsManager> termsManagerProvider;

  private final n9.a_2<EnvironmentPreferences> environmentPreferencesProvider;

  private final n9.a_2<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider;

  private final n9.a_2<AppRxPublisher> appRxPublisherProvider;

  private final n9.a_2<AnalyticsClient> analyticsClientProvider;

  public AddPaymentMethodActivity_MembersInjector(
      n9.a_2<FeatureManager> featureManagerProvider,
      n9.a_2<SharedPreferences> sharedPreferencesProvider, n9.a_2<TermsManager> termsManagerProvider,
      n9.a_2<EnvironmentPreferences> environmentPreferencesProvider,
      n9.a_2<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider,
      n9.a_2<AppRxPublisher> appRxPublisherProvider,
      n9.a_2<AnalyticsClient> analyticsClientProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.termsManagerProvider = termsManagerProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.brazeInAppMessageHandlerProvider = brazeInAppMessageHandlerProvider;
    this.appRxPublisherProvider = appRxPublisherProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  public static a_2<AddPaymentMethodActivity> create(
      n9.a_2<FeatureManager> featureManagerProvider,
      n9.a_2<SharedPreferences> sharedPreferencesProvider, n9.a_2<TermsManager> termsManagerProvider,
      n9.a_2<EnvironmentPreferences> environmentPreferencesProvider,
      n9.a_2<BrazeInAppMessageHandler> brazeInAppMessageHandlerProvider,
      n9.a_2<AppRxPublisher> appRxPublisherProvider,
      n9.a_2<AnalyticsClient> analyticsClientProvider) {
    return new AddPaymentMethodActivity_MembersInjector(featureManagerProvider, sharedPreferencesProvider, termsManagerProvider, environmentPreferencesProvider, brazeInAppMessageHandlerProvider, appRxPublisherProvider, analyticsClientProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    // Each source is read once per injectMembers call, in this order. A source that throws leaves
    // the later fields unset.
    ArchFieldInjector.injectFeatureManager(instance, featureManagerProvider.get());
    ArchFieldInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ArchFieldInjector.injectTermsManager(instance, termsManagerProvider.get());
    ArchFieldInjector.injectEnvironmentPreferences(instance, environmentPreferencesProvider.get());
    ArchFieldInjector.injectBrazeInAppMessageHandler(instance, brazeInAppMessageHandlerProvider.get());
    ArchFieldInjector.injectAppRxPublisher(instance, appRxPublisherProvider.get());
    // analyticsClient is the only field this class sets itself; every other field goes through
    // ArchFieldInjector.
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. The value is stored as given, null
   * included.
   */
  public static void injectAnalyticsClient(AddPaymentMethodActivity instance,
      AnalyticsClient analyticsClient) {
    // This is a direct field write, so analyticsClient must stay visible to this package and
    // cannot be private.
    instance.analyticsClient = analyticsClient;
  }
}
