/*
 * Pairs a currency code with a BigDecimal amount and makes the pair Parcelable so it can be passed
 * between Android components.
 */
package com.jalrovia.common

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MonetaryValue(val currencyCode: String, val amount: BigDecimal) : Parcelable {

    /**
     * Writes the code first and then the amount; createFromParcel reads in that same order, so the
     * two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeSerializable(amount)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR = MonetaryValueCreator()
    }

    class MonetaryValueCreator: Parcelable.Creator<MonetaryValue> {
        /**
         * Throws if the parcel holds a null currency code.
         */
        override fun createFromParcel(parcel: Parcel): MonetaryValue =
            MonetaryValue(
                currencyCode = parcel.readString()!!,
                amount = parcel.readSerializable() as BigDecimal
            )

        override fun newArray(size: Int): Array<MonetaryValue?> = arrayOfNulls(size)
    }
}
