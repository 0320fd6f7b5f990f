/*
 * Reads and writes the OnCFInstantEarn part of a promotion: its __typename plus a fragment that
 * InstantEarnFragmentAdapter builds from the same JSON object. fromJson scans for __typename, then
 * rewinds so the fragment adapter can read the object again. toJson writes __typename and lets the
 * fragment add its fields alongside it.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InstantEarnItemAdapter : Adapter<OfferArticleDetail.OnCFInstantEarn> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.OnCFInstantEarn {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val instantEarnFragment = InstantEarnFragmentAdapter.fromJson(reader, customScalarAdapters)
    // A response without __typename fails here with a NullPointerException from the !! check.
    return OfferArticleDetail.OnCFInstantEarn(
      typename = typename!!,
      instantEarnFragment = instantEarnFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfferArticleDetail.OnCFInstantEarn
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    InstantEarnFragmentAdapter.toJson(writer, customScalarAdapters, value.instantEarnFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
