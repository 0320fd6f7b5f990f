/*
 * Reads and writes an item with an optional title and an optional slug. Both fields are nullable
 * strings, so a missing or null key never throws. toJson always writes both keys, even when a
 * value is null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TitleSlugAdapter5 : Adapter<NewsArticleDetail.TitledSlugItem> {
  private val responseNames = listOf(
    "title",
    "slug"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): NewsArticleDetail.TitledSlugItem {
    var title: String? = null
    var slug: String? = null
    while (true) {
      // Index 0 is title and index 1 is slug, following responseNames. The loop ends on any other
      // result from selectName.
      when (reader.selectName(responseNames)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! is used here, so an empty object produces an item with both title and slug null.
    return NewsArticleDetail.TitledSlugItem(
      title = title,
      slug = slug
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NewsArticleDetail.TitledSlugItem
  ) {
    // A null value is written as JSON null rather than being left out.
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
