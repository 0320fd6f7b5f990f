/*
 * Reads and writes AssetHyperlink as a JSON object with a required content list and an optional
 * data map. It hands the list and the map to adapters taken from the supplied Moshi instance, so
 * child nodes decode with whatever RichTextData adapter that instance provides.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RichTextData_AssetHyperlinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<RichTextData.AssetHyperlink>() {
  /**
   * selectName returns the index in this list: 0 for content, 1 for data, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "data")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter<List<RichTextData>>(Types.newParameterizedType(List::class.java,
      RichTextData::class.java), setOf<Annotation>(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf<Annotation>(), "data")

  /**
   * Capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RichTextData.AssetHyperlink").append(')') }

  override fun fromJson(reader: JsonReader): RichTextData.AssetHyperlink {
    var content: List<RichTextData>? = null
    var data: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null content throws here, while a missing one throws only after endObject. A
        // null or absent data simply leaves data null.
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        1 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RichTextData.AssetHyperlink(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: RichTextData.AssetHyperlink?) {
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
}
