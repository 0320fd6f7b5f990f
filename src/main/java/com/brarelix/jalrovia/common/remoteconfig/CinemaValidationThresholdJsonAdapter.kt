/*
 * Moshi adapter for CinemaValidationThreshold that maps the JSON key
 * "androidDistanceThresholdInMetres" to nearThreshold. The field is optional: absent or null gives
 * null, and nothing throws.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CinemaValidationThresholdJsonAdapter(moshi: Moshi) :
        JsonAdapter<CinemaValidationThreshold>() {
    private val options: Options = Options.of("androidDistanceThresholdInMetres")

    /**
     * Requesting the boxed Double type gives Moshi's null-safe adapter, so a JSON null reads as
     * Kotlin null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "nearThreshold")

    override fun fromJson(reader: JsonReader): CinemaValidationThreshold {
        var nearThreshold: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the last value wins.
                0 -> nearThreshold = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CinemaValidationThreshold(
                nearThreshold = nearThreshold
        )
    }

    override fun toJson(writer: JsonWriter, value_: CinemaValidationThreshold?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("androidDistanceThresholdInMetres")
        // When nearThreshold is null, whether the key appears at all depends on the writer's
        // serializeNulls setting.
        doubleAdapter.toJson(writer, value_.nearThreshold)
        writer.endObject()
    }

    /**
     * The capacity 47 is 21 + 25 + 1, which matches the built string exactly.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CinemaValidationThreshold").append(')')
    }
}
