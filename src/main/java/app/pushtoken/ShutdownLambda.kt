package app.pushtoken

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.I
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Performs shutdown cleanup for a Braze session.
 *
 * Procedure:
 * 1. Clear user cache storage if it holds entries; otherwise skip.
 * 2. Clear event storage if it holds entries; otherwise skip.
 * 3. Stop the session handler, location tracker, and unregister the receiver.
 * 4. Clear queued in-app messages.
 */
class ShutdownLambda(val owner: BrazeInternal) {
    /**
     * Two separate try blocks, so in-app messages are cleared even when the earlier cleanup
     * throws.
     */
    suspend fun CoroutineScope.execute() {
        try {
            // Storage is cleared only when size() reports entries; an empty store is left as is.
            if (owner.userCache().store.size() != 0) {
                brazelog(I) {
                    "Shutdown is clearing user cache storage. User cache storage will not operate after shutdown unless setCachingEnabled(true) is called or the app is restarted."
                }
                val userCache = owner.userCache()
                // runBlocking holds this thread until the clear finishes.
                runBlocking { userCache.store.clear() }
                brazelog { "Cleared user cache storage." }
            }

            if (owner.eventStorage().store.size() != 0) {
                brazelog(I) {
                    "Shutdown is clearing event storage. User cache storage will not operate after shutdown unless setCachingEnabled(true) is called or the app is restarted."
                }
                val eventStorage = owner.eventStorage()
                runBlocking { eventStorage.store.clear() }
                brazelog { "Cleared event storage." }
            }

            // Order matters: if this throws, the location tracker and receiver steps are skipped
            // and the outer catch logs it.
            owner.sessionHandler.stop()
            owner.locationTracker.shutdown()
            owner.core.also { core ->
                try {
                    // No receiver means nothing to unregister; a failure here is logged and does
                    // not stop the rest of shutdown.
                    core.receiver?.let { core.context.unregisterReceiver(it) }
                } catch (e: Exception) {
                    core.brazelog(E, e) { "Failed to unregister the receiver." }
                }
            }
        } catch (e: Exception) {
            brazelog(W, e) { "Failed to stop Braze internal: $e" }
        }
        try {
            owner.inAppMessageManager.clear()
        } catch (e: Exception) {
            brazelog(W, e) { "Failed to clear inapp messages." }
        }
    }
}
