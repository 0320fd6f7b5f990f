/*
 * Moshi adapter that reads an error body into a Message and writes a Message back as its single
 * combined string.
 */
package com.brarelix.jalrovia.common.network.adapter

import app.environment.CustomTypeAdapter
import com.brarelix.jalrovia.common.network.model.ParkdentityError.Message
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class ParkdentityErrorAdapter : JsonAdapter<Message>(), CustomTypeAdapter {

    @FromJson
    override fun fromJson(reader: JsonReader): Message {
        // The body must be a JSON object, because any other top-level value fails this Map cast.
        val map = reader.readJsonValue() as Map<*, *>

        val singleMessage = map["message"]
        val arrayMessage = map["messages"]

        // Branches are checked in order: a string "message" wins, then "messages" as an all-string
        // list (an empty list also passes), then "messages" as a plain string; a list holding any
        // non-string, or no usable key, gives Message(null, null).
        return when {
            singleMessage is String -> Message(null, singleMessage)
            arrayMessage is List<*> && arrayMessage.all { it is String } -> Message(
                arrayMessage as List<String>,
                null
            )
            arrayMessage is String -> Message(null, arrayMessage)
            else -> Message(null, null)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Message?) {
        writer.value(value?.combinedMessage)
    }
}
