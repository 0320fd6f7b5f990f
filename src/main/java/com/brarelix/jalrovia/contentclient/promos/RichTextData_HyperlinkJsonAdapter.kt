/*
 * Maps a RichTextData.Hyperlink to and from a JSON object with "content", a required array of
 * RichTextData nodes, and "data", an optional map with string keys. Both adapters come from the
 * Moshi instance at construction. fromJson gathers the two keys in any order and rejects only a
 * null or missing "content"; toJson writes "content" and then "data".
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.Hyperlink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_HyperlinkJsonAdapter(moshi: Moshi) : JsonAdapter<Hyperlink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "data")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  /**
   * With Any as the value type, Moshi's standard object adapter fills the map with strings,
   * doubles, booleans, nulls, lists or nested maps.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): Hyperlink {
    var content: List<RichTextData>? = null
    var data: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        // A null or absent "data" is allowed and leaves data null.
        1 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only content is checked here. For example, {"content": []} yields a Hyperlink with an empty
    // list and null data.
    return Hyperlink(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Hyperlink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.name("data")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 44 is 21 for the prefix, 22 for "RichTextData.Hyperlink" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RichTextData.Hyperlink").append(')') }
}
