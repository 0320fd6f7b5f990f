/*
 * Converts a Text node to and from a JSON object with a required string "value" and optional
 * "marks" (a list of Mark) and "data" (a string-to-string map). Each property has its own adapter
 * from the Moshi instance, and selectName maps the keys to indices 0, 1 and 2 in the order they
 * are given to the options. Only value is enforced: marks and data stay null when they are absent
 * or JSON null, and they are passed to Text as such.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Mark
import com.brarelix.jalrovia.contentclient.promos.RichTextData.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_TextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Text>() {
    /**
     * Order matters: the indices that selectName returns below follow this list, so reordering the
     * names requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "marks", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "value")

    private val nullableListOfMarkAdapter: JsonAdapter<List<Mark>?> =
            moshi.adapter<List<Mark>?>(Types.newParameterizedType(List::class.java, Mark::class.java),
            emptySet(), "marks")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "data")

    public override fun toJson(writer: JsonWriter, value_: Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        // marks and data are written even when null, through adapters typed as nullable, so the
        // writer's null handling decides whether those keys appear in the output.
        writer.name("marks")
        nullableListOfMarkAdapter.toJson(writer, value_.marks)
        writer.name("data")
        nullableMapOfStringStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Text {
        var value_: String? = null
        var marks: List<Mark>? = null
        var data: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // value kotlin.String
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                1 -> {
                    // marks kotlin.collections.List<RichTextData.Mark>? using nullableListOfMarkAdapter
                    marks = nullableListOfMarkAdapter.fromJson(reader)
                }
                2 -> {
                    // data kotlin.collections.Map<kotlin.String, kotlin.String>? using nullableMapOfStringStringAdapter
                    data = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"value":"a"} the result is Text(value = "a", marks = null, data = null); without a
        // value key, construction throws a missing-property error.
        return Text(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            marks = marks,
            data = data
        )
    }

    /**
     * 39 = 21 + 17 + 1: the prefix, RichTextData.Text and the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RichTextData.Text").append(')') }
}
