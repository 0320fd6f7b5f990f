/*
 * Holds a currency code with a BigDecimal amount and writes both to a Parcel, with a creator that
 * reads them back in the same order.
 */
package com.brarelix.jalrovia.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Represents a pair of currency/amount.
 */
@SuppressLint("ParcelCreator")
data class MonetaryValue(val currencyCode: String, val amount: BigDecimal) : Parcelable {

    class MonetaryValueParcelCreator : Parcelable.Creator<MonetaryValue> {
        /**
         * Reads in writeToParcel's order, the code string first and then the serialized amount; a
         * null code string fails the cast.
         */
        override fun createFromParcel(parcel: Parcel): MonetaryValue = MonetaryValue(
            currencyCode = parcel.readString() as String,
            amount = parcel.readSerializable() as BigDecimal)
        override fun newArray(size: Int): Array<out MonetaryValue?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonetaryValue> = MonetaryValueParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeSerializable(amount)
    }
}
