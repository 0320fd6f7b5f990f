/*
 * Declares Retrofit endpoints for sharing a vehicle: creating a share, showing an invitation,
 * accepting it with PUT and removing a share. Each call takes a full @Url from the caller, and
 * SHARE_PLATE is the single path string in the companion. Create and show both parse a
 * VehicleShareResponse, while accept and remove only report completion or error.
 */
package com.brarelix.jalrovia.parking.api

import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.parking.api.model.CreateSharePlatePayload
import com.brarelix.jalrovia.parking.api.model.VehicleRemoveSharePayload
import com.brarelix.jalrovia.parking.api.model.VehicleShareAcceptPayload
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.environment.ErrorBodyType as ErrorType
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface SharePlateService {
    @POST
    @ErrorType(type = ParkdentityError::class)
    fun createSharePlate(
        @Url url: String,
        @Body payload: CreateSharePlatePayload
    ): Single<VehicleShareResponse>

    @GET
    @ErrorType(type = ParkdentityError::class)
    fun showInvitation(
        @Url url: String
    ): Single<VehicleShareResponse>

    @PUT
    @ErrorType(type = ParkdentityError::class)
    fun acceptInvitation(
        @Url url: String,
        @Body payload: VehicleShareAcceptPayload
    ): Completable

    @HTTP(method = "DELETE", hasBody = true)
    @ErrorType(type = ParkdentityError::class)
    fun removeVehicleShare(
        @Url url: String,
        @Body payload: VehicleRemoveSharePayload
    ): Completable

    companion object {
        const val SHARE_PLATE = "parking/api/v1/vehicle_shares"
    }
}
