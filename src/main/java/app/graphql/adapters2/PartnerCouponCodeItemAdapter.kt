/*
 * Reads and writes the OnCFPartnerCouponCode part of a promotion: __typename plus a fragment built
 * by RichTextBodyAdapter from the same JSON object. fromJson scans for __typename and rewinds
 * before handing the object over, so both reads see every field. toJson writes __typename, then
 * the fragment's fields into the same object without a name of their own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerCouponCodeItemAdapter : Adapter<OfferArticleDetail.OnCFPartnerCouponCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.OnCFPartnerCouponCode {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment adapter reads the same object again from its start
    reader.rewind()
    val partnerCouponCodeFragment = RichTextBodyAdapter.fromJson(reader, customScalarAdapters)
    // Without __typename in the response, the !! check throws a NullPointerException.
    return OfferArticleDetail.OnCFPartnerCouponCode(
      typename = typename!!,
      partnerCouponCodeFragment = partnerCouponCodeFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfferArticleDetail.OnCFPartnerCouponCode
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RichTextBodyAdapter.toJson(writer, customScalarAdapters, value.partnerCouponCodeFragment)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
