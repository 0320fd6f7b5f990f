/*
 * Converts a RichTextData.Heading3 to and from a JSON object carrying one recognised key,
 * "content". That key holds an array of RichTextData nodes, read and written by a list adapter
 * supplied by the Moshi instance.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Heading3
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_Heading3JsonAdapter(moshi: Moshi) : JsonAdapter<Heading3>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Heading3 {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // This consumes the unknown name and its whole value, including any nested arrays or
          // objects, before the loop checks hasNext again.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the caller's reader just past this object. It
    // runs before the missing-key check.
    reader.endObject()
    return Heading3(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Heading3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 43 is 21 + 21 + 1, the lengths of the three appended parts, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RichTextData.Heading3").append(')') }
}
