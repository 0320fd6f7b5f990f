/*
 * Decodes the offer of OfferDetailQuery in two passes over one object. The first pass reads
 * __typename. After a rewind, OfferArticleDetailAdapter reads the offer article detail fragment.
 * When writing, __typename and the fragment fields go side by side into the one object the caller
 * has opened.
 */
package app.graphql.adapters

import app.graphql.adapters2.OfferArticleDetailAdapter
import app.graphql2.OfferDetailQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedSlugOfferAdapter : Adapter<OfferDetailQuery.Offer> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferDetailQuery.Offer {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Read the same object again for the fragment fields
    reader.rewind()
    // The rewind needs a reader able to return to the start of the current object. The fragment
    // adapter then sees every field of the offer, including those the typename loop passed over.
    val offerArticleDetailFragment = OfferArticleDetailAdapter.fromJson(reader, customScalarAdapters)

    return OfferDetailQuery.Offer(
      __typename = typename!!,
      offerArticleDetailFragment = offerArticleDetailFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferDetailQuery.Offer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OfferArticleDetailAdapter.toJson(writer, customScalarAdapters, value.offerArticleDetailFragment)
  }
}
