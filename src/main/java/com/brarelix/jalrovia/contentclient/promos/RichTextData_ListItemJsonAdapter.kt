/*
 * Converts a ListItem, whose only property is a list of nested RichTextData nodes called content,
 * to and from a JSON object with a single "content" key. Writing emits that one key and hands the
 * list to an adapter obtained from the Moshi instance. Reading scans the keys, keeps content,
 * discards any other key with its value, and requires content to be present and non-null before it
 * builds the item.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.ListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_ListItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
            moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
            RichTextData::class.java), emptySet(), "content")

    public override fun toJson(writer: JsonWriter, value_: ListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfRichTextDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): ListItem {
        var content: List<RichTextData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "content" and -1 for any other key; if content appears
            // twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // content kotlin.collections.List<RichTextData> using listOfRichTextDataAdapter
                    content = listOfRichTextDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A missing content key throws only after the whole object has been consumed, so the
        // reader is already past the closing brace when the error is raised.
        reader.endObject()
        return ListItem(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("RichTextData.ListItem").append(')') }
}
