/*
 * Fills the dependency fields of an AcceptInviteSharePlateActivity from seven providers that are
 * captured at construction. injectMembers asks each provider for a value at call time and passes
 * it to a setter. The Android injector declared by the DaggerAppCompatActivity base goes first,
 * then the four fields set through ActivityMembersInjector, then the activity's own result view
 * model and feature manager. The class holds no state besides the providers, so one injector can
 * serve many activity instances.
 */
package com.jalrovia.parking.sharing.accept.ui;

import android.content.SharedPreferences;

import com.brarelix.jalrovia.featuremanagement.FeatureManager;
import com.jalrovia.common.network.EnvironmentPreferences;
import com.jalrovia.common.remoteconfig.RemoteConfigManager;
import com.jalrovia.common.terms.TermsManager;
import com.jalrovia.design.arch.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AcceptInviteSharePlateActivity_MembersInjector implements MembersInjector<AcceptInviteSharePlateActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<TermsManager> termsManagerProvider;
    private final Provider<EnvironmentPreferences> environmentPreferencesProvider;
    private final Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider;
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until injectMembers
     * runs. The argument order here must match create and any caller that wires the graph.
     */
    public AcceptInviteSharePlateActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TermsManager> termsManagerProvider, Provider<EnvironmentPreferences> environmentPreferencesProvider, Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider, Provider<FeatureManager> featureManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.termsManagerProvider = termsManagerProvider;
        this.environmentPreferencesProvider = environmentPreferencesProvider;
        this.resultViewModelProvider = resultViewModelProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, typed as the MembersInjector interface so
     * callers do not depend on this concrete class.
     */
    public static MembersInjector<AcceptInviteSharePlateActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<TermsManager> termsManagerProvider, Provider<EnvironmentPreferences> environmentPreferencesProvider, Provider<AcceptInviteSharePlateFragment.ResultViewModel> resultViewModelProvider, Provider<FeatureManager> featureManagerProvider) {
        return new AcceptInviteSharePlateActivity_MembersInjector(androidInjectorProvider, remoteConfigManagerProvider, sharedPreferencesProvider, termsManagerProvider, environmentPreferencesProvider, resultViewModelProvider, featureManagerProvider);
    }

    /**
     * Each provider is queried once per call, so two injected activities may get distinct or
     * shared objects depending on how each provider is bound. Base-class fields are set before the
     * activity's own, top of the hierarchy down. A provider that throws stops injection midway and
     * leaves the later fields unset.
     */
    public void injectMembers(AcceptInviteSharePlateActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        ActivityMembersInjector.injectRemoteConfigManager(instance, this.remoteConfigManagerProvider.get());
        ActivityMembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        ActivityMembersInjector.injectTermsManager(instance, this.termsManagerProvider.get());
        ActivityMembersInjector.injectEnvironmentPreferences(instance, this.environmentPreferencesProvider.get());
        injectResultViewModel(instance, this.resultViewModelProvider.get());
        injectFeatureManager(instance, this.featureManagerProvider.get());
    }

    /**
     * Writes the field directly, which needs resultViewModel to be non-private and visible in this
     * package. It can also be called alone to set just this one field.
     */
    public static void injectResultViewModel(AcceptInviteSharePlateActivity instance, AcceptInviteSharePlateFragment.ResultViewModel resultViewModel) {
        instance.resultViewModel = resultViewModel;
    }

    /**
     * Same direct assignment as injectResultViewModel; a null argument is stored as is, with no
     * check here.
     */
    public static void injectFeatureManager(AcceptInviteSharePlateActivity instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }
}
