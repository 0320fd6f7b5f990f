/*
 * Builds AddPaymentWebViewModel objects. The factory keeps one provider for each constructor
 * argument, and each get call pulls a current value from both providers and passes it through
 * newInstance to the view model's constructor.
 */
package com.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.core.account.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentWebViewModel_Factory implements Factory<AddPaymentWebViewModel> {
  private final Provider<StartIframeSessionUseCase> useCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public AddPaymentWebViewModel_Factory(
      Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static AddPaymentWebViewModel_Factory create(
      Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AddPaymentWebViewModel_Factory(useCaseProvider, accountManagerProvider);
  }

  public static AddPaymentWebViewModel newInstance(
      StartIframeSessionUseCase useCase, AccountManager accountManager) {
    return new AddPaymentWebViewModel(useCase, accountManager);
  }

  @Override
  public AddPaymentWebViewModel get() {
    // The providers are read at call time, not when the factory is built, so repeated get calls
    // can return view models holding different or shared dependencies, depending on how each
    // provider is scoped.
    return newInstance(useCaseProvider.get(), accountManagerProvider.get());
  }
}
