/*
 * Converts the experiences collection of StoreArticleSummaryFragment to and from JSON. It holds
 * only an items list, and SlugTitleAdapter reads and writes each entry of that list. fromJson
 * fills the list from the items field, and toJson writes the same field back.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemsAdapter : com.apollographql.apollo3.api.Adapter<StoreArticleSummaryFragment.ExperiencesCollection> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): StoreArticleSummaryFragment.ExperiencesCollection {
    var items: List<StoreArticleSummaryFragment.Item?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The adapter chain reads a JSON array in which each element is either null or an object
        // decoded by SlugTitleAdapter.
        0 -> items = SlugTitleAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent items field makes the !! throw, while an empty array gives an empty list.
    return StoreArticleSummaryFragment.ExperiencesCollection(
      items = items!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: StoreArticleSummaryFragment.ExperiencesCollection) {
    writeItems(writer, customScalarAdapters, value)
  }

  fun writeItems(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: StoreArticleSummaryFragment.ExperiencesCollection) {
    writer.name("items")
    SlugTitleAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
  }

  private val RESPONSE_NAMES: List<String> = listOf("items")
}
