/*
 * Moshi adapter that reads and writes CreditCard field by field. fromJson matches each key against
 * options and hands the value to a per-type adapter, which is resolved once from the Moshi
 * instance. It then builds the card from whatever it found. toJson writes the four keys in a fixed
 * order through the same adapters.
 */
package com.brarelix.jalrovia.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditCardJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCard>() {
    /**
     * Positions here are the indices selectName returns, so the 0 to 3 branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partCardNumber", "cardType", "expiryMonth", "expiryYear")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "partCardNumber")
    private val nullableCreditCardTypeAdapter: JsonAdapter<CreditCardType> = moshi.adapter<CreditCardType>(CreditCardType::class.java, emptySet(), "cardType")
    /**
     * Uses the boxed Int type so the adapter can carry null; expiryMonth and expiryYear share this
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "expiryMonth")
    override fun fromJson(reader: JsonReader): CreditCard {
        // A key missing from the input leaves its variable null, and a repeated key keeps its last
        // value.
        var partCardNumber: String? = null
        var cardType: CreditCardType? = null
        var expiryMonth: Int? = null
        var expiryYear: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> partCardNumber = nullableStringAdapter.fromJson(reader)
                1 -> cardType = nullableCreditCardTypeAdapter.fromJson(reader)
                2 -> expiryMonth = nullableIntAdapter.fromJson(reader)
                3 -> expiryYear = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditCard(
            partCardNumber = partCardNumber,
            cardType = cardType,
            expiryMonth = expiryMonth,
            expiryYear = expiryYear
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: CreditCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written even when a value is null; the nested adapter and the writer
        // settle how a null value appears.
        writer.beginObject()
        writer.name("partCardNumber")
        nullableStringAdapter.toJson(writer, value_.partCardNumber)
        writer.name("cardType")
        nullableCreditCardTypeAdapter.toJson(writer, value_.cardType)
        writer.name("expiryMonth")
        nullableIntAdapter.toJson(writer, value_.expiryMonth)
        writer.name("expiryYear")
        nullableIntAdapter.toJson(writer, value_.expiryYear)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(CreditCard)"; 32 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CreditCard").append(')')
    }
}
