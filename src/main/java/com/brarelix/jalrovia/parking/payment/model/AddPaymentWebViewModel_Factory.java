/*
 * Builds AddPaymentWebViewModel instances from a StartIframeSessionUseCase provider and a
 * UserProfileService provider. get resolves both on each call and passes them to newInstance,
 * which calls the view model constructor; create only wraps the providers.
 */
package com.brarelix.jalrovia.parking.payment.model;

import app.account.UserProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only the two providers, so it holds no view model state between calls.
 */
public final class AddPaymentWebViewModel_Factory implements Factory<AddPaymentWebViewModel> {
  private final Provider<StartIframeSessionUseCase> useCaseProvider;

  /**
   * Its value reaches the view model as the second constructor argument, after the use case.
   */
  private final Provider<UserProfileService> accountManagerProvider;

  public AddPaymentWebViewModel_Factory(Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<UserProfileService> accountManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AddPaymentWebViewModel get() {
    return newInstance(useCaseProvider.get(), accountManagerProvider.get());
  }

  public static AddPaymentWebViewModel_Factory create(
      Provider<StartIframeSessionUseCase> useCaseProvider,
      Provider<UserProfileService> accountManagerProvider) {
    return new AddPaymentWebViewModel_Factory(useCaseProvider, accountManagerProvider);
  }

  public static AddPaymentWebViewModel newInstance(StartIframeSessionUseCase useCase,
      UserProfileService accountManager) {
    return new AddPaymentWebViewModel(useCase, accountManager);
  }
}
