/*
 * Moshi adapter that maps a JSON string to a RegisteredIn constant by its exact name, and back.
 */
package com.brarelix.jalrovia.common.network.adapter

import app.environment.CustomTypeAdapter
import com.brarelix.jalrovia.common.network.model.RegisteredIn
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class RegisteredInAdapter : JsonAdapter<RegisteredIn>(), CustomTypeAdapter {

    @FromJson
    override fun fromJson(reader: JsonReader): RegisteredIn? {
        // Non-string values, JSON null included, yield null; a string that matches no constant
        // makes valueOf throw IllegalArgumentException.
        val string = reader.readJsonValue() as? String
        return string?.let { RegisteredIn.valueOf(it) }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RegisteredIn?) {
        writer.value(value?.name)
    }
}
