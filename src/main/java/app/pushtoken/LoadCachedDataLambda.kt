package app.pushtoken

import com.braze.Braze

/**
 * Loads previously cached Braze data from storage.
 *
 * Procedure:
 * 1. Extract the UDM implementation from the Braze instance.
 * 2. Load cached data from storage if caching is enabled, otherwise return an empty list.
 */
class LoadCachedDataLambda(val braze: Braze) {
    suspend fun execute(): List<Any> {
        // Throws ClassCastException if udm is not a BrazeInternal.
        val udm = braze.udm as BrazeInternal
        return if (udm.configuration.isCacheEnabled) {
            udm.cacheStorage.load(null)
        } else {
            // Disabled caching returns nothing without touching storage.
            emptyList()
        }
    }
}
