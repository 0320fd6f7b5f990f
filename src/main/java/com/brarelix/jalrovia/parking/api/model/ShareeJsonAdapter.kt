/*
 * Reads and writes Sharee as a one-key JSON object through Moshi. fromJson reads "email" through a
 * string delegate and skips every other key together with its value. toJson writes that single
 * key.
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareeJsonAdapter(moshi: Moshi) : JsonAdapter<Sharee?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    override fun fromJson(reader: JsonReader): Sharee {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than "email" lands here and is skipped, name first and then
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "email" is absent, an empty object still parses to a Sharee with a null email.
        return Sharee(
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: Sharee?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Sharee").append(')')
        }
}
