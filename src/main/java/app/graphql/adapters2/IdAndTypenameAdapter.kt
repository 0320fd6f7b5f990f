package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter

object IdAndTypenameAdapter : com.apollographql.apollo3.api.Adapter<EventArticleSummaryFragment.Sys> {
  /**
   * Assignment goes by index, not by arrival order, so id and __typename may come in either order.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): EventArticleSummaryFragment.Sys {
    var id: kotlin.String? = null
    var typename: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either was missing, its !! throws a NullPointerException.
    return EventArticleSummaryFragment.Sys(
      id = id!!,
      typename = typename!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: EventArticleSummaryFragment.Sys) {
    writeIdAndTypename(writer, customScalarAdapters, value)
  }

  /**
   * The typename goes under the key __typename, the same name RESPONSE_NAMES matches when reading.
   */
  fun writeIdAndTypename(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, `value`: EventArticleSummaryFragment.Sys) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf("id", "__typename")
}
