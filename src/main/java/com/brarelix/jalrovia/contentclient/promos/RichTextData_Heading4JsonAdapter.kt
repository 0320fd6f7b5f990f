/*
 * Converts a RichTextData.Heading4 to and from a JSON object with the single recognised key
 * "content". That key holds an array of RichTextData nodes, which a list adapter fetched once from
 * Moshi encodes and decodes.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Heading4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_Heading4JsonAdapter(moshi: Moshi) : JsonAdapter<Heading4>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Heading4 {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately. A repeated key silently overwrites the list read
        // earlier.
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
    // An absent "content" key ends in a JsonDataException from missingProperty, so every Heading4
    // returned has a non-null list.
    return Heading4(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Heading4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      // The capacity of 43 covers the 21-character prefix, the 21-character type name and the
      // closing parenthesis.
      append("GeneratedJsonAdapter(").append("RichTextData.Heading4").append(')') }
}
