/*
 * Implements ParkingRepository by appending endpoint paths to the environment-dependent base URL
 * and forwarding calls to ParkingService, taking center slugs from the current center presence or
 * from the profile. getParkingSessionDetails fetches the current center's sessions and hands them,
 * with the profile stream, to buildSessionCombiner, which yields one ParkingSessionDetails.
 * valetEntries is state kept across those runs: buildSessionDetails adds and removes entries, and
 * a remaining entry keeps a session shown and the user counted present.
 */
package com.brarelix.jalrovia.parkdentity.repo

import android.content.Context
import com.brarelix.jalrovia.core.account.AccountManager
import com.brarelix.jalrovia.core.parking.ParkingService
import com.brarelix.jalrovia.parkdentity.api.model.AddLicencePlatePayload
import com.brarelix.jalrovia.parkdentity.api.model.CinemaValidationPayload
import com.brarelix.jalrovia.parkdentity.api.model.DeleteLicencePlatePayload
import com.brarelix.jalrovia.parkdentity.api.model.IframeSession
import com.brarelix.jalrovia.parkdentity.api.model.ParkingSessionDetails
import com.brarelix.jalrovia.parkdentity.api.model.ParkingSessionResponse
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.api.model.RequestValetPickupPayload
import com.brarelix.jalrovia.parkdentity.api.model.ShareState
import com.brarelix.jalrovia.parkdentity.api.model.ValetSessionDetails
import com.brarelix.jalrovia.parkdentity.api.model.ValidatedVehicles
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSessionsDetails
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.brarelix.jalrovia.parkdentity.business.model.OwnedVehicle
import com.brarelix.jalrovia.parkdentity.business.model.SharedVehicle
import com.brarelix.jalrovia.parkdentity.business.model.UserProfile
import com.brarelix.jalrovia.parkdentity.business.model.Vehicle
import com.jalrovia.centerselection.presence.Center
import com.jalrovia.centerselection.presence.CenterPresenceManager
import com.jalrovia.centerselection.presence.CenterPresenceUtils
import com.jalrovia.common.network.EnvironmentPreferences
import com.jalrovia.common.network.NetworkEnvironment
import com.jalrovia.common.util.FileUtils
import com.jalrovia.location.presence.Presence
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.io.File
import org.threeten.bp.Instant

/**
 * auEnvironment and nzEnvironment only feed baseUrl, and context is used only to place
 * transactionsFile.
 */
