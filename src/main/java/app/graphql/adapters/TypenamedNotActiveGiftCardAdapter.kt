/*
 * Reads and writes NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard by combining its
 * __typename with a NotActiveGiftCardFragment taken from the same JSON object.
 * NotActiveGiftCardAdapter calls it through obj(true), which buffers the object. That lets
 * fromJson first collect __typename, rewind, and have NotActiveGiftCardFragmentAdapter parse the
 * object again from its start.
 */
package app.graphql.adapters

import app.graphql2.NotActiveDigitalGiftCardQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.NotActiveGiftCardFragment
import app.graphql.adapters2.NotActiveGiftCardFragmentAdapter

object TypenamedNotActiveGiftCardAdapter : Adapter<NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard {
        var typename: String? = null
        // Only __typename is picked out on this pass; any selectName result other than 0 ends the
        // loop.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Go back to the start of the object so the fragment adapter can read it as well
        reader.rewind()
        val data: NotActiveGiftCardFragment = NotActiveGiftCardFragmentAdapter.fromJson(reader, customScalarAdapters)
        // __typename must have been present, or the !! throws a NullPointerException.
        return NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard(
            __typename = typename!!,
            notActiveGiftCardFragment = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard
    ) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NotActiveDigitalGiftCardQuery.NotActiveDigitalGiftCard
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written through writeGiftCardFragment rather than toJson, which adds its
        // fields to the same object right after __typename.
        NotActiveGiftCardFragmentAdapter.writeGiftCardFragment(writer, customScalarAdapters, value.notActiveGiftCardFragment)
    }
}
