/*
 * Converts a RichTextData.Hr to and from a JSON object whose only recognised key is "content".
 * Even this node carries an array of RichTextData nodes, which a list adapter supplied by Moshi at
 * construction reads and writes.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Hr
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_HrJsonAdapter(moshi: Moshi) : JsonAdapter<Hr>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Hr {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "content" throws with the reader's path. Duplicate keys keep the
        // last list read.
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "content" key was seen, missingProperty throws, so an Hr is never built without its
    // list.
    return Hr(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Hr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 37 is 21 for the prefix, 15 for "RichTextData.Hr" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RichTextData.Hr").append(')') }
}
