package com.brarelix.jalrovia.parking.repo

import com.brarelix.jalrovia.parking.api.model.ParkingSessionResponse
import java.time.Instant

internal class ExistingParkingSession(val slug: String?, val enteredAt: Instant?) {
    // Time at which this stored session was created
    private val centerPresenceTS = Instant.now()

    /**
     *   The stored session is valid only when all of the following hold
     *   1. the session is for the same center and the user is present
     *   2. the session was not entered after this stored session was created
     *   3. the session's entry time matches the stored one
     */
    fun isStoredSessionInvalid(session: ParkingSessionResponse, sessionSlug: String?): Boolean {
        // A null isPresent counts as not present.
        val isSameLoc = (slug == sessionSlug && session.isPresent == true)

        // A null session entry time never counts as after.
        val centerEnterState = session.enteredAt?.isAfter(centerPresenceTS) == true
        // Two null entry times count as a match.
        val centerExitState = this.enteredAt == session.enteredAt

        // True as soon as any one of the three rules fails.
        return !isSameLoc || centerEnterState || !centerExitState
    }
}
