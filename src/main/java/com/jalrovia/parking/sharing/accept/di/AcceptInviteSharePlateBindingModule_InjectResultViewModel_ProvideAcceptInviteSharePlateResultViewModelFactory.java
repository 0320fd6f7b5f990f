/*
 * Produces the AcceptInviteSharePlateFragment.ResultViewModel by calling the InjectResultViewModel
 * module method with a ViewModelProvider.Factory and the hosting AcceptInviteSharePlateActivity.
 * The module instance is held directly, while the factory and the activity come from providers
 * that are resolved on every get(). The static proxy turns a null result into a
 * NullPointerException with the message shown, so the module method must always return a value.
 */
package com.jalrovia.parking.sharing.accept.di;

import androidx.lifecycle.ViewModelProvider;

import com.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateActivity;
import com.jalrovia.parking.sharing.accept.ui.AcceptInviteSharePlateFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AcceptInviteSharePlateBindingModule_InjectResultViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory implements Factory<AcceptInviteSharePlateFragment.ResultViewModel> {
  private final AcceptInviteSharePlateBindingModule.InjectResultViewModel module;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * The target is the activity, not the fragment, even though the result view model type is nested
   * in the fragment class.
   */
  private final Provider<AcceptInviteSharePlateActivity> targetProvider;

  public AcceptInviteSharePlateBindingModule_InjectResultViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory(
      AcceptInviteSharePlateBindingModule.InjectResultViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AcceptInviteSharePlateActivity> targetProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.targetProvider = targetProvider;
  }

  @Override
  public AcceptInviteSharePlateFragment.ResultViewModel get() {
    // Nothing is cached at this level, so whether repeated calls share one view model depends on
    // the module method and the factory it receives.
    return provideAcceptInviteSharePlateResultViewModel(module, factoryProvider.get(), targetProvider.get());
  }

  public static AcceptInviteSharePlateBindingModule_InjectResultViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory create(
      AcceptInviteSharePlateBindingModule.InjectResultViewModel module,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<AcceptInviteSharePlateActivity> targetProvider) {
    return new AcceptInviteSharePlateBindingModule_InjectResultViewModel_ProvideAcceptInviteSharePlateResultViewModelFactory(
        module, factoryProvider, targetProvider);
  }

  /**
   * Proxies {@link AcceptInviteSharePlateBindingModule.InjectResultViewModel#provideAcceptInviteSharePlateResultViewModel} method.
   */
  public static AcceptInviteSharePlateFragment.ResultViewModel provideAcceptInviteSharePlateResultViewModel(
      AcceptInviteSharePlateBindingModule.InjectResultViewModel instance,
      ViewModelProvider.Factory factory,
      AcceptInviteSharePlateActivity target) {
    // The checkNotNull call throws at once when the result is null, so no null reaches the
    // injection site.
    return Preconditions.checkNotNull(
        instance.provideAcceptInviteSharePlateResultViewModel(factory, target),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
