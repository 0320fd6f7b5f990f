/*
 * Converts a hero image set between JSON and OfferArticleSummaryFragment.HeroImageSet by pairing
 * its __typename with the fields handled by HeroImageSetFragmentAdapter. Reading first scans the
 * object for __typename, then hands the same object to the fragment adapter. Writing emits
 * __typename and then lets the fragment adapter add its own fields to that object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HeroImageSetAdapter2 : Adapter<OfferArticleSummaryFragment.HeroImageSet> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment.HeroImageSet {
        var __typename: String? = null
        while (true) {
            // selectName returns the matching index in RESPONSE_NAMES, so only 0 means __typename
            // and any other result ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader.apply { rewind() }, customScalarAdapters)
        // If __typename never appeared, the !! throws here.
        return OfferArticleSummaryFragment.HeroImageSet(
            __typename!!,
            heroImageSetFragment
        )
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OfferArticleSummaryFragment.HeroImageSet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
