/*
 * Converts the CFStore case of the today query to OnCFStore and back. A required __typename is
 * paired with a store summary fragment, which StoreArticleSummaryFragmentAdapter reads and writes
 * inside the same JSON object.
 */
package app.graphql.adapters

import app.graphql.adapters2.StoreArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery
import app.graphql2.TodayQuery.OnCFStore
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see TodayQuery.OnCFStore
 */
object OnCFStoreAdapter : Adapter<OnCFStore> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    /**
     * Reads __typename by name. Every other field of the store summary fragment is left to
     * StoreArticleSummaryFragmentAdapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCFStore {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding moves back to the first key of this object, so the fragment adapter sees
        // __typename and every field the loop did not match. Without it, the fragment would be
        // read from the middle of the object.
        reader.rewind()
        val storeArticleSummaryFragment = StoreArticleSummaryFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename is set only when "__typename" was present; otherwise !! throws
        // NullPointerException.
        return OnCFStore(typename!!, storeArticleSummaryFragment)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFStore,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnCFStore,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's keys follow __typename with no new object opened, which matches how
        // fromJson reads both from one object.
        StoreArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters, value.storeArticleSummaryFragment)
    }
}
