/*
 * Tracks two deadlines, 2 and 20 seconds after onStart. Each status method returns START on its
 * first call while fixing its deadline, then IN_PROGRESS until the current time passes that
 * deadline and FINISHED afterwards.
 */
package app.location.geo

import com.brarelix.jalrovia.location.presence.PresenceTimerStatus
import java.time.Instant

class PresenceTimer2 : PresenceTimer {

    companion object

    private var startedAt: Instant? = null
    private var shortDeadline: Instant? = null
    private var longDeadline: Instant? = null

    override fun shortTimerStatus(): PresenceTimerStatus {
        return if (shortDeadline == null) {
            // If onStart has not run, the deadline stays null, so every call returns START again.
            shortDeadline = startedAt?.plusSeconds(2)
            PresenceTimerStatus.START
        } else {
            if (Instant.now().isAfter(shortDeadline))
                PresenceTimerStatus.FINISHED
            else
                PresenceTimerStatus.IN_PROGRESS
        }
    }

    override fun longTimerStatus(): PresenceTimerStatus {
        return if (longDeadline == null) {
            longDeadline = startedAt?.plusSeconds(20)
            PresenceTimerStatus.START
        } else {
            if (Instant.now().isAfter(longDeadline))
                PresenceTimerStatus.FINISHED
            else
                PresenceTimerStatus.IN_PROGRESS
        }
    }

    /**
     * Deadlines already set are not moved by a later onStart.
     */
    override fun onStart() {
        startedAt = Instant.now()
    }
}
