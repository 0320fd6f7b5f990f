/*
 * Maps the SGGenericTodayItemEntry case of the today query between JSON and
 * OnSGGenericTodayItemEntry1: a required __typename together with the generic today-item summary
 * fragment. Decoding reads __typename, rewinds to the start of the object, and lets the fragment
 * adapter decode the whole object again. Encoding writes __typename and then the fragment's fields
 * into one object.
 */
package app.graphql.adapters

import app.graphql.adapters2.GenericTodayItemEntryArticleSummaryFragmentAdapter
import app.graphql2.TodayQuery
import app.graphql2.TodayQuery.OnSGGenericTodayItemEntry1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see TodayQuery.OnSGGenericTodayItemEntry1
 */
object OnSGGenericTodayItemEntry1Adapter : Adapter<OnSGGenericTodayItemEntry1> {
    /**
     * Only __typename is matched here. GenericTodayItemEntryArticleSummaryFragmentAdapter reads the rest as the generic today-item
     * summary fragment.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnSGGenericTodayItemEntry1 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, the fragment adapter would start after the keys the loop already
        // consumed and miss them.
        reader.rewind()
        val genericTodayItemEntryArticleSummaryFragment = GenericTodayItemEntryArticleSummaryFragmentAdapter.fromJson(reader,
                customScalarAdapters)
        // typename!! throws NullPointerException when the object had no "__typename" key. Because
        // the fragment is read first, that failure comes only after the fragment has been decoded.
        return OnSGGenericTodayItemEntry1(typename!!, genericTodayItemEntryArticleSummaryFragment)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnSGGenericTodayItemEntry1,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OnSGGenericTodayItemEntry1,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written straight after __typename into the same object,
        // mirroring how fromJson reads both from one object.
        GenericTodayItemEntryArticleSummaryFragmentAdapter.toJson(writer, customScalarAdapters,
                value.genericTodayItemEntryArticleSummaryFragment)
    }
}
