/*
 * Chooses, on each call, between the V2 and V1 implementations of ParkingRepository by reading the
 * V2Rollout feature flag. The one exception is transaction downloads, which go to V1 whatever the
 * flag says. The flag is read again for every method, so a flag change in the middle of a flow can
 * split it across implementations. For example, a session fetch can go to V1 and the card delete
 * that follows can go to V2.
 */
package com.brarelix.jalrovia.parking.repo

import app.featureconfig.FeatureManager
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.featuremanagement.local.Feature
import com.brarelix.jalrovia.parking.api.model.CinemaValidationResponse
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File

class ParkingRepositoryManager(
    private val featureManager: FeatureManager,
    private val parkingRepositoryV1Impl: ParkingRepositoryV1Impl,
    private val parkingRepositoryV2Impl: ParkingRepositoryV2Impl
) : ParkingRepository {

    /**
     * True only when the flag value is exactly true, so a null or false value selects V1. Because
     * this is a getter, each call queries the feature manager again rather than keeping the
     * result.
     */
    private val isV2Enabled: Boolean
        get() = featureManager.getFeature(Boolean::class.java, Feature.V2Rollout).value == true

    /**
     * The implementation is chosen when the Observable is built, not when it is subscribed. A
     * later flag change therefore does not redirect a stream that already exists.
     */
    override fun fetchParkingSession(): Observable<ParkingSessionDetails> =
        if (isV2Enabled) parkingRepositoryV2Impl.fetchParkingSession()
        else parkingRepositoryV1Impl.fetchParkingSession()

    override fun requestAddNumberPlate(
        numberPlate: String,
        registeredIn: RegisteredIn,
        carParkedCentreSlug: String?
    ): Completable =
        if (isV2Enabled) parkingRepositoryV2Impl.requestAddNumberPlate(numberPlate, registeredIn, carParkedCentreSlug)
        else parkingRepositoryV1Impl.requestAddNumberPlate(numberPlate, registeredIn, carParkedCentreSlug)

    override fun deleteNumberPlate(numberPlate: String): Completable =
        if (isV2Enabled) parkingRepositoryV2Impl.deleteNumberPlate(numberPlate)
        else parkingRepositoryV1Impl.deleteNumberPlate(numberPlate)

    override fun requestValetPickup(numberPlate: String): Completable =
        if (isV2Enabled) parkingRepositoryV2Impl.requestValetPickup(numberPlate)
        else parkingRepositoryV1Impl.requestValetPickup(numberPlate)

    override fun requestCinemaValidation(otp: Set<String>): Single<CinemaValidationResponse> =
        if (isV2Enabled) parkingRepositoryV2Impl.requestCinemaValidation(otp)
        else parkingRepositoryV1Impl.requestCinemaValidation(otp)

    /**
     * Not gated by the flag: this always uses the V1 implementation.
     */
    override fun downloadParkingTransactions(start: String, end: String): Single<File> =
        parkingRepositoryV1Impl.downloadParkingTransactions(start, end)

    override fun startParkingPaymentSession(callbackUrl: String): Single<IframeSession> =
        if (isV2Enabled) parkingRepositoryV2Impl.startParkingPaymentSession(callbackUrl)
        else parkingRepositoryV1Impl.startParkingPaymentSession(callbackUrl)

    override fun deleteParkingCreditCard(): Completable =
        if (isV2Enabled) parkingRepositoryV2Impl.deleteParkingCreditCard()
        else parkingRepositoryV1Impl.deleteParkingCreditCard()

    /**
     * Only the implementation selected at this moment is told about the logout. This call leaves
     * the other one untouched.
     */
    override fun onLogout() {
        if (isV2Enabled) {
            parkingRepositoryV2Impl.onLogout()
        } else {
            parkingRepositoryV1Impl.onLogout()
        }
    }
}
