/*
 * Converts a RichTextData.Heading1 to and from a JSON object with a single recognised key,
 * "content". That key holds an array of RichTextData nodes, which a list adapter supplied by the
 * Moshi instance at construction reads and writes.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Heading1
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_Heading1JsonAdapter(moshi: Moshi) : JsonAdapter<Heading1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * The "content" argument names the field in Moshi's error message if no adapter can be found for
   * the list type.
   */
  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Heading1 {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // If content is still null here, the key never appeared. missingProperty then throws a
    // JsonDataException instead of building a Heading1.
    return Heading1(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Heading1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RichTextData.Heading1").append(')') }
}
