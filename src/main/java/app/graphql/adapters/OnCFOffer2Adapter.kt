/*
 * Decodes the CFOffer inline case of the today query into OnCFOffer2. It reads __typename first,
 * then rewinds so OfferArticleSummaryFragmentAdapter can read the whole object again as the offer
 * summary fragment. Writing puts __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapters

import app.graphql.adapters2.OfferArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery.OnCFOffer2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnCFOffer2Adapter : Adapter<OnCFOffer2> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFOffer2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the start of the current object, so the fragment adapter also sees
        // __typename and every field the loop passed over.
        reader.rewind()
        val offerArticleSummaryFragment = OfferArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required: if it never appeared, !! throws NullPointerException after the
        // fragment has already been read.
        return OnCFOffer2(typename!!, offerArticleSummaryFragment)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFOffer2,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFOffer2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OfferArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.offerArticleSummaryFragment)
    }
}
