/*
 * Moshi adapter for PromotionUrls with one optional key, "scanFaq". Reading never throws for a
 * missing or null value, and unknown keys are skipped.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromotionUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionUrls>() {
    private val options: Options = Options.of("scanFaq")

    /**
     * This is the nullable string adapter, so a JSON null maps to a null scanFaq.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "scanFaq")

    override fun fromJson(reader: JsonReader): PromotionUrls {
        var scanFaq: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "scanFaq" key keeps its last value.
                0 -> scanFaq = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromotionUrls(
                scanFaq = scanFaq
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromotionUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scanFaq")
        // A null scanFaq is handed to the writer, which omits it unless serializeNulls is on.
        stringAdapter.toJson(writer, value_.scanFaq)
        writer.endObject()
    }

    /**
     * The capacity 35 is 21 + 13 + 1, which is the exact length of the result.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PromotionUrls").append(')')
    }
}
