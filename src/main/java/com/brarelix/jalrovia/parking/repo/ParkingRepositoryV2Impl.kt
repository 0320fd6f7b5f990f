/*
 * Turns the user's vehicle profile, live presence at the selected centre and that centre's current
 * parking sessions into a stream of ParkingSessionDetails, and sends the parking mutations for
 * plates, saved cards, payment iframes, valet pickup and cinema validation. In
 * fetchParkingSession, presence drives a switchMap that fetches raw sessions only while inside.
 * combineLatest then joins presence, profile and sessions, and each combination passes through
 * transformToParkingDetails, which calls mapInSessionVehicle for every profile plate that has a
 * session. The existingParkingSessions map is shared across emissions. It remembers valet sessions
 * so they stay listed and viewable after presence drops. Each mutation reads a server success flag
 * and turns it into completion or an error through a small mapper object.
 */
package com.brarelix.jalrovia.parking.repo

import androidx.annotation.VisibleForTesting
import data.apollo.ApolloService
import data.apollo.ApolloThreading
import data.apollo.queryObservable
import app.centerselection.CenterPresenceManager
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.RxNetworkException
import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.common.network.model.ParkdentityError
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ShareState
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.location.presence.Presence
import com.brarelix.jalrovia.parking.api.model.CinemaValidationResponse
import com.brarelix.jalrovia.parking.api.model.IframeSession
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDetails
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDiscount
import com.brarelix.jalrovia.parking.api.model.ParkingSessionResponse
import com.brarelix.jalrovia.parking.api.model.ParkingSessionViewState
import com.brarelix.jalrovia.parking.api.model.ValetSessionDetails
import com.brarelix.jalrovia.parking.api.model.VehicleSessionsDetails
import com.brarelix.jalrovia.parking.business.model.OwnedVehicle
import com.brarelix.jalrovia.parking.business.model.SharedVehicle
import com.brarelix.jalrovia.parking.business.model.UserMiraVan
import com.brarelix.jalrovia.parking.business.model.Vehicle
import com.brarelix.jalrovia.parking.manager.ParkingManager
import app.graphql2.AddLicensePlateMutation
import app.graphql2.DeleteLicencePlateMutation
import app.graphql2.DeleteParkingCreditCardMutation
import app.graphql2.GetCurrentParkingSessionQuery
import app.graphql2.RequestCinemaValidationMutation
import app.graphql2.RequestValetPickupMutation
import app.graphql2.StartParkingPaymentIframeSessionMutation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import java.io.File
import java.util.HashSet
import app.graphql.types.AddPlateInput
import app.graphql.types.ApplyParkingCinemaValidation
import app.graphql.types.RemovePlateInput
import app.graphql.types.ValetPickupInput
import v2.type.ParkingSessionType

/**
 * Every request here goes through the authenticated V2 Apollo client with the "x-redis-cache:
 * no-cache" header and the NetworkOnly fetch policy, so neither the server-side cache nor the
 * normalized cache answers.
 */
