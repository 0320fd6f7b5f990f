/*
 * Converts a TableRow to and from a JSON object that carries its child RichTextData nodes under a
 * single "content" key. Writing refuses a null row, then emits the object with that key and hands
 * the array to a list adapter from Moshi. Reading walks the object's names, keeps the content
 * array, skips other names with their values, and builds the row only once the object is closed.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.TableRow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_TableRowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TableRow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
            moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
            RichTextData::class.java), emptySet(), "content")

    public override fun toJson(writer: JsonWriter, value_: TableRow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfRichTextDataAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): TableRow {
        var content: List<RichTextData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null here throws at once, naming content; a missing key is only detected
                // after the loop, when the row is constructed.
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
        return TableRow(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * 43 = 21 + 21 + 1 characters: the prefix, RichTextData.TableRow and the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("RichTextData.TableRow").append(')') }
}
