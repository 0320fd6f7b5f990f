/*
 * Maps a RichTextData.EntryHyperlink to and from a JSON object with two keys: "content", a
 * required array of RichTextData nodes, and "data", an optional map of arbitrary values with
 * string keys. Two adapters are fetched once from the Moshi instance and handle those values in
 * both directions. fromJson collects both keys into locals and checks only "content" before
 * building the object.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.brarelix.jalrovia.contentclient.promos.RichTextData.EntryHyperlink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RichTextData_EntryHyperlinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryHyperlink>() {
  /**
   * Order matters here. selectName returns 0 for "content" and 1 for "data", which matches the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "data")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): EntryHyperlink {
    var content: List<RichTextData>? = null
    var data: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = listOfRichTextDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("content", "content", reader)
        // Unlike content, a null or absent "data" is accepted and simply stays null.
        1 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EntryHyperlink(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EntryHyperlink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    // When the data map is null, the writer's serializeNulls setting decides whether this name and
    // a null appear in the output.
    writer.name("data")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RichTextData.EntryHyperlink").append(')') }
}
