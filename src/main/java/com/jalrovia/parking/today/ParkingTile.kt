/*
 * Builds the session tile, which adds a one-minute refresh timer to the valet tile. The timer
 * starts as soon as the tile is built and calls `updateProgressBar` on the session model until
 * `dispose` stops it. Content equality extends the valet checks with the session's timing, state
 * and notification setting.
 */
package com.jalrovia.parking.today

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ParkingTile(private val session: TodayParkingSessionViewModel) : ParkingValetTile(session) {

    /**
     * The first tick comes one minute after construction, not right away.
     */
    private val propUpdaterDisposable = Observable.interval(1, TimeUnit.MINUTES).subscribe {
        session.updateProgressBar()
    }

    override fun dispose() {
        propUpdaterDisposable.dispose()
    }

    override fun isDisposed(): Boolean = propUpdaterDisposable.isDisposed

    override fun isContentEqual(other: Any?): Boolean {
        // The superclass compares valet status and ticket number; any change in the fields below
        // also counts as new content.
        if (!super.isContentEqual(other)) return false
        val otherTile = other as ParkingTile

        if (session.item.freeParkingEndTime != otherTile.session.item.freeParkingEndTime) return false

        if (session.notificationEnabled != otherTile.session.notificationEnabled) return false

        if (session.item.state != otherTile.session.item.state) return false

        if (session.item.entryTime != otherTile.session.item.entryTime) return false

        // Ends with `equals`, so tiles whose number plate or runtime class differs never match.
        return this == other
    }
}
