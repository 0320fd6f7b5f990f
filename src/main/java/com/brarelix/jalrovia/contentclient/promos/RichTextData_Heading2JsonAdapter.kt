/*
 * Converts a RichTextData.Heading2 to and from a JSON object whose only recognised key, "content",
 * holds an array of RichTextData nodes. A list adapter taken from Moshi at construction handles
 * each element in both directions.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Heading2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_Heading2JsonAdapter(moshi: Moshi) : JsonAdapter<Heading2>() {
  /**
   * Options encodes the names once, so selectName can match keys without building a String for
   * each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  public override fun fromJson(reader: JsonReader): Heading2 {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate "content" replaces the earlier list. A literal null throws at once
        // instead of being treated as missing.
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
    return Heading2(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Heading2?) {
    // Callers that need null output must use this adapter through nullSafe(). That wrapper writes
    // the null itself and never reaches this check.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RichTextData.Heading2").append(')') }
}
