/*
 * Creates ViewPaymentMethodViewModel instances from two use case providers, one typed
 * ViewCardUseCase and one RemoveCreditCardPaymentUseCase. get resolves both, then newInstance
 * passes them to the constructor with the view-card use case first.
 */
package com.brarelix.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase;
import com.brarelix.jalrovia.parking.payment.usecase.ViewCardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewPaymentMethodViewModel_Factory implements Factory<ViewPaymentMethodViewModel> {
  private final Provider<ViewCardUseCase> viewCardUseCaseProvider;

  /**
   * Its type RemoveCreditCardPaymentUseCase comes from the usecase package, not this model
   * package.
   */
  private final Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider;

  public ViewPaymentMethodViewModel_Factory(Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    this.viewCardUseCaseProvider = viewCardUseCaseProvider;
    this.removeCardUseCaseProvider = removeCardUseCaseProvider;
  }

  @Override
  public ViewPaymentMethodViewModel get() {
    // Both providers are queried on every call, and nothing from an earlier call is reused.
    return newInstance(viewCardUseCaseProvider.get(), removeCardUseCaseProvider.get());
  }

  public static ViewPaymentMethodViewModel_Factory create(
      Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    return new ViewPaymentMethodViewModel_Factory(viewCardUseCaseProvider, removeCardUseCaseProvider);
  }

  public static ViewPaymentMethodViewModel newInstance(ViewCardUseCase viewCardUseCase,
      RemoveCreditCardPaymentUseCase removeCardUseCase) {
    return new ViewPaymentMethodViewModel(viewCardUseCase, removeCardUseCase);
  }
}
