/*
 * Converts FaqExternalUrls to and from a JSON object whose two optional string keys share one
 * String adapter from the supplied Moshi.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqExternalUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<FaqExternalUrls>() {

    /**
     * Index 0 is newZealand and index 1 is australia; the when branches in fromJson rely on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newZealand",
            "australia")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "newZealand")

    override fun fromJson(reader: JsonReader): FaqExternalUrls {
        var newZealand: String? = null
        var australia: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newZealand = stringAdapter.fromJson(reader)
                1 -> australia = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped whole, name first and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their fields null, since neither is required.
        return FaqExternalUrls(
            newZealand = newZealand,
            australia = australia
        )
    }

    override fun toJson(writer: JsonWriter, value: FaqExternalUrls?) {
        if (value == null) {
            // Null is refused here; wrapping with nullSafe is needed to write it.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newZealand")
        // Fields are written in the same order as the options, newZealand first.
        stringAdapter.toJson(writer, value.newZealand)
        writer.name("australia")
        stringAdapter.toJson(writer, value.australia)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the label's exact length: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FaqExternalUrls")
                .append(')')
    }
}
