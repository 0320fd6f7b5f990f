/*
 * Fills the injectable fields of an InviteSharePlateActivity once it exists. injectMembers pulls
 * one value from each of six providers and writes them in a fixed order: the Android injector
 * through the DaggerAppCompatActivity helper, four settings through ActivityMembersInjector, and
 * finally the activity's own resultViewModel. Providers are only stored at construction, so
 * nothing is resolved until injectMembers runs.
 */
package com.jalrovia.parking.sharing.invite.ui;

import android.content.SharedPreferences;

import com.jalrovia.common.network.EnvironmentPreferences;
import com.jalrovia.common.remoteconfig.RemoteConfigManager;
import com.jalrovia.common.terms.TermsManager;
import com.jalrovia.design.arch.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class InviteSharePlateActivity_MembersInjector implements MembersInjector<InviteSharePlateActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TermsManager> termsManagerProvider;

  private final Provider<EnvironmentPreferences> environmentPreferencesProvider;

  /**
   * Supplies the same ResultViewModel type that the fragment injector also receives, so the
   * activity and the fragment each hold one.
   */
  private final Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider;

  public InviteSharePlateActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TermsManager> termsManagerProvider, Provider<EnvironmentPreferences> environmentPreferencesProvider, Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.termsManagerProvider = termsManagerProvider;
    this.environmentPreferencesProvider = environmentPreferencesProvider;
    this.resultViewModelProvider = resultViewModelProvider;
  }

  @Override
  public void injectMembers(InviteSharePlateActivity instance) {
    // Base-class fields come first and this class's own field last; every provider is called
    // exactly once per injection, so a provider that creates new objects yields new ones on each
    // call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ActivityMembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    ActivityMembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ActivityMembersInjector.injectTermsManager(instance, termsManagerProvider.get());
    ActivityMembersInjector.injectEnvironmentPreferences(instance, environmentPreferencesProvider.get());
    injectResultViewModel(instance, resultViewModelProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<InviteSharePlateActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TermsManager> termsManagerProvider, Provider<EnvironmentPreferences> environmentPreferencesProvider, Provider<InviteSharePlateFragment.ResultViewModel> resultViewModelProvider) {
    return new InviteSharePlateActivity_MembersInjector(androidInjectorProvider, remoteConfigManagerProvider, sharedPreferencesProvider, termsManagerProvider, environmentPreferencesProvider, resultViewModelProvider);
  }

  /**
   * Assigns the field directly, so resultViewModel must stay visible to this package; it
   * overwrites any earlier value without a null check.
   */
  public static void injectResultViewModel(InviteSharePlateActivity instance,
      InviteSharePlateFragment.ResultViewModel resultViewModel) {
    instance.resultViewModel = resultViewModel;
  }
}
