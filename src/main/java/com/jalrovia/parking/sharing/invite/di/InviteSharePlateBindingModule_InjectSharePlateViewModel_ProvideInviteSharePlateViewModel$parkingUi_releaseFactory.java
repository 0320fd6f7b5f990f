/*
 * Supplies InviteSharePlateViewModel by passing a ViewModelProvider.Factory and the owning
 * InviteSharePlateFragment to the module's provide method. The fragment is the target here,
 * whereas the ResultViewModel factory passes the activity. Construction and lookup are split: the
 * constructor only stores the three references, and nothing is resolved until get runs.
 */
package com.jalrovia.parking.sharing.invite.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.sharing.invite.ui.InviteSharePlateFragment;
import com.jalrovia.parking.sharing.invite.viewmodel.InviteSharePlateViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteSharePlateBindingModule_InjectSharePlateViewModel_ProvideInviteSharePlateViewModel$parkingUi_releaseFactory implements Factory<InviteSharePlateViewModel> {
  private final InviteSharePlateBindingModule.InjectSharePlateViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<InviteSharePlateFragment> targetProvider;

  public InviteSharePlateBindingModule_InjectSharePlateViewModel_ProvideInviteSharePlateViewModel$parkingUi_releaseFactory(InviteSharePlateBindingModule.InjectSharePlateViewModel module, Provider<ViewModelProvider.Factory> factoryProvider, Provider<InviteSharePlateFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  @Override
  public InviteSharePlateViewModel get() {
    // Each call reads the factory and the fragment from their providers afresh and keeps no copy
    // of the result.
    return provideInviteSharePlateViewModel$parkingUi_release(module, factoryProvider.get(), targetProvider.get());
  }

  public static InviteSharePlateBindingModule_InjectSharePlateViewModel_ProvideInviteSharePlateViewModel$parkingUi_releaseFactory create(InviteSharePlateBindingModule.InjectSharePlateViewModel module, Provider<ViewModelProvider.Factory> factoryProvider, Provider<InviteSharePlateFragment> targetProvider) {
    return new InviteSharePlateBindingModule_InjectSharePlateViewModel_ProvideInviteSharePlateViewModel$parkingUi_releaseFactory(module, factoryProvider, targetProvider);
  }

  /**
   * Static, so callers that already hold the module, factory and fragment can skip the providers;
   * a null result fails with NullPointerException.
   */
  public static InviteSharePlateViewModel provideInviteSharePlateViewModel$parkingUi_release(InviteSharePlateBindingModule.InjectSharePlateViewModel instance, ViewModelProvider.Factory factory, InviteSharePlateFragment target) {
    return Preconditions.checkNotNull(instance.provideInviteSharePlateViewModel$parkingUi_release(factory, target), "Cannot return null from a non-@Nullable @Provides method");
  }
}
