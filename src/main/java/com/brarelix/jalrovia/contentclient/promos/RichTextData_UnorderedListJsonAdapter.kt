/*
 * Reads and writes an unordered-list rich-text node as a JSON object whose only field is
 * "content", handing the list itself to Moshi's adapter for List<RichTextData>. fromJson walks the
 * object's names, keeps the last "content" value it finds and skips every other name, then fails
 * if content was null or absent. toJson rejects a null value and writes only the content field.
 */
package com.brarelix.jalrovia.contentclient.promos

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RichTextData_UnorderedListJsonAdapter(moshi: Moshi) :
    JsonAdapter<RichTextData.UnorderedList>() {
  /**
   * selectName returns 0 for "content" and -1 for any other name, which is what the when branches
   * match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfRichTextDataAdapter: JsonAdapter<List<RichTextData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RichTextData::class.java),
      emptySet(),
      "content")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): RichTextData.UnorderedList {
    var content: List<RichTextData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for content throws at once instead of leaving the field unset; a repeated
          // "content" key overwrites the earlier value.
          content = listOfRichTextDataAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("content", "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without any "content" key throws a missing-property error.
    return RichTextData.UnorderedList(
        content = content ?: throw Util.missingProperty("content", "content", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: RichTextData.UnorderedList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfRichTextDataAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RichTextData.UnorderedList").append(')')
    }
}
