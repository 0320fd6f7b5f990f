/*
 * Keeps one running total per currency code. Every add merges into the existing entry for that
 * code. Writing to a parcel stores the entry count and then a key followed by that value's own
 * fields; the creator reads the same sequence back.
 */
package com.jalrovia.common

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class MonetaryValueCollection(
    private var storage: MutableMap<String, MonetaryValue> = mutableMapOf()
) : Parcelable {

    /**
     * Goes through add, so duplicate codes are summed: [AUD 1, AUD 2] becomes one entry AUD 3.
     */
    constructor(monetaryValues: List<MonetaryValue>) : this() {
        monetaryValues.forEach { add(it) }
    }

    /**
     * Missing codes start from zero; e.g. adding USD 1.50 and then USD 2.25 leaves a single USD
     * 3.75 entry.
     */
    fun add(value: MonetaryValue) {
        val currentValue = storage[value.currencyCode] ?: MonetaryValue(value.currencyCode, BigDecimal.ZERO)
        val newValue = MonetaryValue(value.currencyCode, currentValue.amount + value.amount)
        storage[value.currencyCode] = newValue
    }

    fun getCurrencyCodes(): Set<String> = storage.keys.toSet()

    /**
     * Orders entries alphabetically by currency code, e.g. NZD, AUD becomes AUD, NZD.
     */
    fun getSortedValues(): List<MonetaryValue> =
        getCurrencyCodes()
            .sorted()
            .mapNotNull { storage[it] }

    /**
     * The key is written before each value even though the value also carries its code, and the
     * creator expects exactly this key-then-value pairing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(storage.size)
        storage.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = MonetaryValueCollectionCreator()
    }

    class MonetaryValueCollectionCreator : Parcelable.Creator<MonetaryValueCollection> {
        override fun createFromParcel(parcel: Parcel): MonetaryValueCollection {
            val size = parcel.readInt()
            val storage = mutableMapOf<String, MonetaryValue>()
            // Rebuilds the map directly, without going through add.
            repeat(size) {
                val key = parcel.readString()!!
                val value = MonetaryValue.CREATOR.createFromParcel(parcel)
                storage[key] = value
            }
            return MonetaryValueCollection(storage)
        }

        override fun newArray(size: Int): Array<MonetaryValueCollection?> = arrayOfNulls(size)
    }
}
