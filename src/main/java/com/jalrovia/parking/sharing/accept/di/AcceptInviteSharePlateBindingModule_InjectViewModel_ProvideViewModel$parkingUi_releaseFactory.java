/*
 * Produces the AcceptInviteSharePlateViewModel through the InjectViewModel module method, giving
 * it a ViewModelProvider.Factory and the AcceptInviteSharePlateFragment that needs it. The module
 * is stored as a plain object, while the factory and the fragment are taken from providers each
 * time get() runs. The static proxy rejects a null result, so the module method is bound to return
 * a value every time.
 */
package com.jalrovia.parking.sharing.accept.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment;
import com.jalrovia.parking.sharing.accept.viewmodel.AcceptInviteSharePlateViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcceptInviteSharePlateBindingModule_InjectViewModel_ProvideViewModel$parkingUi_releaseFactory implements Factory<AcceptInviteSharePlateViewModel> {
  private final AcceptInviteSharePlateBindingModule.InjectViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Unlike the result view model binding, the target here is the fragment itself.
   */
  private final Provider<AcceptInviteSharePlateFragment> targetProvider;

  public AcceptInviteSharePlateBindingModule_InjectViewModel_ProvideViewModel$parkingUi_releaseFactory(
      AcceptInviteSharePlateBindingModule.InjectViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AcceptInviteSharePlateFragment> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  @Override
  public AcceptInviteSharePlateViewModel get() {
    // Both providers are resolved again on each call and the outcome is not stored, so any sharing
    // of one view model comes from the module method.
    return provideViewModel$parkingUi_release(module, factoryProvider.get(), targetProvider.get());
  }

  public static AcceptInviteSharePlateBindingModule_InjectViewModel_ProvideViewModel$parkingUi_releaseFactory create(
      AcceptInviteSharePlateBindingModule.InjectViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AcceptInviteSharePlateFragment> targetProvider) {
    return new AcceptInviteSharePlateBindingModule_InjectViewModel_ProvideViewModel$parkingUi_releaseFactory(
        module, factoryProvider, targetProvider);
  }

  /**
   * Proxies {@link AcceptInviteSharePlateBindingModule.InjectViewModel#provideViewModel$parkingUi_release} method.
   */
  public static AcceptInviteSharePlateViewModel provideViewModel$parkingUi_release(
      AcceptInviteSharePlateBindingModule.InjectViewModel instance,
      ViewModelProvider.Factory factory,
      AcceptInviteSharePlateFragment target) {
    // A null from the module method raises a NullPointerException here with the given message
    // instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideViewModel$parkingUi_release(factory, target),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
