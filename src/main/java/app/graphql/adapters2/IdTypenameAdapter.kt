/*
 * Parses and writes NewsArticleSummaryFragment.Sys, an object with required id and __typename
 * strings. Reading matches fields by name, so their JSON order does not matter, while writing
 * always emits id before __typename.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdTypenameAdapter : Adapter<NewsArticleSummaryFragment.Sys> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewsArticleSummaryFragment.Sys {
    var id: String? = null
    var typename: String? = null
    while(true) {
      // Index 0 is id and index 1 is __typename, following the order of RESPONSE_NAMES; reordering
      // that list without changing these branches would swap the two values.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
        else -> break
      }
    }
    // If either field is absent its !! throws, so both are required.
    return NewsArticleSummaryFragment.Sys(
          id = id!!,
          __typename = typename!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: NewsArticleSummaryFragment.Sys) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
