/*
 * Builds ParkingStatementDateRangeViewModel from a provider of its download use case.
 */
package com.brarelix.jalrovia.parking.statement.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingStatementDateRangeViewModel_Factory implements Factory<ParkingStatementDateRangeViewModel> {
  private final Provider<DownloadParkingStatementUseCase> useCaseProvider;

  public ParkingStatementDateRangeViewModel_Factory(
      Provider<DownloadParkingStatementUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  // Every call builds a new view model and asks the provider for a use case. Whether that use case
  // is shared depends on the provider.
  @Override
  public ParkingStatementDateRangeViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static ParkingStatementDateRangeViewModel_Factory create(
      Provider<DownloadParkingStatementUseCase> useCaseProvider) {
    return new ParkingStatementDateRangeViewModel_Factory(useCaseProvider);
  }

  public static ParkingStatementDateRangeViewModel newInstance(DownloadParkingStatementUseCase useCase) {
    return new ParkingStatementDateRangeViewModel(useCase);
  }
}
