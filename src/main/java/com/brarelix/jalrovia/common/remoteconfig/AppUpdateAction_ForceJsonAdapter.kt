/*
 * Reads and writes AppUpdateAction.Force as a JSON object with no fields: reading consumes and
 * discards every member, and writing emits an empty object.
 */
package com.brarelix.jalrovia.common.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class AppUpdateAction_ForceJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppUpdateAction.Force>() {
    /**
     * No names are registered, so selectName returns -1 for every key and each key and its value
     * are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AppUpdateAction.Force {
        // The input must still be a JSON object; beginObject fails on any other token.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppUpdateAction.Force()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AppUpdateAction.Force?) {
        // Null is rejected here, so callers must wrap this adapter with nullSafe to handle
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("AppUpdateAction.Force").append(')')
        }
    }
}
