/*
 * Produces the payment-method view ViewModel by resolving a card-viewing use case and a
 * card-removal use case from their providers and handing both to the module's provide method. The
 * providers are stored at construction and queried again on every get call. The module's result is
 * checked for null before it is returned.
 */
package com.jalrovia.parking.di;

import androidx.lifecycle.ViewModel;

import com.jalrovia.parking.payment.usecase.RemoveCreditCardPaymentUseCase;
import com.jalrovia.parking.payment.usecase.ViewCardUseCase;

import g.b.Factory;
import g.b.Preconditions;

import h.a.Provider;

public final class ParkingViewModelModule_ProvideViewPaymentMethodViewModelFactory implements Factory<ViewModel> {
  private final ParkingViewModelModule module;

  private final Provider<ViewCardUseCase> viewCardUseCaseProvider;

  private final Provider<RemoveCreditCardPaymentUseCase> removeCreditCardPaymentUseCaseProvider;

  public ParkingViewModelModule_ProvideViewPaymentMethodViewModelFactory(
      ParkingViewModelModule module, Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCreditCardPaymentUseCaseProvider) {
    this.module = module;
    this.viewCardUseCaseProvider = viewCardUseCaseProvider;
    this.removeCreditCardPaymentUseCaseProvider = removeCreditCardPaymentUseCaseProvider;
  }

  public static ParkingViewModelModule_ProvideViewPaymentMethodViewModelFactory create(
      ParkingViewModelModule module, Provider<ViewCardUseCase> viewCardUseCaseProvider,
      Provider<RemoveCreditCardPaymentUseCase> removeCreditCardPaymentUseCaseProvider) {
    return new ParkingViewModelModule_ProvideViewPaymentMethodViewModelFactory(module, viewCardUseCaseProvider, removeCreditCardPaymentUseCaseProvider);
  }

  /**
   * The removal dependency arrives here as removeCardUseCase; it is the same object that the
   * removeCreditCardPaymentUseCaseProvider field supplies when called from get.
   */
  public static ViewModel provideViewPaymentMethodViewModel(ParkingViewModelModule module,
      ViewCardUseCase viewCardUseCase, RemoveCreditCardPaymentUseCase removeCardUseCase) {
    ViewModel viewModel = module.provideViewPaymentMethodViewModel(viewCardUseCase, removeCardUseCase);
    // The check message states that the module's provide method is not nullable, so its return
    // value is tested here rather than passed on unchecked.
    Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  @Override
  public ViewModel get() {
    // The view-card provider is resolved before the removal provider, matching the static method's
    // parameter order.
    return provideViewPaymentMethodViewModel(module, viewCardUseCaseProvider.get(), removeCreditCardPaymentUseCaseProvider.get());
  }
}
