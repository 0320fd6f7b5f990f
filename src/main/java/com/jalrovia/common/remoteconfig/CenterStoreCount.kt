/*
 * Holds a per-center count table as raw text, with a default count used whenever a lookup fails.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonClass
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class CenterStoreCount(
    val centerStoreHoistCount: String?,
    val storeHoistCount: Int
) {
    fun countForCenter(centerSlug: String): Int {
        return try {
            // Quotes and braces are stripped and the table is re-parsed on every call, so
            // {"a":3,"b":5} gives center b the count 5; an unknown slug, a null table or any
            // unparsable entry returns storeHoistCount.
            centerStoreHoistCount?.replace(Regex("[\"{}]"), "")
                ?.split(",")
                ?.associate {
                    val (key, value) = it.split(":")
                    key to value.toInt()
                }
                ?.get(centerSlug)
                ?: storeHoistCount
        } catch (e: Exception) {
            Timber.e(e, "REMOTE CONFIG: CenterStoreCount error while parsing")
            storeHoistCount
        }
    }
}
