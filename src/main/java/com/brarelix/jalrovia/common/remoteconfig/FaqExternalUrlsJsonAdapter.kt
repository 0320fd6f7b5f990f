/*
 * Moshi adapter for FaqExternalUrls, where both keys match the property names and both are
 * optional. A missing or null key yields null rather than an error, and unknown keys are skipped.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqExternalUrlsJsonAdapter(moshi: Moshi) :
        JsonAdapter<FaqExternalUrls>() {
    private val options: Options = Options.of("newZealand",
            "australia")

    /**
     * One nullable string adapter serves both fields, since they share the type String?.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "newZealand")


    /**
     * The capacity 37 is 21 + 15 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FaqExternalUrls").append(')')
    }

    /**
     * Either key may be absent or repeated. An absent key stays null, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): FaqExternalUrls {
        var newZealand: String? = null
        var australia: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> newZealand = stringAdapter.fromJson(reader)
                1 -> australia = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FaqExternalUrls(
                newZealand = newZealand,
                australia = australia
        )
    }

    /**
     * Both names are always written. When serializeNulls is off, the writer drops a null field.
     */
    override fun toJson(writer: JsonWriter, value_: FaqExternalUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newZealand")
        stringAdapter.toJson(writer, value_.newZealand)
        writer.name("australia")
        stringAdapter.toJson(writer, value_.australia)
        writer.endObject()
    }
}
