/*
 * Maps a RichTextData.Document to and from a JSON object whose one recognised key, "content",
 * holds an array of RichTextData nodes. A list adapter taken from the Moshi instance at
 * construction handles that array in both directions.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Document
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Document {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "content" key keeps the last list read. An explicit JSON null throws a
        // JsonDataException that includes the reader's path.
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the reader would try to read it as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Document(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Document?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 characters for the prefix, 21 for
   * "RichTextData.Document" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RichTextData.Document").append(')') }
}
