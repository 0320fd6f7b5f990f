/*
 * Lists the four update action kinds, each mapped to its lowercase JSON string.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AppUpdateActionType {
    @Json(name = "none")
    NONE,
    @Json(name = "suggest")
    SUGGEST,
    @Json(name = "force")
    FORCE,
    @Json(name = "kill")
    KILL
}
