/*
 * Maps an OrderedList to and from a JSON object holding one required "content" array of
 * RichTextData nodes. Each element goes through a list adapter obtained from Moshi, so nested
 * nodes are converted by whatever adapter Moshi supplies for RichTextData. Reading keeps only the
 * content key, skips any other key together with its value, and fails on a missing or null array.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.OrderedList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_OrderedListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderedList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
            moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
            RichTextData::class.java), emptySet(), "content")

    public override fun toJson(writer: JsonWriter, value_: OrderedList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfRichTextDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): OrderedList {
        var content: List<RichTextData>? = null
        reader.beginObject()
        // The loop ends when the object has no more names; an empty object {} leaves content null
        // and reaches the missing-property check below.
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
        return OrderedList(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for RichTextData.OrderedList and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RichTextData.OrderedList").append(')') }
}
