package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads __typename, then passes the same object to InstantDrawFragmentAdapter. rewind() needs a
 * buffered reader, such as the one obj(true) creates.
 */
object TypeWrapperAdapter : Adapter<OfferArticleSummaryFragment.OnCFInstantDraw> {
    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferArticleSummaryFragment.OnCFInstantDraw {
        var typename: String? = null
        while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter reads it in full
        jsonReader.rewind()
        val instantDrawFragment = InstantDrawFragmentAdapter.fromJson(
            jsonReader,
            customScalarAdapters
        )
        // typename!! throws if the object had no __typename key.
        return OfferArticleSummaryFragment.OnCFInstantDraw(
            __typename = typename!!,
            instantDrawFragment = instantDrawFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OfferArticleSummaryFragment.OnCFInstantDraw
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same open object as __typename, not as a
        // nested object.
        InstantDrawFragmentAdapter.toJson(
            writer,
            customScalarAdapters,
            value.instantDrawFragment
        )
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
