/*
 * Decodes the OnSGGenericTodayItemEntry variant of a TodayQuery item in two passes over one
 * object. The first pass reads __typename. After a rewind,
 * GenericTodayItemEntryArticleSummaryFragmentAdapter reads the fragment fields. When writing,
 * __typename and the fragment fields go side by side into the object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnSGGenericTodayItemEntryAdapter : Adapter<TodayQuery.OnSGGenericTodayItemEntry> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnSGGenericTodayItemEntry {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind needs a reader that can return to the start of the current object, such as a
    // buffered one. The fragment adapter then sees every field of the item, not only those after
    // __typename.
    val genericTodayItemEntryArticleSummaryFragment = GenericTodayItemEntryArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)

    return TodayQuery.OnSGGenericTodayItemEntry(
      __typename = typename!!,
      genericTodayItemEntryArticleSummaryFragment = genericTodayItemEntryArticleSummaryFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnSGGenericTodayItemEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GenericTodayItemEntryArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.genericTodayItemEntryArticleSummaryFragment)
  }
}
