/*
 * Converts between JSON objects and CentreSlugHoistCount using Moshi, with the JSON key
 * "centerSlug" mapped to the Kotlin property centreSlug and "hoistCount" mapped to hoistCount.
 * Both fields are required, so a JSON null or a missing key throws. Keys it does not know are
 * skipped.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CentreSlugHoistCountJsonAdapter(moshi: Moshi) :
        JsonAdapter<CentreSlugHoistCount>() {
    /**
     * The option indices drive the when branches in fromJson: 0 is "centerSlug" and 1 is
     * "hoistCount", so reordering these names would swap the fields.
     */
    private val options: Options = Options.of("centerSlug",
            "hoistCount")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "centreSlug")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "hoistCount")

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, so the last one
     * wins.
     */
    override fun fromJson(reader: JsonReader): CentreSlugHoistCount {
        var centreSlug: String? = null
        var hoistCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> centreSlug = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("centreSlug", "centerSlug", reader)
                1 -> hoistCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hoistCount", "hoistCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing keys are checked only after the whole object is consumed. For example,
        // {"centerSlug":"x"} reads cleanly and then throws missingProperty for hoistCount.
        reader.endObject()
        return CentreSlugHoistCount(
                centreSlug = centreSlug ?:
                throw Util.missingProperty("centreSlug", "centerSlug", reader),
                hoistCount = hoistCount ?:
                throw Util.missingProperty("hoistCount", "hoistCount", reader)
        )
    }

    /**
     * Both keys are always written, in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: CentreSlugHoistCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("centerSlug")
        stringAdapter.toJson(writer, value_.centreSlug)
        writer.name("hoistCount")
        intAdapter.toJson(writer, value_.hoistCount)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the length of the result: 21 for "GeneratedJsonAdapter(", 20 for
     * the class name and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CentreSlugHoistCount").append(')')
    }
}
