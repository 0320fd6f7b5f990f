/*
 * Reads and writes Owner as a JSON object with the single key "email". fromJson matches each name
 * against a prebuilt options table, and toJson writes that key every time, even when email is
 * null; both use one nullable string adapter.
 */
package com.brarelix.jalrovia.parking.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GENERATED. Do not modify!
 */
public class OwnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Owner>() {
    /**
     * Index 0 of this table is the "email" case matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): Owner {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so extra keys are skipped rather
            // than failing the parse.
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "email" never appears, email stays null, which Owner accepts.
        return Owner(
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value: Owner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * The capacity 27 is the built length: 21 for "GeneratedJsonAdapter(", 5 for "Owner" and 1 for
     * ")".
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Owner").append(')')
    }
}
