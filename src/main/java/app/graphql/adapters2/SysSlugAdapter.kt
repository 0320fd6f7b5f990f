/*
 * Converts the Centre entry of an event article detail between JSON and
 * EventArticleDetailFragment.Centre. The sys field is a nested object handled by IdOnlyAdapter2
 * through obj(), which opens and closes that inner object, while slug is a plain nullable string.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SysSlugAdapter : Adapter<EventArticleDetailFragment.Centre> {
  /**
   * selectName returns indices into this list: 0 means sys and 1 means slug.
   */
  private val RESPONSE_NAMES = listOf("sys", "slug")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): EventArticleDetailFragment.Centre {
    var sys: EventArticleDetailFragment.Sys2? = null
    var slug: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> sys = IdOnlyAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // sys is required, so a response without it makes !! throw. A missing slug only leaves the
    // field null.
    return EventArticleDetailFragment.Centre(sys = sys!!, slug = slug)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EventArticleDetailFragment.Centre,
  ) {
    // Writes sys before slug without opening an object, so the caller supplies the enclosing
    // braces.
    writer.name("sys")
    IdOnlyAdapter2.obj().toJson(writer, customScalarAdapters, value.sys)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
