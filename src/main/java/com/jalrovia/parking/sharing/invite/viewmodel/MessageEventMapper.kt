/*
 * Wraps each non-null result string in an AppEvent and maps null to null.
 */
package com.jalrovia.parking.sharing.invite.viewmodel

import androidx.arch.core.util.Function
import com.jalrovia.common.appevent.AppEvent

internal object MessageEventMapper : Function<String, AppEvent<String>> {
    override fun apply(input: String?): AppEvent<String>? =
        input?.let(::AppEvent)
}