class ParkingRepositoryImpl(
    context: Context,
    private val parkingService: ParkingService,
    private val accountManager: AccountManager,
    private val centerPresenceManager: CenterPresenceManager,
    private val environmentPreferences: EnvironmentPreferences,
    private val auEnvironment: NetworkEnvironment,
    private val nzEnvironment: NetworkEnvironment
) : ParkingRepository {

    /**
     * buildSessionDetails passes the center slug as plateNumber. isStillValid is false only when
     * that equals centerId, session.isPresent is true, session.enteredAt?.w(createdAt) is not true
     * and the entry times match. For example, an entry stored at slug "x" and checked at "x" with
     * those conditions holding is kept, while checking it at "y" returns true and removes it.
     */
    class ValetEntry(private val plateNumber: String?, private val enteredAt: Instant?) {
        /**
         * Set at construction, so every replacement entry gets a fresh value.
         */
        private val createdAt = Instant.now()

        // true when the entry no longer matches the session and should be dropped
        fun isStillValid(session: ParkingSessionResponse, centerId: String?): Boolean =
                !(plateNumber == centerId
                        && session.isPresent == true
                        && session.enteredAt?.w(createdAt) != true
                        && enteredAt == session.enteredAt)
    }

    /**
     * Read on each access, so every request uses the environment picked at call time; paths are
     * appended with no separator.
     */
    private val baseUrl: String get() = environmentPreferences.baseUrl(auEnvironment, nzEnvironment)

    /**
     * First access, including from deleteTransactionsFile, creates the parking folder if it is
     * missing, and the result of mkdir is not checked; downloads and deletion share this one path.
     */
    private val transactionsFile: File by lazy {
        val parkingFolder = File(context.filesDir, "parking")
        if (!parkingFolder.exists()) {
            parkingFolder.mkdir()
        }
        File(parkingFolder, "Jalrovia Parking Statement.pdf")
    }

    /**
     * SHARED is left out here but added by isDisplayableSource, so SHARED sessions for plates
     * outside the profile are dropped.
     */
    private val supportedSources = setOf(VehicleSource.NONE, VehicleSource.ACCOUNT, VehicleSource.VALET)


    /**
     * Keyed by registration number; any entry left after a combiner run makes
     * ParkingSessionDetails.isPresent true.
     */
    internal val valetEntries = mutableMapOf<String, ValetEntry>()

    private fun requestCurrentSessions(centerId: String)=
            parkingService.getCurrentSessions("${baseUrl}parking/api/v1/parking_sessions/current", centerId)

    private fun isSupportedSource(vehicleSource: VehicleSource) = vehicleSource in supportedSources
    private fun isDisplayableSource(vehicleSource: VehicleSource) = isSupportedSource(vehicleSource) || vehicleSource == VehicleSource.SHARED

    /**
     * Marks the plate seen and updates its valet entry. Full details come from
     * VehicleSessionsDetails.from only when the user is present or surrounding or an entry
     * remains. Otherwise, or if from gives null, a bare entry with the plate, registeredIn and
     * visit type is used. A null return still leaves the plate seen, so the combiner adds nothing
     * for it.
     */
    private fun buildSessionDetails(session: ParkingSessionResponse,
                                    vehicleRegistrationNumber: String,
                                    vehicle: Vehicle,
                                    seenPlates: HashSet<String>,
                                    presence: Presence,
                                    registeredIn: RegisteredIn,
                                    centerId: String?): VehicleSessionsDetails? {
        val visitType = session.type ?: inferVehicleSource(vehicle)
        seenPlates.add(vehicleRegistrationNumber)

        when {
            // Unknown presence clears the entry of every plate; otherwise only this plate's entry
            // goes, and only when isStillValid returns true.
            presence is Presence.Unknown -> valetEntries.clear()
            valetEntries[vehicleRegistrationNumber]?.isStillValid(session, centerId) ?: false ->
                valetEntries.remove(vehicleRegistrationNumber)
        }
        return ((if (presence.isPresentOrSurrounds() || valetEntries.containsKey(vehicleRegistrationNumber)) {
            VehicleSessionsDetails.from(session, registeredIn, visitType)
        } else null)
                ?.also { details ->
                    if (details is ValetSessionDetails) {
                        // Replaces any earlier entry for this plate.
                        valetEntries[vehicleRegistrationNumber] = ValetEntry(centerId, session.enteredAt)
                    }
                }
                ?: VehicleSessionsDetails(vehicleRegistrationNumber, registeredIn, visitType))
                .takeIf { isDisplayableSource(it.vehicleSource) }
    }

    /**
     * The when has no else branch, so these two kinds cover every Vehicle.
     */
    private fun inferVehicleSource(vehicle: Vehicle): VehicleSource = when (vehicle) {
        is OwnedVehicle -> VehicleSource.ACCOUNT
        is SharedVehicle -> VehicleSource.SHARED
    }

    /**
     * Reaching transactionsFile may first create the parking folder; the Boolean returned by
     * delete is ignored.
     */
    override fun deleteTransactionsFile() {
        transactionsFile.delete()
    }

    override fun removeLicencePlate(numberPlate: String): Completable {
        // registeredIn must come from the stored profile, so a null profile or an unknown plate
        // gives an error without sending a request.
        val currentProfile = accountManager.profile
        val registeredIn = currentProfile?.vehicles
                ?.get(numberPlate)
                ?.plateInfo?.registeredIn
                ?: return Completable.error(Throwable("Number plate not matched in profile"))

        return parkingService.deleteLicencePlate(
                "${baseUrl}parking/api/v1/licence_plates",
                DeleteLicencePlatePayload(numberPlate, registeredIn)
        )
    }

    override fun requestValetPickup(numberPlate: String): Completable {
        // A missing presence, a null slug or an empty slug gives an error Completable and no
        // request.
        val centerId = centerPresenceManager.centerPresence()?.let { CenterPresenceUtils.getCenter(it) }?.slug
        return if (centerId?.isNotEmpty() == true) {
            parkingService.requestValetPickup(
                    "${baseUrl}parking/api/v1/valet/request_pickup",
                    RequestValetPickupPayload(centerId, numberPlate)
            )
        } else {
            Completable.error(Throwable("centerId is empty"))
        }
    }

    override fun startCardSession(callbackUrl: String): Observable<IframeSession> =
            parkingService.startParkingCardSession("${baseUrl}parking/api/v1/cards/session", callbackUrl)
                    .map { it.iframe }

    override fun getParkingSessionDetails() =
            centerPresenceManager
                    .getCenterPresence()
                    .g { centerPresenceManager.centerPresence() }
                    .d { centerPresence ->
                        val targetCentreSlug = CenterPresenceUtils.getCenter(centerPresence).slug
                        val allParkingSession = targetCentreSlug?.let {
                            requestCurrentSessions(it)
                                    .onErrorReturn { error ->
                                        if (CenterPresenceUtils.getCenter(centerPresence).carParkType == Center.CarParkType.TICKETLESS) {
                                            // Ticketless car parks keep the failure as an error
                                            // carrying ParkingSessionException; other car park
                                            // types fall back to an empty list so that profile
                                            // vehicles still show.
                                            throw ParkingSessionException(error)
                                        } else {
                                            emptyList()
                                        }
                                    }
                        } ?: Observable.just(emptyList())

                        Observable.g(
                                accountManager.observeProfile(),
                                allParkingSession,
                                buildSessionCombiner(centerPresence))
                    }

    /**
     * Eligible vehicles are owned ones and ACCEPTED shared ones, and each gets one entry per
     * matching session or else a bare entry. Plates of other vehicles, including shared ones not
     * yet accepted, stay unseen, so their sessions are handled as additional ones.
     */
    internal fun buildSessionCombiner(centerPresence: Pair<Center, Presence>?): BiFunction<UserProfile, List<ParkingSessionResponse>, ParkingSessionDetails> = BiFunction { userProfile, parkingSessions ->
        val seenRegistrationNumbers = hashSetOf<String>()
        val accountVehicleSessions = mutableListOf<VehicleSessionsDetails>()

        userProfile.vehicles.forEach { (vehicleRegistrationNumber, vehicle) ->
            if ((vehicle is OwnedVehicle || (vehicle is SharedVehicle && vehicle.state == ShareState.ACCEPTED))) {
                val registeredIn = vehicle.plateInfo.registeredIn
                // With a null centerPresence nothing matches, so each eligible vehicle gets the
                // bare entry below.
                centerPresence?.let { centerPresencePair ->
                    parkingSessions.forEach { session ->
                        if (session.vehicleRegistrationNumber == vehicleRegistrationNumber) {
                            val details = buildSessionDetails(
                                    session,
                                    vehicleRegistrationNumber,
                                    vehicle,
                                    seenRegistrationNumbers,
                                    CenterPresenceUtils.getPresence(centerPresencePair),
                                    registeredIn,
                                    CenterPresenceUtils.getCenter(centerPresencePair).slug
                            )
                            // Duplicate sessions for one plate each add an entry.
                            details?.let { accountVehicleSessions.add(it) }
                        }
                    }
                }
                // no session matched this plate: stop tracking its valet entry
                if (!seenRegistrationNumbers.contains(vehicleRegistrationNumber)) {
                    seenRegistrationNumbers.add(vehicleRegistrationNumber)
                    valetEntries.takeIf { it.containsKey(vehicleRegistrationNumber) }?.remove(vehicleRegistrationNumber)
                    accountVehicleSessions.add(
                            VehicleSessionsDetails(
                                    vehicleRegistrationNumber,
                                    registeredIn,
                                    inferVehicleSource(vehicle)
                            )
                    )
                }
            }
        }
        // sessions for plates that are not in the profile
        val additionalVehicle = parkingSessions
                .mapNotNull { session ->
                    session.vehicleRegistrationNumber?.takeIf {
                        // Sessions with a null type are kept and listed as NONE with no
                        // registeredIn, while a SHARED session here is dropped. The seen set is
                        // not updated in this step, so duplicate sessions all appear.
                        !seenRegistrationNumbers.contains(it)
                                && (session.type?.let { type -> isSupportedSource(type) } ?: true)
                    }
                            ?.let { VehicleSessionsDetails.from(session, null, session.type ?: VehicleSource.NONE) }
                }
        accountVehicleSessions.addAll(additionalVehicle)
        // ?: binds tighter than ||, so isPresent is true when presence is present or surrounding,
        // or when any valet entry remains, even if centerPresence is null.
        ParkingSessionDetails(
                currentCenter = centerPresence?.let { CenterPresenceUtils.getCenter(it) },
                isPresent = centerPresence?.let { CenterPresenceUtils.getPresence(it) }?.isPresentOrSurrounds()
                        ?: false || valetEntries.isNotEmpty(),
                vehicleSessionsDetails = accountVehicleSessions.toList()
        )
    }

    override fun addLicencePlate(numberPlate: String, registeredIn: RegisteredIn): Completable {
        // The center comes from profileStatus.jalroviaPlus.primaryCentre rather than from
        // presence; a missing or empty slug gives an error.
        val centerId = accountManager.profileStatus?.jalroviaPlus?.primaryCentre?.slug
        return if (centerId?.isNotEmpty() == true) {
            parkingService.addLicencePlate(
                    "${baseUrl}parking/api/v1/licence_plates",
                    AddLicencePlatePayload(centerId, registeredIn, numberPlate)
            )
        } else {
            Completable.error(Throwable("Primary center is empty"))
        }
    }

    override fun downloadTransactions(start: String, end: String): Observable<File> =
            parkingService.downloadParkingTransactions("${baseUrl}parking/api/v1/transactions", start, end)
                    .map {
                        // Each download writes to the same path and emits that File afterwards.
                        FileUtils.writeToFile(transactionsFile, it.a())
                        transactionsFile
                    }

    override fun validateCinemaOtp(otp: Set<String>): Observable<ValidatedVehicles> {
        // Follows the same slug rule as requestValetPickup, but the error is returned as an
        // Observable.
        val centerId = centerPresenceManager.centerPresence()?.let { CenterPresenceUtils.getCenter(it) }?.slug

        return if (centerId?.isNotEmpty() == true) {
            parkingService.validateCinemaOtp(
                    "${baseUrl}parking/api/v1/profile_cinema_validation",
                    CinemaValidationPayload(centerId, otp)
            )
        } else {
            Observable.error(Throwable("centerId is empty"))
        }
    }

    /**
     * Takes only the URL, with no center slug or payload.
     */
    override fun deleteActiveCards() = parkingService.deleteActiveCards("${baseUrl}parking/api/v1/cards/active")
}
