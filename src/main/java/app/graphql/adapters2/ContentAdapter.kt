/*
 * Reads and writes a polymorphic promotion value that keeps its __typename plus up to four
 * type-specific parts. fromJson first scans only __typename. Then, for each type condition that
 * the name satisfies, it rewinds the reader and hands the whole object to that part's adapter, so
 * the reader must support rewinding to the object's start. toJson writes __typename and then lets
 * each non-null part write its own fields into the same object, with no field name of their own.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ContentAdapter : Adapter<OfferArticleDetail.RedeemablePromotion2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleDetail.RedeemablePromotion2 {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing __typename stops parsing with IllegalStateException, since every type check below
    // depends on it.
    val __typename = typename ?: throw IllegalStateException("__typename was not found")
    // Each matching inline fragment re-reads the object from its start
    var onCFInstantDraw: OfferArticleDetail.OnCFInstantDraw? = null
    // Each check is independent, so the typename decides which parts are filled. For __typename
    // "CFCompetition" only the second check passes: onCFCompetition is read and the other three
    // stay null. A typename that matches none of the checks leaves all four null.
    if (possibleTypes("CFInstantDraw").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFInstantDraw = TypenamedNodeAdapter.fromJson(reader, customScalarAdapters)
    }
    var onCFCompetition: OfferArticleDetail.OnCFCompetition? = null
    if (possibleTypes("CFCompetition").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFCompetition = TypenamedRefAdapter.fromJson(reader, customScalarAdapters)
    }
    var onCFPartnerCouponCode: OfferArticleDetail.OnCFPartnerCouponCode? = null
    if (possibleTypes("CFPartnerCouponCode").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFPartnerCouponCode = PartnerCouponCodeItemAdapter.fromJson(reader, customScalarAdapters)
    }
    var onCFInstantEarn: OfferArticleDetail.OnCFInstantEarn? = null
    if (possibleTypes("CFInstantEarn").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFInstantEarn = InstantEarnItemAdapter.fromJson(reader, customScalarAdapters)
    }
    return OfferArticleDetail.RedeemablePromotion2(
      __typename = __typename,
      onCFInstantDraw = onCFInstantDraw,
      onCFCompetition = onCFCompetition,
      onCFPartnerCouponCode = onCFPartnerCouponCode,
      onCFInstantEarn = onCFInstantEarn
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OfferArticleDetail.RedeemablePromotion2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Parts are written with no name of their own, so their fields merge into the object that
    // holds __typename. Null parts emit nothing.
    if (value.onCFInstantDraw != null) {
      TypenamedNodeAdapter.toJson(writer, customScalarAdapters, value.onCFInstantDraw)
    }
    if (value.onCFCompetition != null) {
      TypenamedRefAdapter.toJson(writer, customScalarAdapters, value.onCFCompetition)
    }
    if (value.onCFPartnerCouponCode != null) {
      PartnerCouponCodeItemAdapter.toJson(writer, customScalarAdapters, value.onCFPartnerCouponCode)
    }
    if (value.onCFInstantEarn != null) {
      InstantEarnItemAdapter.toJson(writer, customScalarAdapters, value.onCFInstantEarn)
    }
  }

  /**
   * Only __typename is selected here; the parts' own fields are read by their adapters after the
   * rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")
}
