package com.brarelix.jalrovia.parking.payment.model;

import app.account.UserProfileService;

import g9.d_2;

import n9.a_2;

/**
 * Builds a new AddPaymentWebViewModel per get(). The UserProfileService source is kept under the
 * name accountManagerProvider.
 */
public final class AddPaymentWebViewModel_Factory implements d_2<AddPaymentWebViewModel> {
  private final a_2<StartIframeSessionUseCase> useCaseProvider;

  private final a_2<UserProfileService> accountManagerProvider;

  public AddPaymentWebViewModel_Factory(a_2<StartIframeSessionUseCase> useCaseProvider,
      a_2<UserProfileService> accountManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AddPaymentWebViewModel get() {
    return newInstance(useCaseProvider.get(), accountManagerProvider.get());
  }

  public static AddPaymentWebViewModel_Factory create(
      a_2<StartIframeSessionUseCase> useCaseProvider,
      a_2<UserProfileService> accountManagerProvider) {
    return new AddPaymentWebViewModel_Factory(useCaseProvider, accountManagerProvider);
  }

  /**
   * Parameter order is use case, then profile service; get() passes them in exactly this order.
   */
  public static AddPaymentWebViewModel newInstance(StartIframeSessionUseCase useCase,
      UserProfileService accountManager) {
    return new AddPaymentWebViewModel(useCase, accountManager);
  }
}
