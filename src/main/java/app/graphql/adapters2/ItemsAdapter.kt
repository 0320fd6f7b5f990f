package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader

object ItemsAdapter : com.apollographql.apollo3.api.b_2<StoreArticleSummaryFragment.ExperiencesCollection> {
  /**
   * Each index in the when is the position of a name in RESPONSE_NAMES. Any other result ends the
   * loop.
   */
  override fun a(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.v_2): StoreArticleSummaryFragment.ExperiencesCollection {
    var items: List<SlugTitleFragment>? = null

    while (true) {
      when (reader.F1(RESPONSE_NAMES)) {
        0 -> items = com.apollographql.apollo3.api.d_2.a(com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(SlugTitleAdapter, false, 1, null))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws a NullPointerException if items never appeared in the object.
    return StoreArticleSummaryFragment.ExperiencesCollection(
      items = items!!
    )
  }

  override fun b(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: StoreArticleSummaryFragment.ExperiencesCollection) {
    writeItems(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the items key, using the same wrapped SlugTitleAdapter chain as reading.
   */
  fun writeItems(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: StoreArticleSummaryFragment.ExperiencesCollection) {
    writer.C("items")
    com.apollographql.apollo3.api.d_2.a(com.apollographql.apollo3.api.d_2.b(com.apollographql.apollo3.api.d_2.d(SlugTitleAdapter, false, 1, null))).d(writer, customScalarAdapters, value.items)
  }

  private val RESPONSE_NAMES: List<String> = listOf("items")
}
