/*
 * Wraps the parking web API in RxJava streams, with every endpoint URL built from a base URL that
 * environmentPreferences picks between the two region environments. fetchParkingSession joins
 * three sources with combineLatest: a presence stream, the user profile from parkingManager, and
 * the current center's raw sessions. transformToParkingDetails, together with mapInSessionVehicle,
 * turns each combination into a ParkingSessionDetails. Both functions read and change the shared
 * existingParkingSessions map, which keeps valet sessions visible while the user is not inside.
 * Cinema validation masks vehicle entries in failure messages. Logout clears the profile cache and
 * deletes the downloaded statement file.
 */
package com.brarelix.jalrovia.parking.repo

import android.content.Context
import app.centerselection.CenterPresenceManager
import app.environment.EnvironmentPreferences
import app.environment.EnvironmentUrls
import app.util.copyStreamToFile
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.parking.api.ParkingService
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.CINEMA_VALIDATION_PATH
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.DELETE_CREDIT_CARD_PATH
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.DOWNLOAD_PARKING_TRANSACTIONS
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.GET_SESSION_PATH
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.LICENCE_PLATE_PATH
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.REQUEST_VALET_PICK_UP_PATH
import com.brarelix.jalrovia.parking.api.ParkingService.Companion.START_PAYMENT_PATH
import com.brarelix.jalrovia.parking.api.model.AddLicencePlatePayload
import com.brarelix.jalrovia.parking.api.model.CinemaValidationPayload
import com.brarelix.jalrovia.parking.api.model.CinemaValidationResponse
import com.brarelix.jalrovia.parking.api.model.DeleteLicencePlatePayload
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDetails
import com.brarelix.jalrovia.parking.api.model.ParkingSessionResponse
import com.brarelix.jalrovia.parking.api.model.ParkingSessionViewState
import com.brarelix.jalrovia.parking.api.model.RequestValetPickupPayload
import com.brarelix.jalrovia.parking.api.model.ValetSessionDetails
import com.brarelix.jalrovia.parking.api.model.ValidatedVehicles
import com.brarelix.jalrovia.parking.api.model.VehicleSessionsDetails
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.business.model.Vehicle
import com.brarelix.jalrovia.parking.manager.ParkingManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import java.io.File

/**
 * The context is used only to find the app's files directory, where the statement PDF is stored.
 */
