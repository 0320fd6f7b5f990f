/*
 * Converts a promotion JSON object whose concrete type varies into a RedeemablePromotion and back.
 * fromJson first scans for __typename. For each of four concrete types, it then checks whether
 * that typename matches. On a match it rewinds the reader to the start of the object and hands the
 * whole object to that type's nested adapter. toJson writes __typename and then lets each non-null
 * branch adapter add its own fields to the same object. The reader passed to fromJson must
 * therefore support rewind.
 */
package app.graphql.adapters2

import app.graphql.adapters2.OfferArticleSummaryFragment.OnCFCompetition
import app.graphql.adapters2.OfferArticleSummaryFragment.OnCFInstantDraw
import app.graphql.adapters2.OfferArticleSummaryFragment.OnCFInstantEarn
import app.graphql.adapters2.OfferArticleSummaryFragment.OnCFPartnerCouponCode
import app.graphql.adapters2.OfferArticleSummaryFragment.RedeemablePromotion
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ContentItemAdapter : Adapter<RedeemablePromotion> {
  private val responseNames = listOf(
    "__typename"
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RedeemablePromotion {
    var typename: String? = null
    while (true) {
      // The loop only collects __typename and stops as soon as selectName returns anything other
      // than index 0.
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename makes checkNotNull throw an IllegalStateException with this message,
    // before any branch adapter runs.
    checkNotNull(typename) {
      "__typename was not found"
    }
    var onCFInstantDraw: OnCFInstantDraw? = null
    // Each possibleTypes list holds a single name, so at most one of the four branches matches a
    // given typename. For example, "CFCompetition" fills only onCFCompetition and leaves the other
    // three null.
    if (possibleTypes("CFInstantDraw").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The first loop has already consumed the __typename field, so the reader goes back to the
      // start of the object so that the branch adapter sees every field.
      reader.rewind()
      onCFInstantDraw = TypeWrapperAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFCompetition: OnCFCompetition? = null
    if (possibleTypes("CFCompetition").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFCompetition = ItemTypeRefAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFPartnerCouponCode: OnCFPartnerCouponCode? = null
    if (possibleTypes("CFPartnerCouponCode").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFPartnerCouponCode = TypenamedSectionAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCFInstantEarn: OnCFInstantEarn? = null
    if (possibleTypes("CFInstantEarn").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCFInstantEarn = TypenamedEntryAdapter.fromJson(reader, customScalarAdapters)
    }

    // A typename that matches none of the four checks, such as an unlisted type, still yields a
    // valid object, with __typename set and all four branch fields null.
    return RedeemablePromotion(
      __typename = typename,
      onCFInstantDraw = onCFInstantDraw,
      onCFCompetition = onCFCompetition,
      onCFPartnerCouponCode = onCFPartnerCouponCode,
      onCFInstantEarn = onCFInstantEarn,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RedeemablePromotion
  ) {
    // No beginObject is called here, so the caller must already have opened the enclosing object.
    // The branch adapters below write their fields into that same object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onCFInstantDraw != null) {
      TypeWrapperAdapter.toJson(writer, customScalarAdapters, value.onCFInstantDraw)
    }

    if (value.onCFCompetition != null) {
      ItemTypeRefAdapter.toJson(writer, customScalarAdapters, value.onCFCompetition)
    }

    if (value.onCFPartnerCouponCode != null) {
      TypenamedSectionAdapter.toJson(writer, customScalarAdapters, value.onCFPartnerCouponCode)
    }

    if (value.onCFInstantEarn != null) {
      TypenamedEntryAdapter.toJson(writer, customScalarAdapters, value.onCFInstantEarn)
    }
  }
}
