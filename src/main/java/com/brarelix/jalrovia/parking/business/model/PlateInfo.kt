/*
 * Holds plate, registration region and payment flag for one vehicle.
 */
package com.brarelix.jalrovia.parking.business.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.parking.api.model.PlateInfoResponse

data class PlateInfo(
    val plate: String,
    val registeredIn: RegisteredIn,
    val hasPaymentMethod: Boolean
) {
    companion object {
        /**
         * Builds a PlateInfo only when the response is non-null and plate, registeredIn and
         * hasPaymentMethod are all present. Otherwise it returns null rather than filling
         * defaults.
         */
        fun from(response: PlateInfoResponse?): PlateInfo? {
            val plate = response?.plate
            val registeredIn = response?.registeredIn
            val hasPaymentMethod = response?.hasPaymentMethod
            return if (plate != null && registeredIn != null && hasPaymentMethod != null)
                PlateInfo(
                    plate = plate,
                    registeredIn = registeredIn,
                    hasPaymentMethod = hasPaymentMethod
                )
            else null
        }
    }
}
