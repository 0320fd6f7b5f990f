/*
 * Decodes the OnSGGenericTodayItemEntry2 variant of a TodayQuery item by reading the same object
 * twice. The first pass takes __typename. After rewinding, the second pass takes the article
 * summary fragment fields through GenericTodayItemEntryArticleSummaryFragmentAdapter. On output
 * both parts go into one JSON object, with __typename first.
 */
package app.graphql.adapters

import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnSGGenericTodayItemEntry2Adapter : Adapter<TodayQuery.OnSGGenericTodayItemEntry2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnSGGenericTodayItemEntry2 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // rewind only works when the reader can revisit the current object, as a buffered reader from
    // obj(true) can. Without it, the fragment adapter would start where the typename loop stopped
    // and would miss the fields already passed over.
    val genericTodayItemEntryArticleSummaryFragment = GenericTodayItemEntryArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)

    return TodayQuery.OnSGGenericTodayItemEntry2(
      __typename = typename!!,
      genericTodayItemEntryArticleSummaryFragment = genericTodayItemEntryArticleSummaryFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnSGGenericTodayItemEntry2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    GenericTodayItemEntryArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.genericTodayItemEntryArticleSummaryFragment)
  }
}
