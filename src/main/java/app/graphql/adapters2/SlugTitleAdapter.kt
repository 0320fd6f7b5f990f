/*
 * Converts StoreArticleSummaryFragment.Item, a pair of optional strings slug and title, between
 * JSON and the model.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object SlugTitleAdapter : Adapter<StoreArticleSummaryFragment.Item> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment.Item {
    var slug: String? = null
    var title: String? = null
    while (true) {
      // Keys may arrive in any order. selectName maps "slug" to 0 and "title" to 1, skips
      // unrecognized keys and yields -1 at the end of the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is required, so {} produces Item(slug = null, title = null).
    return StoreArticleSummaryFragment.Item(
        slug = slug,
        title = title
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment.Item,
  ) {
    // toJson writes slug and then title, using null for absent values.
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }

  private val RESPONSE_NAMES: List<String> = listOf("slug", "title")
}
