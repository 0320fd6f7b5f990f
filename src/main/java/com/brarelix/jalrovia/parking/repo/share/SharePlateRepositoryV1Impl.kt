/*
 * Performs plate sharing through SharePlateService. Every call builds its URL from the base URL of
 * the selected region plus the SHARE_PLATE path. The base URL is looked up on each call, so a
 * region change applies to the next request. Only sharePlate checks its input locally, and the
 * other three calls pass the token straight to the service.
 */
package com.brarelix.jalrovia.parking.repo.share

import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.parking.api.SharePlateService
import com.brarelix.jalrovia.parking.api.SharePlateService.Companion.SHARE_PLATE
import com.brarelix.jalrovia.parking.api.model.CreateSharePlatePayload
import com.brarelix.jalrovia.parking.api.model.VehicleRemoveSharePayload
import com.brarelix.jalrovia.parking.api.model.VehicleShareAcceptPayload
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * auEnvironment and nzEnvironment are the two candidates that environmentPreferences chooses
 * between when it builds each base URL.
 */
class SharePlateRepositoryV1Impl(
    private val sharePlateService: SharePlateService,
    private val environmentPreferences: EnvironmentPreferences,
    private val auEnvironment: EnvironmentUrls,
    private val nzEnvironment: EnvironmentUrls,
) : SharePlateRepository {

    // Base URL of the currently selected region
    private fun getBaseUrl(): String =
        environmentPreferences.urlForRegion(auEnvironment, nzEnvironment)

    override fun sharePlate(
        email: String,
        licencePlate: String,
        registeredIn: RegisteredIn,
    ): Single<VehicleShareResponse> {
        // A blank email or plate, for example a plate of only spaces, fails the Single before any
        // request is made. registeredIn is not checked.
        if (email.isBlank() || licencePlate.isBlank()) {
            return Single.error(Throwable("empty input"))
        }
        return sharePlateService.createSharePlate(
            getBaseUrl() + SHARE_PLATE,
            CreateSharePlatePayload(email, licencePlate, registeredIn)
        )
    }

    override fun fetchInvitation(token: String): Single<VehicleShareResponse> {
        // The token goes into the path, as base URL + SHARE_PLATE + "/" + token. Remove and accept
        // instead send the token in a payload to the bare SHARE_PLATE URL.
        return sharePlateService.showInvitation(getBaseUrl() + "$SHARE_PLATE/$token")
    }

    override fun removeVehicleShare(token: String): Completable {
        return sharePlateService.removeVehicleShare(
            getBaseUrl() + SHARE_PLATE,
            VehicleRemoveSharePayload(token)
        )
    }

    override fun acceptInvitation(token: String): Completable {
        return sharePlateService.acceptInvitation(
            getBaseUrl() + SHARE_PLATE,
            VehicleShareAcceptPayload(token)
        )
    }
}
