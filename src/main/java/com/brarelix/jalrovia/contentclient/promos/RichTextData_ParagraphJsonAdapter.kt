/*
 * Converts a Paragraph, whose content is a list of child RichTextData nodes, to and from a JSON
 * object with a single "content" key. Serialization writes the object start, the key, the list
 * through a Moshi-provided list adapter, and the object end, in the order a well-formed object
 * needs. Deserialization accepts keys in any position, ignores unknown ones, and demands a
 * non-null content list.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Paragraph
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_ParagraphJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Paragraph>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
            moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
            RichTextData::class.java), emptySet(), "content")

    public override fun toJson(writer: JsonWriter, value_: Paragraph?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfRichTextDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Paragraph {
        var content: List<RichTextData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "content": null comes back from the list adapter as null and is
                // rejected at once, while an empty array is accepted as an empty list.
                0 -> {
                    // content kotlin.collections.List<RichTextData> using listOfRichTextDataAdapter
                    content = listOfRichTextDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("content", "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Paragraph(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * 44 = 21 + 22 + 1, the lengths of the prefix, RichTextData.Paragraph and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RichTextData.Paragraph").append(')') }
}
