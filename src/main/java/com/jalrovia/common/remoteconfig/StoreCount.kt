/*
 * Holds the single integer read from the storeHoistCount remote config JSON.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass( generateAdapter = true )
data class StoreCount( val storeHoistCount: Int )
