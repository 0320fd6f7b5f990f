/*
 * Builds HeroImageSet2 from one JSON object by reading __typename, then reading the same object a
 * second time with HeroImageSetFragmentAdapter to get the fragment data. toJson writes __typename
 * and then lets the fragment adapter add its keys into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypenameDataAdapter : Adapter<OfferArticleDetail.HeroImageSet2> {
  private val FIELD_NAMES: List<String> = listOf(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferArticleDetail.HeroImageSet2 {
    var typename: String? = null
    var rawData: HeroImageSetFragment? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment's fields are on the same object, so read it again from its start.
    reader.rewind()
    // rewind only works if the caller passed a reader that can re-read the object, such as the
    // buffered one obj(true) gives.
    rawData = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)

    return OfferArticleDetail.HeroImageSet2(typename!!, rawData!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferArticleDetail.HeroImageSet2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
  }
}
