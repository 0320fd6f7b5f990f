/*
 * Dagger Factory that supplies the payment web ViewModel as a plain ViewModel. get resolves a
 * StartIframeSessionUseCase and an AccountManager from their providers. The static
 * providePaymentWebViewModel passes them to ParkingViewModelModule and rejects a null result.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModel;

import com.brarelix.jalrovia.core.account.AccountManager;
import com.jalrovia.parking.payment.model.StartIframeSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParkingViewModelModule_ProvidePaymentWebViewModelFactory implements Factory<ViewModel> {
  private final ParkingViewModelModule module;

  /**
   * Both dependencies are held as Providers, so they are resolved only when get runs.
   */
  private final Provider<StartIframeSessionUseCase> useCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ParkingViewModelModule_ProvidePaymentWebViewModelFactory(ParkingViewModelModule module,
      Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ParkingViewModelModule_ProvidePaymentWebViewModelFactory create(
      ParkingViewModelModule module, Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ParkingViewModelModule_ProvidePaymentWebViewModelFactory(module, useCaseProvider, accountManagerProvider);
  }

  /**
   * Callers that already hold the use case and the account manager can build the ViewModel through
   * this method directly.
   */
  public static ViewModel providePaymentWebViewModel(ParkingViewModelModule module,
      StartIframeSessionUseCase useCase, AccountManager accountManager) {
    ViewModel provided = module.providePaymentWebViewModel(useCase, accountManager);
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModel get() {
    // The use case is resolved before the account manager, and both are fetched again on every
    // call.
    return providePaymentWebViewModel(module, useCaseProvider.get(), accountManagerProvider.get());
  }
}
