/*
 * Maps the lowercase JSON strings none, suggest, force and kill onto update action constants.
 */
package com.jalrovia.common.remoteconfig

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
