/*
 * Reads and writes CenterStoreCount as a JSON object, matching names against a fixed option list,
 * skipping unknown names and requiring storeHoistCount. The Moshi argument supplies the String and
 * Int adapters that values are delegated to.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CenterStoreCountJsonAdapter(moshi: Moshi) : JsonAdapter<CenterStoreCount>() {

    /**
     * The option order sets the indexes selectName returns, so the when branches in fromJson must
     * follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("centerStoreHoistCount",
            "storeHoistCount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "centerStoreHoistCount")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "storeHoistCount")

    override fun fromJson(reader: JsonReader): CenterStoreCount {
        var centerStoreHoistCount: String? = null
        var storeHoistCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> centerStoreHoistCount = stringAdapter.fromJson(reader)
                // An explicit JSON null for the required count fails at once rather than being
                // stored.
                1 -> storeHoistCount = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("storeHoistCount", "storeHoistCount", reader)
                -1 -> {
                    // selectName returns -1 for unlisted names, which are skipped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If storeHoistCount never appeared, this fails with a missing-property error;
        // centerStoreHoistCount may stay null.
        return CenterStoreCount(
                centerStoreHoistCount = centerStoreHoistCount,
                storeHoistCount = storeHoistCount ?: throw
                Util.missingProperty("storeHoistCount", "storeHoistCount",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CenterStoreCount?) {
        if (value == null) {
            // Null values are refused, so callers needing null output must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("centerStoreHoistCount")
        stringAdapter.toJson(writer, value.centerStoreHoistCount)
        writer.name("storeHoistCount")
        intAdapter.toJson(writer, value.storeHoistCount)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the label's exact length: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CenterStoreCount")
                .append(')')
    }
}
