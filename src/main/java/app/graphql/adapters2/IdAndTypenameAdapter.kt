package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader

object IdAndTypenameAdapter : com.apollographql.apollo3.api.b_2<EventArticleSummaryFragment.Sys> {
  /**
   * Assignment goes by index, not by arrival order, so id and __typename may come in either order.
   */
  override fun a(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.v_2): EventArticleSummaryFragment.Sys {
    var id: kotlin.String? = null
    var typename: kotlin.String? = null

    while (true) {
      when (reader.F1(RESPONSE_NAMES)) {
        0 -> id = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        1 -> typename = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required. If either was missing, its !! throws a NullPointerException.
    return EventArticleSummaryFragment.Sys(
      id = id!!,
      typename = typename!!
    )
  }

  override fun b(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: EventArticleSummaryFragment.Sys) {
    writeIdAndTypename(writer, customScalarAdapters, value)
  }

  /**
   * The typename goes under the key __typename, the same name RESPONSE_NAMES matches when reading.
   */
  fun writeIdAndTypename(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: EventArticleSummaryFragment.Sys) {
    writer.C("id")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.id)
    writer.C("__typename")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.typename)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf("id", "__typename")
}
