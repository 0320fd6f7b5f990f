package com.brarelix.jalrovia.parking.payment.model;

import com.brarelix.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase;
import com.brarelix.jalrovia.parking.payment.usecase.ViewCardUseCase;

import g9.d_2;

import n9.a_2;

/**
 * Builds a new ViewPaymentMethodViewModel per get(). The two use cases come from their own sources
 * and are not cached.
 */
public final class ViewPaymentMethodViewModel_Factory implements d_2<ViewPaymentMethodViewModel> {
  private final a_2<ViewCardUseCase> viewCardUseCaseProvider;

  private final a_2<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider;

  public ViewPaymentMethodViewModel_Factory(a_2<ViewCardUseCase> viewCardUseCaseProvider,
      a_2<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    this.viewCardUseCaseProvider = viewCardUseCaseProvider;
    this.removeCardUseCaseProvider = removeCardUseCaseProvider;
  }

  @Override
  public ViewPaymentMethodViewModel get() {
    return newInstance(viewCardUseCaseProvider.get(), removeCardUseCaseProvider.get());
  }

  public static ViewPaymentMethodViewModel_Factory create(
      a_2<ViewCardUseCase> viewCardUseCaseProvider,
      a_2<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    return new ViewPaymentMethodViewModel_Factory(viewCardUseCaseProvider, removeCardUseCaseProvider);
  }

  /**
   * Argument order is the view use case, then the remove use case; create(), the constructor and
   * get() all keep this order.
   */
  public static ViewPaymentMethodViewModel newInstance(ViewCardUseCase viewCardUseCase,
      RemoveCreditCardPaymentUseCase removeCardUseCase) {
    return new ViewPaymentMethodViewModel(viewCardUseCase, removeCardUseCase);
  }
}
