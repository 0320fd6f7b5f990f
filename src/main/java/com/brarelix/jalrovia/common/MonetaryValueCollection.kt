/*
 * Keeps at most one MonetaryValue per currency code, summing amounts when the same code is added
 * again, and parcels the whole map. Building from a list routes each item through add, so
 * duplicates merge rather than overwrite. Reads return a copy of the key set or the values ordered
 * by code. The parcel form is a count followed by, for each entry, the code and then the value's
 * own parcel form.
 */
package com.brarelix.jalrovia.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import java.math.BigDecimal
import java.util.LinkedHashMap

/**
 * A collection of monetary values, where each currency code is unique.
 */
@SuppressLint("ParcelCreator")
data class MonetaryValueCollection @VisibleForTesting internal constructor(
    private var storage: MutableMap<String, MonetaryValue>
) : Parcelable {

    constructor(monetaryValues: List<MonetaryValue>) : this(mutableMapOf()) {
        monetaryValues.forEach { add(it) }
    }

    /** Returns the currency codes used in the collection. */
    val currencyCodes: Set<String>
        get() = storage.keys.toSet()

    /**
     * Uses natural string order of the codes, so AUD comes before NZD whatever the insertion
     * order.
     */
    val sortedValues: List<MonetaryValue>
        get() = currencyCodes.sorted().mapNotNull { storage[it] }

    fun add(value: MonetaryValue) {
        // A missing code starts from zero, so adding (AUD, 5) then (AUD, 2.50) stores AUD 7.50.
        val existing = storage[value.currencyCode] ?: MonetaryValue(value.currencyCode, BigDecimal.ZERO)
        val aggregated = MonetaryValue(value.currencyCode, existing.amount.add(value.amount))
        storage[value.currencyCode] = aggregated
    }

    class MonetaryValueCollectionParcelCreator : Parcelable.Creator<MonetaryValueCollection> {
        override fun createFromParcel(parcel: Parcel): MonetaryValueCollection {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in the order they appear in the parcel.
            val storage = LinkedHashMap<String, MonetaryValue>(size)
            repeat(size) {
                // Note: Requires read order to match write order.
                val currencyCode = parcel.readString() as String
                val monetaryValue = MonetaryValue.CREATOR.createFromParcel(parcel)
                storage.put(currencyCode, monetaryValue)
            }
            return MonetaryValueCollection(storage)
        }
        override fun newArray(size: Int): Array<out MonetaryValueCollection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonetaryValueCollection> = MonetaryValueCollectionParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storage.size)
        for ((currencyCode, monetaryValue) in storage) {
            parcel.writeString(currencyCode)
            // The code is written twice per entry, once here as the map key and again inside the
            // value's own parcel form.
            monetaryValue.writeToParcel(parcel, flags)
        }
    }
}
