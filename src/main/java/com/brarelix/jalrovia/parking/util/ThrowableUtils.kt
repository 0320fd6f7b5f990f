/*
 * Yields the combinedMessage of a ParkdentityError carried by an RxNetworkException, or
 * defaultValue when any link in that chain is missing or of another type.
 */
package com.brarelix.jalrovia.parking.util

import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.ParkdentityError

fun Throwable.getServerMessage(defaultValue: String): String {
    return ((this as? RxNetworkException)?.error as? ParkdentityError)?.error?.combinedMessage
        ?: defaultValue
}
