/*
 * Reads and writes BlockQuote as a JSON object whose single required content field holds the child
 * nodes, decoded by the list adapter that the Moshi instance supplies.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RichTextData_BlockQuoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<RichTextData.BlockQuote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
      RichTextData::class.java), setOf<Annotation>(), "content")

  /**
   * Capacity 45 is 21 prefix characters, 23 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RichTextData.BlockQuote").append(')') }

  override fun fromJson(reader: JsonReader): RichTextData.BlockQuote {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing content field throws here, after the whole object has been consumed.
    return RichTextData.BlockQuote(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RichTextData.BlockQuote?) {
    // Null values are rejected, so callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
