/*
 * Builds a TileManager from the injected tile providers, choosing the provider list by a single
 * region check. isAustralia() is read once per call, so a later region change does not alter a
 * TileManager that has already been built. The providers are handed over in a fixed order and are
 * not copied or wrapped.
 */
package app.modules

import app.environment.RegionSelectionManager
import app.obtelor.TileManager
import app.obtelor.TileProvider
import app.velronor.today.TodayTilesPresenter
import app.velronor.today.VelroNorPresenter
import com.brarelix.jalrovia.parking.today.ParkingTileProvider
import com.brarelix.jalrovia.parking.today.cinema.ui.CinemaValidationTileProvider
import com.brarelix.jalrovia.today.tile.ui.openinghours.OpeningHoursTileProvider
import databinding.StoresTileManager

class TileListFactory {

    /**
     * Worked example: when isAustralia() is true, the list has six providers in this order: cinema
     * validation, parking, opening hours, mapping, tailored today and view more. When it is false,
     * the list has the last five in the same order. All other parameters appear in both branches.
     */
    fun buildTileList(
        mappingTileProvider: StoresTileManager,
        parkingTileProvider: ParkingTileProvider,
        tailoredTodayTileProvider: TodayTilesPresenter,
        viewMoreTileProvider: VelroNorPresenter,
        cinemaValidationTileProvider: CinemaValidationTileProvider,
        regionSelectionManager: RegionSelectionManager,
        openingHoursTileProvider: OpeningHoursTileProvider
    ): TileManager {
        // The cinema validation tile is left out for the alternate region
        return if (!regionSelectionManager.isAustralia()) {
            // The explicit listOf<TileProvider> fixes the element type, so the differently typed
            // providers form one List<TileProvider> instead of an inferred common supertype.
            TileManager(
                listOf<TileProvider>(
                    parkingTileProvider,
                    openingHoursTileProvider,
                    mappingTileProvider,
                    tailoredTodayTileProvider,
                    viewMoreTileProvider
                )
            )
        } else {
            // The only difference between the branches is the cinema validation provider at the
            // head of the list; the others keep the same order.
            TileManager(
                listOf<TileProvider>(
                    cinemaValidationTileProvider,
                    parkingTileProvider,
                    openingHoursTileProvider,
                    mappingTileProvider,
                    tailoredTodayTileProvider,
                    viewMoreTileProvider
                )
            )
        }
    }
}
