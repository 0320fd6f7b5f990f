/*
 * Extends the valet tile for a today parking session, opening the parking graph with the
 * TODAY_TIMER launch context and refreshing the session's progress bar once a minute from
 * construction until dispose. Content comparison adds free-parking end time, notification flag,
 * state and entry time to the parent's checks.
 */
package com.brarelix.jalrovia.parking.today

import com.brarelix.jalrovia.parking.home.ui.ParkingHomeFragmentArgs
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.ParkingInteractions
import com.brarelix.jalrovia.tile.model.Tile.NavIdDestination
import com.brarelix.jalrovia.tile.model.TileGroupIdentifier
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class ParkingTile(private val session: TodayParkingSessionViewModel) : ParkingValetTile(session) {

    override val navDestination: NavIdDestination = NavIdDestination(
        R.id.parking_nav_graph,
        ParkingHomeFragmentArgs(ParkingInteractions.LaunchContext.TODAY_TIMER.toString()).toBundle()
    )

    /**
     * Starts ticking at construction; the first tick comes one minute later, not immediately.
     */
    private val propUpdaterDisposable: Disposable =
        Observable.interval(1L, TimeUnit.MINUTES)
            .subscribe { session.updateProgressBar() }

    override fun dispose() {
        super.dispose()
        propUpdaterDisposable.dispose()
    }
    /**
     * The parent's checks run first, and other must be a ParkingTile for the cast below.
     */
    override fun isContentEqual(other: Any?): Boolean {
        if (!super.isContentEqual(other)) {
            return false
        }
        val otherTile = other as ParkingTile
        if (session.item.freeParkingEndTime != otherTile.session.item.freeParkingEndTime) {
            return false
        }
        if (session.notificationEnabled != otherTile.session.notificationEnabled) {
            return false
        }
        if (session.item.state != otherTile.session.item.state) {
            return false
        }
        if (session.item.entryTime != otherTile.session.item.entryTime) {
            return false
        }
        return equals(other)
    }

    /**
     * Reports only this timer's state, so the tile counts as disposed once dispose has run.
     */
    override fun isDisposed(): Boolean {
        return propUpdaterDisposable.isDisposed
    }

    override val groupIdentifier: TileGroupIdentifier =
        TileGroupIdentifier.PARKING
}