class ParkingRepositoryV1Impl(
    context: Context,
    private val parkingService: ParkingService,
    private val centerPresenceManager: CenterPresenceManager,
    private val parkingManager: ParkingManager,
    private val environmentPreferences: EnvironmentPreferences,
    private val auEnvironment: EnvironmentUrls,
    private val nzEnvironment: EnvironmentUrls
) : ParkingRepository {

    companion object {
        private const val PARKING_DIRECTORY: String = "parking"
        private const val PARKING_TRANSACTION_FILE_NAME: String = "Acme Parking Statement.pdf"
    }

    /**
     * This is re-read on every access, so each request goes to whichever region is current when it
     * is made.
     */
    private val baseUrl: String
        get() = environmentPreferences.urlForRegion(auEnvironment, nzEnvironment)

    /**
     * The directory is created on first access. The file path is fixed, so each download
     * overwrites the previous statement.
     */
    private val parkingTransactionsFile: File by lazy {
        val directory = File(context.filesDir, PARKING_DIRECTORY)
        if (!directory.exists())
            directory.mkdir()

        return@lazy File(directory, PARKING_TRANSACTION_FILE_NAME)
    }

    /**
     * Cached parking sessions, keyed by number plate.
     */
    internal val existingParkingSessions: MutableMap<String, ExistingParkingSession> = mutableMapOf()

    /**
     * The registration region comes from the vehicle in the profile. If the profile, the vehicle
     * or its plate info is absent, an error is returned and the service is never called.
     */
    override fun deleteNumberPlate(numberPlate: String): Completable {
        val registeredIn = parkingManager
            .getUserMiraVan()?.vehicles?.get(numberPlate)?.plateInfo?.registeredIn

        return registeredIn?.let { registeredIn ->
            parkingService.deleteLicencePlate(
                "$baseUrl$LICENCE_PLATE_PATH",
                DeleteLicencePlatePayload(numberPlate, registeredIn)
            )
        } ?: Completable.error(Throwable("Number plate not matched in profile"))
    }

    override fun deleteParkingCreditCard(): Completable {
        return parkingService.deleteParkingCreditCard("$baseUrl$DELETE_CREDIT_CARD_PATH")
    }

    /**
     * The response body is written into the one statement file, and that same File is emitted.
     */
    override fun downloadParkingTransactions(start: String, end: String): Single<File> {
        return parkingService.downloadParkingTransactions(
            "$baseUrl$DOWNLOAD_PARKING_TRANSACTIONS",
            start,
            end
        ).map { transformerResponse ->
            parkingTransactionsFile.also { file ->
                file.copyStreamToFile(transformerResponse.byteStream())
            }
        }
    }

    override fun fetchParkingSession(
    ): Observable<ParkingSessionDetails> {

        // With no selected center, the stream fails at once and no request is made.
        val selectedCenterDetails: Center = centerPresenceManager.selectedCenter ?: return Observable.error(
            Throwable("No center selected")
        )

        val centerSlug: String? = selectedCenterDetails.slug
        // A missing presence falls back to Unknown, which makes mapInSessionVehicle clear the
        // cached sessions.
        val currentPresence: Presence =
            centerPresenceManager.presence ?: Presence.Unknown()

        // The snapshot presence is emitted first, so combineLatest does not wait for the first
        // update. An error is replaced by the snapshot, and that ends the stream. The second
        // distinctUntilChanged compares classes, so two consecutive values of the same Presence
        // subclass emit only once.
        val indeterminatePresence = centerPresenceManager
            .observePresence().toObservable().onErrorReturn {
                currentPresence
            }.distinctUntilChanged()
            .startWithItem(currentPresence)
            .distinctUntilChanged { previouslyEmitted, onEdge ->
                // only emit when the kind of presence changes
                previouslyEmitted.javaClass == onEdge.javaClass
            }

        // combineLatest emits once every source has emitted, then again on each later change. The
        // profile and sessions come from Singles, so later emissions come only from presence
        // changes, each re-running the transform on the same data. When the center has no slug, no
        // session request is made and an empty list is used instead.
        return Observable.combineLatest(
                indeterminatePresence,
                parkingManager.fetchMiraVan().toObservable(),
                centerSlug?.let { slug ->
                    fetchRawParkingSession(slug).onErrorResumeNext { error ->
                        if (selectedCenterDetails.carParkType == Center.CarParkType.TICKETLESS) {
                            // For ticketless car parks, a failed session fetch fails the whole
                            // stream. Other car park types carry on with no sessions.
                            Single.error<List<ParkingSessionResponse>>(ParkingSessionException(error))
                        } else {
                            Single.just<List<ParkingSessionResponse>>(emptyList())
                        }
                    }.toObservable()
                } ?: Observable.just(emptyList()),
                Function3 { presence: Presence,
                            profile: UserMiraVan,
                            sessions: List<ParkingSessionResponse> ->
                    transformToParkingDetails(selectedCenterDetails, presence).apply(profile, sessions)
                }
        )
    }

    /**
     * Sign-out drops the cached profile and the statement file from the last download.
     */
    override fun onLogout() {
        parkingManager.invalidateMiraVanCache()
        parkingTransactionsFile.delete()
    }

    override fun requestAddNumberPlate(
        numberPlate: String,
        registeredIn: RegisteredIn,
        carParkedCentreSlug: String?
    ): Completable {

        return when {
            // A null or empty slug fails without a network call.
            carParkedCentreSlug.isNullOrEmpty() -> Completable.error(Throwable("center is empty"))
            else -> {
                parkingService.addLicencePlate(
                    "$baseUrl$LICENCE_PLATE_PATH",
                    AddLicencePlatePayload(carParkedCentreSlug, registeredIn, numberPlate)
                )
            }
        }
    }

    /**
     * The request is scoped to the selected center's slug. If there is none, it fails without a
     * request.
     */
    override fun requestCinemaValidation(otp: Set<String>): Single<CinemaValidationResponse> {
        val centerId = centerPresenceManager
            .selectedCenter?.slug

        return when {
            centerId.isNullOrEmpty() -> Single.error(Throwable("centerId is empty"))
            else -> parkingService.requestCinemaValidation(
                "$baseUrl$CINEMA_VALIDATION_PATH",
                CinemaValidationPayload(centerId, otp)
            )
                .map {
                    // Success requires no errors and at least one validated or already-validated
                    // entry; its message lists only the validated entries. Anything else fails
                    // with the errors joined by ", ", with plates masked. For example, errors
                    // ["ABC1 not eligible"] with validated ["ABC1"] gives failure "###### not
                    // eligible".
                    when {
                        it.errors.isEmpty() -> {
                            when {
                                it.validated.isEmpty() && it.existingValidations.isEmpty() -> handleFailure(
                                    it,
                                    it.errors.joinToString()
                                )
                                else -> CinemaValidationResponse(
                                    true,
                                    it.validated.joinToString()
                                )
                            }
                        }
                        else -> handleFailure(
                            it,
                            it.errors.joinToString()
                        )
                    }
                }
        }
    }

    override fun requestValetPickup(numberPlate: String): Completable {
        val centerId = centerPresenceManager
            .selectedCenter?.slug

        return when {
            // A missing or empty center slug fails before the pickup request is sent.
            centerId.isNullOrEmpty() -> Completable.error(Throwable("centerId is empty"))
            else -> parkingService.requestValetPickup(
                "$baseUrl$REQUEST_VALET_PICK_UP_PATH",
                RequestValetPickupPayload(
                    centerId,
                    numberPlate
                )
            )
        }
    }

    /**
     * Only the iframe part of the response is passed on.
     */
    override fun startParkingPaymentSession(callbackUrl: String): Single<IframeSession> {

        return parkingService
            .startParkingPaymentIframeSession(
                "$baseUrl$START_PAYMENT_PATH",
                callbackUrl
            ).map { result ->
                result.iframe
            }
    }

    /**
     * The returned BiFunction closes over the center and presence, and is applied on each
     * combineLatest emission. Profile vehicles are listed first, and sessions matching no listed
     * vehicle are appended after them.
     */
    fun transformToParkingDetails(
        center: Center,
        presence: Presence
    ): BiFunction<UserMiraVan, List<ParkingSessionResponse>, ParkingSessionDetails> = BiFunction { miraVan: UserMiraVan,
                     parkingSessionsResponse: List<ParkingSessionResponse> ->
        val processedPlates = HashSet<String>()
        // Each profile plate adds either one entry per matching session that passes the
        // profile-match check, or one placeholder if it has no session.
        val accessibleParkingSessions: MutableList<VehicleSessionsDetails> = ArrayList()

        // Only owned vehicles and accepted shares are listed. Sessions of other shared vehicles
        // are left for the unmatched pass below.
        miraVan.vehicles
            .filterValues { it is OwnedVehicle || (it as? SharedVehicle)?.state == ShareState.ACCEPTED }
            .forEach { entry ->
                val numberPlate = entry.key
                val vehicle = entry.value
                val isoCode = vehicle.plateInfo.registeredIn

                // Sessions are matched by exact string equality on the registration number.
                val parkingSessionsForCurrentNumberPlate = parkingSessionsResponse.filter {
                    it.vehicleRegistrationNumber == numberPlate
                }

                parkingSessionsForCurrentNumberPlate.forEach { parkingSessionResponse ->
                    parkingSessionResponse.mapInSessionVehicle(
                        numberPlate,
                        vehicle,
                        processedPlates,
                        presence,
                        isoCode,
                        center.slug
                    )?.let {
                        accessibleParkingSessions.add(it)
                    }
                }

                // A plate is still unprocessed only when no session matched it. Its cached session
                // is dropped, so a stale valet entry cannot keep the view allowed.
                if (!processedPlates.contains(numberPlate)) {
                    processedPlates.add(numberPlate)
                    if (existingParkingSessions.containsKey(numberPlate)) {
                        existingParkingSessions.remove(numberPlate)
                    }
                    accessibleParkingSessions.add(
                        VehicleSessionsDetails(
                            numberPlate,
                            isoCode,
                            vehicle.toSource()
                        )
                    )
                }
            }

        return@BiFunction ParkingSessionDetails(
            center = center,
            permitToViewSession = when {
                // This is checked after the loop, so any cached session left after this pass's
                // removals, for any plate, allows viewing.
                presence.isInside || existingParkingSessions
                    .isNotEmpty() -> ParkingSessionViewState.ALLOW
                presence is Presence.Indeterminate -> ParkingSessionViewState.DENY_UNCERTAIN_PRESENCE
                else -> ParkingSessionViewState.DENY
            },
            vehicleDetails = accessibleParkingSessions.plus(parkingSessionsResponse.mapNotNull {
                // Sessions without a registration number are dropped.
                val vehicleNumberPlate = it.vehicleRegistrationNumber
                val type = it.type
                // Unmatched sessions are added with no region, when their type is null or valid
                // without a profile match. A null type becomes NONE.
                if (vehicleNumberPlate != null && !processedPlates.contains(vehicleNumberPlate) &&
                    (type == null || type.isValidWithNoProfileMatch())) {
                    VehicleSessionsDetails.from(it, null, type ?: VehicleSource.NONE)
                } else null
            }).toList()
        )
    }

    /**
     * Maps a session of a vehicle from the user's profile to its details and keeps the cache of
     * valet sessions up to date. Returns null when the vehicle source doesn't match the profile.
     */
    private fun ParkingSessionResponse.mapInSessionVehicle(
        numberPlate: String,
        vehicle: Vehicle,
        processedPlates: HashSet<String>,
        currentPresence: Presence,
        isoCode: RegisteredIn,
        centerSlug: String?,
    ): VehicleSessionsDetails? {

        // The session's own type takes precedence over the vehicle's source.
        val vehicleSource: VehicleSource = (type) ?: vehicle.toSource()

        // The plate is marked processed even if this returns null, so it gets neither a
        // placeholder nor an unmatched entry.
        processedPlates.add(numberPlate)

        // Unknown presence wipes the whole cache. Otherwise only this plate's entry is checked
        // against this response and center.
        when (currentPresence) {
            is Presence.Unknown -> {
                // presence is unknown, so the cached sessions are cleared
                existingParkingSessions.clear()
            }
            else -> {
                // drop the cached session when it no longer matches this response
                existingParkingSessions[numberPlate]?.let { existing ->
                    if (existing.isStoredSessionInvalid(this, centerSlug)) {
                        existingParkingSessions.remove(numberPlate)
                    }
                }
            }
        }
        // Full details are built only when inside or when a cached session for the plate survived.
        // A null from VehicleSessionsDetails.from falls back to plain details, which is also the
        // result when outside with no cache entry.
        val details = (if (currentPresence.isInside || existingParkingSessions.containsKey(numberPlate)) VehicleSessionsDetails.from(
            this,
            isoCode,
            vehicleSource
        ) else null) ?: VehicleSessionsDetails(numberPlate, isoCode, vehicleSource)

        // Caching the center and entry time lets later emissions show this session while outside,
        // until it no longer matches.
        if (details is ValetSessionDetails) {
            // valet sessions are cached so they stay accessible
            existingParkingSessions[numberPlate] = ExistingParkingSession(centerSlug, enteredAt)
        }

        // The cache update above happens even when the details are discarded here.
        return when (details.vehicleSource.isValidWithProfileMatch()) {
            true -> details
            else -> null
        }
    }

    /**
     * This is the single network call behind the sessions source in fetchParkingSession.
     */
    private fun fetchRawParkingSession(centerId: String) = parkingService
        .getCurrentParkingSession(
            "$baseUrl$GET_SESSION_PATH",
            centerId
        )

    /**
     * A failed result carries the message with every validated and existing entry masked.
     */
    private fun handleFailure(
        response: ValidatedVehicles,
        failureMessage: String
    ) = CinemaValidationResponse(
        false,
        maskNumberPlate(
            response,
            failureMessage
        )
    )

    /**
     * Each occurrence of each entry is replaced literally and case-sensitively with six '#'.
     * Validated entries are replaced before existing ones.
     */
    private fun maskNumberPlate(response: ValidatedVehicles, failureMessage: String): String {
        var message = failureMessage
        response.validated.forEach {
            message = message.replace(it, "######")
        }

        response.existingValidations.forEach {
            message = message.replace(it, "######")
        }
        return message
    }
}
