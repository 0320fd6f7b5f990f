/*
 * Converts EventArticleDetailFragment.TopicsCollection to and from its items array, passing each
 * element to TitleSlugAdapter3 wrapped by obj(), nullable() and list(). The composed adapter
 * treats the value as a JSON list whose entries may be null, and treats each non-null entry as an
 * object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

object ItemsListAdapter : Adapter<EventArticleDetailFragment.TopicsCollection> {
  private val RESPONSE_NAMES: List<String> = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventArticleDetailFragment.TopicsCollection {
    var _items: List<EventArticleDetailFragment.Item1?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _items =
            TitleSlugAdapter3.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the items field never appears, the !! throws; null entries inside the list are kept as
    // null.
    return EventArticleDetailFragment.TopicsCollection(
      items = _items!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EventArticleDetailFragment.TopicsCollection
  ) {
    writer.name("items")
    TitleSlugAdapter3.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }
}
