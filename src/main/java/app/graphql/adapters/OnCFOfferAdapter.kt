/*
 * Turns the CFOffer case of the today query into OnCFOffer and back. The JSON object holds
 * __typename plus an offer summary fragment, and both directions handle the two in that order
 * within one object.
 */
package app.graphql.adapters

import app.graphql2.TodayQuery
import app.graphql2.TodayQuery.OnCFOffer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.OfferArticleSummaryFragmentAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see TodayQuery.OnCFOffer
 */
object OnCFOfferAdapter : Adapter<OnCFOffer> {
    /**
     * There is a single name, so the when in fromJson has only one matching branch, index 0.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Only __typename is matched by name. OfferArticleSummaryFragmentAdapter then reads the offer summary fragment
     * from the same reader.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFOffer {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this step the fragment adapter would begin wherever the loop stopped and miss
        // fields already consumed.
        reader.rewind()
        val offerArticleSummaryFragment = OfferArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename leaves typename null, so !! throws NullPointerException.
        return OnCFOffer(typename!!, offerArticleSummaryFragment)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFOffer,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFOffer,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written here: the fragment adapter adds its own keys after __typename into
        // the object the caller opened.
        OfferArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.offerArticleSummaryFragment)
    }
}
