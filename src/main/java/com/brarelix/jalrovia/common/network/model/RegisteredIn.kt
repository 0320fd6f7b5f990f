/*
 * Models a registration region as an Australian state, NZ or UNKNOWN, each with a name string.
 */
package com.brarelix.jalrovia.common.network.model

import com.brarelix.jalrovia.common.AusState
import java.io.Serializable

sealed class RegisteredIn private constructor(val name: String) : Serializable {

    data class AU(val state: AusState) : RegisteredIn(state.toString())
    object NZ : RegisteredIn("NZ")
    object UNKNOWN : RegisteredIn("UNKNOWN")

    companion object {
        const val NZ_NAME = "NZ"
        const val UNKNOWN_NAME = "UNKNOWN"

        /**
         * Case-sensitive "NZ" or "UNKNOWN" match first; other strings go to AusState.parse,
         * yielding null if it returns null.
         */
        fun valueOf(state: String): RegisteredIn? = when {
            NZ_NAME.contentEquals(state) -> NZ
            UNKNOWN_NAME.contentEquals(state) -> UNKNOWN
            else -> AusState.parse(state)?.let { AU(it) }
        }
    }
}
