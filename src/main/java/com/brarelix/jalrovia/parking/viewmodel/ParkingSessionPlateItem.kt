package com.brarelix.jalrovia.parking.viewmodel

import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.centerselection.presence.Center
import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.ParkerType
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.brarelix.jalrovia.common.network.model.ValetStatus
import com.brarelix.jalrovia.common.network.model.VehicleSource
import com.brarelix.jalrovia.parking.api.model.ParkingSessionDiscount
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * A tile item for an ongoing ticketless parking session of a plate.
 *
 * See explanation of parking types and states at [ParkingType] & [State].
 */
class ParkingSessionPlateItem(
        plate: String,
        registeredIn: RegisteredIn?,
        val centerSlug: String,
        /** Whether notifications are enabled; the toggle is only shown when this is not null. */
        var notificationEnabled: Boolean?,
        val paymentMethod: PaymentMethod?,
        parkerType: ParkerType,
        val entryTime: Instant,
        val freeParkingEndTime: Instant,
        freeParking: Boolean,
        val freeParkingReason: FreeParkingReason,
        nightStartTime: Instant?,
        nightEndTime: Instant?,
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
     * Represents the possible different states that a tile of [ParkingSessionPlateItem]
     * can be represented with.
     */
    enum class State(val value: String) {
        /** The whole session is free. */
        FREE_SESSION("freeSession"),
        /** The end of the free parking period has not been reached. */
        FREE_PERIOD("freePeriod"),
        /** The free parking period has ended. */
        CHARGE_PERIOD("chargedPeriod"),
        /** Free parking because the entry falls within the night period. */
        NIGHT_PERIOD("nighttimeFreeEntry"),
        /** Parking session of a retailer. */
        RETAILER("absent"),
        /** Unknown parker type. */
        UNKNOWN("absent");
    }

    companion object {
        /**
         * Percent scale for percentFreeParkingUsed.
         */
        private const val TIME_VALUE_100 = 100
        /**
         * Seconds per minute, as a Double so the division in init keeps its fraction before
         * flooring.
         */
        private const val TIME_VALUE_60 = 60.0
        private const val NAME_CINEMA_VALIDATION_DISCOUNT = "cinema"

        /** The device's system time zone. */
        val SYSTEM_ZONE: ZoneId = ZoneId.systemDefault()

        /** The current [Instant]. */
        val now: Instant
            get() = Instant.now()
    }

    /** The state of the session. See [State] for more details. */
    val state: State

    /** Indicates whether the notification toggle can be displayed. */
    val canDisplayNotificationToggle: Boolean

    /** Indicates whether the cinema validation section should be displayed. */
    val hasCinemaDiscount: Boolean

    /**
     * Kept as fields because isNightPeriod runs after construction and cannot see constructor
     * parameters.
     */
    private val nightStartTime: Instant?
    private val nightEndTime: Instant?

    val trackingParams: MutableMap<ParameterName, Any>

    init {
        this.nightStartTime = nightStartTime
        this.nightEndTime = nightEndTime

        // Reads the clock once so the state and the tracked time left agree on the same instant.
        val now = now
        // Retailer wins first; for member, casual and mobility, a free session beats night, night
        // beats charge, and charging starts only strictly after freeParkingEndTime. Any other
        // parker type is UNKNOWN.
        state = if (parkerType == ParkerType.RETAILER) State.RETAILER else if (parkerType == ParkerType.MEMBER || parkerType == ParkerType.CASUAL || parkerType == ParkerType.MOBILITY) if (freeParking) State.FREE_SESSION else if (isNightPeriod(now)) State.NIGHT_PERIOD else if (now.isAfter(freeParkingEndTime)) State.CHARGE_PERIOD else State.FREE_PERIOD
        else State.UNKNOWN

        // Only normal parking in its free period with a known notification setting shows the
        // toggle.
        canDisplayNotificationToggle = parkingType == ParkingType.NORMAL
                && state == State.FREE_PERIOD
                && notificationEnabled != null

        // Matches a discount named "cinema" in any letter case, but only as the whole name.
        hasCinemaDiscount = !discounts.isEmpty()
                && discounts.any {
                    it.name.lowercase() == NAME_CINEMA_VALIDATION_DISCOUNT
                }

        // RETAILER and UNKNOWN both report "absent", so tracking cannot tell them apart.
        trackingParams = mutableMapOf(
                ParameterName.PARKING_SESSION_STATE to state.value,
                ParameterName.PARKING_VEHICLE_SOURCE to vehicleSource.toString().lowercase(),
                ParameterName.PARKING_PARKING_TYPE to parkingType.toString().lowercase()
        )

        if (state == State.FREE_PERIOD || state == State.CHARGE_PERIOD) {
            // Seconds left floored to whole minutes: 150,500 ms gives 150 s, 2.5 min, floored to
            // 120. In the charge period it is negative and floors away from zero: -90 s gives
            // -120.
            val timeLeft =
                Math.floor(TimeUnit.MILLISECONDS.toSeconds(freeParkingEndTime.toEpochMilli() -
                        now.toEpochMilli()) / TIME_VALUE_60) * TIME_VALUE_60
            trackingParams[ParameterName.PARKING_SESSION_TIME_LEFT] = timeLeft.toInt()
        }
    }

    /**
     * Session items sort by entry time, earliest first; against any other item type this one
     * always sorts first.
     */
    override fun compareTo(other: ParkingItem): Int {
        // Compare entry times between two ParkingSessionPlateItems
        return if (other is ParkingSessionPlateItem) {
            entryTime.compareTo(other.entryTime)
        } else {
            -1
        }
    }

    /**
     * Indicates if the item's current state corresponds to the night period.
     *
     * @param now               The current time.
     * @return True if the current time corresponds to the night period, false otherwise.
     */
    private fun isNightPeriod(now: Instant): Boolean {
        // Night applies only when both bounds exist, entry falls inside the night window, and that
        // window has not yet closed.
        return nightStartTime != null && nightStartTime.isBeforeOrAt(entryTime)
                && nightEndTime != null && entryTime.isBefore(nightEndTime)
                && now.isBefore(nightEndTime)
    }

    /**
     * Share of the free period elapsed, capped at 100: a 3600 s free period with 900 s since entry
     * gives 25. A zero or negative free period gives 0; the result is not clamped below zero.
     */
    fun percentFreeParkingUsed(): Int =
        ChronoUnit.SECONDS.between(entryTime, freeParkingEndTime).toInt().let { freeDuration ->
            if (freeDuration > 0) {
                ChronoUnit.SECONDS.between(entryTime, OffsetDateTime.now()).let { timeFromEntry ->
                    timeFromEntry.toInt() * TIME_VALUE_100 / freeDuration
                }.let {
                    min(it, TIME_VALUE_100)
                }
            } else 0
        }

}
