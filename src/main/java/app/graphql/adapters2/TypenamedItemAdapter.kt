/*
 * Maps NewsArticleDetail.HeroImageSet2, which holds a __typename string and a fragment parsed by
 * HeroImageSetFragmentAdapter, to and from a single JSON object. The typename loop and the
 * fragment adapter both read that object, so the reader must support rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedItemAdapter : Adapter<NewsArticleDetail.HeroImageSet2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsArticleDetail.HeroImageSet2 {
        var typename: String? = null
        
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val heroImageSetFragment = HeroImageSetFragmentAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the offer-summary adapters, the Kotlin property here is typename without
        // underscores, though the JSON key stays __typename; a missing key makes typename!! throw.
        return NewsArticleDetail.HeroImageSet2(
            typename = typename!!,
            heroImageSetFragment = heroImageSetFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsArticleDetail.HeroImageSet2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        HeroImageSetFragmentAdapter.toJson(writer, customScalarAdapters, value.heroImageSetFragment)
    }
}
