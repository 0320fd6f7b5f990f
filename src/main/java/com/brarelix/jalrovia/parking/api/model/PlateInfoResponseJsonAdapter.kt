/*
 * Reads and writes PlateInfoResponse as a JSON object through Moshi. The constructor takes one
 * delegate adapter per property type from the given Moshi. fromJson walks the object's keys,
 * matches each against options and passes its value to the matching delegate, and toJson writes
 * the three keys back in a fixed order through the same delegates. Every field is final and set
 * once, so one instance holds no per-call state.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlateInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlateInfoResponse?>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 must keep this
     * same key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plate", "registeredIn", "hasPaymentMethod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "plate")

    private val nullableRegisteredInAdapter: JsonAdapter<RegisteredIn?> =
        moshi.adapter(RegisteredIn::class.java, emptySet(), "registeredIn")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasPaymentMethod")

    override fun fromJson(reader: JsonReader): PlateInfoResponse {
        var plate: String? = null
        var registeredIn: RegisteredIn? = null
        var hasPaymentMethod: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> plate = nullableStringAdapter.fromJson(reader)
                1 -> registeredIn = nullableRegisteredInAdapter.fromJson(reader)
                2 -> hasPaymentMethod = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // On an unknown key, selectName returns -1 without consuming the name, so the
                    // name is skipped first and then its value; an extra "colour" key is simply
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appear stay null, a repeated key keeps its last value, and no key is
        // required.
        return PlateInfoResponse(
            plate = plate,
            registeredIn = registeredIn,
            hasPaymentMethod = hasPaymentMethod
        )
    }

    /**
     * Null properties go through the nullable delegates, so whether they appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PlateInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plate")
        nullableStringAdapter.toJson(writer, value.plate)
        writer.name("registeredIn")
        nullableRegisteredInAdapter.toJson(writer, value.registeredIn)
        writer.name("hasPaymentMethod")
        nullableBooleanAdapter.toJson(writer, value.hasPaymentMethod)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PlateInfoResponse").append(')')
        }
}
