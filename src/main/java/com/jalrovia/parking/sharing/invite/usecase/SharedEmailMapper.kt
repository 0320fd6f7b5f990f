package com.jalrovia.parking.sharing.invite.usecase

import com.brarelix.jalrovia.parkdentity.api.model.VehicleShareResponse
import io.reactivex.functions.Function

// Falls back to the entered address when the response carries no sharee email.
internal class SharedEmailMapper(private val input: InviteSharePlateUseCase.Input) :
    Function<VehicleShareResponse, String> {
    /**
     * A null or empty sharee email both fall back, so "" yields the typed address.
     */
    override fun apply(it: VehicleShareResponse): String =
        ((it.sharee?.email)
            ?.takeUnless { it.isEmpty() }) ?: input.email
}
