/*
 * Converts Credentials to and from a JSON object with eight keys through Moshi. Reading matches
 * each key to its position in the options list and fills local variables. It skips unknown keys
 * and rejects a missing or null region_iso. Writing emits the same keys in the same order, so
 * written output reads back into an equal set of fields.
 */
package com.jalrovia.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CredentialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Credentials>() {
    /**
     * The position of each name here is the branch number in fromJson, so "scope" is 5. Reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id_token", "idTokenExpiry",
            "access_token", "token_type", "refresh_token", "scope", "region_iso", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "idToken")

    /**
     * javaObjectType gives the boxed Long type, so a null expiry can be read and written.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "idTokenExpiry")

    private val regionIsoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "regionIso")

    /**
     * Every field starts as null. If a key repeats, the last value wins. Keys may arrive in any
     * order.
     */
    override fun fromJson(reader: JsonReader): Credentials {
        reader.beginObject()
        var idToken: String? = null
        var idTokenExpiry: Long? = null
        var accessToken: String? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        var scope: String? = null
        var regionIso: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 when the name is
            // unknown.
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader)
                1 -> idTokenExpiry = longAdapter.fromJson(reader)
                2 -> accessToken = stringAdapter.fromJson(reader)
                3 -> tokenType = stringAdapter.fromJson(reader)
                4 -> refreshToken = stringAdapter.fromJson(reader)
                5 -> scope = stringAdapter.fromJson(reader)
                6 -> {
                    regionIso = regionIsoAdapter.fromJson(reader)
                    // An explicit JSON null for region_iso fails here. An absent key is only
                    // caught after the loop ends.
                    if (regionIso == null) throw Util.unexpectedNull("regionIso", "region_iso",
                            reader)
                }
                7 -> userId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so the next hasNext or selectName starts at
                    // the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields other than regionIso that are absent stay null.
        return Credentials(
            idToken = idToken,
            idTokenExpiry = idTokenExpiry,
            accessToken = accessToken,
            type = tokenType,
            refreshToken = refreshToken,
            scope = scope,
            regionIso = regionIso ?: throw Util.missingProperty("regionIso", "region_iso", reader),
            userId = userId
        )
    }

    /**
     * Writes all eight names using the same spellings as options, including idTokenExpiry, so a
     * stored expiry saves a JWT decode later.
     */
    override fun toJson(writer: JsonWriter, credentials: Credentials?) {
        if (credentials == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id_token")
        stringAdapter.toJson(writer, credentials.idToken)
        writer.name("idTokenExpiry")
        longAdapter.toJson(writer, credentials.idTokenExpiry)
        writer.name("access_token")
        stringAdapter.toJson(writer, credentials.accessToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, credentials.type)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, credentials.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, credentials.scope)
        writer.name("region_iso")
        regionIsoAdapter.toJson(writer, credentials.regionIso)
        writer.name("userId")
        stringAdapter.toJson(writer, credentials.userId)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is only the starting capacity of the builder.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Credentials").append(')')
        }
    }
}
