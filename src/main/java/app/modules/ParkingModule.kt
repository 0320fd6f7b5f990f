/*
 * Builds the two parking repositories, passing the injected collaborators straight to their
 * constructors in the order given.
 */
package app.modules

import app.centers.data.ParkingAccountRepository
import app.centers.data.ParkingUiRepositoryImpl
import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.parking.manager.ParkingManager
import com.brarelix.jalrovia.parking.repo.AccountUiRepository
import com.brarelix.jalrovia.parking.repo.ParkingRepository
import com.brarelix.jalrovia.parking.repo.ParkingUiRepository

class ParkingModule {

    /**
     * This module creates no ParkingManager. Both repositories share one only if the caller passes
     * the same instance to each method.
     */
    fun provideAccountUiRepository(
            parkingManager: ParkingManager
    ): AccountUiRepository {
        return ParkingAccountRepository(
                parkingManager
        )
    }

    fun provideParkingUiRepository(
            repo: ParkingRepository,
            parkingManager: ParkingManager,
            featureManager: FeatureManager
    ): ParkingUiRepository {
        return ParkingUiRepositoryImpl(
                repo,
                parkingManager,
                featureManager
        )
    }
}
