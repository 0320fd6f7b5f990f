/*
 * Reads and writes an object of two optional strings, title and slug, as TitledItem. Both go
 * through NullableStringAdapter, so fromJson never fails for a missing key: an object with neither
 * key yields a TitledItem whose title and slug are both null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleSlugAdapter : Adapter<TitledItem> {
  private val RESPONSE_NAMES = listOf("title", "slug")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledItem {
    var title: String? = null
    var slug: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TitledItem(
      title = title,
      slug = slug
    )
  }

  /**
   * Always writes both names, with JSON null for a null field, so the output keeps the same two
   * keys fromJson looks for.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledItem) {
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
