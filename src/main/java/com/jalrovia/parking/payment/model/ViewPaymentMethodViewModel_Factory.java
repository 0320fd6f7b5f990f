/*
 * Creates ViewPaymentMethodViewModel objects from two use cases, one for viewing a card and one
 * for removing a credit card payment. get resolves both providers and passes the results through
 * newInstance to the view model constructor, while create is only a static wrapper over the
 * constructor.
 */
package com.jalrovia.parking.payment.model;

import com.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase;
import com.jalrovia.parking.payment.usecase.ViewCardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewPaymentMethodViewModel_Factory
    implements Factory<ViewPaymentMethodViewModel> {
  private final Provider<ViewCardUseCase> viewCardUseCaseProvider;

  private final Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved here, so a provider that would fail to produce
   * a value goes unnoticed until get is called.
   */
  public ViewPaymentMethodViewModel_Factory(
      Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    this.viewCardUseCaseProvider = viewCardUseCaseProvider;
    this.removeCardUseCaseProvider = removeCardUseCaseProvider;
  }

  public static ViewPaymentMethodViewModel_Factory create(
      Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCardUseCaseProvider) {
    return new ViewPaymentMethodViewModel_Factory(
        viewCardUseCaseProvider, removeCardUseCaseProvider);
  }

  public static ViewPaymentMethodViewModel newInstance(
      ViewCardUseCase viewCardUseCase, RemoveCreditCardPaymentUseCase removeCardUseCase) {
    return new ViewPaymentMethodViewModel(viewCardUseCase, removeCardUseCase);
  }

  @Override
  public ViewPaymentMethodViewModel get() {
    // The view-card use case is resolved before the remove-card use case, and both are fetched
    // again on every call, so no view model instance is cached by this factory.
    return newInstance(viewCardUseCaseProvider.get(), removeCardUseCaseProvider.get());
  }
}
