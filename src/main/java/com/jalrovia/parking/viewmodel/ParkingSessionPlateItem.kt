/*
 * Turns one ticketless parking session into a display item. The constructor reads the clock once
 * and picks a State from the parker type, the free-parking flag, the night window and the
 * free-parking end. From that state it derives the notification-toggle flag and an analytics
 * parameter map. Only the free-usage percentage is worked out later, on each call, against the
 * current time. Items of this class sort among themselves by entry time.
 */
package com.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.parkdentity.api.model.FreeParkingReason
import com.brarelix.jalrovia.parkdentity.api.model.ParkerType
import com.brarelix.jalrovia.parkdentity.api.model.ParkingSessionDiscount
import com.brarelix.jalrovia.parkdentity.api.model.PaymentMethod
import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.brarelix.jalrovia.parkdentity.api.model.ValetStatus
import com.brarelix.jalrovia.parkdentity.api.model.VehicleSource
import com.jalrovia.analytics.ParameterName
import com.jalrovia.centerselection.presence.Center
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlin.math.min
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

class ParkingSessionPlateItem(
    plate: String,
    registeredIn: RegisteredIn?,
    val centerSlug: String,
    var notificationEnabled: Boolean?,
    val paymentMethod: PaymentMethod?,
    parkerType: ParkerType,
    val entryTime: Instant,
    val freeParkingEndTime: Instant,
    freeParking: Boolean,
    val freeParkingReason: FreeParkingReason,
    private val nightStartTime: Instant?,
    private val nightEndTime: Instant?,
    vehicleSource: VehicleSource,
    isValetActionAvailable: Boolean,
    valetTicketNumber: String?,
    valetStatus: ValetStatus?,
    discounts: List<ParkingSessionDiscount>
) : ValetPlateItem(
    plate,
    registeredIn,
    Center.CarParkType.TICKETLESS,
    vehicleSource,
    isValetActionAvailable,
    valetTicketNumber,
    valetStatus
), Comparable<ParkingItem> {

    /**
     * Each value carries the string sent as the session-state tracking parameter; RETAILER and
     * UNKNOWN both send "absent", so analytics can't tell them apart.
     */
    enum class State(val value: String) {
        FREE_SESSION("freeSession"),
        FREE_PERIOD("freePeriod"),
        CHARGE_PERIOD("chargedPeriod"),
        NIGHT_PERIOD("nightTimeFreeEntry"),
        RETAILER("absent"),
        UNKNOWN("absent")
    }

    companion object {
        private const val NAME_CINEMA_VALIDATION_DISCOUNT = "cinema"
        val SYSTEM_ZONE: ZoneId = ZoneId.systemDefault()
        val now: Instant
            get() = Instant.now()
        private const val TIME_VALUE_60 = 60.0
        private const val TIME_VALUE_100 = 100
    }

    val state: State

    val canDisplayNotificationToggle: Boolean

    val hasCinemaDiscount: Boolean

    val trackingParams: MutableMap<ParameterName, Any>

    init {
        // The same instant is used for the state and for the remaining free time.
        val now = Companion.now

        // For the three paying parker types the branch order matters: a free session wins over the
        // night window, and the night window wins over the free-end check, so a night entry never
        // reports CHARGE_PERIOD or FREE_PERIOD. Every other parker type becomes UNKNOWN.
        state = when {
            parkerType == ParkerType.RETAILER -> State.RETAILER
            parkerType == ParkerType.JALROVIA_PLUS ||
                    parkerType == ParkerType.CASUAL ||
                    parkerType == ParkerType.MOBILITY -> when {
                freeParking -> State.FREE_SESSION
                isNightPeriod(now) -> State.NIGHT_PERIOD
                now.w(freeParkingEndTime) -> State.CHARGE_PERIOD
                else -> State.FREE_PERIOD
            }
            else -> State.UNKNOWN
        }

        // True only for normal parking that is still in its free period and has a notification
        // preference; a null notificationEnabled hides the toggle.
        canDisplayNotificationToggle =
            parkingType == ParkingType.NORMAL &&
                    state == State.FREE_PERIOD &&
                    notificationEnabled != null

        // Matches the discount name without regard to case, using the root locale so the
        // lowercasing doesn't depend on the device language.
        hasCinemaDiscount = discounts.any {
            it.name.toLowerCase(Locale.ROOT) == NAME_CINEMA_VALIDATION_DISCOUNT
        }

        trackingParams = mutableMapOf(
            ParameterName.PARKING_SESSION_STATE to state.value,
            ParameterName.PARKING_VEHICLE_SOURCE to
                    vehicleSource.toString().toLowerCase(Locale.ROOT),
            ParameterName.PARKING_PARKING_TYPE to
                    parkingType.toString().toLowerCase(Locale.ROOT)
        )

        // Time left is tracked only in these two states. Example: a difference of 150,000 ms gives
        // 150 s, which is 2.5 minutes, floored to 2, so 120. A negative difference of -90,000 ms
        // gives -90 s, floor(-1.5) = -2, so -120.
        if (state == State.FREE_PERIOD || state == State.CHARGE_PERIOD) {
            // Remaining free time in seconds, rounded down to whole minutes.
            val freeTimeRemainingMinutes: Double = floor(
                TimeUnit.MILLISECONDS.toSeconds(freeParkingEndTime.s0() - now.s0()) /
                        TIME_VALUE_60
            ) * TIME_VALUE_60

            trackingParams[ParameterName.PARKING_SESSION_TIME_LEFT] =
                freeTimeRemainingMinutes.toInt()
        }
    }

    /**
     * False when either night bound is null; otherwise the start-bound check on the entry time and
     * both end-bound checks must hold.
     */
    private fun isNightPeriod(now: Instant): Boolean =
        nightStartTime?.let { startTime ->
            startTime.isBeforeOrAt(entryTime)
        } == true && nightEndTime?.let { endTime ->
            entryTime.C(endTime) && now.C(endTime)
        } == true

    /**
     * A zero or negative free window returns 0 instead of dividing by zero. Example: a 3,600 s
     * window with 900 s elapsed gives 900*100/3600 = 25; time past the window is capped at 100.
     */
    fun percentFreeParkingUsed(): Int {
        val freeDuration = ChronoUnit.SECONDS.between(
            entryTime, freeParkingEndTime
        ).toInt()

        return if (freeDuration > 0) {
            val secondsUsed = ChronoUnit.SECONDS.between(
                entryTime, OffsetDateTime.now()
            ).toInt()

            min(
                (secondsUsed * 100) / freeDuration,
                TIME_VALUE_100
            )
        } else {
            0
        }
    }

    /**
     * Sessions compare by entry time, earliest first; against any other kind of ParkingItem this
     * item always reports itself as smaller.
     */
    override fun compareTo(other: ParkingItem): Int =
        when (other) {
            is ParkingSessionPlateItem -> entryTime.compareTo(other.entryTime)
            else -> -1
        }
}
