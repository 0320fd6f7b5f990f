/*
 * Maps a Table to and from a JSON object whose one required "content" key holds an array of
 * RichTextData nodes. The list adapter built from the Moshi instance does the element work in both
 * directions. This class only frames the object, matches the key by index, skips any other key and
 * its value, and enforces that content is present and not null.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Table
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_TableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Table>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
            moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
            RichTextData::class.java), emptySet(), "content")

    public override fun toJson(writer: JsonWriter, value_: Table?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfRichTextDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Table {
        var content: List<RichTextData>? = null
        reader.beginObject()
        // Each pass consumes exactly one name and its value, so hasNext turns false at the closing
        // brace; a duplicate content key overwrites the earlier list.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
        return Table(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * 40 is the string's exact length: 21 for the prefix, 18 for RichTextData.Table and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RichTextData.Table").append(')') }
}
