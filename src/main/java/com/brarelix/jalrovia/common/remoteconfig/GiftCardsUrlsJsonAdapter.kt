/*
 * Moshi adapter for GiftCardsUrls with three required string fields. The JSON key "how_to_use" is
 * used for the property howToUse. A null value throws while reading, and a missing key throws once
 * the object has ended. Unknown keys are skipped.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GiftCardsUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardsUrls>() {
    /**
     * The positions 0, 1 and 2 must match the branches in fromJson.
     */
    private val options: Options = Options.of("support",
            "how_to_use",
            "purchase")

    /**
     * One non-null string adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "support")

    override fun fromJson(reader: JsonReader): GiftCardsUrls {
        var support: String? = null
        var howToUse: String? = null
        var purchase: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull takes the Kotlin name first and the JSON name second, so an error
                // for howToUse also reports "how_to_use".
                0 -> support = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("support", "support", reader)
                1 -> howToUse = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("howToUse", "how_to_use", reader)
                2 -> purchase = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("purchase", "purchase", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order. For example, if support and purchase are
        // both absent, the exception names support.
        return GiftCardsUrls(
                support = support ?: throw Util.missingProperty("support", "support",
                        reader),
                howToUse = howToUse ?: throw Util.missingProperty("howToUse", "how_to_use",
                        reader),
                purchase = purchase ?: throw Util.missingProperty("purchase", "purchase",
                        reader)
        )
    }

    /**
     * The output keys always come in the order support, how_to_use, purchase, whatever order they
     * were read in.
     */
    override fun toJson(writer: JsonWriter, value_: GiftCardsUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("support")
        stringAdapter.toJson(writer, value_.support)
        writer.name("how_to_use")
        stringAdapter.toJson(writer, value_.howToUse)
        writer.name("purchase")
        stringAdapter.toJson(writer, value_.purchase)
        writer.endObject()
    }

    /**
     * The capacity 35 is 21 + 13 + 1, which matches the result.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GiftCardsUrls").append(')')
    }
}
