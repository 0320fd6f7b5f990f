/*
 * Converts an API plate response into a plate record whose three fields are all non-null.
 */
package com.brarelix.jalrovia.parkdentity.business.model

import com.brarelix.jalrovia.parkdentity.api.model.PlateInfoResponse
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn

data class PlateInfo(
    val plate: String,
    val registeredIn: RegisteredIn,
    val hasPaymentMethod: Boolean
) {

    companion object {
        fun from(plateInfo: PlateInfoResponse?): PlateInfo? {
            // A null response or any single null field gives null, which makes callers drop the
            // whole vehicle; these checks also let Kotlin smart-cast the fields to non-null.
            return if (plateInfo?.plate == null || plateInfo.registeredIn == null || plateInfo.hasPaymentMethod == null) {
                null
            } else {
                PlateInfo(
                    plateInfo.plate, plateInfo.registeredIn, plateInfo.hasPaymentMethod
                )
            }
        }
    }

}
