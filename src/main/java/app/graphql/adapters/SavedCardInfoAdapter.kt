/*
 * Converts the savedCard object nested in ViewPlatesQuery into ViewPlatesQuery.SavedCard and back.
 * It carries a card type, a partial card number string, and a numeric expiry month and year, each
 * of them optional. Reading gathers the keys in any order until selectName reports no further
 * listed name. Writing emits the four names in the order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.graphql2.ViewPlatesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavedCardInfoAdapter : Adapter<ViewPlatesQuery.SavedCard> {
    private val RESPONSE_NAMES = listOf("cardType", "partCardNumber", "expiryMonth", "expiryYear")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewPlatesQuery.SavedCard {
        var cardType: String? = null
        var partCardNumber: String? = null
        // Expiry month and year arrive as separate integers and are stored as received, with no
        // range applied.
        var expiryMonth: Int? = null
        var expiryYear: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> partCardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> expiryMonth = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> expiryYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Because every field is optional, an empty object yields a SavedCard whose four values
        // are all null.
        return ViewPlatesQuery.SavedCard(cardType, partCardNumber, expiryMonth, expiryYear)
    }

    /**
     * Null values are written as explicit JSON nulls rather than left out, so the output carries
     * all four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewPlatesQuery.SavedCard) {
        writer.name("cardType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
        writer.name("partCardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.partCardNumber)
        writer.name("expiryMonth")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryMonth)
        writer.name("expiryYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryYear)
    }
}
