/*
 * Converts CinemaValidationThreshold to and from a JSON object with one optional key, delegating
 * the number to Moshi's boxed Double adapter.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CinemaValidationThresholdJsonAdapter(moshi: Moshi) : JsonAdapter<CinemaValidationThreshold>() {

    private val options: JsonReader.Options = JsonReader.Options.of("androidDistanceThresholdInMetres")
    /**
     * Asking for the boxed Double type gives an adapter that accepts JSON null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "nearThreshold")

    override fun fromJson(reader: JsonReader): CinemaValidationThreshold {
        var nearThreshold: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nearThreshold = doubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves nearThreshold null rather than failing.
        return CinemaValidationThreshold(
                nearThreshold = nearThreshold
        )
    }

    override fun toJson(writer: JsonWriter, value: CinemaValidationThreshold?) {
        // Writing null directly is refused; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidDistanceThresholdInMetres")
        doubleAdapter.toJson(writer, value.nearThreshold)
        writer.endObject()
    }

    /**
     * The capacity of 47 equals the label's length: 21 + 25 + 1 characters.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CinemaValidationThreshold")
                .append(')')
    }
}
