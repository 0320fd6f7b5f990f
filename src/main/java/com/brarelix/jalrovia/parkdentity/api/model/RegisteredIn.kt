/*
 * Models a registration place as an AusState, NZ or UNKNOWN, each exposing a name string, and is
 * Serializable.
 */
package com.brarelix.jalrovia.parkdentity.api.model

import com.jalrovia.common.AusState

import java.io.Serializable

sealed class RegisteredIn(val name: String) : Serializable {
    /**
     * The name is built from state.toString(), so it follows however AusState renders itself.
     */
    data class AU(val state: AusState) : RegisteredIn(state.toString())
    object NZ : RegisteredIn(NZ_NAME)
    object UNKNOWN : RegisteredIn(UNKNOWN_NAME)

    companion object {
        const val NZ_NAME = "NZ"
        const val UNKNOWN_NAME = "UNKNOWN"
    }
}
