/*
 * Routes every plate sharing call to the V1 or the V2 repository, chosen by the V2Rollout feature.
 * The feature is read again on each call, so a change in its value takes effect on the next
 * request without rebuilding this object. A Single or Completable already returned keeps the
 * implementation it was built from.
 */
package com.brarelix.jalrovia.parking.repo.share

import app.featureconfig.FeatureManager

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.api.model.VehicleShareResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SharePlateRepositoryManager(
    private val featureManager: FeatureManager,
    private val sharePlateRepositoryV1Impl: SharePlateRepositoryV1Impl,
    private val sharePlateRepositoryV2Impl: SharePlateRepositoryV2Impl,
) : SharePlateRepository {

    // Delegates to the V2 implementation while its rollout feature is on
    private fun getSharePlateRepository(): SharePlateRepository = if (isV2Enabled()) {
        sharePlateRepositoryV2Impl
    } else {
        sharePlateRepositoryV1Impl
    }

    /**
     * Only a value equal to true selects V2, and any other value falls back to V1.
     */
    private fun isV2Enabled() =
        featureManager.getFeature(Boolean::class.java, Feature.V2Rollout).value == true

    override fun fetchInvitation(token: String): Single<VehicleShareResponse> {
        return getSharePlateRepository().fetchInvitation(token)
    }

    override fun removeVehicleShare(token: String): Completable {
        return getSharePlateRepository().removeVehicleShare(token)
    }

    override fun acceptInvitation(token: String): Completable {
        return getSharePlateRepository().acceptInvitation(token)
    }

    override fun sharePlate(
        email: String,
        licencePlate: String,
        registeredIn: RegisteredIn
    ): Single<VehicleShareResponse> {
        return getSharePlateRepository().sharePlate(email, licencePlate, registeredIn)
    }
}
