/*
 * Models update directives as a sealed, Serializable family in which each subclass fixes the
 * action type kept under the JSON name action, and Suggest and Kill also carry defaulted extra
 * data.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.Json
import java.io.Serializable

sealed class AppUpdateAction(@field:Json(name = "action") private val action: AppUpdateActionType) : Serializable {
    class None : AppUpdateAction(AppUpdateActionType.NONE)
    data class Suggest(val newVersion: String = "") : AppUpdateAction(AppUpdateActionType.SUGGEST)
    class Force : AppUpdateAction(AppUpdateActionType.FORCE)
    data class Kill(val moreInfoURL: String = "https://www.shopping-centre.example") : AppUpdateAction(AppUpdateActionType.KILL)
}
