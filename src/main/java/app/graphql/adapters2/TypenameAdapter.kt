package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonReader

object TypenameAdapter : com.apollographql.apollo3.api.b_2<StoreArticleSummaryFragment.RetailerHeroImageSet> {
  /**
   * The first pass collects only __typename. The rewind below then lets
   * HeroImageSetFragmentAdapter make its own pass over the same object.
   */
  override fun a(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.v_2): StoreArticleSummaryFragment.RetailerHeroImageSet {
    var typename: kotlin.String? = null

    while (true) {
      when (reader.F1(RESPONSE_NAMES)) {
        0 -> typename = com.apollographql.apollo3.api.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // the fragment fields are read again from the start of the same object
    reader.B()
    val heroImageSetFragment = HeroImageSetFragmentAdapter.a(reader, customScalarAdapters)
    return StoreArticleSummaryFragment.RetailerHeroImageSet(
      typename = typename!!,
      heroImageSetFragment = heroImageSetFragment
    )
  }

  override fun b(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: StoreArticleSummaryFragment.RetailerHeroImageSet) {
    writeTypename(writer, customScalarAdapters, value)
  }

  /**
   * The fragment's fields are written into the same object right after __typename, not under a
   * nested key, matching how they are read.
   */
  fun writeTypename(writer: p1.d_2, customScalarAdapters: com.apollographql.apollo3.api.v_2, `value`: StoreArticleSummaryFragment.RetailerHeroImageSet) {
    writer.C("__typename")
    com.apollographql.apollo3.api.d_2.a.b(writer, customScalarAdapters, value.typename)
    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf("__typename")
}
