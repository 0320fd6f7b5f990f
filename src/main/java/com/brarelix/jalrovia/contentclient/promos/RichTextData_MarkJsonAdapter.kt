/*
 * Converts a Mark to and from a JSON object with one required "type" key, whose value is read and
 * written by a TextMark adapter fetched from the Moshi instance. toJson rejects a null Mark and
 * writes exactly that key. fromJson reads keys until the object ends, ignores unknown ones, and
 * throws when type is absent or JSON null.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Mark
import com.brarelix.jalrovia.contentclient.promos.RichTextData.TextMark
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RichTextData_MarkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Mark>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val textMarkAdapter: JsonAdapter<TextMark> = moshi.adapter<TextMark>(TextMark::class.java,
            emptySet(), "type")

    public override fun toJson(writer: JsonWriter, value_: Mark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        textMarkAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Mark {
        var type: TextMark? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches "type"; a repeated type key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> {
                    // type RichTextData.TextMark
                    type = textMarkAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Mark(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * The capacity 39 equals the output length: 21 characters of prefix, 17 for RichTextData.Mark
     * and one for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RichTextData.Mark").append(')') }
}
