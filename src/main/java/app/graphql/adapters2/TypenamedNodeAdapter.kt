/*
 * Reads an instant-draw entry as its __typename plus an InstantDrawFragmentAdapter fragment taken
 * from the same JSON object. fromJson first scans for __typename, rewinds, and then lets the
 * fragment adapter read the same fields from the start. toJson writes __typename and then the
 * fragment's fields, so both end up side by side in one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenamedNodeAdapter : Adapter<OfferArticleDetail.OnCFInstantDraw> {
    private val TYPENAME_KEYS = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): OfferArticleDetail.OnCFInstantDraw {
        var typename: String? = null
        // If __typename is missing, the loop ends at once. The fragment is still parsed, and only
        // then does the non-null assertion on typename throw.
        while (reader.selectName(TYPENAME_KEYS) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val instantDrawFragment = InstantDrawFragmentAdapter.fromJson(reader, customScalarAdapters
        )
        return OfferArticleDetail.OnCFInstantDraw(
            typename = typename!!,
            instantDrawFragment = instantDrawFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleDetail.OnCFInstantDraw
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.typename
        )
        // The fragment adapter writes into the object already opened for __typename. The
        // fragment's keys are therefore siblings of __typename, matching the flat shape that
        // fromJson expects.
        InstantDrawFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.instantDrawFragment
        )
    }

}
