/*
 * Converts MiraVan objects to and from a JSON object with the keys homeCentre, parkerType and
 * card. Both string fields share one String adapter, and the card uses a CreditCard adapter; both
 * come from the supplied Moshi. toJson always writes all three keys, and fromJson accepts them in
 * any order and skips any other key.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.CreditCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MiraVanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiraVan>() {
    /**
     * selectName in fromJson returns the index of a name in this list, so this order must match
     * the 0, 1 and 2 branches there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "homeCentre",
            "parkerType",
            "card",
        )
    /**
     * Serves both homeCentre and parkerType; the JSON key is spelled homeCentre while the Kotlin
     * property is homeCenter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "homeCenter")
    private val nullableCreditCardAdapter: JsonAdapter<CreditCard?> =
        moshi.adapter(CreditCard::class.java, emptySet(), "card")

    override fun toJson(
        writer: JsonWriter,
        value_: MiraVan?,
    ) {
        // A null MiraVan is rejected here; the message points callers to nullSafe() for nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homeCentre")
        nullableStringAdapter.toJson(writer, value_.homeCenter)

        writer.name("parkerType")
        nullableStringAdapter.toJson(writer, value_.parkerType)

        writer.name("card")
        nullableCreditCardAdapter.toJson(writer, value_.card)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MiraVan {
        // Keys absent from the input leave these null, so an empty object {} yields a MiraVan with
        // all three fields null.
        var homeCenter: String? = null
        var parkerType: String? = null
        var card: CreditCard? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> homeCenter = nullableStringAdapter.fromJson(reader)
                1 -> parkerType = nullableStringAdapter.fromJson(reader)
                2 -> card = nullableCreditCardAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MiraVan(
            homeCenter = homeCenter,
            parkerType = parkerType,
            card = card,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"MiraVan"})"
}
