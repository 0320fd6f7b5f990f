/*
 * Models the remote update instruction as a sealed set of four cases, each passing its matching
 * AppUpdateActionType to the base class, which keeps it in a private field serialized as "action".
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

sealed class AppUpdateAction(
    @field:Json(name = "action") private val action: AppUpdateActionType,
) : Serializable {
    @JsonClass(generateAdapter = true)
    data class Suggest(val newVersion: String = "") : AppUpdateAction(AppUpdateActionType.SUGGEST)

    /**
     * Force and None are plain classes, not data classes, so two instances are equal only when
     * they are the same object.
     */
    @JsonClass(generateAdapter = true)
    class Force : AppUpdateAction(AppUpdateActionType.FORCE)

    @JsonClass(generateAdapter = true)
    data class Kill(val moreInfoURL: String = "https://www.shopping-centre.example") :
        AppUpdateAction(AppUpdateActionType.KILL)

    @JsonClass(generateAdapter = true)
    class None : AppUpdateAction(AppUpdateActionType.NONE)

    companion object
}
