/*
 * Builds the layout, texts and progress for a ticketless parking tile from a
 * ParkingSessionPlateItem, picking each string by the item's state. description builds its text
 * with append helpers that change and return one shared StringBuilder, with sentences joined by
 * SENTENCE_JOIN. progressVisibility decides the bar's visibility and, when it shows the bar, also
 * pushes the current percentage into progress.
 */
package com.brarelix.jalrovia.parking.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.DateTimeUtils
import app.util.formatMinutes
import com.brarelix.jalrovia.common.network.model.FreeParkingReason
import com.brarelix.jalrovia.common.network.model.PaymentMethod
import com.brarelix.jalrovia.parking.ui.R
import com.brarelix.jalrovia.parking.viewmodel.ParkingSessionPlateItem.State
import java.time.Instant

/**
 * The view model for ticketless parking session tiles.
 *
 * See explanation of parking types and states at [ParkingType] & [State].
 */
open class ParkingSessionViewModel(showInLineAction: Boolean, item: ParkingSessionPlateItem) :
    ParkingValetViewModel<ParkingSessionPlateItem>(showInLineAction, item) {

    companion object {
        /**
         * The separator is placed after the cinema line and before the payment line, so where it
         * appears depends on the order of the helper calls.
         */
        const val SENTENCE_JOIN = ". "
    }

    //region Item Completed Actions
    /** The layout resource for this tile is dark during the night period and light otherwise. */
    override val layoutRes = if (item.state == State.NIGHT_PERIOD) R.layout.parking_tile_item_dark
    else R.layout.parking_tile_item_light
    //endregion

    //region Ongoing Actions
    /** The percentage of the free parking period used so far. */
    private val _progress: MutableLiveData<Int> = MutableLiveData()
    /**
     * Read-only view of _progress; it holds no value until updateProgressBar runs.
     */
    val progress: LiveData<Int> = _progress
    /**
     * Nothing in this class sets it; subclasses override it to supply the toggle state.
     */
    open val notificationEnabled: LiveData<Boolean> = MutableLiveData()
    //endregion

    //region UI logic
    private fun appendCinemaValidation(builder: StringBuilder, context: Context): StringBuilder {
        if (item.hasCinemaDiscount) {
            // Ends the cinema sentence with the separator so that the next caption starts a new
            // sentence.
            builder.append(context.getString(R.string.parking_timer_caption_cinema_validated), SENTENCE_JOIN)
        }
        return builder
    }

    private fun appendFreeTimeEndText(builder: StringBuilder, context: Context): StringBuilder {
        builder.append(
            context.getString(
                R.string.parking_timer_caption_free_time_end,
                toFormattedString(item.freeParkingEndTime)
            )
        )
        return builder
    }

    private fun appendFreeTimeZeroLeftText(builder: StringBuilder, context: Context): StringBuilder {
        builder.append(
            context.getString(R.string.parking_timer_caption_free_zero_time_left)
        )
        return builder
    }

    /**
     * Hidden by default; subclasses override this to show the toggle.
     */
    open fun notificationToggleVisibility(): Int = View.GONE

    private fun appendPayment(builder: StringBuilder, context: Context): StringBuilder {
        // Only AUTO_CARD gets the automatic-payment text; any other method, null included, gets
        // the manual text.
        val carParkPaymentText = if (item.paymentMethod == PaymentMethod.AUTO_CARD) {
            context.getString(R.string.parking_timer_caption_pay_auto)
        } else {
            context.getString(R.string.parking_timer_caption_pay_manual)
        }
        // The separator goes first because payment always follows another caption in description.
        builder.append(SENTENCE_JOIN, carParkPaymentText)
        return builder
    }

    override fun status(context: Context): String? {
        // A non-null superclass status wins. Otherwise FREE_SESSION shows the entry time for a
        // night-time reason and the free-session title for any other reason, and every other state
        // shows the entry time.
        return super.status(context) ?: when (item.state) {
            State.FREE_SESSION -> {
                if (item.freeParkingReason == FreeParkingReason.NIGHT_TIME) {
                    context.getString(
                        R.string.parking_timer_entry_time,
                        toFormattedString(item.entryTime)
                    )
                } else {
                    context.getString(R.string.parking_timer_title_free_session)
                }
            }
            else -> context.getString(
                R.string.parking_timer_entry_time,
                toFormattedString(item.entryTime)
            )
        }
    }

    override fun additionalConditions(context: Context): String? {
        // Re-entry conditions are shown only for the night, free and charged periods;
        // free-session, retailer and unknown states get null.
        return when (item.state) {
            State.NIGHT_PERIOD,
            State.FREE_PERIOD,
            State.CHARGE_PERIOD -> {
                context.getString(R.string.parking_timer_re_entry_conditions)
            }
            else -> null
        }
    }

    override fun description(context: Context): CharSequence {
        val builder = StringBuilder()
        // Valet sessions skip the state switch: they show the cinema line, if any, followed by the
        // valet caption with the entry time.
        if (item.parkingType == ParkingType.VALET) {
            appendCinemaValidation(builder, context)
            return builder.append(
                context.getString(
                    R.string.parking_timer_caption_valet,
                    toFormattedString(item.entryTime)
                )
            )
        }
        // Example: CHARGE_PERIOD with a cinema discount and AUTO_CARD gives cinema text, ". ",
        // zero-time-left text, ". ", auto-pay text.
        return when (item.state) {
            State.FREE_PERIOD -> {
                appendCinemaValidation(builder, context)
                appendFreeTimeEndText(builder, context)
            }
            State.RETAILER -> {
                appendCinemaValidation(builder, context)
                builder.append(context.getString(R.string.parking_timer_caption_retailer))
                appendPayment(builder, context)
            }
            State.CHARGE_PERIOD -> {
                appendCinemaValidation(builder, context)
                appendFreeTimeZeroLeftText(builder, context)
                appendPayment(builder, context)
            }
            State.NIGHT_PERIOD -> {
                builder.append(context.getString(R.string.parking_timer_caption_nighttime_free_parking))
            }
            State.FREE_SESSION -> {
                // The title appears here only for the night-time reason; for other reasons status
                // already shows it, so the description stays empty.
                if (item.freeParkingReason == FreeParkingReason.NIGHT_TIME) {
                    builder.append(context.getString(R.string.parking_timer_title_free_session))
                } else {
                    builder
                }
            }
            // An unknown parker type gets an empty description.
            State.UNKNOWN -> {
                builder
            }
        }
    }

    /**
     * Formats the instant in the device's time zone for entry and free-end captions.
     */
    private fun toFormattedString(instant: Instant) =
            instant.formatMinutes(DateTimeUtils.RelativeZone.DeviceZone, false)

    /**
     * The bar shows only for NORMAL parking in FREE_PERIOD, and that branch also refreshes
     * progress, so each time this is evaluated the bar is updated.
     */
    fun progressVisibility() = item.run {
        if (parkingType == ParkingType.NORMAL) {
            when (state) {
                State.FREE_PERIOD -> {
                    View.VISIBLE.also {
                        updateProgressBar()
                    }
                }
                else -> View.GONE
            }
        } else {
            View.GONE
        }
    }

    /**
     * Does nothing here; subclasses override it to handle the toggle.
     */
    open fun onNotificationClick(view: View) {}

    fun updateProgressBar() {
        // Example: 30 minutes into a 120-minute free period gives 1800*100/7200 = 25; the result
        // is capped at 100 and is 0 when the free duration is not positive.
        _progress.value = item.percentFreeParkingUsed()
    }
    //endregion
}
