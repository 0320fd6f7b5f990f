/*
 * Builds EmptyParkingHomeViewModel for Dagger from a CheckUserHasMiraVanUseCase and a
 * RegionSelectionManager. The providers are stored at construction and read only when get() runs,
 * so creating the factory builds neither dependency. newInstance makes the actual constructor
 * call, and both get() and any caller that already holds the two objects go through it.
 */
package com.brarelix.jalrovia.parking.home.model;

import app.environment.RegionSelectionManager;

import com.brarelix.jalrovia.parking.home.usecase.CheckUserHasMiraVanUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EmptyParkingHomeViewModel_Factory implements Factory<EmptyParkingHomeViewModel> {
  private final Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider;

  private final Provider<RegionSelectionManager> regionSelectionManagerProvider;

  public EmptyParkingHomeViewModel_Factory(
      Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider) {
    this.checkUserHasMiraVanUseCaseProvider = checkUserHasMiraVanUseCaseProvider;
    this.regionSelectionManagerProvider = regionSelectionManagerProvider;
  }

  @Override
  public EmptyParkingHomeViewModel get() {
    // Each call yields a new view model. The use case is fetched before the region manager,
    // following Java's left-to-right argument evaluation.
    return newInstance(checkUserHasMiraVanUseCaseProvider.get(), regionSelectionManagerProvider.get());
  }

  public static EmptyParkingHomeViewModel_Factory create(
      Provider<CheckUserHasMiraVanUseCase> checkUserHasMiraVanUseCaseProvider,
      Provider<RegionSelectionManager> regionSelectionManagerProvider) {
    return new EmptyParkingHomeViewModel_Factory(checkUserHasMiraVanUseCaseProvider, regionSelectionManagerProvider);
  }

  public static EmptyParkingHomeViewModel newInstance(
      CheckUserHasMiraVanUseCase checkUserHasMiraVanUseCase,
      RegionSelectionManager regionSelectionManager) {
    return new EmptyParkingHomeViewModel(checkUserHasMiraVanUseCase, regionSelectionManager);
  }
}
