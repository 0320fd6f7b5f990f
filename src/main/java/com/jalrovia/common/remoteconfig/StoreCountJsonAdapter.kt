/*
 * Converts StoreCount to and from a JSON object whose only required key is the integer
 * storeHoistCount. fromJson skips every other key and checks that the key was present only after
 * the object ends, and toJson writes just that one key.
 */
package com.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreCountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storeHoistCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "storeHoistCount")

    /**
     * The capacity of 32 is the exact length of the text: 21 for the prefix, 10 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("StoreCount").append(')') }

    override fun fromJson(reader: JsonReader): StoreCount {
        reader.beginObject()

        var storeHoistCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"storeHoistCount":3,"x":1} this gives 3 and skips x; an explicit null
                // throws at once, while an absent key throws missingProperty below.
                0 -> storeHoistCount = intAdapter.fromJson(reader)?.toInt() ?: throw Util.unexpectedNull(
                        "storeHoistCount", "storeHoistCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreCount(
            storeHoistCount = storeHoistCount ?: throw Util.missingProperty("storeHoistCount",
                    "storeHoistCount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreCount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeHoistCount")
        intAdapter.toJson(writer, value.storeHoistCount)
        writer.endObject()
    }
}
