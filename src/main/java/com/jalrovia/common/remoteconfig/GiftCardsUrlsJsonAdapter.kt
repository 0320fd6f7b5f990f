/*
 * Converts a GiftCardsUrls value to and from a JSON object with three required string keys:
 * support, how_to_use and purchase. Reading matches each key against a prebuilt options table and
 * passes the value to one shared String adapter. The object is built only after the whole JSON
 * object has been read. Writing emits the three keys in a fixed order.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCardsUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardsUrls>() {
    /**
     * selectName returns the index of a matched name in this list (0 support, 1 how_to_use, 2
     * purchase) or -1, so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("support", "how_to_use",
            "purchase")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "support")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GiftCardsUrls").append(')') }

    override fun fromJson(reader: JsonReader): GiftCardsUrls {
        reader.beginObject()

        var support: String? = null
        var howToUse: String? = null
        var purchase: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as an explicit JSON null fails at once, and a repeated key keeps its
                // last value.
                0 -> support = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("support",
                        "support", reader)
                1 -> howToUse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("howToUse",
                        "how_to_use", reader)
                2 -> purchase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase",
                        "purchase", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject: {"support":"a","how_to_use":"b"}
        // reads fine but then throws missingProperty for purchase.
        return GiftCardsUrls(
            support = support ?: throw Util.missingProperty("support", "support", reader),
            howToUse = howToUse ?: throw Util.missingProperty("howToUse", "how_to_use",
                    reader),
            purchase = purchase ?: throw Util.missingProperty("purchase", "purchase",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftCardsUrls?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("support")
        stringAdapter.toJson(writer, value.support)
        writer.name("how_to_use")
        stringAdapter.toJson(writer, value.howToUse)
        writer.name("purchase")
        stringAdapter.toJson(writer, value.purchase)
        writer.endObject()
    }
}
