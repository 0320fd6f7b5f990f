package com.brarelix.jalrovia.parking.sharing.invite.usecase

import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse
import io.reactivex.rxjava3.functions.Function

internal class ShareeEmailFunction(private val input: InviteSharePlateUseCase.Input) :
    Function<VehicleShareResponse, String> {

    override fun apply(it: VehicleShareResponse): String {

        // Prefer the sharee email from the response, else fall back to the entered one
        val email = it.sharee?.email
        // An empty string counts as missing, so a blank sharee email never replaces the entered
        // one.
        return if (email.isNullOrEmpty()) input.email else email
    }
}
