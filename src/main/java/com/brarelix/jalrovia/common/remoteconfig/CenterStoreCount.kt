package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class CenterStoreCount(
    @Json(name = "centerStoreHoistCount") val centerStoreHoistCount: List<CentreSlugHoistCount>,
    @Json(name = "storeHoistCount") val storeHoistCount: Int
) {
    /**
     * Returns 0 when no entry matches the slug, and with duplicate slugs the first entry wins.
     * storeHoistCount is used only if the lookup throws.
     */
    fun getHoistCountForCenter(centerSlug: String): Int {
        return try {
            // find the entry whose centre slug matches
            val centreSlugHoistCount =
                centerStoreHoistCount.find { it.centreSlug == centerSlug }

            // return number of hoist count for centre found
            centreSlugHoistCount?.hoistCount ?: 0
        } catch (e: Exception) {
            Timber.e(e, "REMOTE CONFIG: CenterStoreCount error while parsing")
            // fall back to the default store hoist count
            storeHoistCount
        }
    }
}
