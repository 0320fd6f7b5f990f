/*
 * Builds TodayQuery.OnCFOffer1 from an object read in two passes. The first pass collects
 * __typename, then a rewind lets OfferArticleSummaryFragmentAdapter parse the same object into an
 * OfferArticleSummaryFragment. writeValue does the reverse, writing __typename and then the
 * fragment's fields into the object the caller has opened.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.OfferArticleSummaryFragment
import app.graphql.adapters2.OfferArticleSummaryFragmentAdapter

object OnCFOffer1Adapter : Adapter<TodayQuery.OnCFOffer1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayQuery.OnCFOffer1 {
        var typename: String? = null
        // Leaves the loop when selectName no longer returns 0. The rewind that follows requires a
        // reader that buffered the object, as obj(true) provides.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it as well
        reader.rewind()
        val data: OfferArticleSummaryFragment = OfferArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // If __typename was absent, the !! throws a NullPointerException instead of building the
        // offer.
        return TodayQuery.OnCFOffer1(__typename = typename!!, offerArticleSummaryFragment = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFOffer1) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayQuery.OnCFOffer1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        OfferArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.offerArticleSummaryFragment)
    }
}
