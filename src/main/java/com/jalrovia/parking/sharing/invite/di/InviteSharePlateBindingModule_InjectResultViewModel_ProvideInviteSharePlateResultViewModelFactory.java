/*
 * Supplies InviteSharePlateFragment.ResultViewModel on request: get resolves a
 * ViewModelProvider.Factory and an InviteSharePlateActivity from its providers, then hands both to
 * the module's provide method. The target is the activity, not the fragment, unlike the
 * InviteSharePlateViewModel factory in this package.
 */
package com.jalrovia.parking.sharing.invite.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateActivity;
import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteSharePlateBindingModule_InjectResultViewModel_ProvideInviteSharePlateResultViewModelFactory implements Factory<InviteSharePlateFragment.ResultViewModel> {
  private final InviteSharePlateBindingModule.InjectResultViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<InviteSharePlateActivity> targetProvider;

  public InviteSharePlateBindingModule_InjectResultViewModel_ProvideInviteSharePlateResultViewModelFactory(InviteSharePlateBindingModule.InjectResultViewModel module, Provider<ViewModelProvider.Factory> factoryProvider, Provider<InviteSharePlateActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  @Override
  public InviteSharePlateFragment.ResultViewModel get() {
    // Both providers are queried on every call and nothing is cached here, so whether callers get
    // the same instance depends on the module method and the providers.
    return provideInviteSharePlateResultViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static InviteSharePlateBindingModule_InjectResultViewModel_ProvideInviteSharePlateResultViewModelFactory create(InviteSharePlateBindingModule.InjectResultViewModel module, Provider<ViewModelProvider.Factory> factoryProvider, Provider<InviteSharePlateActivity> targetProvider) {
    return new InviteSharePlateBindingModule_InjectResultViewModel_ProvideInviteSharePlateResultViewModelFactory(module, factoryProvider, targetProvider);
  }

  public static InviteSharePlateFragment.ResultViewModel provideInviteSharePlateResultViewModel(InviteSharePlateBindingModule.InjectResultViewModel instance, ViewModelProvider.Factory factory, InviteSharePlateActivity target) {
    // A null from the module method raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideInviteSharePlateResultViewModel(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
