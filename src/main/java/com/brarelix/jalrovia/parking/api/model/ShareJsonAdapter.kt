/*
 * Reads and writes Share as a JSON object through Moshi. fromJson matches each key against options
 * and fills token, state or email through a delegate adapter, and then builds the Share from
 * whatever it found. toJson always writes the three keys in the same order. Unknown keys are
 * skipped, and missing keys leave their field null.
 */
package com.brarelix.jalrovia.parking.api.model

import com.brarelix.jalrovia.common.network.model.ShareState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareJsonAdapter(moshi: Moshi) : JsonAdapter<Share?>() {
    /**
     * The when branches in fromJson rely on this order, so token is 0, state is 1 and email is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "state", "email")

    /**
     * This one string delegate serves both token and email.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val nullableShareStateAdapter: JsonAdapter<ShareState?> =
        moshi.adapter(ShareState::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Share {
        var token: String? = null
        var state: ShareState? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> state = nullableShareStateAdapter.fromJson(reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The name has to be skipped before its value, because selectName left it
                    // unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and none is required.
        return Share(
            token = token,
            state = state,
            email = email
        )
    }

    /**
     * A null Share throws here, so callers must use nullSafe() on this adapter to write one.
     */
    override fun toJson(writer: JsonWriter, value: Share?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("state")
        nullableShareStateAdapter.toJson(writer, value.state)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Share").append(')')
        }
}
