/*
 * Reads an error body as a JSON object and builds a ParkdentityError.Message from a string under
 * "message", or from a string list or single string under "messages"; writing emits only
 * combinedMessage as one value.
 */
package com.brarelix.jalrovia.parkdentity.api.adapter

import com.brarelix.jalrovia.parkdentity.api.model.ParkdentityError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.jalrovia.common.network.DateTimeJsonConverter

class ParkdentityErrorAdapter : JsonAdapter<ParkdentityError.Message>(), DateTimeJsonConverter {

    @FromJson override fun fromJson(reader: JsonReader): ParkdentityError.Message {
        val json = reader.readJsonValue() as Map<*, *>
        val message = json["message"]
        val messages = json["messages"]

        // A string "message" wins over "messages"; a list holding any non-string, or neither key
        // being usable, yields Message(null, null).
        return when {
            message is String -> ParkdentityError.Message(null, message)
            messages is List<*> && messages.all { it is String } -> ParkdentityError.Message(messages as List<String>, null)
            messages is String -> ParkdentityError.Message(null, messages)
            else -> ParkdentityError.Message(null, null)
        }
    }

    @ToJson override fun toJson(writer: JsonWriter, message: ParkdentityError.Message?) {
        writer
            .value(message?.combinedMessage)
    }
}
