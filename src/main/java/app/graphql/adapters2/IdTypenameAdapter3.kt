/*
 * Reads and writes the Sys object, which has two required string fields, id and __typename. Both
 * fields must be read before the object is built, and both are always written back in the same
 * order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdTypenameAdapter3 : Adapter<OfferArticleSummaryFragment.Sys> {
  private val responseNames = listOf(
    "id",
    "__typename"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): OfferArticleSummaryFragment.Sys {
    var id: String? = null
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // The index returned by selectName is the position in responseNames, so 0 is id and 1 is
        // __typename.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either key never appears in the JSON, its variable stays null and the !! throws a
    // NullPointerException instead of building a partial Sys.
    return OfferArticleSummaryFragment.Sys(
      id = id!!,
      __typename = typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfferArticleSummaryFragment.Sys
  ) {
    // id is written before __typename, the same order as responseNames.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
