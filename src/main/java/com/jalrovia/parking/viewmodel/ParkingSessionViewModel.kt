/*
 * Builds the tile text and the progress value for a ticketless parking session on top of the valet
 * view model. Description and status are chosen from the item's precomputed state and parking
 * type, then assembled from string resources joined with a ". " separator. The progress LiveData
 * is refreshed only as a side effect of progressVisibility, so the view has to call that to get a
 * current percentage.
 */
package com.jalrovia.parking.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarelix.jalrovia.parkdentity.api.model.PaymentMethod
import com.jalrovia.common.date.DateFormat
import com.jalrovia.common.date.DateFormatter
import com.jalrovia.parking.ui.R
import org.threeten.bp.Instant

open class ParkingSessionViewModel(
    showInLineAction: Boolean,
    item: ParkingSessionPlateItem
) : ParkingValetViewModel<ParkingSessionPlateItem>(showInLineAction, item) {

    companion object {
        const val SENTENCE_JOIN = ". "
    }

    /**
     * Never given a value here; subclasses that show a notification toggle override it.
     */
    open val notificationEnabled: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Chosen once at construction, so a session that leaves the night period keeps the dark layout
     * until a new view model is built.
     */
    override val layoutRes: Int =
        if (item.state == ParkingSessionPlateItem.State.NIGHT_PERIOD) {
            R.layout.parking_tile_item_dark
        } else {
            R.layout.parking_tile_item_light
        }

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    /**
     * Puts the separator before the payment sentence, while cinema validation puts it after its
     * own text. For a charged session with a cinema discount this gives "cinema text. free-end
     * text. payment text".
     */
    private fun StringBuilder.appendPayment(context: Context) = append(
        SENTENCE_JOIN,
        context.getString(
            when (item.paymentMethod) {
                PaymentMethod.AUTO_CARD ->
                    R.string.parking_timer_caption_pay_auto
                else ->
                    R.string.parking_timer_caption_pay_manual
            }
        )
    )

    private fun StringBuilder.appendCinemaValidation(context: Context): StringBuilder {
        if (item.hasCinemaDiscount) append(
            context.getString(R.string.parking_timer_caption_cinema_validated),
            SENTENCE_JOIN
        )
        return this
    }

    private fun StringBuilder.appendFreeTimeEndText(context: Context): StringBuilder {
        append(
            context.getString(
                R.string.parking_timer_caption_free_time_end,
                item.freeParkingEndTime.toFormattedString()
            )
        )
        return this
    }

    private fun Instant.toFormattedString() =
        DateFormatter.format(
            this,
            DateFormat.Style.Default,
            false
        )

    /**
     * The valet parking type takes precedence over the state. FREE_SESSION and UNKNOWN append
     * nothing, so the result is an empty builder rather than null. Night sessions leave out the
     * cinema text.
     */
    override fun description(context: Context): CharSequence? {
        val descriptionBuilder = StringBuilder()
        if (item.parkingType == ParkingType.VALET) {
            descriptionBuilder.appendCinemaValidation(context)
            descriptionBuilder.append(
                context.getString(
                    R.string.parking_timer_caption_valet,
                    item.entryTime.toFormattedString()
                )
            )
        } else {
            when (item.state) {
                ParkingSessionPlateItem.State.RETAILER -> {
                    descriptionBuilder.appendCinemaValidation(context)
                    descriptionBuilder.append(context.getString(R.string.parking_timer_caption_retailer))
                    descriptionBuilder.appendPayment(context)
                }
                ParkingSessionPlateItem.State.CHARGE_PERIOD -> {
                    descriptionBuilder.appendCinemaValidation(context)
                    descriptionBuilder.appendFreeTimeEndText(context)
                    descriptionBuilder.appendPayment(context)
                }
                ParkingSessionPlateItem.State.NIGHT_PERIOD -> {
                    descriptionBuilder.append(context.getString(R.string.parking_timer_caption_nighttime_free_parking))
                }
                ParkingSessionPlateItem.State.FREE_PERIOD -> {
                    descriptionBuilder.appendCinemaValidation(context)
                    descriptionBuilder.appendFreeTimeEndText(context)
                }
                else -> Unit
            }
        }
        return descriptionBuilder
    }

    /**
     * The parent's valet ticket status comes first; only when it is null does the state choose
     * between the free-session title and the formatted entry time.
     */
    override fun status(context: Context): String? =
        super.status(context) ?: when (item.state) {
            ParkingSessionPlateItem.State.FREE_SESSION ->
                context.getString(R.string.parking_timer_title_free_session)
            else ->
                context.getString(
                    R.string.parking_timer_entry_time,
                    item.entryTime.toFormattedString()
                )
        }

    open fun notificationToggleVisibility(): Int = View.GONE
    open fun onNotificationClick(view: View) {}

    /**
     * Showing the bar also pushes a fresh percentage into progress; in other states the last value
     * stays as it is.
     */
    fun progressVisibility(): Int =
        if (item.parkingType == ParkingType.NORMAL) {
            when (item.state) {
                ParkingSessionPlateItem.State.FREE_PERIOD -> {
                    updateProgressBar()
                    View.VISIBLE
                }
                else -> View.GONE
            }
        } else View.GONE

    /**
     * Assigning LiveData.value must happen on the main thread, so callers of this method and of
     * progressVisibility must run there.
     */
    fun updateProgressBar() {
        _progress.value = item.percentFreeParkingUsed()
    }
}
