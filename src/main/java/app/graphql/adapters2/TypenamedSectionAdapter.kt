/*
 * Converts OfferArticleSummaryFragment.OnCFPartnerCouponCode, a __typename plus a partner coupon
 * code fragment, to and from one JSON object. fromJson takes __typename in a first pass, rewinds,
 * and lets RichTextBodyAdapter parse the whole object into the fragment; toJson writes __typename
 * and then the fragment's fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedSectionAdapter : Adapter<OfferArticleSummaryFragment.OnCFPartnerCouponCode> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment.OnCFPartnerCouponCode {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val partnerCouponCodeFragment = RichTextBodyAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if the first pass never saw it, typename!! throws before the
        // item is built.
        return OfferArticleSummaryFragment.OnCFPartnerCouponCode(
            __typename = typename!!,
            partnerCouponCodeFragment = partnerCouponCodeFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleSummaryFragment.OnCFPartnerCouponCode) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No separate key is written for the fragment; its fields sit beside __typename.
        RichTextBodyAdapter.toJson(writer, customScalarAdapters, value.partnerCouponCodeFragment)
    }
}
