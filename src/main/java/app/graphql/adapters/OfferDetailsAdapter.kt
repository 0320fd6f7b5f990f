/*
 * Maps one item of the offer detail query between JSON and Item: two nullable strings and a
 * nullable nested offer. Reading stores each field in a local as its key is matched and builds
 * Item once the loop ends. Writing emits title, timeZone and offer in that fixed order.
 */
package app.graphql.adapters

import app.graphql2.OfferDetailQuery
import app.graphql2.OfferDetailQuery.Item
import app.graphql2.OfferDetailQuery.Offer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @see OfferDetailQuery.Item
 */
object OfferDetailsAdapter : Adapter<Item> {
    /**
     * The when branches in fromJson match on each name's index here, so reordering this list
     * requires renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "title",
        "timeZone",
        "offer",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item {
        // Every field starts null and stays null if its key is absent. An object with only "title"
        // gives an Item with null timeZone and offer.
        var title: String? = null
        var timeZone: String? = null
        var offer: Offer? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> timeZone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the offer object before TypedSlugOfferAdapter decodes it,
                // which lets that adapter rewind over the same fields.
                2 -> offer = TypedSlugOfferAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return Item(
            title = title,
            timeZone = timeZone,
            offer = offer,
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Item,
    ) {
        write(writer, customScalarAdapters, value)
    }

    public fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: Item,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("timeZone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.timeZone)
        // The "offer" key is always written, and a null offer is written as JSON null.
        writer.name("offer")
        TypedSlugOfferAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.offer)
    }
}
