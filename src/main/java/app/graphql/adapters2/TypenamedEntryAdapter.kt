/*
 * Builds OfferArticleSummaryFragment.OnCFInstantEarn from one JSON object by reading its
 * __typename and then handing the whole object to InstantEarnFragmentAdapter. toJson mirrors this,
 * writing __typename first and the fragment's keys after it, without opening a new object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedEntryAdapter : Adapter<OfferArticleSummaryFragment.OnCFInstantEarn> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment.OnCFInstantEarn {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val instantEarnFragment = InstantEarnFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename!! makes __typename mandatory; without it construction fails with a
        // NullPointerException even if the fragment parsed.
        return OfferArticleSummaryFragment.OnCFInstantEarn(
            __typename = typename!!,
            instantEarnFragment = instantEarnFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OfferArticleSummaryFragment.OnCFInstantEarn) {
        // __typename goes first, then InstantEarnFragmentAdapter appends its fields into the same
        // open object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        InstantEarnFragmentAdapter.toJson(writer, customScalarAdapters, value.instantEarnFragment)
    }
}
