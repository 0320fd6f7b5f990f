package app.pushtoken

import com.braze.Braze
import com.braze.support.BrazeLogger
import kotlinx.coroutines.delay

/**
 * Requests an immediate flush of queued data to the Braze server after a short delay.
 *
 * Procedure:
 * 1. Wait for the configured [BrazeCore.flushDelay] before proceeding.
 * 2. Retrieve the Braze instance and request an immediate data flush.
 */
class ImmediateFlushLambda(val owner: BrazeCore) {
    suspend fun execute() {
        // Cancelling the coroutine during this delay means no flush is ever requested.
        delay(BrazeCore.flushDelay)
        BrazeLogger.brazelog(BrazeCore.tag) { "Requesting immediate data flush." }
        Braze.getInstance(owner.context).requestImmediateDataFlush()
    }
}
