/*
 * Maps the result of ParkingManager.fetchMiraVan into a single ParkPlusState.
 */
package parking.usecase

import app.environment.RegionSelectionManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import com.brarelix.jalrovia.design.arch.viewmodel.SingleUseCase
import com.brarelix.jalrovia.parking.manager.ParkingManager

class ParkPlusStateUseCase(
    private val regionSelectionManager: RegionSelectionManager,
    private val parkingManager: ParkingManager,
    useCaseSchedulers: SchedulerProvider
) : SingleUseCase<Unit, ParkPlusState>(useCaseSchedulers) {
    override fun execute(params: Unit) = parkingManager.fetchMiraVan()
            .map {
                val parking = it.parking
                // The branches are checked in order. A null parking profile gives NoProfileState.
                // ParkPlus, carrying the vehicle map's keys as plates, needs a home centre other
                // than defaultHomeCenter() and a selected region. Anything else is hidden.
                when {
                    parking == null -> ParkPlusState.NoProfileState
                    parking.homeCenter != defaultHomeCenter() && regionSelectionManager.hasRegion() -> ParkPlusState.ParkPlus(it.vehicles.keys)
                    else -> ParkPlusState.HiddenState
                }
            }
}
