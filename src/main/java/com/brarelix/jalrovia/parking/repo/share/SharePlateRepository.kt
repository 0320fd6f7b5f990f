/*
 * Declares the plate sharing operations, each returning an Rx result: sharing a plate with an
 * email address, and fetching, accepting or removing a share by its token.
 */
package com.brarelix.jalrovia.parking.repo.share

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SharePlateRepository {
    fun sharePlate(
        email: String,
        licencePlate: String,
        registeredIn: RegisteredIn,
    ): Single<VehicleShareResponse>

    fun fetchInvitation(token: String): Single<VehicleShareResponse>

    fun removeVehicleShare(token: String): Completable

    fun acceptInvitation(token: String): Completable
}
