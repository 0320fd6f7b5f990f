/*
 * Exposes the module's no-argument result view model method as a binding of the general ViewModel
 * type. The only state is the module instance. Each get() calls the module method again through
 * the static proxy, which refuses a null result.
 */
package com.jalrovia.parking.sharing.accept.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory implements Factory<ViewModel> {
  private final AcceptInviteSharePlateBindingModule.ProvideViewModel module;

  public AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory(
      AcceptInviteSharePlateBindingModule.ProvideViewModel module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    // No providers are involved, so each call depends only on what the module method returns.
    return provideAcceptInviteSharePlateResultViewModel(module);
  }

  public static AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory create(
      AcceptInviteSharePlateBindingModule.ProvideViewModel module) {
    return new AcceptInviteSharePlateBindingModule_ProvideViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory(
        module);
  }

  /**
   * Proxies {@link AcceptInviteSharePlateBindingModule.ProvideViewModel#provideAcceptInviteSharePlateResultViewModel} method.
   */
  public static ViewModel provideAcceptInviteSharePlateResultViewModel(
      AcceptInviteSharePlateBindingModule.ProvideViewModel instance) {
    // The value is typed as plain ViewModel, so callers cannot see its concrete class from this
    // binding.
    return Preconditions.checkNotNull(
        instance.provideAcceptInviteSharePlateResultViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
