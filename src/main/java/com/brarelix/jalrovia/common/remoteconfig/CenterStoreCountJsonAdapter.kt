/*
 * Converts CenterStoreCount to and from a JSON object with two required members: a list of
 * per-centre hoist counts and a store-wide integer. Reading collects each known member into a
 * nullable local and skips unknown keys. It fails on an explicit null or on a member that never
 * appears. Writing emits both members in declaration order.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

internal class CenterStoreCountJsonAdapter(moshi: Moshi) :
    JsonAdapter<CenterStoreCount>() {
    /**
     * Indices match the branches below: 0 selects the list and 1 selects the integer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("centerStoreHoistCount",
        "storeHoistCount")

    /**
     * List elements are handled by whatever adapter this Moshi instance supplies for
     * CentreSlugHoistCount.
     */
    private val centerStoreHoistCountAdapter: JsonAdapter<List<CentreSlugHoistCount>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CentreSlugHoistCount::class.java), emptySet(), "centerStoreHoistCount")

    private val storeHoistCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "storeHoistCount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CenterStoreCount {
        var centerStoreHoistCount: List<CentreSlugHoistCount>? = null
        var storeHoistCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value replaces the earlier one.
                0 -> centerStoreHoistCount = centerStoreHoistCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("centerStoreHoistCount", "centerStoreHoistCount", reader)
                1 -> storeHoistCount = storeHoistCountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeHoistCount", "storeHoistCount", reader)
            }
        }
        reader.endObject()
        // Both checks run only after endObject. For example,
        // {"centerStoreHoistCount":[],"storeHoistCount":4} yields an empty list and 4, while
        // omitting storeHoistCount throws a missing-property error.
        return CenterStoreCount(
            centerStoreHoistCount = centerStoreHoistCount ?:
                throw Util.missingProperty("centerStoreHoistCount",
                    "centerStoreHoistCount", reader),
            storeHoistCount = storeHoistCount ?:
                throw Util.missingProperty("storeHoistCount", "storeHoistCount",
                    reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CenterStoreCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("centerStoreHoistCount")
        centerStoreHoistCountAdapter.toJson(writer, value_.centerStoreHoistCount)
        writer.name("storeHoistCount")
        storeHoistCountAdapter.toJson(writer, value_.storeHoistCount)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity equals the built text's length: 21 characters of prefix, 16 of type name
        // and 1 closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("CenterStoreCount").append(')')
        }
    }
}
