/*
 * Moshi adapter for PrideRelUrls that reads and writes the single optional key "faqs". A missing
 * or null value gives null, and unknown keys are skipped.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrideRelUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<PrideRelUrls>() {
    private val options: Options = Options.of("faqs")

    /**
     * This adapter is nullable, so a JSON null becomes a null faqs without throwing.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "faqs")

    override fun fromJson(reader: JsonReader): PrideRelUrls {
        var faqs: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "faqs" repeats, the last value wins.
                0 -> faqs = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrideRelUrls(
                faqs = faqs
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrideRelUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faqs")
        // A null faqs is still passed to the writer. Whether the key is emitted depends on
        // serializeNulls.
        stringAdapter.toJson(writer, value_.faqs)
        writer.endObject()
    }

    /**
     * The capacity 38 is only a starting buffer size. The resulting 34-character name fits within
     * it.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PrideRelUrls").append(')')
    }
}
