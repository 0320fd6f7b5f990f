/*
 * Obtains a ViewModel from the module's no-argument provide method and exposes it as the base
 * ViewModel type rather than a specific subclass.
 */
package com.jalrovia.parking.sharing.invite.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateResultViewModelFactory implements Factory<ViewModel> {
  private final InviteSharePlateBindingModule.ProvideViewModel module;

  public InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateResultViewModelFactory(InviteSharePlateBindingModule.ProvideViewModel module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    // No providers are involved, so each call simply delegates to the module once more.
    return provideInviteSharePlateResultViewModel(module);
  }

  public static InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateResultViewModelFactory create(InviteSharePlateBindingModule.ProvideViewModel module) {
    return new InviteSharePlateBindingModule_ProvideViewModel_ProvideInviteSharePlateResultViewModelFactory(module);
  }

  public static ViewModel provideInviteSharePlateResultViewModel(InviteSharePlateBindingModule.ProvideViewModel instance) {
    // Null from the module is rejected with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideInviteSharePlateResultViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
