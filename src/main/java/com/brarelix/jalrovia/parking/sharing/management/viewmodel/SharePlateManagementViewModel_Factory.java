/*
 * Supplies SharePlateManagementViewModel objects for Dagger from four providers: the parking
 * manager, the feature manager, the user-profile fetch use case and the vehicle-share removal use
 * case. create or the constructor only stores the providers. Each get call resolves all four and
 * forwards them to newInstance, which is the one place the view model's constructor is invoked.
 * The removal use case provider may itself be backed by RemoveVehicleShareUseCase_Factory, so a
 * get here can build a new use case along with the view model.
 */
package com.brarelix.jalrovia.parking.sharing.management.viewmodel;

import app.featureconfig.FeatureManager;

import com.brarelix.jalrovia.parking.home.usecase.FetchUserProfileUseCase;
import com.brarelix.jalrovia.parking.manager.ParkingManager;
import com.brarelix.jalrovia.parking.sharing.management.usecase.RemoveVehicleShareUseCase;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharePlateManagementViewModel_Factory implements Factory<SharePlateManagementViewModel> {
  private final Provider<ParkingManager> parkingManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider;

  /**
   * Resolved on every get(), so an unscoped binding gives each view model its own removal use
   * case.
   */
  private final Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider;

  public SharePlateManagementViewModel_Factory(Provider<ParkingManager> parkingManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    this.parkingManagerProvider = parkingManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.fetchUserProfileUseCaseProvider = fetchUserProfileUseCaseProvider;
    this.removeVehicleShareUseCaseProvider = removeVehicleShareUseCaseProvider;
  }

  @Override
  public SharePlateManagementViewModel get() {
    // Providers are resolved in constructor order; if one throws, no view model is built.
    return newInstance(parkingManagerProvider.get(), featureManagerProvider.get(), fetchUserProfileUseCaseProvider.get(), removeVehicleShareUseCaseProvider.get());
  }

  public static SharePlateManagementViewModel_Factory create(
      Provider<ParkingManager> parkingManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FetchUserProfileUseCase> fetchUserProfileUseCaseProvider,
      Provider<RemoveVehicleShareUseCase> removeVehicleShareUseCaseProvider) {
    return new SharePlateManagementViewModel_Factory(parkingManagerProvider, featureManagerProvider, fetchUserProfileUseCaseProvider, removeVehicleShareUseCaseProvider);
  }

  /**
   * Parameter order mirrors the SharePlateManagementViewModel constructor and must change with it.
   */
  public static SharePlateManagementViewModel newInstance(ParkingManager parkingManager,
      FeatureManager featureManager, FetchUserProfileUseCase fetchUserProfileUseCase,
      RemoveVehicleShareUseCase removeVehicleShareUseCase) {
    return new SharePlateManagementViewModel(parkingManager, featureManager, fetchUserProfileUseCase, removeVehicleShareUseCase);
  }
}