class ParkingRepositoryV2Impl(
    private val apolloService: ApolloService,
    private val apolloRequester: ApolloThreading,
    private val parkingManager: ParkingManager,
    private val centerPresenceManager: CenterPresenceManager,
) : ParkingRepository {

    /**
     * Keyed by number plate. Each entry holds the centre slug and entry time of a valet session
     * seen earlier. It outlives single emissions, is mutated from inside the combineLatest
     * combiner, and is internal so tests can seed or inspect it.
     */
    @VisibleForTesting
    internal val existingParkingSessions = mutableMapOf<String, ExistingParkingSession>()

    /**
     * The when is exhaustive over the generated enum, including its UNKNOWN__ fallback constant,
     * so a type value the client does not know maps to VehicleSource.UNKNOWN instead of failing.
     */
    private fun convertParkingSessionTypeToVehicleSource(parkingSessionType: ParkingSessionType) =
        when(parkingSessionType) {
            ParkingSessionType.owned -> VehicleSource.ACCOUNT
            ParkingSessionType.shared -> VehicleSource.SHARED
            ParkingSessionType.valet -> VehicleSource.VALET
            ParkingSessionType.UNKNOWN__ -> VehicleSource.UNKNOWN
        }

    /**
     * Only the network is used, so the normalized cache never answers. Parker types
     * member_secondary, jalrovia_plus and staff all map to MEMBER, and unknown strings map to
     * UNKNOWN. Free parking reason and valet status match enum names ignoring case, giving null
     * when none match. hasFreeParking is true whenever a reason string exists, even one that
     * matches no enum. paymentMethod uses valueOf, which is case-sensitive and throws
     * IllegalArgumentException on an unmatched name.
     */
    private fun fetchRawParkingSession(centerSlug: String): Observable<List<ParkingSessionResponse>> =
        apolloRequester.queryObservable(
            apolloService.authenticatedV2Client.query(GetCurrentParkingSessionQuery(centerSlug))
                .addHttpHeader("x-redis-cache", "no-cache")
                .fetchPolicy(FetchPolicy.NetworkOnly),
            mapper = {
                it.data?.parkingSessions?.map { session ->
                    ParkingSessionResponse(
                        isPresent = true,
                        vehicleRegistrationNumber = session.plate,
                        parkerType = when(session.parkerType) {
                            "member_secondary" -> ParkerType.MEMBER
                            "member" -> ParkerType.MEMBER
                            "jalrovia_plus" -> ParkerType.MEMBER
                            "retailer" -> ParkerType.RETAILER
                            "mobility" -> ParkerType.MOBILITY
                            "casual" -> ParkerType.CASUAL
                            "staff" -> ParkerType.MEMBER
                            else -> ParkerType.UNKNOWN
                        },
                        enteredAt = session.enteredAt,
                        baseFreeParkingDurationInMinutes = session.baseFreeParkingDurationInMinutes.toLong(),
                        freeEntryStartDatetime = session.freeParkingStartAt,
                        freeEntryExitByDatetime = session.freeParkingEndAt,
                        freeParking = session.freeParkingReason != null,
                        freeParkingReason = session.freeParkingReason?.let { freeParkingReason ->
                            FreeParkingReason.values().firstOrNull { it.name.equals(freeParkingReason, ignoreCase = true) }
                        },
                        timerNotificationOn = session.timerNotificationOn,
                        type = session.type?.let { convertParkingSessionTypeToVehicleSource(it) },
                        valetTicketNumber = session.valetTicketNumber,
                        valetStatus = session.valetStatus?.let { valetStatus ->
                            ValetStatus.values().firstOrNull { it.name.equals(valetStatus, ignoreCase = true) }
                        },
                        discounts = session.discounts?.map { ParkingSessionDiscount(it.name) },
                        paymentMethod = session.paymentMethod?.let { PaymentMethod.valueOf(it) },
                    )
                }
            },
        )

    /**
     * Builds the details for one profile plate that has a session response, and updates the stored
     * valet sessions on the way. Returns null when the resulting source fails
     * isValidWithProfileMatch, so the caller's mapNotNull drops it.
     */
    private fun mapInSessionVehicle(
        sessionResponse: ParkingSessionResponse,
        numberPlate: String,
        vehicle: Vehicle,
        parsedParkedNumberPlates: HashSet<String>,
        presence: Presence,
        registeredIn: RegisteredIn,
        centerId: String?,
    ): VehicleSessionsDetails? {
        // The server's session type wins; the vehicle's own source is used only when the response
        // carries no type.
        val normalisedSource = sessionResponse.type ?: vehicle.toSource()
        // The plate is marked as parsed before any filtering, so even if this method returns null,
        // the caller will not add a bare entry for the plate afterwards.
        parsedParkedNumberPlates.add(numberPlate)
        // An Unknown presence wipes every stored session, not just this plate's. Any other
        // presence only checks this plate's stored entry against the new response and centre.
        when (presence) {
            is Presence.Unknown -> existingParkingSessions.clear()
            else -> {
                // This lookup and removal must run before the when below, so that an invalidated
                // stored session no longer counts as keeping an outside user's session visible.
                val existingParkingSession = existingParkingSessions[numberPlate]
                if (existingParkingSession != null && existingParkingSession.isStoredSessionInvalid(sessionResponse, centerId)) {
                    // drop the stored session once it is no longer valid for this response
                    existingParkingSessions.remove(numberPlate)
                }
            }
        }
        // Outside the centre with no stored session gives null, which falls back to a bare entry
        // with no session data. Otherwise from() builds full details, and a null from it also
        // falls back. Example: outside with a valid stored valet entry for the plate gives full
        // details; outside without one gives only plate, registeredIn and source.
        val sessionsDetails: VehicleSessionsDetails = when {
            presence.isInside.not() && existingParkingSessions.containsKey(numberPlate).not() -> null
            else -> VehicleSessionsDetails.from(
                sessionResponse,
                registeredIn,
                normalisedSource,
            )
        } ?: VehicleSessionsDetails(numberPlate, registeredIn, normalisedSource)
        // Only valet results are remembered. The entry is refreshed with the current centre slug
        // and entry time on every emission, which keeps the session visible and keeps state ALLOW
        // after the user leaves.
        if (sessionsDetails is ValetSessionDetails) {
            existingParkingSessions[numberPlate] =
                ExistingParkingSession(centerId, sessionResponse.enteredAt)
        }
        // Filtering happens after the map update, so a session dropped here can still have
        // refreshed its stored entry.
        return sessionsDetails.takeIf { it.vehicleSource.isValidWithProfileMatch() }
    }

    /**
     * Emits a new ParkingSessionDetails whenever presence, the profile or the session list
     * changes. Nothing is emitted until all three sources have produced a value.
     */
    override fun fetchParkingSession(): Observable<ParkingSessionDetails> {
        // With no selected centre, the stream fails at once and nothing is subscribed.
        val center = centerPresenceManager.selectedCenter ?: return Observable.error(Throwable("No center selected"))
        val centerIdentity = center.slug
        // When the manager has no presence yet, Unknown is used as a start value. That makes the
        // first mapping pass clear all stored sessions.
        val initialPresence = centerPresenceManager.presence ?: Presence.Unknown()
        // Errors from the presence source are replaced by the initial presence. The first distinct
        // filter drops equal repeats; the second drops any value of the same Presence subclass as
        // the last one. A session fetch therefore reruns only when the kind of presence changes,
        // not when details within one kind change.
        val presence = centerPresenceManager.observePresence().toObservable()
            .onErrorReturn { initialPresence }
            .distinctUntilChanged()
            .startWithItem(initialPresence)
            .distinctUntilChanged { a, b ->
                a::class.java == b::class.java
            }
        // A centre without a slug never queries and always reports an empty session list.
        val parkingSessions = when {
            centerIdentity != null -> {
                // switchMap disposes of a fetch still in flight when presence changes kind, so
                // stale results from the previous presence are not delivered.
                presence.switchMap { currentPresence ->
                    if (currentPresence.isInside) {
                        fetchRawParkingSession(centerIdentity)
                            .onErrorResumeNext { throwable ->
                                if (center.carParkType == Center.CarParkType.TICKETLESS) {
                                    // For ticketless car parks a failed fetch is passed on as
                                    // ParkingSessionException. This ends the combined stream with
                                    // an error.
                                    Observable.error<List<ParkingSessionResponse>>(ParkingSessionException(throwable))
                                } else {
                                    // For other car park types a failed fetch is treated as having
                                    // no sessions, so the profile plates still appear without
                                    // session data.
                                    Observable.just(emptyList<ParkingSessionResponse>())
                                }
                            }
                    } else {
                        // Outside the centre no request is made, and the list is empty.
                        Observable.just(emptyList<ParkingSessionResponse>())
                    }
                }
            }

            else -> Observable.just(emptyList<ParkingSessionResponse>())
        }
        // A presence change can emit twice: first with the new presence and the previous session
        // list, then again once the switchMap delivers the new list. Each emission builds a fresh
        // combiner for the current presence and applies it immediately.
        return Observable.combineLatest(
            presence,
            parkingManager.fetchMiraVan().toObservable(),
            parkingSessions,
            Function3 { currentPresence: Presence, profile: UserMiraVan, sessions: List<ParkingSessionResponse> ->
                transformToParkingDetails(center, currentPresence).apply(profile, sessions)
            },
        )
    }

    /**
     * Returns a combiner bound to one centre and presence. Applying it mutates
     * existingParkingSessions, so repeated application is not side-effect free.
     */
    fun transformToParkingDetails(
        center: Center,
        presence: Presence,
    ): BiFunction<UserMiraVan, List<ParkingSessionResponse>, ParkingSessionDetails> {
        // Runs two passes. The first goes over profile vehicles, and the second over responses
        // whose plate matched no profile vehicle. The parsed-plate set is what keeps the two
        // passes from listing the same plate twice.
        return BiFunction { miraVan, parkingSessionResponses ->
            val parsedParkedNumberPlates = HashSet<String>()
            // Profile vehicles come first in the result, in the profile map's iteration order,
            // followed by sessions that are not in the profile.
            val parkingSession = mutableListOf<VehicleSessionsDetails>()

            // first iterate over the results and find any parked number plates
            // we match ownership of the plate iterating over the users profile
            miraVan.vehicles.forEach { (numberPlate, vehicle) ->
                when (vehicle) {
                    // filter down to registered vehicles
                    is OwnedVehicle, is SharedVehicle -> {

                        // only interested in shared vehicles that have been accepted
                        if (vehicle is SharedVehicle && vehicle.state != ShareState.ACCEPTED) return@forEach

                        // Registration is taken from the profile. It is used both for matched
                        // sessions and for the bare fallback entry.
                        val registeredIn = vehicle.plateInfo.registeredIn

                        // A plate can match more than one response, and each match that survives
                        // mapInSessionVehicle adds its own entry.
                        parkingSessionResponses
                            .filter { it.vehicleRegistrationNumber == numberPlate }
                            .mapNotNull { sessionResponse ->
                                mapInSessionVehicle(
                                    sessionResponse,
                                    numberPlate,
                                    vehicle,
                                    parsedParkedNumberPlates,
                                    presence,
                                    registeredIn,
                                    center.slug,
                                )
                            }
                            .let(parkingSession::addAll)

                        // a plate without any session is still added to our parking session with no session data
                        if (parsedParkedNumberPlates.contains(numberPlate).not()) {
                            // Marking the plate here stops the second pass from listing it again
                            // as a non-profile session.
                            parsedParkedNumberPlates.add(numberPlate)
                            // A profile plate with no session in this response loses any stored
                            // valet entry. When it was the last one, state can drop from ALLOW on
                            // this emission.
                            if (existingParkingSessions.containsKey(numberPlate)) {
                                existingParkingSessions.remove(numberPlate)
                            }
                            // The source comes from the vehicle itself, since no response type is
                            // available.
                            parkingSession.add(
                                VehicleSessionsDetails(
                                    numberPlate,
                                    registeredIn,
                                    vehicle.toSource(),
                                ),
                            )
                        }
                    }
                }
            }

            // now iterate over the session list and pick up any un-registered number plate results
            parkingSessionResponses
                .mapNotNull { session ->
                    val match = session.vehicleRegistrationNumber
                    // de-dupe this route, we may have a session for a number plate that we've matched already
                    if (match != null && parsedParkedNumberPlates.contains(match).not()) {
                        // Sessions with no number plate skip this branch entirely and are dropped
                        // through the null in the else.
                        val itemNormalizedSource = session.type
                        // Example: an unregistered plate with a null type is listed with source
                        // NONE. One whose type passes isValidWithNoProfileMatch keeps that type.
                        // Any other type is dropped.
                        when {
                            itemNormalizedSource == null -> VehicleSessionsDetails.from(
                                data = session,
                                registeredIn = null,
                                vehicleSource = VehicleSource.NONE,
                            )

                            // Non-profile sessions never carry a registration, because nothing in
                            // the profile says where the plate is registered.
                            itemNormalizedSource.isValidWithNoProfileMatch() -> {
                                VehicleSessionsDetails.from(
                                    data = session,
                                    registeredIn = null,
                                    vehicleSource = itemNormalizedSource,
                                )
                            }

                            else -> null
                        }
                    } else {
                        null
                    }
                }
                .let { nonProfileParkingSessions ->
                    parkingSession.addAll(nonProfileParkingSessions)
                }
            // The order of the branches matters. Being inside, or having any stored valet session
            // for any plate, gives ALLOW even when presence is Indeterminate.
            val state = when {
                presence.isInside || existingParkingSessions.isNotEmpty() -> ParkingSessionViewState.ALLOW

                // we couldn't be sure of our presence, let's present this as such in the UI
                presence is Presence.Indeterminate -> ParkingSessionViewState.DENY_UNCERTAIN_PRESENCE

                else -> ParkingSessionViewState.DENY
            }
            // toList hands out a copy, so the mutable working list does not escape the combiner.
            ParkingSessionDetails(
                center = center,
                permitToViewSession = state,
                vehicleDetails = parkingSession.toList(),
            )
        }
    }

    /**
     * Masks the user's own plates in a server message using the cached profile. With no cached
     * profile the message is returned unchanged. Example: "AB12CD not eligible" with AB12CD in the
     * profile becomes "###### not eligible". Every occurrence of every profile plate is replaced,
     * one plate after another.
     */
    private fun maskNumberPlate(errorMessage: String): String {
        val miraVan = parkingManager.getUserMiraVan()
        val numberPlates = miraVan?.vehicles?.map { it.value.plateInfo.plate }
        var maskedMessage = errorMessage
        numberPlates?.forEach { maskedMessage = maskedMessage.replace(it, "######") }
        return maskedMessage
    }

    /**
     * Fails before any network call when no car-parked centre slug is given. The slug is sent as
     * the current centre id.
     */
    override fun requestAddNumberPlate(numberPlate: String, registeredIn: RegisteredIn, carParkedCentreSlug: String?): Completable {
        val centerSlug = carParkedCentreSlug ?: return Completable.error(Throwable("center slug is empty"))
        // A server-side failure is turned into an RxNetworkException with status 422 by
        // RequestAddNumberPlateMapper.
        return apolloRequester
            .queryObservable(
                apolloService.authenticatedV2Client
                    .mutation(
                        AddLicensePlateMutation(
                            input = AddPlateInput(
                                plate = numberPlate,
                                registeredIn = registeredIn.name,
                                currentCentreId = centerSlug,
                            ),
                        )
                    )
                    .addHttpHeader("x-redis-cache", "no-cache")
                    .fetchPolicy(FetchPolicy.NetworkOnly),
                mapper = { it.data },
            )
            .flatMapCompletable(RequestAddNumberPlateMapper::toCompletable)
    }

    override fun downloadParkingTransactions(start: String, end: String): Single<File> {
        TODO("Not yet implemented")
    }

    /**
     * Completes when the server reports success. Otherwise it fails with the server's message.
     */
    override fun deleteParkingCreditCard(): Completable {
        return apolloRequester
            .queryObservable(
                apolloService.authenticatedV2Client
                    .mutation(DeleteParkingCreditCardMutation())
                    .addHttpHeader("x-redis-cache", "no-cache")
                    .fetchPolicy(FetchPolicy.NetworkOnly),
                mapper = { it.data },
            )
            .flatMapCompletable(CreditCardDeleteMapper::toCompletable)
    }

    override fun deleteNumberPlate(numberPlate: String): Completable {
        // The registration is read from the cached profile, so the plate must be a key of the
        // profile's vehicles map.
        val registeredIn = parkingManager.getUserMiraVan()
            ?.vehicles
            ?.get(numberPlate)
            ?.plateInfo
            ?.registeredIn
        // An unknown plate, or no cached profile, fails without any network call.
        return registeredIn?.let {
            apolloRequester
                .queryObservable(
                    apolloService.authenticatedV2Client
                        .mutation(
                            DeleteLicencePlateMutation(
                                input = RemovePlateInput(
                                    plate = numberPlate,
                                    registeredIn = registeredIn.name,
                                ),
                            ),
                        )
                        .addHttpHeader("x-redis-cache", "no-cache")
                        .fetchPolicy(FetchPolicy.NetworkOnly),
                    mapper = { it.data },
                )
                .flatMapCompletable(NumberPlateDeleteMapper::toCompletable)
        } ?: Completable.error(Throwable("Number plate not matched in profile"))
    }

    /**
     * singleOrError fails if the mapped stream emits no value or more than one. That failure, like
     * every other, is then replaced by a generic "error in payment session" throwable.
     */
    override fun startParkingPaymentSession(callbackUrl: String): Single<IframeSession> {
        return apolloRequester
            .queryObservable(
                apolloService.authenticatedV2Client
                    .mutation(StartParkingPaymentIframeSessionMutation(callbackUrl = callbackUrl))
                    .addHttpHeader("x-redis-cache", "no-cache")
                    .fetchPolicy(FetchPolicy.NetworkOnly),
                mapper = { it.data },
            )
            .map(IframeSessionMapper::toIframeSession)
            .singleOrError()
            .onErrorResumeNext(PaymentSessionErrorMapper::onPaymentSessionError)
    }

    override fun requestValetPickup(numberPlate: String): Completable {
        // The pickup is requested at the currently selected centre, and fails at once if that
        // centre has no slug.
        val centerSlug = centerPresenceManager.selectedCenter?.slug ?: return Completable.error(Throwable("Center Id is empty"))
        val valetPickupRequest = ValetPickupInput(
            centreId = centerSlug,
            plate = numberPlate,
        )
        return apolloRequester
            .queryObservable(
                apolloService.authenticatedV2Client
                    .mutation(RequestValetPickupMutation(valetPickupRequest))
                    .addHttpHeader("x-redis-cache", "no-cache")
                    .fetchPolicy(FetchPolicy.NetworkOnly),
                mapper = { it.data },
            )
            .flatMapCompletable(ValetPickupMapper::toCompletable)
    }

    /**
     * The OTP set is sent as a list in the set's iteration order. The selected centre's slug is
     * required up front.
     */
    override fun requestCinemaValidation(otp: Set<String>): Single<CinemaValidationResponse> {
        val centerSlug = centerPresenceManager.selectedCenter?.slug ?: return Single.error(Throwable("centerId is empty"))
        return apolloRequester
            .queryObservable(
                apolloService.authenticatedV2Client
                    .mutation(RequestCinemaValidationMutation(input = ApplyParkingCinemaValidation(centreId = centerSlug, otp = otp.toList())))
                    .addHttpHeader("x-redis-cache", "no-cache")
                    .fetchPolicy(FetchPolicy.NetworkOnly),
                mapper = { it.data },
            )
            .map { response ->
                response.let {
                    // Success messages are passed through as they are; only failure messages go
                    // through maskNumberPlate.
                    if (it.applyParkingCinemaValidation.success) {
                        CinemaValidationResponse(
                            success = true,
                            message = it.applyParkingCinemaValidation.message,
                        )
                    } else {
                        CinemaValidationResponse(
                            success = false,
                            message = maskNumberPlate(it.applyParkingCinemaValidation.message),
                        )
                    }
                }
            }
            .singleOrError()
    }

    /**
     * Invalidates the cached profile that maskNumberPlate and deleteNumberPlate read from.
     */
    override fun onLogout() {
        parkingManager.invalidateMiraVanCache()
    }

    /**
     * Maps the card-removal result: success completes, anything else fails with the server's
     * message.
     */
    private object CreditCardDeleteMapper {
        fun toCompletable(
            data: DeleteParkingCreditCardMutation.Data,
        ) = if (data.removeParkingSavedCard.success) {
            Completable.complete()
        } else {
            Completable.error(Throwable(data.removeParkingSavedCard.message))
        }
    }

    /**
     * Maps the plate-removal result: success completes, anything else fails with the server's
     * message.
     */
    private object NumberPlateDeleteMapper {
        fun toCompletable(
            data: DeleteLicencePlateMutation.Data,
        ) = if (data.removePlate.success) {
            Completable.complete()
        } else {
            Completable.error(Throwable(data.removePlate.message))
        }
    }

    /**
     * Unlike the other mappers, this one wraps a failure in RxNetworkException, carrying a
     * ParkdentityError with the server message and status code 422. Its inner throwable carries no
     * message.
     */
    private object RequestAddNumberPlateMapper {
        fun toCompletable(
            data: AddLicensePlateMutation.Data,
        ) = if (data.addPlate.success) {
            Completable.complete()
        } else {
            Completable.error(
                RxNetworkException(
                    error = ParkdentityError(
                        error = ParkdentityError.Message(data.addPlate.message),
                    ),
                    statusCode = 422,
                    throwable = Throwable(),
                ),
            )
        }
    }

    /**
     * Missing iframe data becomes empty url and sessionId strings instead of an error.
     */
    private object IframeSessionMapper {
        fun toIframeSession(dt: StartParkingPaymentIframeSessionMutation.Data): IframeSession {
            return IframeSession(
                url = dt.addParkingSavedCardIframe?.url.orEmpty(),
                sessionId = dt.addParkingSavedCardIframe?.sessionId.orEmpty(),
            )
        }
    }

    /**
     * Ignores the incoming throwable and always returns the same generic error.
     */
    private object PaymentSessionErrorMapper {
        fun onPaymentSessionError(it: Throwable): Single<IframeSession> {
            return Single.error(Throwable("error in payment session"))
        }
    }

    /**
     * Maps the valet pickup result: success completes, anything else fails with the server's
     * message.
     */
    private object ValetPickupMapper {
        fun toCompletable(
            data: RequestValetPickupMutation.Data,
        ) = if (data.valetPickup.success) {
            Completable.complete()
        } else {
            Completable.error(Throwable(data.valetPickup.message))
        }
    }
}
