/*
 * Converts Credentials to and from a JSON object by hand, using one Moshi adapter for each kind of
 * value. Reading passes each name through the options table, whose order fixes the index matched
 * in fromJson. Fields are kept in local variables until the object closes. Four fields are
 * required and throw when they are null or absent; the other four may be missing. Writing always
 * emits all eight names in one fixed order.
 */
package com.brarelix.jalrovia.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import java.io.IOException

class CredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<Credentials>() {

    /**
     * The position in this list is the number selectName returns, so the branches of fromJson
     * depend on this order; for example, "token_type" gives 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "idTokenExpiry", "access_token", "token_type",
            "refresh_token", "scope", "region_iso",
            "userId")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "idToken")

    /**
     * Uses the boxed Long class, so the adapter yields a nullable Long and a JSON null expiry
     * becomes null instead of failing.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "idTokenExpiry")

    /**
     * Same String lookup as stringAdapter; the only difference is that its callers accept a null
     * result.
     */
    private val optionalStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): Credentials {
        var idToken: String? = null
        var idTokenExpiry: Long? = null
        var accessToken: String? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        var scope: String? = null
        var regionIso: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once, before the rest of the
                // object is read.
                0 -> idToken = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("idToken", "id_token", reader)
                // There is no null check here, because a missing expiry is left to Credentials,
                // which then reads it from the id token.
                1 -> idTokenExpiry = longAdapter.fromJson(reader)
                2 -> accessToken = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("accessToken", "access_token", reader)
                3 -> tokenType = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("type", "token_type", reader)
                4 -> refreshToken = optionalStringAdapter.fromJson(reader) // optional
                5 -> scope = optionalStringAdapter.fromJson(reader) // optional
                6 -> regionIso = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("regionIso", "region_iso", reader)
                7 -> userId = optionalStringAdapter.fromJson(reader) // optional

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value in the stream; skipping both lets the loop
                    // continue at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that were never seen fail here, after the object closes; for example,
        // input holding only id_token throws for accessToken.
        return Credentials(idToken
                ?: throw JsonExceptions.missingProperty("idToken",
                        "id_token",
                        reader),
                idTokenExpiry,
                accessToken ?: throw JsonExceptions.missingProperty("accessToken", "access_token", reader),
                tokenType ?: throw JsonExceptions.missingProperty("type", "token_type", reader),
                refreshToken,
                scope,
                regionIso ?: throw JsonExceptions.missingProperty("regionIso", "region_iso", reader),
                userId)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Credentials?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These names match the options table, so fromJson can read back every field written here.
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("idTokenExpiry")
        longAdapter.toJson(writer, value_.idTokenExpiry)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("refresh_token")
        optionalStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scope")
        optionalStringAdapter.toJson(writer, value_.scope)
        writer.name("region_iso")
        stringAdapter.toJson(writer, value_.regionIso)
        writer.name("userId")
        optionalStringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of "GeneratedJsonAdapter(Credentials)", so the builder never has
        // to grow.
        return StringBuilder(33)
                .append("GeneratedJsonAdapter(")
                .append("Credentials")
                .append(')')
                .toString()
    }
}
