/*
 * Reads and writes the Sys object of a store article summary, whose id and __typename are both
 * required strings. fromJson gathers the two keys and then builds Sys, and toJson writes them back
 * as id then __typename.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdTypenameAdapter2 : Adapter<StoreArticleSummaryFragment.Sys> {
  private val FIELD_NAMES: List<String> = listOf(
    "id",
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreArticleSummaryFragment.Sys {
    var id: String? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the object lacks id or __typename, the matching local stays null and the !! throws a
    // NullPointerException rather than building a partial Sys.
    return StoreArticleSummaryFragment.Sys(id = id!!, __typename = typename!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreArticleSummaryFragment.Sys,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
