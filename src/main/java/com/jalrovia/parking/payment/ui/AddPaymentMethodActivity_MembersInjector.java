/*
 * Fills the injectable fields of an AddPaymentMethodActivity after the object already exists,
 * since an Android activity is created by the system instead of through an injecting constructor.
 * The injector holds seven providers. injectMembers resolves each provider once and writes its
 * value into the activity, first through c.a, then through four ActivityMembersInjector helpers,
 * and last through the two static methods declared here.
 */
package com.jalrovia.parking.payment.ui;

import android.content.SharedPreferences;

import com.jalrovia.analytics.AnalyticsClient;
import com.jalrovia.common.network.EnvironmentPreferences;
import com.jalrovia.common.remoteconfig.RemoteConfigManager;
import com.jalrovia.common.terms.TermsManager;
import com.jalrovia.design.arch.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.c;

import javax.inject.Provider;

public final class AddPaymentMethodActivity_MembersInjector
    implements MembersInjector<AddPaymentMethodActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TermsManager> termsManagerProvider;

  private final Provider<EnvironmentPreferences> environmentPreferencesProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * The result view model type is nested in AddPaymentWebViewFragment, and that fragment's
   * injector also receives a provider of this type. Whether the activity and the fragment end up
   * holding the same object depends on that provider's scope.
   */
  private final Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider;

  public AddPaymentMethodActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TermsManager> termsManagerProvider,
      Provider<EnvironmentPreferences> environmentPreferencesProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.termsManagerProvider = termsManagerProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.resultViewModelProvider = resultViewModelProvider;
  }

  /**
   * Static alternative to the constructor with the same seven providers in the same order; it adds
   * no logic and returns the object typed as MembersInjector.
   */
  public static MembersInjector<AddPaymentMethodActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TermsManager> termsManagerProvider,
      Provider<EnvironmentPreferences> environmentPreferencesProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<AddPaymentWebViewFragment.ResultViewModel> resultViewModelProvider) {
    return new AddPaymentMethodActivity_MembersInjector(
        androidInjectorProvider,
        remoteConfigManagerProvider,
        sharedPreferencesProvider,
        termsManagerProvider,
        environmentPreferencesProvider,
        analyticsClientProvider,
        resultViewModelProvider);
  }

  @Override
  public void injectMembers(AddPaymentMethodActivity instance) {
    // Steps run in the order written, and every provider's get is called once per injectMembers
    // call, so injecting the same activity twice resolves everything again and overwrites the
    // earlier values.
    c.a(instance, androidInjectorProvider.get());
    // Remote config, shared preferences, terms and environment preferences are written through
    // ActivityMembersInjector helpers instead of setters declared in this class.
    ActivityMembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    ActivityMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ActivityMembersInjector.injectTermsManager(instance, termsManagerProvider.get());
    ActivityMembersInjector.injectEnvironmentPreferences(instance, environmentPreferencesProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectResultViewModel(instance, resultViewModelProvider.get());
  }

  /**
   * Being static, it can assign the field without an injector instance. It writes the field
   * directly, so analyticsClient must be reachable from this package, which
   * AddPaymentMethodActivity shares.
   */
  public static void injectAnalyticsClient(
      AddPaymentMethodActivity instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  /**
   * Same direct assignment as injectAnalyticsClient; no null check is made, so a null argument is
   * stored as it is.
   */
  public static void injectResultViewModel(
      AddPaymentMethodActivity instance, AddPaymentWebViewFragment.ResultViewModel resultViewModel) {
    instance.resultViewModel = resultViewModel;
  }
}
