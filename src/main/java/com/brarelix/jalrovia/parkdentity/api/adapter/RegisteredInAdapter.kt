/*
 * Maps a JSON string to a RegisteredIn: "NZ" and "UNKNOWN" give their fixed values, and anything
 * else goes through AusState.fromString into RegisteredIn.AU; writing emits the value's name.
 */
package com.brarelix.jalrovia.parkdentity.api.adapter

import com.brarelix.jalrovia.parkdentity.api.model.RegisteredIn
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import com.jalrovia.common.AusState
import com.jalrovia.common.network.DateTimeJsonConverter

class RegisteredInAdapter : JsonAdapter<RegisteredIn>(), DateTimeJsonConverter {
    @FromJson override fun fromJson(reader: JsonReader): RegisteredIn? {
        // A non-string or null value yields null instead of failing, as does any string for which
        // AusState.fromString returns null.
        val registeredIn = reader.readJsonValue() as? String
        return when  {
            registeredIn == null -> null
            registeredIn == "NZ" -> RegisteredIn.NZ
            registeredIn == "UNKNOWN" -> RegisteredIn.UNKNOWN
            else -> AusState.fromString(registeredIn)?.let { RegisteredIn.AU(it) }
        }
    }

    @ToJson override fun toJson(writer: JsonWriter, registeredIn: RegisteredIn?) {
        writer
            .value(registeredIn?.name)
    }
}
