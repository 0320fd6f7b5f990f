/*
 * Holds one day's trading hours for a store and turns them into display text, and makes the value
 * parcelable. The text getters fall back to formatOpeningHours, which converts both raw times
 * through DateUtils.toDisplayTime, joins them with " - " and strips redundant characters.
 * writeToParcel and TradingHoursCreator share one field order and one null-flag scheme for the
 * enum fields, so any change to one must be mirrored in the other.
 */
package com.brarelix.jalrovia.stores.model

import android.os.Parcel
import android.os.Parcelable
import app.dateutils.DateUtils

data class StoreTradingHours(
    val date: String,
    val dayOfTheWeek: DayOfTheWeek?,
    val hourType: HourType?,
    val hourStatus: HourStatus?,
    val openingTime: String,
    val closingTime: String,
    val description: String?,
    val isClosedForTheDay: Boolean): Parcelable {

    /**
     * A closed day yields an empty string, while the label below yields "Closed"; when open, both
     * are null if either time fails to convert.
     */
    val tradingHoursText: String? get() = when {
        isClosedForTheDay -> ""
        else -> formatOpeningHours()
    }

    val tradingHoursLabel: String? get() = when {
        isClosedForTheDay -> "Closed"
        else -> formatOpeningHours()
    }

    private fun formatOpeningHours(): String? {
        val averageHoursOpening = DateUtils.toDisplayTime(openingTime)
        val averageHoursClosing = DateUtils.toDisplayTime(closingTime)
        // Both display times must convert, or the whole range is dropped rather than shown
        // half-empty.
        return if (averageHoursOpening !== null && averageHoursClosing !== null) {
            val formatted = "%1\$s - %2\$s".format(averageHoursOpening, averageHoursClosing)
            return cleanTimeText(formatted)
        }
        else {
            null
        }
    }

    // Drops whole-hour minutes and the space before "am"
    private fun cleanTimeText(input: String): String {
        // Worked on plain strings: "9:00 am - 5:30 pm" becomes "9am - 5:30 pm", and "9:30 am -
        // 5:00 pm" becomes "9:30am - 5pm"; the match is case-sensitive, so " AM" stays as it is.
        return input.replace(":00 ", "", false).replace(" am", "am", false)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        // Each nullable enum is written as an int flag, 0 for null and 1 followed by its name; on
        // read, valueOf throws IllegalArgumentException if that name no longer exists in the enum.
        if (dayOfTheWeek == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(dayOfTheWeek.name)
        }
        if (hourType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(hourType.name)
        }
        if (hourStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(hourStatus.name)
        }
        dest.writeString(openingTime)
        dest.writeString(closingTime)
        dest.writeString(description)
        // The boolean travels as an int, and any non-zero value reads back as true.
        dest.writeInt(if (isClosedForTheDay) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreTradingHours> = TradingHoursCreator()
    }

    class TradingHoursCreator: Parcelable.Creator<StoreTradingHours> {
        override fun createFromParcel(parcel: Parcel): StoreTradingHours {
            return StoreTradingHours(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else DayOfTheWeek.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else HourType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else HourStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int): Array<StoreTradingHours?> {
            return arrayOfNulls(size)
        }
    }

}
